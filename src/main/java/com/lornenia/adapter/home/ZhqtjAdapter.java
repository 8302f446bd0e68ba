/*
 * Binds MallBean entries to item_zhqtj rows that show just an image from getImage_url(). Taps go
 * to the listener registered with setClickListener instead of opening an activity.
 */
package com.lornenia.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ZhqtjAdapter extends PerfectAdapter {

    private AdapterClickListener adapterClickListener;

    public ZhqtjAdapter(Context context, List list) {
        super(context, R.layout.item_zhqtj, list);

    }

    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object t) {
        final MallBean bean = (MallBean) t;
        GlideUtils.setImage(bean.getImage_url(),(ImageView) viewholder.getView(R.id.iv_zhq));
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that happen before setClickListener is called do nothing.
                if (adapterClickListener!=null){
                    // Reports the fixed code 1 plus the holder's position, which is read when the
                    // click happens, not when the row is bound.
                    adapterClickListener.click(1,viewholder.getPosition());
                }
            }
        });
    }
}
