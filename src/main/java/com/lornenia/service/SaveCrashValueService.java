/*
 * Uploads the crash files stored under FileUtils.filePath + "hj_crash/" and then removes them.
 * Every entry in the folder is sent in one HttpHelperV2 request with toasts off. The service stops
 * itself when the folder is missing or empty, or once the request finishes, whether it succeeded
 * or failed.
 */
package com.lornenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.file.FileUtils;

public class SaveCrashValueService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String crashFileName = FileUtils.filePath + "hj_crash" + File.separator;
        File file_path = new File(crashFileName);
        // stopSelf does not return from this method; the exists check below is what keeps a
        // missing folder from going further.
        if (!file_path.exists()) {
            stopSelf();
        }
        if (file_path.exists()) {
            if (file_path.list().length == 0) {
                stopSelf();
            }
            if (file_path.list().length > 0) {
                final ArrayList<File> files = new ArrayList<>();
                // list() gives bare names, so each is joined to crashFileName, which already ends
                // in a separator: entry "a.txt" becomes filePath + "hj_crash/a.txt".
                for (String list : file_path.list()) {
                    File file = new File(crashFileName + list);
                    files.add(file);
                }
                HttpHelperV2.setValue("http://203.0.113.18:8081/jiekou/app_crash_value.ashx", files)
                        .setShowToast(false)
                        .loadDateV2(new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                // Files are deleted on failure just as on success, so a failed
                                // upload does not leave them for a later run.
                                for (File file : files) {
                                    file.delete();
                                }
                                stopSelf();
                            }

                            @Override
                            public void loadValue(JSONObject json) {
                                for (File file : files) {
                                    file.delete();
                                }
                                stopSelf();
                            }
                        });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
