/*
 * Receives a dialog's empty RecyclerView so the caller can configure it.
 */
package com.lornenia.basic.view.dialog;

import android.support.v7.widget.RecyclerView;

/**
 * 拿到弹框里的列表，由调用方设置布局和适配器
 */
public interface GetRecyclerviewListener {

    void result(RecyclerView recyclerView);
}
