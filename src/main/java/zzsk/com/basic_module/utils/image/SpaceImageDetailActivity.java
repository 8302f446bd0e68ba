/*
 * Full-screen viewer built in code. A black, fit-center ImageView is the whole content. It is
 * filled from the "url" extra through Glide, or else from the "drawable" resource extra, and a tap
 * closes the activity without a closing animation.
 */
package zzsk.com.basic_module.utils.image;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 大图查看：显示 "url" 或 "drawable" 传入的图片，点击关闭
 */
public class SpaceImageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            Glide.with(this).load(url).into(imageView);
        } else {
            // Used only when there is no url. Without a "drawable" extra the id falls back to 0,
            // which leaves the view empty.
            imageView.setImageResource(getIntent().getIntExtra("drawable", 0));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the closing transition is replaced by none.
                overridePendingTransition(0, 0);
            }
        });
    }
}
