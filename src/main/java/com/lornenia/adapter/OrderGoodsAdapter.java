/*
 * Binds one MallBean per goods row: name, the quantity with the getYouxiaoqi() value under it, a
 * total from DecimalUtil.multiplyWithScale of quantity and price, an image, and an optional
 * promotion badge and description. The whole bind sits in one try block. Any exception is printed,
 * and the row keeps whatever was set before it.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class OrderGoodsAdapter extends PerfectAdapter {
    public OrderGoodsAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_submitcargoods, mDatas);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object item) {
        try {
            MallBean goods = (MallBean) item;
            TextView tvCxbs = viewholder.getView(R.id.tv_goods_cxbs);
            TextView tvCxContent = viewholder.getView(R.id.tv_goods_cx_content);
            TextView teGoodsName = viewholder.getView(R.id.teGoodsName);
            // The default name colors are stored as a tag on the view itself the first time that
            // view is bound. A row that was turned red can then get them back later.
            if (teGoodsName.getTag(R.id.teGoodsName) == null) {
                teGoodsName.setTag(R.id.teGoodsName, teGoodsName.getTextColors());
            }
            if (DateUtils.dateDiff(goods.getYouxiaoqi())<180){
                teGoodsName.setTextColor(Color.RED);
            } else {
                teGoodsName.setTextColor((ColorStateList) teGoodsName.getTag(R.id.teGoodsName));
            }
            teGoodsName.setText(goods.getShmc());
            viewholder.setText(R.id.teGoodsNum, SymbolHelp.cheng + goods.getShnum() + "\n"+goods.getYouxiaoqi());
            viewholder.setText(R.id.tePrice, "合计：" + SymbolHelp.rmb +DecimalUtil.multiplyWithScale(goods.getShnum(),goods.getPrice()));
            GlideUtils.setImage(goods.getImgname(), (ImageView) viewholder.getView(R.id.imageGoods),false);
            String cxBs = goods.getCxBs();
            // A null getCxBs() throws here and ends the bind through the catch below.
            if (cxBs.isEmpty()) {
                tvCxbs.setVisibility(View.GONE);
            } else {
                tvCxbs.setVisibility(View.VISIBLE);
                tvCxbs.setText(cxBs);
            }
            // The description appears only for badge 满赠 or 买赠 with a promotion rule other than FC,
            // compared in any case. An empty badge always hides it.
            if ((cxBs.equals("满赠") || cxBs.equals("买赠")) && !goods.getPromRule().equalsIgnoreCase("FC")) {//描述
                tvCxContent.setVisibility(View.VISIBLE);
                tvCxContent.setText(goods.getDecaribe());
            } else {
                tvCxContent.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
