/*
 * Shows one study video from the launching intent: the "url" and "title" extras feed the player,
 * "cover" becomes its thumbnail and "content" fills the text below as HTML. Back first lets the
 * player leave full screen, and leaving the screen stops all playback.
 */
package com.lornenia.view.video;

import android.os.Bundle;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.HtmlUtils;

import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 视频学习：播放 url 的视频（封面 cover、标题 title），下面是介绍 content
 */
public class VideoStudentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_student);
        String title = getIntent().getStringExtra("title");
        // The same title extra serves as both the toolbar text and the player's title.
        setToolBar(title);
        JzvdStd jzVideo = findViewById(R.id.jz_video);
        jzVideo.setUp(getIntent().getStringExtra("url"), title);
        GlideUtils.setImage(getIntent().getStringExtra("cover"), jzVideo.thumbImageView);
        HtmlUtils.init((TextView) findViewById(R.id.tv_content), getIntent().getStringExtra("content"));
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, so playback stops as soon as another screen covers this one.
        Jzvd.releaseAllVideos();
    }
}
