/*
 * Shows chosen items from OrderTrackBean objects, each with its image and a two-line text of
 * getThNum() and the unit price. It attaches no click handlers.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ReturnGoods2Adapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ReturnGoods2Adapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_return_goods2, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object item) {
        final OrderTrackBean bean=(OrderTrackBean) item;
        GlideUtils.setImage(bean.getShimg(),((ImageView)viewholder.getView(R.id.iv_goods)));
        // The first line is * followed by getThNum(). The second is the currency symbol, a U+2000
        // space and getShprice(), all joined without formatting.
        viewholder.setText(R.id.tv_price,"*"+bean.getThNum()+"\n"+ SymbolHelp.rmb+ "\u2000"+bean.getShprice());
    }
}
