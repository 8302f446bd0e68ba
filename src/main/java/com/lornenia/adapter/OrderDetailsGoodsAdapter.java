/*
 * Binds one OrderTrackBean per row of an order's goods: image, name, spec, a multi-line quantity
 * block, unit price and a total computed from the outbound count. The name turns red when
 * DateUtils.dateDiff on getYouxiaoqi() is below 180. Otherwise it returns to the color captured
 * from the first bound row. Taps go to the AdapterClickListener with code 0 for the row and 1 for
 * the comment button. That button shows only while setShowPl(true) is in force and the item is not
 * yet evaluated.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.bean.mine.OrderTrackBean;
import com.lornenia.view.utils.TypeConversionUtlis;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 我的订单 ----商品详情
 */

public class OrderDetailsGoodsAdapter extends PerfectAdapter {


    /**
     * Must be set before any row can be tapped, because each handler calls it directly.
     */
    private AdapterClickListener adapterClickListener;
    //是否显示评论按钮
    private boolean isShowPl = false;
    //商品名称的默认颜色
    private ColorStateList defaultNameColors;

    public OrderDetailsGoodsAdapter(Context context, List mDatas) {
        super(context, R.layout.item_mine_order_detail, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }


    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        final OrderTrackBean bean = (OrderTrackBean) o;
        GlideUtils.setImage(bean.getShimg(), (ImageView) holder.getView(R.id.mine_myorderdetail_goodimg), true);
        TextView tvGoodName = holder.getView(R.id.mine_myorderdetail_goodname);
        // Captured once so that a recycled row that was turned red can be restored. This assumes
        // every row's name starts with the same colors.
        if (defaultNameColors == null) {
            defaultNameColors = tvGoodName.getTextColors();
        }
        tvGoodName.setText(bean.getShname());
        if (DateUtils.dateDiff(bean.getYouxiaoqi())<180){
            tvGoodName.setTextColor(Color.RED);
        } else {
            tvGoodName.setTextColor(defaultNameColors);
        }

        holder.setText(R.id.mine_myorderdetail_gg, bean.getShgg());
        // For example, shnum 5, returnNum 2 and ckNum 3 give three lines: 数量：5, 退货数量：2 and 出库数量：3.
        // The return line is left out when returnNum is 0.
        StringBuilder numbuilder=new StringBuilder().append("数量：").append(bean.getShnum());
        if(bean.getReturnNum()!=0){
         numbuilder.append("\n退货数量：").append(bean.getReturnNum());
        }
        numbuilder.append("\n出库数量：").append(bean.getCkNum());
        holder.setText(R.id.mine_myorderdetail_num, numbuilder.toString());
        holder.setText(R.id.mine_myorderdetail_price, SymbolHelp.rmb + bean.getYprice());
        // Both prices are strings. A non-numeric value makes Double.parseDouble throw out of
        // setData before the total and the handlers are set.
        double yprice=Double.parseDouble(bean.getYprice());
        double shprice=Double.parseDouble(bean.getShprice());
        int num=bean.getCkNum();
        double youhuiPrice=(yprice-shprice)*num;
        Log.e("TAG",bean.getShname()+"优惠金额："+youhuiPrice);
        String totalStr="总价：" + SymbolHelp.rmb + bean.getAmount();
        // The shown total is yprice times the outbound count rather than getAmount(). For example,
        // yprice 12.5 and ckNum 3 give 37.5 before twoDecimal.
        holder.setText(R.id.tv_amount, "总价：" + SymbolHelp.rmb + TypeConversionUtlis.twoDecimal(yprice*num) );
        holder.getView(R.id.tv_comment).setVisibility(isShowPl&&!bean.isEvalute()?View.VISIBLE:View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows any moves made after
                // binding.
                adapterClickListener.click(0, holder.getPosition());
            }
        });
        holder.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(1, holder.getPosition());
            }
        });

    }


    /**
     * Only sets the flag; rows already on screen change on their next bind.
     */
    public void setShowPl(boolean showPl) {
        this.isShowPl = showPl;
    }
}
