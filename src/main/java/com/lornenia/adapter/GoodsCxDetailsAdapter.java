/*
 * Binds the same GoodsCxEntity fields as GoodsCxAdapter, cxbj and cxremark, into the
 * item_goods_cx_details layout, with no click handling.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.bean.GoodsCxEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_goods_cx_details
 */
public class GoodsCxDetailsAdapter extends PerfectAdapter {


    public GoodsCxDetailsAdapter(Context context, List data) {
        super(context, R.layout.item_goods_cx_details, data);
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        // The cast requires every list element to be a GoodsCxEntity; any other type throws
        // ClassCastException on bind.
        GoodsCxEntity data = (GoodsCxEntity) o;
        viewholder.setText(R.id.tv_cx_state, data.getCxbj());
        viewholder.setText(R.id.tv_cx_remark, data.getCxremark());
    }
}
