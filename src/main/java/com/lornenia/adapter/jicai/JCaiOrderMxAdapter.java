/*
 * Binds each JCaiEntity as a payment record row in item_jcaiorder_mx, with order id, amount, pay
 * type and time in one multi-line text. The button bar is shown only when getPayStatus equals "1".
 * btn_pay taps report action code 3 and tv_capy taps report code 4, each with the row position.
 */
package com.lornenia.adapter.jicai;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.JCaiEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class JCaiOrderMxAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public JCaiOrderMxAdapter(Context context, List datas) {
        super(context, R.layout.item_jcaiorder_mx, datas);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder holder, Object item) {
        JCaiEntity entity = (JCaiEntity) item;
        holder.setText(R.id.tv_message, "支付单号：" + entity.getOrderId() + "\n支付金额：" + entity.getPayFree()
                + "\n支付方式：" + entity.getPayType() + "\n支付时间：" + entity.getPayTime());
        Button btnPay = holder.getView(R.id.btn_pay);
        LinearLayout llBtn = holder.getView(R.id.ll_btn);
        // getPayStatus must not be null, or equals throws NullPointerException. With "1", both
        // ll_btn and btn_pay are made visible; with any other value, ll_btn is hidden, and btn_pay
        // disappears with it.
        if (entity.getPayStatus().equals("1")) {
            llBtn.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        } else llBtn.setVisibility(View.GONE);
        // The listener is called with no null check, so setClickListener must run before a tap.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(3, holder.getPosition());
            }
        });
        holder.setOnCLickListener(R.id.tv_capy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(4, holder.getPosition());
            }
        });
    }
}
