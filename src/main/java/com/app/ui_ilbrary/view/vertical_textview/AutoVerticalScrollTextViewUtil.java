/*
 * Cycles a list of texts on an AutoVerticalScrollTextView. start shows the first text without
 * animation and, when there is more than one, posts a self-repeating task on the view that
 * advances a shared index every mDuration milliseconds. The click listener set in the constructor
 * reads that same index, so a tap reports whichever text is showing.
 */
package com.app.ui_ilbrary.view.vertical_textview;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 让 AutoVerticalScrollTextView 按 duration 轮流显示 texts 中的文字，点击时回调当前文字的下标
 */
public class AutoVerticalScrollTextViewUtil {
    private final AutoVerticalScrollTextView mView;
    private final ArrayList<CharSequence> mTexts;
    private long mDuration = 3000;
    private int mIndex;
    private OnMyClickListener mListener;

    public interface OnMyClickListener {
        void onMyClickListener(int position, CharSequence text);
    }

    public AutoVerticalScrollTextViewUtil(AutoVerticalScrollTextView view, ArrayList<CharSequence> texts) {
        mView = view;
        mTexts = texts;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps an empty list from reaching get, and isFastClick filters
                // repeated taps.
                if (mListener != null && mIndex < mTexts.size() && !ZTextViewClickUtil.isFastClick()) {
                    mListener.onMyClickListener(mIndex, mTexts.get(mIndex));
                }
            }
        });
    }

    public AutoVerticalScrollTextViewUtil setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public AutoVerticalScrollTextViewUtil setTextColor(int color) {
        for (int i = 0; i < mView.getChildCount(); i++) {
            ((TextView) mView.getChildAt(i)).setTextColor(color);
        }
        return this;
    }

    /** 字号(sp) */
    public AutoVerticalScrollTextViewUtil setTextSize(int size) {
        for (int i = 0; i < mView.getChildCount(); i++) {
            ((TextView) mView.getChildAt(i)).setTextSize(size);
        }
        return this;
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        mListener = listener;
    }

    /** 显示第一条，多于一条时每隔 duration 滚到下一条 */
    public void start() {
        // The loop is stored on the view, so starting again, even from another Util on the same
        // view, first cancels the earlier loop.
        mView.removeCallbacks(mView.mLoop);
        mIndex = 0;
        if (mTexts.isEmpty()) return;
        mView.setCurrentText(mTexts.get(0));
        mView.mLoop = new Runnable() {
            @Override
            public void run() {
                // Wraps around: with three texts the index goes 1, 2, 0, 1.
                mIndex = (mIndex + 1) % mTexts.size();
                mView.setText(mTexts.get(mIndex));
                mView.postDelayed(this, mDuration);
            }
        };
        if (mTexts.size() > 1) mView.postDelayed(mView.mLoop, mDuration);
    }
}
