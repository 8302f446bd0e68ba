/*
 * Binds each WdhbEntity to a red packet row showing the fee with the SymbolHelp.rmb prefix, the
 * remark, and the date and time, and reports a tap anywhere on the row as click(0, position).
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.WdhbEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 红包：金额、说明、日期；点一行回调 click(0, 行)
 */
public class WdhbAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public WdhbAdapter(Context context, List data) {
        super(context, R.layout.item_wdhb, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        WdhbEntity entity = (WdhbEntity) o;
        viewholder.setText(R.id.tv_fee, SymbolHelp.rmb + entity.getFee());
        viewholder.setText(R.id.tv_remark, entity.getRemark());
        viewholder.setText(R.id.tv_date, entity.getDate() + "\u2000" + entity.getTime());
        // Set on every bind, so a recycled row's listener is replaced; the type argument is always
        // 0 and the position is read when tapped.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(0, viewholder.getPosition());
            }
        });
    }
}
