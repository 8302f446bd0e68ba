/*
 * Lists JflshEntity point records in item_jflsh, showing the date and time, the entry name and the
 * signed change in points.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.JflshEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class JflshAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public JflshAdapter(Context context, List data) {
        super(context, R.layout.item_jflsh, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        JflshEntity entity = (JflshEntity) o;
        viewholder.setText(R.id.tv_date, entity.getDate() + "\u2000" + entity.getTime());
        viewholder.setText(R.id.tv_name, entity.getName());
        // A "+" is added only for positive values, and negative values carry their own minus. So
        // 10 shows "+10积分", -5 shows "-5积分" and 0 shows "0积分" (积分 meaning points).
        viewholder.setText(R.id.tv_jf, (entity.getJf() > 0 ? "+" : "") + entity.getJf() + "积分");
    }
}
