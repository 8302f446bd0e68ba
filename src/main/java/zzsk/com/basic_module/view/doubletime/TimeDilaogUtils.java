/*
 * Shows date or time picker dialogs on AppManager.activity and reports the result to an
 * OnSureLisener. In two-date mode it chains two dialogs: the end dialog opens only after the start
 * is confirmed. Both callbacks are delivered only after the end is confirmed.
 */
package zzsk.com.basic_module.view.doubletime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

/**
 * 日期/时间选择：单选时确认即 onStartSure；isDouble 时开始、结束都选定后才依次 onStartSure、onEndSure
 */
public class TimeDilaogUtils {

    /**
     * endDate only seeds the second dialog. type selects an hour/minute picker when it is TYPE_HM
     * and a date picker for any other value.
     */
    public static void showDatePickDialog(String title, Date startDate, final Date endDate, final int type,
                                          final boolean isDouble, final OnSureLisener listener) {
        // In two-date mode the caller's title is ignored and a fixed start title is used.
        pick(isDouble ? "开始时间" : title, startDate, type, new OnPick() {
            @Override
            public void picked(final Date start) {
                if (!isDouble) {
                    listener.onStartSure(start);
                    return;
                }
                // start is captured by the inner callback, so cancelling this second dialog means
                // neither callback fires.
                pick("结束时间", endDate, type, new OnPick() {
                    @Override
                    public void picked(Date end) {
                        // Start is always reported before end, and only as a pair.
                        listener.onStartSure(start);
                        listener.onEndSure(end);
                    }
                });
            }
        });
    }

    private interface OnPick {
        void picked(Date date);
    }

    private static void pick(String title, Date date, int type, final OnPick onPick) {
        // Each call builds its own Calendar, so the start and end picks don't share state.
        Activity activity = AppManager.activity;
        final Calendar calendar = Calendar.getInstance();
        // A null date opens the picker at the current date and time.
        if (date != null) {
            calendar.setTime(date);
        }
        if (type == DateType.TYPE_HM) {
            TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Only the hour and minute change. The date part stays as seeded, so a null
                    // seed gives today.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    onPick.picked(calendar.getTime());
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            dialog.setTitle(title);
            dialog.show();
        } else {
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Month is zero-based, as Calendar expects. The time of day stays from the
                    // seed.
                    calendar.set(year, month, dayOfMonth);
                    onPick.picked(calendar.getTime());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(title);
            dialog.show();
        }
    }
}
