/*
 * Binds each group of a group-buy product as a row: how many people have joined, how many are
 * still missing, the time left and the group number. It also forwards taps on the tv_pt view. mShl
 * and mPositon are fixed when PTuanAdapter creates this adapter during its own bind, so every row
 * here shares one group size and one outer position. setGetTime moves the countdown text of each
 * active entry back by one second and writes it into the entity, so the next bind shows the new
 * value.
 */
package com.lornenia.adapter.ptuan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterTClickListener;
import com.lornenia.bean.JCaiDetailsEntity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class PTuanDetailsAdapter extends PerfectAdapter {

    private int mPositon;//控制第几个item
    private int mShl;//成团人数
    private List<JCaiDetailsEntity> mData = new ArrayList<>();

    private AdapterTClickListener adapterClickListener;

    public PTuanDetailsAdapter(Context context, List mData, int mPositon, int shl) {
        super(context, R.layout.item_ptuan_details, mData);
        this.mPositon = mPositon;
        this.mShl = shl;
        this.mData = mData;
    }

    private void setGetTime() {
        for (int i = 0; i < mData.size(); i++) {
            JCaiDetailsEntity entity = mData.get(i);
            if (entity.isState()) {
                //初始化时间：12天16时22分32秒
                String time = entity.getDjsTime();
                // If there is no 天 part, day stays 0. Each unit is the number between the marker
                // before it and the marker after it; if a marker is missing, indexOf returns -1
                // and substring throws.
                long day = 0l, hour, min, sec;
                if (time.indexOf("天") != -1) {
                    day = Long.parseLong(time.substring(0, time.indexOf("天")));
                    hour = Long.parseLong(time.substring(time.indexOf("天") + 1, time.indexOf("时")));
                    min = Long.parseLong(time.substring(time.indexOf("时") + 1, time.indexOf("分")));
                    sec = Long.parseLong(time.substring(time.indexOf("分") + 1, time.indexOf("秒")));
                } else {
                    hour = Long.parseLong(time.substring(0, time.indexOf("时")));
                    min = Long.parseLong(time.substring(time.indexOf("时") + 1, time.indexOf("分")));
                    sec = Long.parseLong(time.substring(time.indexOf("分") + 1, time.indexOf("秒")));
                }
                //时间单位，1秒
                sec -= 1;
                // Borrows down the chain: 1天0时0分0秒 gives sec -1, which becomes min 59, hour 23 and
                // day 0, so the result is 23时59分59秒.
                if (sec < 0) {
                    min -= 1;
                    sec = 59;
                    if (min < 0) {
                        hour -= 1;
                        min = 59;
                        if (hour < 0) {
                            day -= 1;
                            hour = 23;
                        }
                    }
                }
                // Only hour, min and sec are checked here. 0时0分1秒 reaches all zeros after one
                // tick, so the entry is marked inactive and its text is left unchanged.
                if (hour == 0 && min == 0 && sec == 0) {
                    entity.setState(false);
                } else {
                    // A day count of zero is left out, which keeps the text in the same form the
                    // parser above accepts.
                    entity.setDjsTime((day == 0 ? "" : (day + "天")) + hour + "时" + min + "分" + sec + "秒");
                }
            }
        }
    }

    public void setClickListener(AdapterTClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object data) {
        final JCaiDetailsEntity entity = (JCaiDetailsEntity) data;
        TextView ttPt = viewholder.getView(R.id.tv_pt);
        String time = "拼团剩余时间:";
        // The countdown text and tv_pt show only while the entry is active and getStates() equals
        // "1"; in every other case tv_pt is hidden and the row shows 拼团已结束.
        if (entity.isState() && entity.getStates().equals("1")) {
            time = time + entity.getDjsTime();
            ttPt.setVisibility(View.VISIBLE);
        } else {
            ttPt.setVisibility(View.GONE);
            time = "拼团已结束";
        }
        // Example: a group size of 5 with 3 joined gives y = 2, shown as 还差2人; 5 or more joined
        // shows 拼团完成. The progress text goes into tv_price and the time into tv_shl.
        int y = mShl - entity.getPtnum();
        String shl = "";
        if (y > 0) {
            shl = "拼团进度：还差" + (mShl - entity.getPtnum()) + "人";
        } else {
            shl = "拼团完成";
        }
        viewholder.setText(R.id.tv_zshl, "已拼人数：" + entity.getPtnum());
        viewholder.setText(R.id.tv_price, shl);
        viewholder.setText(R.id.tv_shl, time);
        viewholder.setText(R.id.tv_bh, entity.getFaNo());
        ttPt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Sends 1 while the entry is active and 2 once it has ended, together with the
                    // outer product position and this row's own position.
                    if (entity.isState()) {
                        adapterClickListener.clickT(1, mPositon, viewholder.getPosition());
                    } else {
                        adapterClickListener.clickT(2, mPositon, viewholder.getPosition());
                    }
                }
            }
        });
    }
}
