/*
 * Binds each SignBean to one sign-in history row: date and time, the reward's source, and the
 * reward prefixed with +.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.bean.SignBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 签到记录：日期 时间、奖励来源、奖励
 */
public class SignHistoryAdapter extends PerfectAdapter {

    public SignHistoryAdapter(Context context, List data) {
        super(context, R.layout.item_sign_history, data);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        SignBean bean = (SignBean) o;
        viewholder.setText(R.id.tv_date, bean.getDate() + "\u2000" + bean.getTime());
        viewholder.setText(R.id.tv_name, bean.getFrom());
        viewholder.setText(R.id.tv_reward, "+" + bean.getReward());
    }
}
