/*
 * Full-screen black dialog that pages through image URLs in a ViewPager and loads each page's
 * image with Glide. A counter at the bottom shows the 1-based page and the total and updates on
 * every page change. Tapping any image dismisses the dialog.
 */
package zzsk.com.basic_module.view.image_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，底部显示 当前/总数，点击图片关闭
 */
public class ShowImagesDialog extends Dialog {
    /**
     * Read live by the adapter, so its size sets the page count.
     */
    private final List<String> urls;
    /**
     * Starting page index, which must lie within urls.
     */
    private final int position;

    public ShowImagesDialog(Activity activity, String url) {
        // Single-image case: a one-item list opened on page 0.
        this(activity, Collections.singletonList(url), 0);
    }

    public ShowImagesDialog(Activity activity, List<String> urls, int position) {
        // The full-screen theme gives no title bar or status bar.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.urls = urls;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(getContext());
        final TextView tvIndex = new TextView(getContext());
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 60 is raw pixels, not dp, so the gap varies with screen density.
        params.bottomMargin = 60;
        root.addView(viewPager);
        root.addView(tvIndex, params);
        setContentView(root);
        // Forces the window to fill the screen so the pager takes the whole area.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page creates a fresh ImageView. Glide loads the URL at this position
                // asynchronously.
                Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any tap on an image closes the whole dialog.
                        dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages removed by the pager are dropped from the container and not reused.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 of 3 shows "1/3".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // The label is set directly because the pager does not report a selection when it stays on
        // its first page, as with position 0.
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}
