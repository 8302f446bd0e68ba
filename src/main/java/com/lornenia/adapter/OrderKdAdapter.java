/*
 * Lists an order's courier entries from KdEntity items, each showing getName() and getDh(). A tap
 * on the row's copy button goes to the AdapterClickListener as code 2 with the row position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.mine.KdEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 订单快递信息
 */

public class OrderKdAdapter extends PerfectAdapter {


    /**
     * Must be set before the copy button is tapped, because the handler calls it directly.
     */
    private AdapterClickListener adapterClickListener;
    //是否显示评论按钮
    private boolean isShowPl = false;

    public OrderKdAdapter(Context context, List mDatas) {
        super(context, R.layout.item_order_kd, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }


    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        KdEntity kdEntity = (KdEntity) o;
        holder.setText(R.id.tv_kdfs, kdEntity.getName());
        holder.setText(R.id.tv_kddh, kdEntity.getDh());
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time.
                adapterClickListener.click(2, holder.getPosition());
            }
        });

    }


    public void setShowPl(boolean showPl) {
        this.isShowPl = showPl;
    }
}
