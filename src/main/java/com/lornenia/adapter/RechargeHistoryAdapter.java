/*
 * Shows recharge history rows, writing getName(), getDate() and getAmount() of each
 * RechargeHistoryEntity into three text views with no formatting or click handling.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.RechargeHistoryEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 充值历史记录
 */

public class RechargeHistoryAdapter extends PerfectAdapter {

    private AdapterClickListener adapterClickListener;

    public RechargeHistoryAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_recharge_history, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }


    @Override
    public void setData(final PerfectViewholder viewholder, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // RechargeHistoryEntity.
        RechargeHistoryEntity entity=(RechargeHistoryEntity) item;
        viewholder.setText(R.id.tv_name,entity.getName());
        viewholder.setText(R.id.tv_date,entity.getDate());
        viewholder.setText(R.id.tv_amount,entity.getAmount());
    }

}
