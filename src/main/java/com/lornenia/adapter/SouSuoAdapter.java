/*
 * Shows one group of search filter options as text chips, each styled by its checked flag, and
 * reports taps as click(group, item). The group index comes from the constructor; group 2 alone
 * starts folded by passing FOLD_SIZE to setSize, and setIsAll switches between that size and -1.
 */
package com.lornenia.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 搜索筛选的一组选项(显示 value)；第三组(position 2)收起时只显示前12项。点击回调 click(组, 项)
 */
public class SouSuoAdapter extends PerfectAdapter {
    private static final int FOLD_SIZE = 12;
    private AdapterClickListener adapterClickListener;
    /**
     * Index of this option group, sent back as the first click argument.
     */
    private int mPosition;
    private boolean isAll = false;

    public SouSuoAdapter(Activity activity, List<MallBean> data, int position) {
        super(activity, R.layout.item_ss_text, data);
        mPosition = position;
        if (position == 2) {
            setSize(FOLD_SIZE);
        }
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
        // Expanded passes -1 and folded passes 12; calling setIsAll(false) folds any group, not
        // just group 2.
        setSize(isAll ? -1 : FOLD_SIZE);
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        MallBean bean = (MallBean) o;
        TextView textView = viewholder.getView(R.id.text);
        textView.setText(bean.getValue());
        if (bean.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.bg1BA3FC));
            textView.setBackgroundResource(R.drawable.shape_sx_yj_lan);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.bg575757));
            textView.setBackgroundResource(R.drawable.shape_sx_yj_hui);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition is read when tapped, not when bound, so the reported item follows
                // the row's current position.
                if (adapterClickListener != null)
                    adapterClickListener.click(mPosition, viewholder.getPosition());
            }
        });
    }
}
