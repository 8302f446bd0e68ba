/*
 * Generic RecyclerView adapter in which every row inflates the same layout and the subclass fills
 * it in setData with the item at that position. An optional size caps how many items show.
 */
package zzsk.com.basic_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用列表适配器：每项用 layoutId 布局，由 setData 绑定
 */
public abstract class PerfectAdapter<T> extends RecyclerView.Adapter<PerfectViewholder> {
    protected Context mContext;
    private final int layoutId;
    private final List<T> list;
    // 显示条数，-1 为显示全部
    private int size = -1;

    public PerfectAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public abstract void setData(PerfectViewholder holder, T item);

    @Override
    public PerfectViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PerfectViewholder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PerfectViewholder holder, int position) {
        // The list is held by reference, so changes the caller makes to it appear after a notify
        // call.
        setData(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // For example, size 3 with 10 items shows 3, size 20 with 10 items shows 10, and a
        // negative size shows all. A null list counts as empty.
        return size < 0 ? list.size() : Math.min(size, list.size());
    }

    public int getSize() {
        return getItemCount();
    }

    public void setSize(int size) {
        this.size = size;
    }
}
