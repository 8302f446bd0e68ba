/*
 * Wraps a PopupWindow configured by a Builder. build inflates the layout and applies size,
 * background, animation and dismiss handling, then hands the inflated view to the
 * ViewClickListener before anything is shown. When dimming is enabled, every show method lowers
 * the activity window's alpha, and dismissing restores it to 1.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import scan.zzsk.com.basic_module.R;

/**
 * 通用弹框：Builder 设置布局、大小、动画、背景与变暗，build 后按位置弹出；
 * 不 setView 时用默认的选择布局（R.id.img_guanbi 完成按钮 + R.id.address 选择列表）
 */
public class CommonPopWindow {
    /**
     * Owner of the window whose alpha is changed for dimming.
     */
    private final Activity mActivity;
    /**
     * Kept so each show can read darkEnable and alpha.
     */
    private final Builder mBuilder;
    private final PopupWindow mPopupWindow;

    /**
     * layoutResId and flag let one listener tell apart several popups that it wires.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId, int flag);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Inflating with a null parent discards the root view's own layout params, so the size comes
     * only from the Builder. The true argument makes the popup focusable.
     */
    private CommonPopWindow(Activity activity, Builder builder) {
        mActivity = activity;
        mBuilder = builder;
        View view = LayoutInflater.from(activity).inflate(builder.layoutResId, null);
        mPopupWindow = new PopupWindow(view, builder.width, builder.height, true);
        // Lets a touch outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        // With no drawable set, the PopupWindow keeps its default background.
        if (builder.background != null) {
            mPopupWindow.setBackgroundDrawable(builder.background);
        }
        // 0 means keep the default animation.
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Restoring alpha is tied to dimming, so it only runs when dimming was applied.
        if (builder.darkEnable) {
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        if (builder.listener != null) {
            // Runs once, at build time and before showing, so child views must be wired here.
            builder.listener.getChildView(mPopupWindow, view, builder.layoutResId, builder.flag);
        }
    }

    /**
     * Changes the whole activity window, not the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    private void beforeShow() {
        if (mBuilder.darkEnable) {
            setWindowAlpha(mBuilder.alpha);
        }
    }

    /**
     * 从屏幕底部弹出
     */
    public void showAsBottom(View anchor) {
        // Goes through showAtLocation, so dimming applies here too.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 在 anchor 下方弹出
     */
    public void showAsDown(View anchor) {
        // Dims before showing so the effect appears along with the popup.
        beforeShow();
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * 靠屏幕左侧弹出
     */
    public void showAsLeft(View anchor) {
        // Centred vertically on the left edge, with no offset.
        showAtLocation(anchor, Gravity.LEFT, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Holds defaults until build. Each build creates a new popup from the current settings.
     */
    public static class Builder {
        private int layoutResId = R.layout.bm_pop_picker;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private Drawable background;
        private boolean darkEnable;
        /**
         * Used only when darkEnable is true. 0.5 halves the activity's opacity.
         */
        private float alpha = 0.5f;
        private int flag;
        private ViewClickListener listener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * 弹框类型，原样传给 ViewClickListener.getChildView 的 flag
         */
        public Builder setFLAG(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Inflation happens here, so the activity must be usable when this is called.
         */
        public CommonPopWindow build(Activity activity) {
            return new CommonPopWindow(activity, this);
        }
    }
}
