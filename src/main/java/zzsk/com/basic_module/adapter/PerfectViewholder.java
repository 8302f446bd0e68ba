/*
 * Row holder that caches child views by id in a SparseArray, so findViewById runs once for each id
 * that is found. The text, visibility and click helpers all go through that cache.
 */
package zzsk.com.basic_module.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class PerfectViewholder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public PerfectViewholder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the result is used.
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    /**
     * 隐藏但保留位置
     */
    public void setVisible(int id) {
        getView(id).setVisibility(View.INVISIBLE);
    }

    public void setVisible(int id, boolean visible) {
        // false gives GONE, so the view gives up its space, unlike the one-argument form.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCLickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
