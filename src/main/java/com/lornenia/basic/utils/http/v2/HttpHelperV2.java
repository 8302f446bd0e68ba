/*
 * Sends HTTP requests through OkHttpUtils and hands the parsed results to an OnLoadResult
 * callback, and also downloads files and installs APK packages. Each instance is made by a
 * constructor or a setValue factory and holds one request's URL, JSON parameter text, upload files
 * and optional views. loadDateV2 (POST form) and loadDateV2Get (GET) check connectivity, build the
 * request, then map the JSON reply to loadValue or loadError by testing known envelope keys in a
 * fixed order, retrying failures up to three times. downloadAPK and downloadFile save into
 * FileUtils.filePath and report progress to a ButtonProgressBar or an ISpeedProgressListener.
 * Every path uses AppManager.activity as its context and request tag.
 */
package com.lornenia.basic.utils.http.v2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lornenia.R;
import com.lornenia.basic.utils.brodcast.MyBroadcast;
import com.lornenia.basic.utils.http.ISpeedProgressListener;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Each instance carries one request's settings plus mutable state (mContactCount, mLinkName,
 * onLoadResult) that the async callbacks read and update after the load method has returned.
 */
public class HttpHelperV2 {
    private String url;
    /**
     * Single upload file, sent under the form name imgPath; if it does not exist, getBuilder
     * returns null.
     */
    private File mFile;
    /**
     * File name relative to FileUtils.filePath that the download methods write to and that
     * downloadAPK checks before downloading.
     */
    private String downloadFileName;
    private String ts;
    /**
     * JSON object text. Each top-level key becomes one request parameter whose value is the
     * value's toString(), e.g. {"id":5} becomes id=5.
     */
    private String param;
    /**
     * Receives the no-network empty state when it is set and isShowStateView is true; otherwise a
     * toast is shown instead.
     */
    private MultiStateView multiStateView;
    /**
     * Download button whose state codes are set by downloadAPK: 1 while bytes arrive, 2 on failure
     * or no network, 3 while installing.
     */
    private ButtonProgressBar btnBar;
    private ISpeedProgressListener iSpeedProgressListener;
    /**
     * Only decides whether the no-network message goes to multiStateView; false forces a toast
     * even when a view is set.
     */
    private boolean isShowStateView = true;
    /**
     * Only gates the missing-file toasts in getBuilder; the no-network toasts are shown
     * regardless.
     */
    private boolean isShowToast = true;
    /**
     * Upload files, sent as imgPath0, imgPath1 and so on in list order.
     */
    private ArrayList<File> list;
    /**
     * Callback stored by the load methods and reused by their retries and async callbacks.
     */
    private OnLoadResult onLoadResult;
    /**
     * Count of consecutive failed attempts for the current load. Any response resets it to 0, and
     * onError raises it until it reaches 3.
     */
    private int mContactCount = 0;
    /**
     * Local class name of AppManager.activity when the load started, passed to
     * ActivityManager.checkActivity before a callback acts.
     */
    private String mLinkName = "";

    public HttpHelperV2(String url) {
        this.url = url;
    }

    public HttpHelperV2(String url, File file) {
        this.url = url;
        this.mFile = file;
    }

    public HttpHelperV2(String url, String param) {
        this.url = url;
        this.param = param;
    }

    public HttpHelperV2(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.iSpeedProgressListener = iSpeedProgressListener;
    }

    public HttpHelperV2(String url, String param, ArrayList<File> list) {
        this.url = url;
        this.param = param;
        this.list = list;
    }

    public HttpHelperV2(String url, String param, ArrayList<File> list, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.list = list;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String downloadFileName, ButtonProgressBar btnBar) {
        this.url = url;
        this.downloadFileName = downloadFileName;
        this.btnBar = btnBar;
    }

    public HttpHelperV2(String url, String param, MultiStateView multiStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
    }

    public HttpHelperV2(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        this.url = url;
        this.param = param;
        this.multiStateView = multiStateView;
        this.isShowStateView = isShowStateView;
    }

    public HttpHelperV2(String url, ArrayList<File> list) {
        this.url = url;
        this.list = list;
    }

