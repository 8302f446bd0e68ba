// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served by any registry): one wheel per
// field that type[] turns on (year, month, day, hour, minute, second), starting at now; submit calls back the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int cancelColor, int submitColor) {
        super(context, "", cancelColor, submitColor);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                pickers[i] = wheel(RANGES[i][0], RANGES[i][1], now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        int day = 1;
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i == 2) {
                day = pickers[i].getValue();
            } else if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        // The day wheel always runs 1–31 and a day past the month's end is clamped only here (31
        // in a 30-day month gives 30); Android-PickerView narrows the day wheel instead.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(c.getTime(), v);
    }
}
