/*
 * Lists task_timed Event objects in item_clock rows and shows each event's title. Two tap targets
 * go to the AdapterClickListener: the iv_edit icon reports action 1 and the rest of the row
 * reports action 0, both with the row position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.zzsk.task_timed.entity.Event;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_clock
 */
public class ClockAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ClockAdapter(Context context, List data) {
        super(context, R.layout.item_clock, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        Event event = (Event) o;
        viewholder.setText(R.id.tv_name, event.getmTitle());
        // The icon's own click listener consumes its tap, so touching iv_edit sends only action 1
        // and does not also fire the row's action 0.
        viewholder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(1, viewholder.getPosition());
            }
        });
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(0, viewholder.getPosition());
            }
        });
    }
}
