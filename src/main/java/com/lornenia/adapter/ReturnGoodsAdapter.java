/*
 * Lets the user pick items from an order and a count for each. Every OrderTrackBean row shows
 * image, name, spec and price, a NumberAddSubView for the count, and a checkbox. Changes write
 * straight into the bean: setThNum from the counter and setCheck from row taps. The caller
 * therefore reads the chosen items and counts back from the list, not from click events.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * 选择退货商品
 */

public class ReturnGoodsAdapter extends PerfectAdapter {


    private AdapterClickListener adapterClickListener;

    public ReturnGoodsAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_return_goods, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object item) {
        final OrderTrackBean bean = (OrderTrackBean) item;
        GlideUtils.setImage(bean.getShimg(), ((ImageView) viewholder.getView(R.id.iv_goods)), false);
        viewholder.setText(R.id.tv_name, bean.getShname());
        viewholder.setText(R.id.tv_gg, bean.getShgg());
        viewholder.setText(R.id.tv_price, TextViewUtils.changLastsize(SymbolHelp.rmb + bean.getShprice()));
        NumberAddSubView nsvSnum = viewholder.getView(R.id.nsv_snum);
        // Counts arrive as float and are stored on this row's bean.
        nsvSnum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(float count) {
                bean.setThNum(count);
            }
        });
        // The upper bound is shnum rounded to the nearest int, so 3.6 gives 4 and 2.4 gives 2. The
        // lower bound comes from getZbz().
        int maxNum = Math.round(Float.parseFloat(bean.getShnum()));
        nsvSnum.setMaxValue(maxNum);
        nsvSnum.setMinValue(bean.getZbz());
        nsvSnum.setCountValue(bean.getThNum());

        final CheckBox cbGoods = viewholder.getView(R.id.cb_goods);
        cbGoods.setChecked(bean.isCheck());
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the box and copies the new state into the bean, so the data keeps the
                // choice across recycling.
                cbGoods.setChecked(!cbGoods.isChecked());
                bean.setCheck(cbGoods.isChecked());
            }
        });


    }

}
