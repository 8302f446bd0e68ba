/*
 * Lists recharge payment methods from PayEntity items, each with a name, explanation, icon and a
 * checkbox that mirrors isCheck(). Row and checkbox taps both send code 0 with the tap-time
 * position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.PayEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 充值支付方式
 */

public class RechargePayAdapter extends PerfectAdapter {

    private AdapterClickListener adapterClickListener;

    public RechargePayAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_recharge_pay, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }


    @Override
    public void setData(final PerfectViewholder viewholder, Object item) {
        PayEntity payEntity=(PayEntity) item;
        viewholder.setText(R.id.tv_name,payEntity.getPayName());
        viewholder.setText(R.id.tv_explain,payEntity.getExplain());
        GlideUtils.setImage(payEntity.getPayImageUrl(),(ImageView)viewholder.getView(R.id.iv_pay));
        CheckBox cbSelect=viewholder.getView(R.id.cb_select);
        // The box is set from the data on each bind. A tap on it toggles it by itself before the
        // click handler runs. isCheck() changes only if the listener updates the data, and the
        // next bind resets the box to match.
        cbSelect.setChecked(payEntity.isCheck());
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0,  viewholder.getPosition());
            }
        });
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0,  viewholder.getPosition());
            }
        });
    }

}
