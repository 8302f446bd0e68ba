/*
 * Binds MallBean goods to item_main_tuijian rows with the image, module name, a stock marker and a
 * price. Tapping a row opens GoodsDetailActivity with the goods id. The constructor's isLogin flag
 * controls whether the price appears.
 */
package com.lornenia.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class JyBjAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    private boolean isLogin;
    public JyBjAdapter(Context context, List list,boolean isLogin) {
        super(context, R.layout.item_main_tuijian, list);
        this.isLogin=isLogin;
    }

    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object t) {
        final MallBean bean = (MallBean) t;
        GlideUtils.setImage(bean.getImgname(),(ImageView) viewholder.getView(R.id.adapter_main_img_tuijian));
        viewholder.setText(R.id.adapter_main_img_goodname,bean.getModulename());
        // tv_sq's visibility follows whether getStock() equals the string "0". A value such as
        // "00" counts as not equal, and a null stock throws.
        viewholder.setVisible(R.id.tv_sq,bean.getStock().equals("0"));
        // Logged-in users see SymbolHelp.rmb plus getStatus(); everyone else sees a fixed
        // placeholder string.
        viewholder.setText(R.id.adapter_main_img_goodprice,isLogin?SymbolHelp.rmb+bean.getStatus():"会员可见");
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext,GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });
    }
}
