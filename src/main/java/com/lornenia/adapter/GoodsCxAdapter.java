/*
 * Shows GoodsCxEntity entries in item_goods_cx, with the cxbj value in the state text and cxremark
 * in the remark text. Row taps are forwarded to the AdapterClickListener.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.GoodsCxEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_goods_cx
 */
public class GoodsCxAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public GoodsCxAdapter(Context context, List data) {
        super(context, R.layout.item_goods_cx, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        GoodsCxEntity data = (GoodsCxEntity) o;
        viewholder.setText(R.id.tv_cx_state, data.getCxbj());
        viewholder.setText(R.id.tv_cx_remark, data.getCxremark());
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row reports the same action 0 and index 0, so the listener gets no
                // information about which entry was tapped.
                adapterClickListener.click(0, 0);
            }
        });
    }
}
