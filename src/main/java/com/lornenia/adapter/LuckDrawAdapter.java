/*
 * Feeds a RecyclerView an endless loop of PrizeEntity rows, each inflated from item_luck_draw with
 * the name and prize. The reported item count is huge and positions wrap around the real list, so
 * scrolling cycles through the prizes.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.bean.PrizeEntity;

import java.util.List;

public class LuckDrawAdapter extends RecyclerView.Adapter<LuckDrawAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<PrizeEntity> mData;

    public LuckDrawAdapter(Context mContext, List<PrizeEntity> data) {
        this.mContext = mContext;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // The list never reaches an end; the real entries are picked by modulo in
        // onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (mData.size() > 0) {
            // With 3 prizes, position 7 gives 7 % 3 = 1, the second prize. The size check avoids a
            // division by zero on an empty list and leaves the row's text unchanged in that case.
            PrizeEntity entity = mData.get(position % mData.size());
            holder.nameView.setText(entity.getName());
            holder.prizeView.setText(entity.getPrize());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_luck_draw, parent, false);
        return new BaseViewHolder(inflate);
    }

    /**
     * Looks up the two TextViews once per holder, so binding only has to set text.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView prizeView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            prizeView = (TextView) itemView.findViewById(R.id.tv_prize);
        }
    }
}
