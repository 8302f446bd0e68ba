package com.lornenia.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.view.Loading;
import com.lornenia.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;

/**
 * 界面基类：保持 AppManager 当前界面、界面栈和 EventBus 注册，提供标题栏、跳转和加载框
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setCurrent();
        ActivityManager.addActivity(this);
        EventBus.getDefault().register(this);
    }

    /** Current from onStart on: a result (onActivityResult) comes before onResume. */
    @Override
    protected void onStart() {
        super.onStart();
        setCurrent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrent();
    }

    /** A screen coming back to the front is the current one from here on (its onRestart may already load). */
    @Override
    protected void onRestart() {
        super.onRestart();
        setCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.removeActivity(this);
    }

    /** A finished screen is current no longer: the open screen beneath it is, so a reload that its result starts there is answered. */
    @Override
    public void finish() {
        super.finish();
        Activity below = ActivityManager.topOpen();
        if (AppManager.activity == this && below != null) {
            AppManager.activity = below;
        }
    }

    private void setCurrent() {
        AppManager.activity = this;
        AppManager.context = getApplicationContext();
    }

    /**
     * EventBus 消息，子类按需处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
    }

    /**
     * 布局中 id 为 toolbar 的标题栏：设置标题，返回键关闭界面
     */
    public void setToolBar(String title) {
        initToolBar(title, R.drawable.ic_arrow_back_white_24dp);
    }

    /**
     * 白底黑字的标题栏
     */
    public void setToolBarWhite(String title) {
        Toolbar toolbar = initToolBar(title, R.drawable.ic_back_24dp);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.BLACK);
    }

    private Toolbar initToolBar(String title, int backIcon) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationIcon(backIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    public void ToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        Loading.show();
    }

    public void dismissLoadingDialog() {
        Loading.close();
    }
}
