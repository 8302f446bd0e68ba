/*
 * Lists the videos of one category, given by the "title" argument, and opens a chosen video in
 * VideoStudentActivity. initData builds the adapter, turns off load more and starts a refresh when
 * no videos are held. Each refresh sends the title as JSON through HttpHelperV2 and handles the
 * answer in an OnLoadResult callback. A successful answer rebuilds mVideoList and installs a new
 * adapter over it, while errors show a message in the MultiStateView.
 */
package com.lornenia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.bean.VideoBen;
import com.lornenia.view.video.VideoStudentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 视频类型的fragment
 */
public class ViewMainFragment extends BaseFragment {

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.srl_video)
    SmartRefreshLayout srlVideo;
    @BindView(R.id.msv_video)
    MultiStateView msvVideo;

    private String mTitle = "";

    /**
     * Kept across refreshes; each successful response clears it and fills it again.
     */
    private ArrayList<VideoBen> mVideoList = new ArrayList<>();

    public static ViewMainFragment instance() {
        ViewMainFragment fragmentMine = new ViewMainFragment();
        return fragmentMine;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle;
    }

    @Override
    protected void initData() {
        // Arguments holding "title" are required; if getArguments() returns null, this line throws
        // NullPointerException.
        mTitle = getArguments().getString("title");
        initAdapter();
        // Only pull to refresh is offered: no-more-data is flagged at once, and onLoadMore below
        // is empty.
        srlVideo.setNoMoreData(true);
        srlVideo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getVideoData();
            }
        });

        // Skips the automatic first load when this instance already holds videos.
        if (mVideoList.size() == 0) {
            srlVideo.autoRefresh();
        }
    }

    private void getVideoData() {
        String url = "http://203.0.113.18:8081/jiekou/app_videos.ashx";
        // For a title of news the body is {"type":"news"}.
        String data = "{\"type\":\"" + mTitle + "\"}";
        HttpHelperV2.setValue(url, data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String s) {
                // The list is left as it was; only the state view switches to the error message,
                // and the refresh is finished as failed.
                msvVideo.setImageAndButton(R.mipmap.no_order, s);
                msvVideo.setViewState(2);
                srlVideo.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                // Cleared before parsing, so the new response replaces the previous videos.
                mVideoList.clear();
                try {
                    // Videos sit in the first array inside the Result array. A missing key or a
                    // value that is not an array throws JSONException, which ends in the error
                    // state below.
                    JSONArray jsonArray = jsonObject.getJSONArray("Result").getJSONArray(0);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        VideoBen videoBen = new VideoBen();
                        // Image and video paths from the response are trimmed and appended to a
                        // fixed base address.
                        videoBen.setCoverLink("http://www.media.example" + jsonObject1.getString("imgurl").trim());
                        videoBen.setUploadtitle(jsonObject1.getString("uploadtitle").trim());
                        videoBen.setVbillno(jsonObject1.getString("vbillno").trim());
                        videoBen.setVideoContent(jsonObject1.getString("videoContent").trim());
                        videoBen.setVideoLink("http://www.media.example" + jsonObject1.getString("videoLink").trim());
                        videoBen.setVideoName(jsonObject1.getString("videoName").trim());
                        mVideoList.add(videoBen);
                    }
                    if (mVideoList.size() > 0) {
                        msvVideo.setViewState(0);
                        // A new adapter is created and set instead of notifying the old one.
                        initAdapter();
                    } else {
                        msvVideo.setImageAndButton(R.mipmap.no_order, "没有相关视频");
                        msvVideo.setViewState(2);
                    }

                } catch (JSONException e) {
                    msvVideo.setImageAndButton(R.mipmap.no_order, "视频数据出现错误");
                    msvVideo.setViewState(2);
                } finally {
                    // Runs whatever the parse outcome, so the refresh indicator stops after every
                    // response.
                    srlVideo.finishRefresh();
                }
            }
        });
    }

    /**
     * Creates an adapter over mVideoList that binds the cover image and description for each row
     * and opens the player on tap. It is called from initData and again after each non-empty load.
     */
    private void initAdapter() {
        PerfectAdapter adapter = new PerfectAdapter(getContext(), R.layout.item_video, mVideoList) {
            @Override
            public void setData(PerfectViewholder holder, Object obj) {
                VideoBen video = (VideoBen) obj;

                ImageView ivCover = (ImageView) holder.getView(R.id.iv_video_cover);

                GlideUtils.setOrAImage(video.getCoverLink(), ivCover);
                holder.setText(R.id.tv_video_content, video.getVideoContent());
                // A static Jzvd setting, applied on every bind, that makes video images fill their
                // parent.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewMainFragment.this.startActivity(new Intent(ViewMainFragment.this.getContext(), VideoStudentActivity.class)
                                .putExtra("url", video.getVideoLink())
                                .putExtra("title", video.getVideoName())
                                .putExtra("cover", video.getCoverLink())
                                .putExtra("content", video.getVideoContent()));
                    }
                });
            }
        };
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds the divider only once; initAdapter runs again after each load, and each call would
        // otherwise add another divider.
        if (rvVideo.getItemDecorationCount() == 0) {
            rvVideo.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        }
        rvVideo.setAdapter(adapter);
    }

}
