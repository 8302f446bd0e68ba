/*
 * Renders the left-hand list of ClassifyEntity names in item_classify_left and styles the entry
 * whose isSelect flag is set differently. Taps on the text go to the AdapterClickListener as
 * action 1 with the row position. The selection is stored in the entities, and this adapter only
 * reads it on each bind.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.ClassifyEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_classify_left
 */
public class ClassifyLeftAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ClassifyLeftAdapter(Context context, ArrayList data) {
        super(context, R.layout.item_classify_left, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        ClassifyEntity entity = (ClassifyEntity) o;
        TextView tv = (TextView) viewholder.getView(R.id.tv_classify_left);
        tv.setText(entity.getName());
        //是否选中
        if (entity.isSelect()) {
            tv.setBackgroundResource(R.drawable.dra_classify_select);
            tv.setTextColor(mContext.getResources().getColor(R.color.title));
        } else {
            tv.setBackgroundResource(R.drawable.dra_classify_unselect);
            tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapterClickListener)
                    adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }
}
