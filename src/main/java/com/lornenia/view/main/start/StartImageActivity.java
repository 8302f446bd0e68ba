/*
 * Shows the launch screen: a one-image banner and a countdown label that also works as a skip
 * button, after which the home screen opens and this activity closes. onCreate binds the views and
 * calls initStartImage. initStartImage starts the banner, starts StartImageService if it is not
 * running, and posts a message to handler. handleMessage then starts a TimeUtil countdown. Each
 * tick updates tvTime, and the zero tick, like a tap on tvTime, calls toActivityHome. The running
 * countdown is kept in timeUtil so toActivityHome and onDestroy can stop it, and the back key is
 * swallowed so the screen can only be left through that path.
 */
package com.lornenia.view.main.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.common.GlideImageLoaderStartImage;
import com.lornenia.service.StartImageService;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.utils.MessageIntentUtils;
import com.zzsk.banner.Banner;
import com.zzsk.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ServiceUtils;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

/**
 * 启动页的广告
 */

public class StartImageActivity extends BaseActivity {

    /**
     * Bound to R.id.tvNum. It stays hidden until initStartImage makes it visible, then shows the
     * remaining count and works as the skip control.
     */
    @BindView(R.id.tvNum)
    TextView tvTime;//跳过按钮
    @BindView(R.id.bnStartImage)
    Banner bnStartImage;//图片展示
    /**
     * Set by the first handler message and null until then, which is why every stop call checks it
     * first.
     */
    private TimeUtil timeUtil;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler uses the Looper of the thread that built the activity, so
            // this setup runs there. The new TimeUtil is stored in the field so later stop calls
            // reach this countdown.
            timeUtil = TimeUtil.init();
            timeUtil.getBackTime(5, new OnRequestBackTimeListener() {
                @Override
                public void onBackTime(final int time) {
                    if (time != 0) {
                        tvTime.setText(time + "　跳转");
                    } else {
                        toActivityHome(false);
                    }
                }
            });
            // The skip listener is attached only here, so the label does nothing until the queued
            // message has been handled.
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivityHome(false);
                }
            });
        }
    };

    private void initStartImage() {
        ArrayList<Integer> startimages = new ArrayList<>();
        startimages.add(R.mipmap.ic_app_start_loading);
        bnStartImage.setImageLoader(new GlideImageLoaderStartImage())
                .setImages(startimages)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .start();
        bnStartImage.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Looks the service up by its name string and starts it only when that check reports it is
        // not running.
        if (!ServiceUtils.isServiceRunning(StartImageActivity.this, "StartImageService")) {
            startService(new Intent(this, StartImageService.class));
        }
        tvTime.setVisibility(View.VISIBLE);
        // Queues the countdown start instead of running it inline, so it begins after the current
        // work on this thread.
        handler.sendEmptyMessage(0);
        MWindowManager.init(activity).lighton();
    }

    /**
     * 前往主页面
     *
     * @param onClick 是否是点击进入的，点击进入需要处理推送
     */
    private void toActivityHome(boolean onClick) {
        // Home is started before the timer is stopped. When onClick is true, the stored link URL
        // and type are read from shared preferences and passed with AppManager.activity to
        // MessageIntentUtils. finish runs last in both cases.
        startActivity(new Intent(activity, HomeActivity.class));
        if (timeUtil != null) {
            timeUtil.finishBackTime();
        }
        if (onClick) {
            String url = SharedPreferencesUtils.init().getStringVlue("AndroidLinkUrl");
            int type = SharedPreferencesUtils.init().getIntValue("AndroidLinkType");
            MessageIntentUtils.setIntent(AppManager.activity, url, type);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        initStartImage();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping queued messages keeps handleMessage from starting a countdown after
            // destruction. Stopping the timer keeps its listener from touching tvTime or opening
            // home again.
            handler.removeCallbacksAndMessages(null);
        }
        if (timeUtil != null) {
            timeUtil.finishBackTime();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, which consumes it. Other keys return false without
        // reaching the superclass handler.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShowUtils.showToast("已同意权限");
        // When permissions are granted, initStartImage runs again. For a denied list, the process
        // exits during the first loop pass, so only the first denied name is shown.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
                for (String data : perms) {
                    ShowUtils.showToast("已同意权限");
                }
                initStartImage();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied) {
                for (String data : perms) {
                    ShowUtils.showToast("已拒绝权限,退出程序" + data);
                    System.exit(0);
                }
            }
        });
    }
}
