/*
 * Binds MallBean entries to grid cells: a corner badge shows the getShl() text, and the icon is
 * loaded by GlideUtils.setMoudleImage with a fallback drawable chosen from the status. The module
 * name is shown under it. A tap hands the same status string to MessageIntentUtils.setIntent, and
 * getErrImg maps status strings to their fallback drawables.
 */
package com.lornenia.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.view.utils.MessageIntentUtils;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 *@Describe:    模块grid adapter
 */
public class MoudleAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    public MoudleAdapter(Context context, List list) {
        super(context, R.layout.item_gridview, list);
    }
    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object t) {
        final MallBean bean = (MallBean) t;
        ImageView imageView = (ImageView) viewholder.getView(R.id.adapter_mokuai_image);
        TextView tvJiaobiao = (TextView) viewholder.getView(R.id.tv_jiaobiao);
        String shl = bean.getShl();
        // A null, empty or "0" value hides the badge; any other text, e.g. "3", is shown as is.
        // Setting VISIBLE in the else branch keeps a rebound cell from staying hidden.
        if (shl==null||shl.isEmpty()||shl.equals("0")){
            tvJiaobiao.setVisibility(View.GONE);
        }else {
            tvJiaobiao.setVisibility(View.VISIBLE);
            tvJiaobiao.setText(shl);
        }
        // getStatus() must be non-null, since getErrImg switches on it.
        int errImg = getErrImg(bean.getStatus());
        GlideUtils.setMoudleImage(bean.getImgname(),imageView,errImg);
        viewholder.setText(R.id.adapter_mokuai_name,bean.getModulename());
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageIntentUtils.setIntent(mContext,bean.getStatus());

            }
        });
    }

    // fallback image for each module type
    private int getErrImg(String type){
        // Default for any status not listed below; for example, "21" returns bytp.
        int resId = R.mipmap.bytp;

        // A switch on a String compares with equals, so a null type throws NullPointerException
        // before any case is tried.
        switch (type){
            case "20":
                resId = R.mipmap.qbfl;
                break;
            case "25":
                resId = R.mipmap.cxmc;
                break;
            case "26":
                resId = R.mipmap.ppzg;
                break;
            case "27":
                resId = R.mipmap.xsqg;
                break;
            case "50":
                resId = R.mipmap.ydzs;
                break;
            case "51":
                resId = R.mipmap.lqzx;
                break;
            case "69":
                resId = R.mipmap.ksxd;
                break;
            case "102":
                resId = R.mipmap.bjzq;
                break;
        }
        return resId;
    }
}
