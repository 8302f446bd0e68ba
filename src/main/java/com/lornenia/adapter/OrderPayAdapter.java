/*
 * Lists payment options from SettlementBean items: a name, plus a remark and a check icon that
 * both depend on isPaySelect(). Row and icon taps both report code 10 with the tap-time position.
 * Changing the selection is left to the listener.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.SettlementBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class OrderPayAdapter extends PerfectAdapter {


    private AdapterClickListener adapterClickListener;

    public OrderPayAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_pay_v2, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object item) {
        SettlementBean settlementBean = (SettlementBean) item;

        holder.setText(R.id.tv_pay_name,settlementBean.getPayName());
        TextView tvPayTitle=holder.getView(R.id.tv_pay_remark);
        // isPaySelect() is tested first, so getRemark() is read only for the selected option. A
        // selected option with an empty remark hides the line.
        if (settlementBean.isPaySelect()&&!settlementBean.getRemark().isEmpty()){
            tvPayTitle.setText(settlementBean.getRemark());
            tvPayTitle.setVisibility(View.VISIBLE);
        }else {
            tvPayTitle.setVisibility(View.GONE);
        }
        ImageView ivPaySelect=holder.getView(R.id.iv_pay_select);
        ivPaySelect.setVisibility(settlementBean.isPaySelect()?View.VISIBLE:View.GONE);
        // setClickListener must be called before a tap, because both handlers call the listener
        // directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(10, holder.getPosition());
            }
        });
        ivPaySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(10, holder.getPosition());
            }
        });

    }
}
