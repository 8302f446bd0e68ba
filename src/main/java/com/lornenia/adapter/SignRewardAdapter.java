/*
 * Binds each RewardBean to a row with its name and its value; the value is prefixed with a plus
 * sign, so 5 reads +5. No click handling is attached.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.bean.RewardBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 签到的其他奖励：名称和数量
 */
public class SignRewardAdapter extends PerfectAdapter {

    public SignRewardAdapter(Context context, List data) {
        super(context, R.layout.item_sign_reward, data);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        RewardBean bean = (RewardBean) o;
        viewholder.setText(R.id.tv_name, bean.getName());
        viewholder.setText(R.id.tv_reward, "+" + bean.getValue());
    }
}
