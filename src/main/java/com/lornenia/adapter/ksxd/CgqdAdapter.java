/*
 * Binds each GoodsBean to an item_cgqd row. The row shows labeled text from getSpace, getShowZbz,
 * getDbz, getXiaoQi and getPlace, a price, and an image loaded through GlideUtils. A tap on iv_car
 * reports action code 0 and a tap elsewhere on the row reports action code 1, each with the row
 * position and only when a listener is set.
 */
package com.lornenia.adapter.ksxd;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.GoodsBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CgqdAdapter extends PerfectAdapter {
    /**
     * Null until setClickListener is called; both click handlers then skip the call.
     */
    private AdapterClickListener adapterClickListener;

    public CgqdAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_cgqd, mDatas);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder holder, Object item) {
        GoodsBean bean = (GoodsBean) item;
        holder.setText(R.id.tv_name, bean.getGoodsName());
        holder.setText(R.id.tv_gg, "规格:" + bean.getSpace());
        holder.setText(R.id.tv_zbz, "中包装:" + bean.getShowZbz() + "　大包装:" + bean.getDbz());
        holder.setText(R.id.tv_xq, "效期:" + bean.getXiaoQi());
        holder.setText(R.id.tv_cj, "产地:" + bean.getPlace());
        // The price text is SymbolHelp.rmb followed by getPrice, passed through
        // TextViewUtils.changLastsize before it is shown.
        holder.setText(R.id.tv_price, TextViewUtils.changLastsize(SymbolHelp.rmb + bean.getPrice()));
        GlideUtils.setImage(bean.getsImage(), (ImageView) holder.getView(R.id.iv_goods));
        holder.getView(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(0, holder.getPosition());
            }
        });
        // iv_car handles its own clicks, so a tap on it reports code 0 and a tap on the rest of
        // the row reports code 1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(1, holder.getPosition());
            }
        });
    }
}
