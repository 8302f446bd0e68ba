/*
 * Binds each JCaiEntity as an order summary row in item_jcaiorder_hz: order number, status, date
 * and an HTML block of amounts. Taps on btn_pay and btn_mine_order_chakan go to the listener with
 * action codes 3 and 4, plus the row position.
 */
package com.lornenia.adapter.jicai;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.JCaiEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class JCaiOrderHzAdapter extends PerfectAdapter {
    /**
     * Both button handlers call it directly, so setClickListener has to run before any tap reaches
     * them.
     */
    private AdapterClickListener adapterClickListener;

    public JCaiOrderHzAdapter(Context context, List datas) {
        super(context, R.layout.item_jcaiorder_hz, datas);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder holder, Object item) {
        JCaiEntity entity = (JCaiEntity) item;
        holder.setText(R.id.tv_ddbh, "订单编号：" + entity.getOrderno());
        holder.setText(R.id.tv_status, entity.getStatus());
        holder.setText(R.id.tv_rq, entity.getAddtime());
        // Html.fromHtml turns each br tag into a line break and each font tag into a colored span,
        // so the three amounts from getYPayFree, getPayFree and getOrderAmount are shown in color
        // under the getEntname line.
        holder.setText(R.id.tv_message, Html.fromHtml("机构：" + entity.getEntname() + "<br>已支付金额：<font color='#C60001'>" + entity.getYPayFree() + "</font>"
                + "<br>待支付金额：<font color='#C60001'>" + entity.getPayFree() + "</font><br>订单总金额：<font color='#C60001'>" + entity.getOrderAmount() + "</font>"));
        Button btnPay = holder.getView(R.id.btn_pay);
        // btn_pay is hidden on every bind, so its handler below fires only if something else makes
        // the button visible.
        btnPay.setVisibility(View.GONE);
        // Action code 3 reports a btn_pay tap; the position is read when the tap happens.
        holder.setOnCLickListener(R.id.btn_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(3, holder.getPosition());
            }
        });
        // Action code 4 reports a btn_mine_order_chakan tap, with the position looked up the same
        // way.
        holder.setOnCLickListener(R.id.btn_mine_order_chakan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(4, holder.getPosition());
            }
        });
    }

}
