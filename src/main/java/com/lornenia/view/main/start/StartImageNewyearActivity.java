/*
 * Launch screen variant whose banner shows images cached on disk, falling back to the bundled
 * start image, then counts down and opens the home screen. onCreate asks the permission helper for
 * external storage under request code 101. Only when the helper reports access does onCreate start
 * SaveCrashValueService and call initStartImage. Otherwise the grant callback in
 * onRequestPermissionsResult calls initStartImage. initStartImage posts to handler, whose
 * countdown ticks update tvTime. The zero tick, or a tap on tvTime, opens HomeActivity and
 * finishes. countdownTimer shares the running TimeUtil with onDestroy.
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
import com.lornenia.bean.StartImageBean;
import com.lornenia.helper.StartImageHelper;
import com.lornenia.service.SaveCrashValueService;
import com.lornenia.service.StartImageService;
import com.lornenia.view.main.HomeActivity;
import com.zzsk.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ServiceUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.file.FileUtils;

public class StartImageNewyearActivity extends BaseActivity {

    @BindView(R.id.tvNum)
    TextView tvTime;
    @BindView(R.id.bnStartImage)
    Banner bnStartImage;

    /**
     * Null until the first handler message. Only onDestroy reads it; the listeners use the local
     * copy instead.
     */
    private TimeUtil countdownTimer;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The final local lets the anonymous listeners stop this exact timer, and the field
            // copy lets onDestroy stop it too.
            final TimeUtil timeUtil = TimeUtil.init();
            countdownTimer = timeUtil;
            timeUtil.getBackTime(5, new OnRequestBackTimeListener() {
                @Override
                public void onBackTime(final int time) {
                    if (time != 0) {
                        tvTime.setText(time + "　跳转");
                    } else {
                        startActivity(new Intent(activity, HomeActivity.class));
                        timeUtil.finishBackTime();
                        finish();
                    }
                }
            });
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    timeUtil.finishBackTime();
                    finish();
                }
            });
        }
    };

    private void initStartImage() {
        // The element type is Object because the list can hold File entries or an int resource id.
        ArrayList<Object> startimages = new ArrayList<>();
        ArrayList<StartImageBean> startImageBeans = StartImageHelper.qurayStartImage();
        // Each cached bean adds a File whose path is FileUtils.filePath, FileUtils.imagepath and
        // the bean's URL joined with no separator added here. For example, two beans give two
        // Files, and none gives only the bundled mipmap, so the banner never gets an empty list.
        if (startImageBeans.size() > 0) {
            for (StartImageBean data : startImageBeans) {
                startimages.add(new File(FileUtils.filePath + FileUtils.imagepath + data.getUrl()));
            }
        } else {
            startimages.add(R.mipmap.ic_app_start_loading);
        }
        bnStartImage.setImageLoader(new GlideImageLoaderStartImage())
                .setImages(startimages)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .start();
        // Looks the service up by its name string and starts it only if that check says it is not
        // running.
        if (!ServiceUtils.isServiceRunning(StartImageNewyearActivity.this, "StartImageService")) {
            startService(new Intent(this, StartImageService.class));
        }
        tvTime.setVisibility(View.VISIBLE);
        // The countdown starts only when handler processes this message, after the banner and
        // service have been started.
        handler.sendEmptyMessage(0);
        MWindowManager.init(activity).lighton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // When the helper returns false, nothing loads here and startup waits for
        // onRequestPermissionsResult. That path calls initStartImage but does not start
        // SaveCrashValueService.
        if (PermissionUtil.getExternalStoragePermissions(AppManager.activity, 101)) {
            startService(new Intent(this, SaveCrashValueService.class));
            initStartImage();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any queued start message and stops a running countdown, so neither can touch
        // tvTime or open home after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.finishBackTime();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key. Other keys return false without going to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShowUtils.showToast("已同意权限");
        // On grant, initStartImage loads the screen. On denial, the process exits during the first
        // loop pass, so only one denied name is shown.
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
