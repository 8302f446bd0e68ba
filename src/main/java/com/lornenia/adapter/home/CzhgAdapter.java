/*
 * Binds MallBean goods to item_main_hg_mz rows, showing the image, the name with its spec and a
 * promotion description. Tapping a row opens GoodsDetailActivity with the goods id.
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
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CzhgAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    /**
     * Set once in the constructor with no setter, so a change in login state needs a new adapter.
     */
    private boolean isLogin;
    public CzhgAdapter(Context context, List list,boolean isLogin) {
        super(context, R.layout.item_main_hg_mz, list);
        this.isLogin = isLogin;
    }

    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object t) {
        final MallBean bean = (MallBean) t;
        GlideUtils.setImage(bean.getImage_url(),(ImageView) viewholder.getView(R.id.adapter_main_everyweekselect));
        // Name and spec share one text view, split onto two lines by the newline.
        viewholder.setText(R.id.tv_goods_name,bean.getName()+"\n"+bean.getGg());
        // When isLogin is false, the row shows a fixed placeholder string instead of
        // getCx_desribe().
        viewholder.setText(R.id.tv_goods_desribe,isLogin?bean.getCx_desribe():"会员可见");
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });
    }
}
