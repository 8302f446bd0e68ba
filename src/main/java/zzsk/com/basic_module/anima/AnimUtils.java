/*
 * Small view animations. An instance wraps one arrow ImageView and rotates it, and performAnim2
 * expands or collapses a view's height while turning that arrow. The static FlipAnimatorXViewShow
 * swaps two TextViews with a two-phase flip around the X axis. Rotation and height take a fixed
 * 300 ms; each half of the flip takes the caller's time.
 */
package zzsk.com.basic_module.anima;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimUtils {
    private final ImageView imageView;

    private AnimUtils(ImageView imageView) {
        this.imageView = imageView;
    }

    public static AnimUtils setImageView(ImageView imageView) {
        return new AnimUtils(imageView);
    }

    /**
     * 箭头从 from 度转到 to 度并停在 to
     */
    public void setAnimation(float from, float to) {
        // The 300 ms here matches the height animation, so the arrow and the panel finish
        // together.
        ObjectAnimator.ofFloat(imageView, "rotation", from, to).setDuration(300).start();
    }

    /**
     * 展开(show)或收起 view 的高度，箭头随之转动，收起后 view 为 GONE
     */
    public void performAnim2(final View view, final boolean show) {
        setAnimation(show ? 0f : 180f, show ? 180f : 0f);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // When collapsing, the current on-screen height is the starting value.
        int height = view.getHeight();
        if (show) {
            view.setVisibility(View.VISIBLE);
            int width = ((View) view.getParent()).getWidth();
            // Measures with the parent's width fixed and the height unlimited, to learn the full
            // content height even while the view is collapsed. The parent must already be laid
            // out; otherwise its width is 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes each frame's height into the same LayoutParams object and sets it again,
                // which requests a new layout.
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                // Both directions end with WRAP_CONTENT, so later content changes resize the view;
                // after a collapse the view is already GONE.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(300).start();
    }

    /**
     * 沿 X 轴翻转：oldView 翻走隐藏，newView 翻出显示
     */
    public static void FlipAnimatorXViewShow(final TextView oldView, final TextView newView, final long time) {
        ObjectAnimator out = ObjectAnimator.ofFloat(oldView, "rotationX", 0f, 90f).setDuration(time);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                oldView.setVisibility(View.GONE);
                // Resetting the rotation lets oldView appear flat if it is shown again.
                oldView.setRotationX(0f);
                newView.setVisibility(View.VISIBLE);
                // This half starts only after the first one ends, so the whole flip takes twice
                // the given time; for example, 200 gives 400 ms.
                ObjectAnimator.ofFloat(newView, "rotationX", -90f, 0f).setDuration(time).start();
            }
        });
        out.start();
    }
}
