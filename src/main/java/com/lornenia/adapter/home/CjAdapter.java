/*
 * Binds each manufacturer recommendation bean to an item_cjtj row: the logo is loaded through
 * GlideUtils, and the name and a promotion tag are shown. Tapping the row opens BrandlistActivity
 * for that manufacturer; setData is the per-row binding hook that PerfectAdapter calls.
 */
package com.lornenia.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.main.ManufacturerRecommendBean;
import com.lornenia.view.goods.BrandlistActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 *@Describe:    厂家推荐 adapter
 */
public class CjAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    public CjAdapter(Context context, List list) {
        super(context, R.layout.item_cjtj, list);
    }

    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object t) {
        final ManufacturerRecommendBean bean = (ManufacturerRecommendBean) t;
        GlideUtils.setImage(bean.getSccjimg(),(ImageView) viewholder.getView(R.id.iv_pplogo));
        viewholder.setText(R.id.tv_name,bean.getCjname());
        // The tag is set visible first, so a holder that earlier hid it for an empty-tag bean
        // shows it again on this bind.
        viewholder.getView(R.id.tv_cxbs).setVisibility(View.VISIBLE);
        // getCxbs() must be non-null here; an empty string hides the tag instead of showing a
        // blank label.
        if (bean.getCxbs().isEmpty()){
            viewholder.getView(R.id.tv_cxbs).setVisibility(View.GONE);
        }else {
            viewholder.setText(R.id.tv_cxbs,bean.getCxbs());
        }

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manufacturer code from getSccj() travels under the extra key billno.
                mContext.startActivity(new Intent(mContext,BrandlistActivity.class).putExtra("billno",bean.getSccj()));
            }
        });
    }
}
