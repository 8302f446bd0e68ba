/*
 * Fills item_classify_right rows with a ClassifyEntity's name and an image loaded from its
 * imageUrl through GlideUtils. A tap anywhere on the row goes to the AdapterClickListener as
 * action 1 with the position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.ClassifyEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * item_classify_right
 */
public class ClassifyRightAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ClassifyRightAdapter(Context context, List data) {
        super(context, R.layout.item_classify_right, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        ClassifyEntity entity = (ClassifyEntity) o;
        viewholder.setText(R.id.tv_classify_name, entity.getName());
        GlideUtils.setImage(entity.getImageUrl(), (ImageView) viewholder.getView(R.id.iv_classify));

        // The position is read inside onClick, so after inserts or removals the listener still
        // receives the index the row holds at the moment it is tapped.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapterClickListener)
                    adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }
}
