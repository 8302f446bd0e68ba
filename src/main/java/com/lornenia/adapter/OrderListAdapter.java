/*
 * Binds one MallBean per order: order number, status, time and a three-line amount block. It then
 * picks which action buttons to show from getState(), getDelay() and getFpPath(). Every button
 * reports to the AdapterClickListener with its own code and the row position read at tap time: 0
 * wlcx, 1 goumai, 2 chakan, 3 plth, 4 iv_more, 5 qrsh, 6 delorder, 7 yssh, 8 ckfp. Each bind sets
 * every state-driven visibility again, because views are recycled.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class OrderListAdapter extends PerfectAdapter {


    /**
     * Must be set before any button is tapped, because each handler calls it directly.
     */
    private AdapterClickListener adapterClickListener;

    public OrderListAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_mine_order, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object item) {
        MallBean mallBean = (MallBean) item;
        holder.setText(R.id.mine_order_ddbh, "订单编号：" + mallBean.getDingdanbh());
        holder.setText(R.id.mine_order_status, mallBean.getStatus());
        holder.setText(R.id.mine_order_time, mallBean.getAdd_time());
        // For example, price 100, discount 10 and dingdanjine 90 give three lines: 订单金额：100,
        // 优惠金额：10 and 实付金额：90. The values are joined as the getters return them, with no
        // formatting.
        String jineStr="订单金额："+mallBean.getPrice()+"\n优惠金额："+mallBean.getDiscount()+"\n实付金额："+mallBean.getDingdanjine();
        final String  payStr="实付金额:<hmtml><font color='#C60001'>"+mallBean.getDingdanjine()+"</html>";
        holder.setText(R.id.mine_order_jine, jineStr);

        Button btnWlcx = holder.getView(R.id.btn_mine_order_wlcx);
        Button btnPlth = holder.getView(R.id.btn_mine_order_plth);
        Button btnQrsh = holder.getView(R.id.btn_mine_order_qrsh);
        Button btnYssh = holder.getView(R.id.btn_mine_order_yssh);
        Button btnDelorder = holder.getView(R.id.btn_delorder);
        Button btnCkfp = holder.getView(R.id.btn_mine_order_ckfp);
        // ckfp shows whenever getFpPath() is non-empty, whatever the order state.
        if (!mallBean.getFpPath().isEmpty()){
            btnCkfp.setVisibility(View.VISIBLE);
        }else {
            btnCkfp.setVisibility(View.GONE);
        }
        btnCkfp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(8, holder.getPosition());
            }
        });
        // State 1 shows delete and hides wlcx and qrsh. States 5 and 6 show wlcx and qrsh, plus yssh when delay is "N".
        // State 3 hides wlcx, qrsh and delete. Every other state hides wlcx, qrsh and delete. Only states 5 and 6
        // offer yssh; the other branches hide it.
        if (mallBean.getState()==1){
            btnDelorder.setVisibility(View.VISIBLE);
            btnWlcx.setVisibility(View.GONE);
            btnQrsh.setVisibility(View.GONE);
            btnYssh.setVisibility(View.GONE);
        }else if(mallBean.getState()>4&&mallBean.getState()<7){
            btnDelorder.setVisibility(View.GONE);
            btnWlcx.setVisibility(View.VISIBLE);
            btnWlcx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.click(0, holder.getPosition());
                }
            });
            btnQrsh.setVisibility(View.VISIBLE);
            btnQrsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.click(5, holder.getPosition());
                }
            });
            // This is an exact, case-sensitive match: only the string N shows yssh, and a null
            // delay makes equals throw.
            if (mallBean.getDelay().equals("N")) {
                btnYssh.setVisibility(View.VISIBLE);
            } else {
                btnYssh.setVisibility(View.GONE);
            }
            // qrsh sends code 5 (confirm receipt), yssh code 7 (delay receipt).
            btnYssh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.click(7, holder.getPosition());
                }
            });
        }else if(mallBean.getState()==3) {
            btnWlcx.setVisibility(View.GONE);
            btnDelorder.setVisibility(View.GONE);
            btnQrsh.setVisibility(View.GONE);
            btnYssh.setVisibility(View.GONE);
        }else {
            btnWlcx.setVisibility(View.GONE);
            btnQrsh.setVisibility(View.GONE);
            btnYssh.setVisibility(View.GONE);
            btnDelorder.setVisibility(View.GONE);
        }
        // Checked apart from the chain above. State 7 falls into the last else there, which hides
        // wlcx, qrsh, yssh and delorder, and then plth is shown here.
        if (mallBean.getState() > 6) {
            btnPlth.setVisibility(View.VISIBLE);
            btnPlth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterClickListener.click(3, holder.getPosition());
                }
            });

        } else {
            btnPlth.setVisibility(View.GONE);
        }
        // goumai, chakan and iv_more get handlers in every state, and this method never changes
        // their visibility.
        holder.setOnCLickListener(R.id.btn_mine_order_goumai, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(1, holder.getPosition());
            }
        });
        holder.setOnCLickListener(R.id.btn_mine_order_chakan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(2, holder.getPosition());
            }
        });
        holder.setOnCLickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(4, holder.getPosition());
            }
        });
        // The delorder handler is attached in every state, but the button is visible only in state
        // 1.
        btnDelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(6, holder.getPosition());
            }
        });
    }


}
