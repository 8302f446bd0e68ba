/*
 * A vertical list where each row is one section: a header with title, countdown and "更多>", then a
 * two-column grid of the section's goods. seData replaces the sections and restarts a
 * once-a-second tick that rewrites the countdown of the rows currently on screen. Because the tick
 * keeps reposting itself, setRemoveHandlerAndThread must be called to stop it. Tapping a goods
 * item opens its detail screen, while tapping "更多>" reports the section's position to the
 * registered listener.
 */
package com.lornenia.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.view.Views;
import com.lornenia.bean.CustomBean;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Description <促销栏目列表：每个栏目一个标题、结束倒计时、"更多"和两列商品><br>
 */
public class CustomSalesView extends RecyclerView {
    /**
     * Holds the sections; both the adapter and the tick index into it by adapter position.
     */
    private final List<CustomBean> list = new ArrayList<>();
    private OnClickLoadMoreListener onClickLoadMoreListener;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so the tick runs
     * on the thread that created the view.
     */
    private final Handler handler = new Handler();
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < getChildCount(); i++) {
                // The cast holds because the adapter only ever creates SectionHolder rows.
                SectionHolder holder = (SectionHolder) getChildViewHolder(getChildAt(i));
                // Children being removed or animated out have no adapter position and are skipped.
                if (holder.getAdapterPosition() != NO_POSITION) {
                    holder.tvTime.setText(leftTime(list.get(holder.getAdapterPosition()).getEndTime()));
                }
            }
            // Reschedules itself, so the chain runs until its callbacks are removed.
            handler.postDelayed(this, 1000);
        }
    };

    public CustomSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<SectionHolder>() {
            @Override
            public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SectionHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(SectionHolder holder, int position) {
                holder.bind(list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    public void seData(ArrayList<CustomBean> data) {
        list.clear();
        list.addAll(data);
        getAdapter().notifyDataSetChanged();
        // Removing first prevents a second chain from starting, which would make the countdown
        // tick twice per second.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
    }

    public void setOnClickLoadMore(OnClickLoadMoreListener onClickLoadMoreListener) {
        this.onClickLoadMoreListener = onClickLoadMoreListener;
    }

    /**
     * 界面关闭时停止倒计时
     */
    public void setRemoveHandlerAndThread() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 距结束时间(yyyy-MM-dd HH:mm:ss)的剩余时间，没有或已结束时为空
     */
    private static String leftTime(String endTime) {
        try {
            // Parses in the default time zone. A null or malformed end time throws, and the catch
            // turns that into empty text.
            long diff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime()
                    - System.currentTimeMillis();
            if (diff <= 0) {
                return "";
            }
            diff /= 1000;
            // Splits the seconds into days and a clock: 90061 seconds gives "距结束 1天01:01:01".
            return String.format(Locale.CHINA, "距结束 %d天%02d:%02d:%02d", diff / 86400, diff / 3600 % 24, diff / 60 % 60, diff % 60);
        } catch (Exception e) {
            return "";
        }
    }

    private class SectionHolder extends ViewHolder {
        final TextView tvTitle;
        final TextView tvTime;
        final RecyclerView rvGoods;

        SectionHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout header = new LinearLayout(context);
            tvTitle = Views.text(context, "", 16, Color.BLACK);
            tvTime = Views.text(context, "", 13, Color.RED);
            TextView tvMore = Views.text(context, "更多>", 13, Color.GRAY);
            header.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            header.addView(tvTime);
            header.addView(tvMore);
            root.addView(header);
            rvGoods = new RecyclerView(context);
            rvGoods.setLayoutManager(new GridLayoutManager(context, 2));
            // The inner grid takes no part in nested scrolling, so drags scroll the outer list.
            rvGoods.setNestedScrollingEnabled(false);
            root.addView(rvGoods);
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickLoadMoreListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) while the row is changing; it
                        // is passed on unchanged.
                        onClickLoadMoreListener.result(getAdapterPosition());
                    }
                }
            });
        }

        void bind(CustomBean section) {
            tvTitle.setText(section.getTitle());
            // Fills the countdown at once so a newly bound row does not wait for the next tick.
            tvTime.setText(leftTime(section.getEndTime()));
            // Each bind builds a new goods adapter, and getContext here is the outer list's. Every
            // entry of section.getList() is cast to CustomBean.
            rvGoods.setAdapter(new PerfectAdapter(getContext(), R.layout.item_explosiveproduct, section.getList()) {
                @Override
                public void setData(PerfectViewholder holder, Object o) {
                    final CustomBean goods = (CustomBean) o;
                    GlideUtils.setImage(goods.getImage_url(), (ImageView) holder.getView(R.id.adapter_explosive_img), false);
                    holder.setText(R.id.adapter_explosive_goodname, goods.getName());
                    // Spec, stock and expiry appear stacked on three lines in one text view.
                    holder.setText(R.id.adapter_explosive_gg, goods.getSpace() + "\n" + "库存：" + goods.getStock() + "\n" + "效期：" + goods.getXiaoqi());
                    holder.setText(R.id.adapter_explosive_cd, goods.getPlace());
                    // 未登录不显示价格
                    holder.setText(R.id.adapter_explosive_hdjiage, SharedPreferencesUtils.init().isLogin() ? goods.getSale() : "价格登录可见");
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the detail screen from AppManager.activity, not this view's
                            // context, passing the goods id as "articleid".
                            AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                    .putExtra("articleid", goods.getId()));
                        }
                    });
                }
            });
        }
    }
}
