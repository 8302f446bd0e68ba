/*
 * Lists FpEntity invoice records in item_fapiao, with the record time in tv_date and a two-line
 * summary in tv_name.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.FpEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class FaPiaoAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public FaPiaoAdapter(Context context, List data) {
        super(context, R.layout.item_fapiao, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        FpEntity entity = (FpEntity) o;
        viewholder.setText(R.id.tv_date, entity.getRecordTime());
        // Line one is "单位名称：" (unit name) plus the business name. Line two puts "发票类型：" (invoice
        // type) and "汇款方式：" (remittance method) side by side, separated by four U+3000 ideographic
        // spaces.
        viewholder.setText(R.id.tv_name, "单位名称：" + entity.getBusinessName() + "\n发票类型：" + entity.getInvoiceType() + "\u3000\u3000\u3000\u3000汇款方式：" + entity.getXSHK());
    }
}
