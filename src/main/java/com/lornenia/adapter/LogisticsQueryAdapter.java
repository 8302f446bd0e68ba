/*
 * Draws a vertical logistics timeline in item_logistics_query and styles each row by its position,
 * not its data: row 0, row 1 and all later rows differ in dot size, drawable and visible fields.
 * Only row 1's order view reports taps, as action 0 with the position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.LogisticsEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DensityUtil;

/***物流信息列表
 */
public class LogisticsQueryAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public LogisticsQueryAdapter(Context context, List data) {
        super(context, R.layout.item_logistics_query, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        LogisticsEntity entity = (LogisticsEntity) o;
        TextView tvTitle = (TextView) viewholder.getView(R.id.tv_title);
        ImageView ivRemark = (ImageView) viewholder.getView(R.id.iv_remark);
        TextView tvOrder = (TextView) viewholder.getView(R.id.tv_order);
        TextView tvDate = (TextView) viewholder.getView(R.id.tv_date);

        viewholder.setText(R.id.tv_content, entity.getContent());
        //拿到圆点
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivRemark.getLayoutParams();
        // Reset before the switch because row 0 makes the date INVISIBLE, and a recycled view
        // would otherwise keep it hidden at another position.
        tvDate.setVisibility(View.VISIBLE);
        switch (viewholder.getPosition()) {
            // The first row gets a 14 dp dot with dra_yuan_logistics_qs. The date is INVISIBLE so
            // it still takes up its space, while the title and order views are GONE.
            case 0:
                layoutParams.width = DensityUtil.dip2px(mContext, 14);
                layoutParams.height = DensityUtil.dip2px(mContext, 14);
                // The params object is changed in place, and passing it back through
                // setLayoutParams makes the view lay out again at the new size.
                ivRemark.setLayoutParams(layoutParams);
                ivRemark.setImageResource(R.drawable.dra_yuan_logistics_qs);
                viewholder.setVisible(R.id.v_top_line);
                tvDate.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvOrder.setVisibility(View.GONE);
                break;
            // Row 1 uses the same large dot but shows the title and order views, and it is the
            // only row that attaches the order click listener.
            case 1:
                layoutParams.width = DensityUtil.dip2px(mContext, 14);
                layoutParams.height = DensityUtil.dip2px(mContext, 14);
                ivRemark.setLayoutParams(layoutParams);
                ivRemark.setImageResource(R.drawable.dra_yuan_logistics_qs);
                viewholder.setVisible(R.id.v_top_line, true);
                tvOrder.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterClickListener != null)
                            adapterClickListener.click(0, viewholder.getPosition());
                    }
                });
                break;
            // Every later row gets a smaller 8 dp dot with dra_yuan_logistics and hides the title
            // and order views. This keeps a recycled row-1 listener out of reach.
            default:
                layoutParams.width = DensityUtil.dip2px(mContext, 8);
                layoutParams.height = DensityUtil.dip2px(mContext, 8);
                ivRemark.setLayoutParams(layoutParams);
                ivRemark.setImageResource(R.drawable.dra_yuan_logistics);
                viewholder.setVisible(R.id.v_top_line, true);
                tvOrder.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                break;
        }
        tvTitle.setText(entity.getTitle());
        tvDate.setText(entity.getDate());
        viewholder.setText(R.id.tv_time, entity.getTime());
    }
}
