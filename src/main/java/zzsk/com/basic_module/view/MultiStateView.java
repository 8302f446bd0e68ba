/*
 * A FrameLayout that, once inflated, appends a centered state panel (image, message, button) and a
 * loading spinner after its XML children. It then keeps one group visible: the panel for empty or
 * error, the spinner for loading, and every other child for content. setViewState is the single
 * place that switches visibility. The show and set helpers fill the panel's image, text, button
 * and click listener, and those that switch state then call it. The panel views exist only after
 * onFinishInflate, so the helpers that touch them require inflation to have finished.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态布局：XML 中包着的子 View 为内容，另有代码创建的 加载/空/错误 视图，一次只显示一种状态。
 * 状态值：0 内容，1 错误，2 空，3 加载中
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private LinearLayout stateView;
    private ImageView ivState;
    private TextView tvState;
    private Button btnState;
    private ProgressBar loadingView;
    /**
     * Stored so that a state set before inflation finishes is applied once the panel and spinner
     * exist.
     */
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setPadding(pad, pad, pad, pad);
        ivState = new ImageView(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        tvState.setTextColor(Color.GRAY);
        tvState.setPadding(0, pad, 0, pad);
        btnState = new Button(context);
        stateView.addView(ivState);
        stateView.addView(tvState);
        stateView.addView(btnState, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies the stored state now that the panel and spinner are children.
        setViewState(viewState);
    }

    /**
     * 切换状态；空/错误视图的按钮在设置了按钮文字时显示
     */
    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            // Children are sorted by identity. Anything that is not the panel or the spinner
            // counts as content, so children added later are shown and hidden with the content.
            if (child == stateView) show = state == VIEW_STATE_EMPTY || state == VIEW_STATE_ERROR;
            else if (child == loadingView) show = state == VIEW_STATE_LOADING;
            else show = state == VIEW_STATE_CONTENT;
            child.setVisibility(show ? VISIBLE : GONE);
        }
        // Default rule: the button is visible only when it has text. The null check covers calls
        // made before inflation.
        if (btnState != null) btnState.setVisibility(btnState.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setNoButtonViewState(int state) {
        setViewState(state);
        // Applied after setViewState so it wins over the text-based rule.
        btnState.setVisibility(GONE);
    }

    public void setButtonViewState(int state) {
        setViewState(state);
        btnState.setVisibility(VISIBLE);
    }

    public void setImageAndButton(int imgRes, String msg) {
        ivState.setImageResource(imgRes);
        tvState.setText(msg);
        // Clears any panel-wide listener left from an earlier showEmpaty with a button. The
        // button's own listener and text are kept.
        stateView.setOnClickListener(null);
    }

    public void setImageAndButton(int imgRes, String btnText, String msg, OnClickListener listener) {
        setImageAndButton(imgRes, msg);
        btnState.setText(btnText);
        btnState.setOnClickListener(listener);
    }

    public void setEmpty(int imgRes, String msg) {
        // Same as showEmpaty with an image and message: the button is hidden and the panel does
        // not react to clicks.
        showEmpaty(imgRes, msg);
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    /**
     * Keeps the current image and only changes the message.
     */
    public void showEmpaty(String msg) {
        tvState.setText(msg);
        stateView.setOnClickListener(null);
        setNoButtonViewState(VIEW_STATE_EMPTY);
    }

    public void showEmpaty(int imgRes, String msg) {
        setImageAndButton(imgRes, msg);
        setNoButtonViewState(VIEW_STATE_EMPTY);
    }

    /**
     * 空视图本身和按钮都响应 listener
     */
    public void showEmpaty(int imgRes, String msg, String btnText, OnClickListener listener) {
        // Button visibility then follows btnText, so an empty btnText leaves the button hidden.
        setImageAndButton(imgRes, btnText, msg, listener);
        stateView.setOnClickListener(listener);
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showError(String msg) {
        tvState.setText(msg);
        // Unlike showEmpaty, this does not clear the panel's click listener, so a listener from an
        // earlier call stays active.
        setNoButtonViewState(VIEW_STATE_ERROR);
    }
}
