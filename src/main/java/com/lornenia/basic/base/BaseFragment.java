/*
 * Base for fragments that inflate a layout, bind views with ButterKnife and run their setup hooks
 * lazily. lazyLoad runs initView, initViews, initData and initContent in that order once the view
 * exists and the fragment is visible to the user. isLazyload stops a second run until
 * onDestroyView resets it. A subclass joins EventBus only when it has a public @Subscribe method.
 */
package com.lornenia.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 getLayoutId()(或 getLayoutResId()) 的布局并绑定控件；
 * 界面可见后才执行一次 initView/initViews/initData/initContent（懒加载，isLazyload 表示已执行）；
 * 有 @Subscribe 方法的子类注册到 EventBus
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected View fragmentview;
    protected Handler handler = new Handler();
    protected boolean isLazyload;
    private Unbinder unbinder;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Defaults to 0; a subclass must override this or getLayoutId, because inflate needs a real
     * layout id.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initContent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMethods covers inherited public methods, and break keeps it to one register call.
        // EventBus rejects a subscriber that has no @Subscribe method, so the check is needed.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentview = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, fragmentview);
        return fragmentview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists, and onActivityCreated can run
        // while the page is hidden, so both call lazyLoad and its guard decides.
        lazyLoad();
    }

    private void lazyLoad() {
        if (fragmentview == null || !getUserVisibleHint() || isLazyload) {
            return;
        }
        initView();
        initViews();
        initData();
        initContent();
        isLazyload = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        fragmentview = null;
        // Resetting the flag makes the hooks run again on the next view, whose ButterKnife
        // bindings are new.
        isLazyload = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void ToActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }
}
