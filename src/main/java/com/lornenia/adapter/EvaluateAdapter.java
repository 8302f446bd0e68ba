/*
 * Displays EvaluateEntity reviews in item_evaluate rows: the user, date and content text, plus a
 * StarBar rating set from the entity's level. Binding only displays data; setData attaches no
 * click handlers.
 */
package com.lornenia.adapter;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.view.StarBar;
import com.lornenia.bean.EvaluateEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_evaluate
 */
public class EvaluateAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public EvaluateAdapter(Context context, List data) {
        super(context, R.layout.item_evaluate, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        EvaluateEntity entity = (EvaluateEntity) o;
        viewholder.setText(R.id.tv_user_name, entity.getUser());
        viewholder.setText(R.id.tv_date, entity.getDate());
        viewholder.setText(R.id.tv_content, entity.getContent());
        ((StarBar) viewholder.getView(R.id.sb_pfd)).setStarMark(entity.getLevel());
    }
}
