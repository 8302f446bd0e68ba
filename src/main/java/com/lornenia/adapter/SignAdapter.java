/*
 * Binds each SignBean to a sign-in day cell: the date as month.day, the points as +n, and a style
 * picked by whether that day is signed.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.bean.SignBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 签到日期格：月.日 和 +积分，已签到的高亮
 */
public class SignAdapter extends PerfectAdapter {

    public SignAdapter(Context context, List data) {
        super(context, R.layout.item_sign, data);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        SignBean bean = (SignBean) o;
        TextView tvDay = viewholder.getView(R.id.tv_sign_day);
        // For month 3 and day 15 the cell reads 3.15.
        tvDay.setText(bean.getMonth() + "." + bean.getDay());
        viewholder.setText(R.id.tv_sign_jf, "+" + bean.getAddJf());
        // The same isSign flag picks colour and background, so the two always change together.
        tvDay.setTextColor(mContext.getResources().getColor(bean.isSign() ? R.color.bg1BA3FC : R.color.bg575757));
        tvDay.setBackgroundResource(bean.isSign() ? R.drawable.shape_sx_yj_lan : R.drawable.shape_sx_yj_hui);
    }
}
