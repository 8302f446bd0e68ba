/*
 * Syncs the splash-screen images with the server. It fetches the list of StartTheFigure images,
 * keeps local files that are still listed, deletes the rest and downloads the missing ones one at
 * a time. The HTTP callback fills mUrlList and posts MSG_CODE. Each handler message downloads the
 * image at mDownloadPosition, and each download result advances the position and posts again; when
 * the list is used up, the service stops itself. The link settings of the listed images are stored
 * in shared preferences.
 */
package com.lornenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.lornenia.basic.utils.http.ISpeedProgressListener;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.bean.StartImageBean;
import com.lornenia.helper.StartImageHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class StartImageService extends Service {
    private static final int MSG_CODE = 0X12;
    /**
     * Images already stored locally, as returned by StartImageHelper.qurayStartImage.
     */
    private ArrayList<StartImageBean> mLocationList;
    /**
     * Images still to download; entries already present locally are removed before downloading
     * starts.
     */
    private ArrayList<StartImageBean> mUrlList;
    public String sDownloadImage;
    /**
     * Index into mUrlList of the image being downloaded; reset to 0 before each download run.
     */
    private int mDownloadPosition;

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        HttpHelperV2.setValue("http://www.mall.example/api/Home/GetWebConfig",
                "{\"imgType\":\"StartTheFigure\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .setShowToast(false)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        // Keeps mUrlList non-null on failure; nothing is downloaded and the
                        // service stops.
                        if (mUrlList == null) {
                            mUrlList = new ArrayList<>();
                        }
                        stopSelf();
                    }

                    @Override
                    public void loadValue(JSONObject json) {
                        try {
                            mUrlList = new ArrayList<>();
                            JSONArray jsonarray = json.getJSONArray("list");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);
                                if (obj.getString("ImgType").equals("StartTheFigure")) {
                                    String url = obj.getString("imgurl");
                                    String name = url.substring(url.lastIndexOf("/") + 1, url.length());
                                    String appLinkUrl = obj.optString("AndroidLinkUrl");
                                    int androidLinkTyp = obj.optInt("LinkUrl");
                                    // Written for every matching entry, so when several images are
                                    // listed, the last one's link values remain.
                                    SharedPreferencesUtils.init().setStringVlue("AndroidLinkUrl", appLinkUrl);
                                    SharedPreferencesUtils.init().setIntValue("AndroidLinkType", androidLinkTyp);
                                    mUrlList.add(new StartImageBean(url, name));
                                }
                            }
                            mDownloadPosition = 0;
                            //本地的
                            mLocationList = StartImageHelper.qurayStartImage();
                            //比对本地缓存图片与服务器列表：已有的不再下载，不在列表中的删除
                            ok:
                            for (StartImageBean startImageBean : mLocationList) {
                                // A local entry's url is compared with each server entry's name to
                                // decide whether it is still listed.
                                String url = startImageBean.getUrl();
                                for (StartImageBean imageBean : mUrlList) {
                                    if (url.equals(imageBean.getName())) {
                                        // Removing from mUrlList inside its own for-each is only
                                        // workable because the labeled continue leaves that inner
                                        // loop at once; iterating on after remove could throw
                                        // ConcurrentModificationException.
                                        mUrlList.remove(imageBean);
                                        continue ok;
                                    }
                                }
                                // Reached only when no server name matches this local entry, so
                                // the stale file is deleted.
                                FileUtils.deleFile(FileUtils.imagepath + url);
                            }
                            //开始下载图片
                            FileUtils.makeRootDirectory(FileUtils.filePath + FileUtils.imagepath);
                            // Starts the download chain; with an empty list the handler stops the
                            // service straight away.
                            downloadHandler.sendEmptyMessage(MSG_CODE);
                        } catch (Exception e) {
                            ShowUtils.showErrorLog(e);
                            stopSelf();
                        }
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued MSG_CODE so no further download step is started after the service is
        // destroyed.
        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
        }
    }

    private void downloadImages() {
        sDownloadImage = FileUtils.imagepath + mUrlList.get(mDownloadPosition).getName();
        ShowUtils.showLog(sDownloadImage);
        HttpHelperV2.setValue(mUrlList.get(mDownloadPosition).getUrl(), sDownloadImage, new ISpeedProgressListener() {
            @Override
            public void onProgress(boolean isFailed, boolean isComplete, float progress, File downloadedFile) {
                // Success and failure both advance to the next image, so a failed download only
                // skips that image instead of ending the run; "startImg" is set true after any
                // successful download.
                if (isComplete) {
                    SharedPreferencesUtils.init().setBooleanVlue("startImg", true);
                    mDownloadPosition++;
                    downloadHandler.sendEmptyMessage(MSG_CODE);
                }
                if (isFailed) {
                    mDownloadPosition++;
                    downloadHandler.sendEmptyMessage(MSG_CODE);
                }
            }
        }).downloadFile();
    }

    /**
     * Created with no Looper argument, so it runs on the thread that creates the service, the main
     * thread; every download step and stopSelf therefore run on that thread.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE) {
                if (mDownloadPosition < mUrlList.size()) {
                    downloadImages();
                } else {
                    stopSelf();
                }
            }
        }

    };

}
