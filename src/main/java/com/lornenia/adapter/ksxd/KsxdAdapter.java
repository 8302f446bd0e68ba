/*
 * Binds each GoodsBean to an item_ksxd row with no image. getSpace, getXiaoQi and getPlace are
 * shown as bare values, and only the packaging line is labeled. A tap on iv_car reports action
 * code 0 and a tap elsewhere on the row reports code 1, each with the row position.
 */
package com.lornenia.adapter.ksxd;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.GoodsBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;

public class KsxdAdapter extends PerfectAdapter {
    /**
     * Optional; while it is null, both click handlers do nothing.
     */
    private AdapterClickListener adapterClickListener;

    public KsxdAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_ksxd, mDatas);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder holder, Object item) {
        GoodsBean bean = (GoodsBean) item;
        holder.setText(R.id.tv_name, bean.getGoodsName());
        holder.setText(R.id.tv_gg, bean.getSpace());
        holder.setText(R.id.tv_zbz, "中包装:" + bean.getShowZbz() + "　大包装:" + bean.getDbz());
        holder.setText(R.id.tv_xq, bean.getXiaoQi());
        holder.setText(R.id.tv_cj, bean.getPlace());
        // The price is SymbolHelp.rmb plus getPrice, passed through TextViewUtils.changLastsize.
        holder.setText(R.id.tv_price, TextViewUtils.changLastsize(SymbolHelp.rmb + bean.getPrice()));
        holder.getView(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(0, holder.getPosition());
            }
        });
        // The row listener covers taps outside iv_car, which keeps its own code 0 handler;
        // getPosition is read when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(1, holder.getPosition());
            }
        });
    }
}
