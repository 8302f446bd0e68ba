package com.lornenia.internet.iview;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener{

    /**
     * Per instance, so each listener keeps its own timestamp: clicks on two different views
     * within a second do not count as a double click.
     */
    private long lastClickTime;
    private static final long DOUBLE_TIME = 1000;//单位为毫秒

    @Override
    public void onClick(View v){
        long currentTimeMillis = System.currentTimeMillis();
        // The first click never fires, since lastClickTime starts at 0.
        if(currentTimeMillis - lastClickTime < DOUBLE_TIME){
            //发生了双击事件
            onDoubleClick(2,v);
        }

        // Updated even after a double click, so three clicks 0.5 s apart fire twice.
        lastClickTime = currentTimeMillis;
    }

    //子类需要实现双击事件的调用方法
    public abstract void onDoubleClick(int clickCount, View v);
}
