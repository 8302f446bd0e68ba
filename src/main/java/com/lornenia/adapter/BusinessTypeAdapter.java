/*
 * Shows each BusinessTypeEntity as a CheckBox in item_business_type. The check state and text
 * color follow the entity's isCheck flag, and taps go to the AdapterClickListener as action 1 with
 * the row position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.BusinessTypeEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_business_type
 */
public class BusinessTypeAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public BusinessTypeAdapter(Context context, List data) {
        super(context, R.layout.item_business_type, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        BusinessTypeEntity entity = (BusinessTypeEntity) o;
        CheckBox checkBox = (CheckBox) viewholder.getView(R.id.cb_business_type);
        checkBox.setChecked(entity.isCheck());
        checkBox.setText(entity.getClientType());
        // Checked rows use white text and unchecked rows use titlecolor. isCheck is only read
        // here, so the listener has to update the entity and rebind for the color to follow a tap.
        checkBox.setTextColor(mContext.getResources().getColor(entity.isCheck()?R.color.white:R.color.titlecolor));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapterClickListener)
                    adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }
}
