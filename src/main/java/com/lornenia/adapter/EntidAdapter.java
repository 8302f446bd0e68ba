/*
 * Shows each MineBean's name in item_textview followed by a status suffix chosen from its ts
 * string. The unestablished case is colored red, and row taps go to the AdapterClickListener as
 * action 0 with the position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.main.MineBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class EntidAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    private String mId = "";
    /**
     * Text colors taken from the first TextView that is bound. They are used to undo the red given
     * to earlier rows when a view is recycled.
     */
    private ColorStateList defaultTextColors;

    public EntidAdapter(Context context, List data) {
        super(context, R.layout.item_textview, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        TextView teItem = (TextView) viewholder.getView(R.id.teItem);
        MineBean bean = (MineBean) o;
        String ts = bean.getTs();
        // Captured lazily because the layout's own color can only be read once a view exists.
        // Restoring it before the branch stops the red from carrying over to reused views.
        if (defaultTextColors == null) {
            defaultTextColors = teItem.getTextColors();
        }
        teItem.setTextColor(defaultTextColors);
        String status;
        // ts "2" gives "(已建立)" (established), "1" gives "(待审核)" (pending review), and any other
        // value gives a red "(未建立)" (not established). For example, name "Shop" with ts "1" shows
        // "Shop(待审核)".
        if (ts.equals("2")) {
            status = "(已建立)";
        } else if (ts.equals("1")) {
            status = "(待审核)";
        } else {
            teItem.setTextColor(mContext.getResources().getColor(R.color.report_red));
            status = "(未建立)";
        }
        teItem.setText(bean.getName() + status);
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(0, viewholder.getPosition());
            }
        });
    }

    public void setId(String id) {
        mId = id;
    }
}
