/*
 * Binds each MineBean to a purchase request card: the goods name, the date, and a multi-line block
 * of its other details.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.bean.main.MineBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 我的求购：求购药品、厂家、规格、数量、价格、联系人、日期、备注
 */
public class WntBuyAdapter extends PerfectAdapter {

    public WntBuyAdapter(Context context, List data) {
        super(context, R.layout.item_wnt_buy, data);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        MineBean bean = (MineBean) o;
        viewholder.setText(R.id.tv_goods, bean.getGoods());
        viewholder.setText(R.id.tv_date, bean.getDate());
        // Fields are joined with \n into one TextView. Number and unit run together with no space,
        // so 10 and box give 10box, and a null field shows as null.
        viewholder.setText(R.id.tv_info, "生产厂家：" + bean.getFactory() + "\n规格：" + bean.getSpec()
                + "\n求购数量：" + bean.getNum() + bean.getUnit() + "\n求购价格：" + bean.getPrice()
                + "\n联系人：" + bean.getName() + "\u2000" + bean.getTel() + "\n备注：" + bean.getRemark());
    }
}