    /**
     * Sets only the toast flag; url and every other field keep their defaults.
     */
    public HttpHelperV2(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * Static factories that mirror the constructors other than the boolean-only one, so a call can
     * be chained, e.g. setValue(url, param).setShowToast(false).loadDateV2(cb).
     */
    public static HttpHelperV2 setValue(String url) {
        return new HttpHelperV2(url);
    }

    public static HttpHelperV2 setValue(String url, File file) {
        return new HttpHelperV2(url, file);
    }

    public static HttpHelperV2 setValue(String url, String param) {
        return new HttpHelperV2(url, param);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ISpeedProgressListener iSpeedProgressListener) {
        return new HttpHelperV2(url, downloadFileName, iSpeedProgressListener);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList<File> list) {
        return new HttpHelperV2(url, param, list);
    }

    public static HttpHelperV2 setValue(String url, String param, ArrayList<File> list, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, list, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String downloadFileName, ButtonProgressBar btnBar) {
        return new HttpHelperV2(url, downloadFileName, btnBar);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView multiStateView) {
        return new HttpHelperV2(url, param, multiStateView);
    }

    public static HttpHelperV2 setValue(String url, String param, MultiStateView multiStateView, boolean isShowStateView) {
        return new HttpHelperV2(url, param, multiStateView, isShowStateView);
    }

    public static HttpHelperV2 setValue(String url, ArrayList<File> list) {
        return new HttpHelperV2(url, list);
    }

    /**
     * 是否显示弹窗
     */
    public HttpHelperV2 setShowToast(boolean isShowToast) {
        // Returns this so the call can follow a setValue factory in a single chain.
        this.isShowToast = isShowToast;
        return this;
    }

    /**
     * Builds a GET request. It installs a fresh client with 60-second connect and read timeouts,
     * copies param's top-level keys into query parameters, tags the request with the current
     * activity and resolves url through ServerUrl.of. It returns null only when param is not valid
     * JSON, after reporting 上传参数错误！ to onLoadResult.
     */
    private GetBuilder getGetBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        // initClient swaps the library's shared client, so these timeouts also apply to any later
        // OkHttpUtils request in the app until the next swap.
        OkHttpUtils.initClient(client);
        GetBuilder builder = OkHttpUtils.get();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + url);
        if (param != null) {
            ShowUtils.showLog("参数" + param);
            try {
                JSONObject json = new JSONObject(param);
                Iterator keys = json.keys();
                String key;
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    // Values are stringified, so nested objects or arrays are sent as their JSON
                    // text, e.g. {"ids":[1,2]} gives ids=[1,2].
                    builder.addParams(key, json.get(key).toString());
                }
            } catch (JSONException e) {
                // Reports through the callback that loadDateV2Get stored before it called this
                // builder.
                onLoadResult.loadError("上传参数错误！");
                return null;
            }
        }
        // Tagging the request with the activity lets OkHttpUtils cancel requests by that tag.
        builder.tag(AppManager.activity);
        builder.url(ServerUrl.of(url));
        return builder;
    }

    /**
     * Builds a POST form with the same client setup and parameter copying as getGetBuilder, then
     * attaches files. Unlike the GET builder, a JSON error is reported but building goes on
     * without parameters. Null is returned only when an upload file is missing.
     */
    private PostFormBuilder getBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        ShowUtils.showLog("URL=" + url);
        if (param != null) {
            ShowUtils.showLog("参数" + param);
            try {
                JSONObject json = new JSONObject(param);
                Iterator keys = json.keys();
                String key;
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    builder.addParams(key, json.get(key).toString());
                }
            } catch (JSONException e) {
                // loadError may throw here; such an exception is only printed, so the build still
                // goes on.
                try {
                    onLoadResult.loadError("上传参数错误！");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Files are checked in order, and the first missing one stops the build. Files added
        // before it are discarded along with the builder.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                File file = list.get(i);
                String name = file.getName();
                if (file.exists()) {
                } else {
                    if (isShowToast) {
                        ShowUtils.showToast(name + "不存在，重新选择文件");
                    }
                    return null;
                }
                // Field names carry the list index, e.g. the third file is sent as imgPath2.
                builder.addFile("imgPath" + i, name, file);
            }
        }
        builder.tag(AppManager.activity);
        // The single file is added after the list under the plain name imgPath, so a list and a
        // single file can go in one request.
        if (mFile != null) {
            String name = mFile.getName();
            if (mFile.exists()) {
            } else {
                if (isShowToast) {
                    ShowUtils.showToast(name + "不存在，重新选择文件");
                }
                return null;
            }
            builder.addFile("imgPath", name, mFile);
            builder.tag(AppManager.activity);
        }
        builder.url(ServerUrl.of(url));
        return builder;
    }

    /**
     * 从网络获取数据之前需要调用的方法 判断网络是否连接
     */
    private boolean isNetworkConnected() {
        // Returns false when there is no current activity to get the ConnectivityManager from, or
        // when there is no active network. Otherwise it returns the active network's
        // isAvailable().
        if (AppManager.activity != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AppManager.activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Opens the system screen for allowing installs from unknown sources, launched as a new task.
     */
    private static void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.activity.startActivity(intent);
    }

    /**
     * 安装文件
     */
    public static void installApk(File file) {
        // A null file is ignored without any message.
        if (file == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            if (Build.VERSION.SDK_INT >= 24) { //版本在7.0以上是不能直接通过uri访问的
                // The authority must match a FileProvider declared in the manifest. getUriForFile
                // throws for an unknown authority or for a file outside the configured paths, and
                // the catch turns that into the 自动安装失败! toast.
                Uri uri = FileProvider.getUriForFile(AppManager.activity, "com.lornenia.fileProvider", file);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // On API 26+ the app needs install permission. Without it the install is
                // abandoned: a 关闭 broadcast is sent, a dialog offers the settings screen, and
                // declining sends 显示. The user must start the install again after granting the
                // permission.
                if (Build.VERSION.SDK_INT >= 26 && !AppManager.activity.getPackageManager().canRequestPackageInstalls()) {
                    MyBroadcast.sendMsg("关闭");
                    ShowMessageDialog.init(AppManager.activity)
                            .setSubTitle("缺少权限")
                            .setMessage("需要授予安装权限之后才能自动安装\n点击【前去设置】,找到【" + AppManager.activity.getResources().getString(R.string.app_name) + "】,授予安装权限即可。")
                            .setBtnStr("前去设置")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    goToInstallPermissionSettings();
                                }
                            })
                            .setNoOnclickListener(new ShowMessageDialog.OnNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    MyBroadcast.sendMsg("显示");
                                }
                            })
                            .show();
                    return;
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Request code 101 lets the activity recognise the installer's result in
            // onActivityResult.
            AppManager.activity.startActivityForResult(intent, 101);// 升级
        } catch (Exception e) {
            ShowUtils.showToast("自动安装失败!");
        }
    }

    /**
     * 下载新版本安装包
     */
    public void downloadAPK() {
        // State 1 is set while bytes arrive, so a second tap during a download returns at once.
        if (btnBar.getState() == 1) {
            return;
        }
        // An existing file is reused only if FileUtils.checkDexCrcValue accepts it. Otherwise it
        // is deleted so the download writes a fresh copy.
        boolean isExist = FileUtils.fileIsExists(downloadFileName);
        if (isExist) {
            boolean valid = FileUtils.checkDexCrcValue(AppManager.activity, downloadFileName);
            if (valid) {
                installApk(new File(FileUtils.filePath + downloadFileName));
                return;
            } else {
                FileUtils.deleFile(downloadFileName);
            }
        }
        // When offline, the button is left in state 2 showing 重试 so the user can tap again.
        if (!isNetworkConnected()) {
            btnBar.setState(2);
            btnBar.setCurrentText("重试");
            ShowUtils.showToast("你的网络已经石沉大海");
        } else {
            // This GET is built directly rather than through getGetBuilder, so there is no client
            // swap, no param and no tag. It uses whatever client OkHttpUtils currently holds.
            OkHttpUtils
                    .get().url(ServerUrl.of(url)).build().execute(new FileCallBack(FileUtils.filePath, downloadFileName) {
                // progress arrives as a fraction from 0 to 1, e.g. 0.42 is shown as 42.
                @Override
                public void inProgress(float progress, long total, int id) {
                    HttpHelperV2.this.btnBar.setState(1);
                    btnBar.setProgressText("", (int) (100 * progress));
                }

                // Re-enables the button so a failed download can be retried.
                @Override
                public void onError(Call call, Exception e, int id) {
                    HttpHelperV2.this.btnBar.setState(2);
                    btnBar.setCurrentText("下载失败");
                    btnBar.setEnabled(true);
                }

                // The saved file is installed right away; installApk may still stop at the
                // permission dialog.
                @Override
                public void onResponse(File response, int id) {
                    HttpHelperV2.this.btnBar.setState(3);
                    btnBar.setCurrentText("安装中");
                    installApk(response);
                }
            });
        }
    }

    /**
     * @description 固定路径的下载
     */
    public void downloadFile() {
        // Unlike downloadAPK, this goes through getGetBuilder, so param becomes query parameters
        // and the 60-second client is installed. When offline only a toast is shown and the
        // listener is not called.
        if (!isNetworkConnected()) {
            ShowUtils.showToast("你的网络已经石沉大海");
        } else {
            final GetBuilder builder = getGetBuilder();
            builder.build().execute(new FileCallBack(FileUtils.filePath, downloadFileName) {

                // The listener receives (false, false, fraction, null) during progress, (true,
                // false, 0, null) on error and (false, true, 100, file) on success. Progress is
                // therefore a 0-1 fraction until completion reports 100.
                @Override
                public void inProgress(float progress, long total, int id) {
                    iSpeedProgressListener.onProgress(false, false, progress, null);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ShowUtils.showErrorLog(e);
                    iSpeedProgressListener.onProgress(true, false, 0, null);
                }

                @Override
                public void onResponse(File response, int id) {
                    iSpeedProgressListener.onProgress(false, true, 100, response);
                }
            });
        }
    }

    /**
     * 加载网络数据
     */
    public void loadDateV2(final OnLoadResult onLoadResult) {
        // The activity name and callback are stored on the instance first, because the async
        // callbacks and retries read them from the fields.
        mLinkName = AppManager.activity.getLocalClassName();
        this.onLoadResult = onLoadResult;
        boolean isNetworkConnected = isNetworkConnected();
        // Offline is reported twice, once in the state view or a toast and once through loadError;
        // no request or retry is made.
        if (!isNetworkConnected) {
            if (multiStateView != null && isShowStateView) {
                multiStateView.showEmpaty(R.drawable.ic_novalue, "你的网络已经石沉大海~");
            } else {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            try {
                onLoadResult.loadError("你的网络已经石沉大海~");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final PostFormBuilder builder = getBuilder();
            // Null here means an upload file was missing; the toast, if enabled, has already been
            // shown.
            if (builder == null) {
                onLoadResult.loadError("文件不存在，重新选择文件");
                return;
            }
            builder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e1, int id) {
                    try {
                        // If ActivityManager.checkActivity rejects the name recorded at the start,
                        // the failure is dropped without calling the callback.
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        // 失败后最多重试 3 次
                        if (mContactCount < 3) {
                            // Trace: attempts that fail with the count at 0, 1 and 2 each start a
                            // new loadDateV2. The fourth failure sees 3 and reports 连接错误, so four
                            // attempts are made in all. Each retry re-reads the activity name and
                            // rebuilds the request.
                            mContactCount++;
                            loadDateV2(HttpHelperV2.this.onLoadResult);
                        } else {
                            ShowUtils.showLog(Log.getStackTraceString(e1));
                            HttpHelperV2.this.onLoadResult.loadError("连接错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    // Any response clears the failure count, even one that ends in loadError.
                    mContactCount = 0;
                    if (!ActivityManager.checkActivity(mLinkName)) {
                        ShowUtils.showLog(mLinkName + "已经拦截");
                        return;
                    }
                    try {
                        ShowUtils.showLog(response);
                        // The reply shape is recognised by the first key present, in this order:
                        // success, State, return_code, flag, Code, Success. Any other object, with
                        // or without data, goes to loadValue. A body that is not a JSON object
                        // fails here and is reported as 数据错误.
                        JSONObject json = new JSONObject(response);
                        if (json.has("success")) {
                            boolean success = json.getBoolean("success");
                            if (success) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {

                                // For msgCode E001 or E002 the lowercase message is always used,
                                // even if empty. Otherwise the first non-empty of Message, msg and
                                // message is used, e.g. {"success":false,"Message":"","msg":"m"}
                                // gives m.
                                String upperMessage = json.optString("Message");
                                String msg = json.optString("msg");
                                String msgCode = json.optString("msgCode");
                                String lowerMessage = json.optString("message");
                                String toastMessage;

                                // 提前设置一些特殊的错误码对应的提示信息
                                if(msgCode.equals("E002") || msgCode.equals("E001")){
                                    toastMessage = lowerMessage;
                                }else{
                                    if(!upperMessage.isEmpty()){
                                        toastMessage = upperMessage;
                                    } else if(!msg.isEmpty()) {
                                        toastMessage = msg;
                                    } else if(!lowerMessage.isEmpty()) {
                                        toastMessage = lowerMessage;
                                    } else {
                                        toastMessage = "";
                                    }
                                }

                                HttpHelperV2.this.onLoadResult.loadError(toastMessage);
                            }
                        } else if (json.has("State")) {
                            boolean State = json.getBoolean("State");
                            if (State) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                // Message is preferred over msg; if neither is present the error
                                // text is empty.
                                HttpHelperV2.this.onLoadResult.loadError(json.has("Message") ? json.getString("Message")
                                        : json.has("msg") ? json.getString("msg") : "");
                            }
                        } else if (json.has("return_code")) {
                            if (json.getInt("return_code") == 0) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                // The failure text comes from the first element of data. If data
                                // or that element's message is missing, the call throws and the
                                // catch reports 数据错误.
                                JSONArray array = json.getJSONArray("data");
                                JSONObject object = array.getJSONObject(0);
                                HttpHelperV2.this.onLoadResult.loadError(object.getString("message"));
                            }
                        } else if (json.has("flag")) {
                            // optInt accepts numbers or numeric strings, so flag 1 or 2 (including
                            // "1") counts as success, and optBoolean then accepts true or "true".
                            // Any other flag, such as 0 or false, is a failure whose message must
                            // exist, or the catch reports 数据错误.
                            if (json.optInt("flag") == 1 || json.optInt("flag") == 2) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else if (json.optBoolean("flag")) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                HttpHelperV2.this.onLoadResult.loadError(json.getString("message"));
                            }
                        } else if (json.has("Code")) {
                            // A missing or non-numeric Code reads as 0 and is treated as success.
                            int code = json.optInt("Code");
                            if (code == 0) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {

                                HttpHelperV2.this.onLoadResult.loadError(json.getString("Message"));
                            }
                        } else if (json.has("Success")) {
                            boolean Success = json.getBoolean("Success");
                            if (Success) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                HttpHelperV2.this.onLoadResult.loadError(json.getString("Message"));
                            }
                        } else if (json.has("data")) {
                            HttpHelperV2.this.onLoadResult.loadValue(json);
                        } else {
                            HttpHelperV2.this.onLoadResult.loadValue(json);
                        }
                    } catch (JSONException e) {
                        ShowUtils.showErrorLog(e);
                        try {
                            HttpHelperV2.this.onLoadResult.loadError("数据错误");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                        ShowUtils.showErrorLog(e);
                        try {
                            HttpHelperV2.this.onLoadResult.loadError(e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载网络数据 get
     */
    public void loadDateV2Get(final OnLoadResult onLoadResult) {
        // Mirrors loadDateV2 but uses a GET built by getGetBuilder. The reply handling differs
        // only in the failure messages for success and State, noted below.
        mLinkName = AppManager.activity.getLocalClassName();
        this.onLoadResult = onLoadResult;
        boolean isNetworkConnected = isNetworkConnected();
        if (!isNetworkConnected) {
            if (multiStateView != null && isShowStateView) {
                multiStateView.showEmpaty(R.drawable.ic_novalue, "你的网络已经石沉大海~");
            } else {
                ShowUtils.showToast("你的网络已经石沉大海~");
            }
            try {
                onLoadResult.loadError("你的网络已经石沉大海~");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final GetBuilder builder = getGetBuilder();
            // Null means param was not valid JSON. getGetBuilder has already called loadError, so
            // this returns without a second report.
            if (builder == null) {
                return;
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e1, int id) {
                    try {
                        if (!ActivityManager.checkActivity(mLinkName)) {
                            ShowUtils.showLog(mLinkName + "已经拦截");
                            return;
                        }
                        // 失败后最多重试 3 次
                        if (mContactCount < 3) {
                            // Same retry rule as the POST path: up to three re-issued GETs, then
                            // 连接错误.
                            mContactCount++;
                            loadDateV2Get(HttpHelperV2.this.onLoadResult);
                        } else {
                            ShowUtils.showLog(Log.getStackTraceString(e1));
                            HttpHelperV2.this.onLoadResult.loadError("连接错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    mContactCount = 0;
                    if (!ActivityManager.checkActivity(mLinkName)) {
                        ShowUtils.showLog(mLinkName + "已经拦截");
                        return;
                    }
                    try {
                        ShowUtils.showLog(response);
                        JSONObject json = new JSONObject(response);
                        if (json.has("success")) {
                            boolean success = json.getBoolean("success");
                            if (success) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                // Here success=false prefers the lowercase message, then msg, and
                                // otherwise gives an empty text.
                                HttpHelperV2.this.onLoadResult.loadError(json.has("message") ? json.getString("message")
                                        : json.has("msg") ? json.getString("msg") : "");
                            }
                        } else if (json.has("State")) {
                            boolean State = json.getBoolean("State");
                            if (State) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {

                                // Unlike the POST path, only msgCode E002 selects the lowercase
                                // message. When Message and msg are both empty, the result is
                                // empty rather than falling back to message.
                                String upperMessage = json.optString("Message");
                                String msg = json.optString("msg");
                                String msgCode = json.optString("msgCode");
                                String lowerMessage = json.optString("message");
                                String toastMessage;

                                // 提前设置一些特殊的错误码对应的提示信息
                                if(msgCode.equals("E002")){
                                    toastMessage = lowerMessage;
                                }else{
                                    if(!upperMessage.isEmpty()){
                                        toastMessage = upperMessage;
                                    } else if(!msg.isEmpty()) {
                                        toastMessage = msg;
                                    } else {
                                        toastMessage = "";
                                    }
                                }

                                HttpHelperV2.this.onLoadResult.loadError(toastMessage);
                            }
                        }
                        else if (json.has("return_code")) {
                            // From here on the branches match those in loadDateV2.
                            if (json.getInt("return_code") == 0) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                JSONArray array = json.getJSONArray("data");
                                JSONObject object = array.getJSONObject(0);
                                HttpHelperV2.this.onLoadResult.loadError(object.getString("message"));
                            }
                        } else if (json.has("flag")) {
                            if (json.optInt("flag") == 1 || json.optInt("flag") == 2) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else if (json.optBoolean("flag")) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                HttpHelperV2.this.onLoadResult.loadError(json.getString("message"));
                            }
                        } else if (json.has("Code")) {
                            int code = json.optInt("Code");
                            if (code == 0) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                HttpHelperV2.this.onLoadResult.loadError(json.getString("Message"));
                            }
                        } else if (json.has("Success")) {
                            boolean Success = json.getBoolean("Success");
                            if (Success) {
                                HttpHelperV2.this.onLoadResult.loadValue(json);
                            } else {
                                HttpHelperV2.this.onLoadResult.loadError(json.getString("Message"));
                            }
                        }else if (json.has("data")) {
                            HttpHelperV2.this.onLoadResult.loadValue(json);
                        } else {
                            HttpHelperV2.this.onLoadResult.loadValue(json);
                        }
                    } catch (JSONException e) {
                        ShowUtils.showErrorLog(e);
                        try {
                            HttpHelperV2.this.onLoadResult.loadError("数据错误");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                        ShowUtils.showErrorLog(e);
                        try {
                            HttpHelperV2.this.onLoadResult.loadError(e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转授权界面
     */
    static void goToInstallPermissionSettings() {
        // Package-private entry point used by the confirm button of installApk's permission
        // dialog.
        startInstallPermissionSettingActivity();
    }

}
