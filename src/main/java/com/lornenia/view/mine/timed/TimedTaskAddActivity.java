/*
 * Shows one alarm event for viewing, editing or creating. The "name" extra sets both the title and
 * the mode: a title containing "新建" means create; otherwise the Parcelable "data" event is shown,
 * and the "edit" flag decides whether it starts editable. isCanEdit gates the date and time
 * pickers, and the edit icon can turn it on later. Saving builds a fresh Event from the input
 * fields, checks it, and persists it through EventManager. It then schedules an alarm through
 * ClockManager with a PendingIntent aimed at ClockService, flushes the data and closes the screen.
 * Deleting removes the event and cancels its alarm.
 */
package com.lornenia.view.mine.timed;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.zzsk.task_timed.entity.Event;
import com.zzsk.task_timed.manager.ClockManager;
import com.zzsk.task_timed.manager.EventManager;
import com.zzsk.task_timed.service.ClockService;
import com.zzsk.task_timed.util.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AlertDialogUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

public class TimedTaskAddActivity extends BaseActivity {
    @BindView(R.id.iv_del)
    ImageView              ivDel;
    @BindView(R.id.iv_edit)
    ImageView              ivEdit;
    @BindView(R.id.iet_name)
    InputEditTextView      ietName;
    @BindView(R.id.iet_rq)
    InputEditTextView      ietRq;
    @BindView(R.id.iet_time)
    InputEditTextView      ietTime;
    @BindView(R.id.iet_remark)
    InputEditTextView      ietRemark;
    @BindView(R.id.ll_edit)
    LinearLayout           llEdit;
    @BindView(R.id.tvTlRight_white)
    TextView tvTlRightWhite;
    /**
     * Set only outside create mode; buildEvent and delete read its id, so they depend on that.
     */
    private Event mEvent;
    private EventManager    mEventManager = EventManager.getInstance();
    private ClockManager mClockManager = ClockManager.getInstance();
    private String          mTitle        = "";
    /**
     * Stays true in create mode; the picker listeners check it on every touch, so changing it
     * takes effect at once.
     */
    private boolean         isCanEdit     = true;

    @NonNull
    private Event buildEvent() {
        Event event = new Event();

        if (!mTitle.contains("新建")) {
            event.setmId(mEvent.getmId());
        }

        event.setmRemindDate(ietRq.getEditTextValue());
        event.setmRemindTime(ietTime.getEditTextValue());
        event.setmTitle(ietName.getEditTextValue());
        event.setmIsImportant(1);
        event.setmContent(ietRemark.getEditTextValue());

        return event;
    }


    /**
     * The request code is the event index, and extras do not count when PendingIntents are
     * matched. So each event gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its
     * event id.
     */
    private PendingIntent buildIntent(int index) {
        Intent matchDetailIntent = new Intent();
        matchDetailIntent.putExtra("extra.event.id", index);

        matchDetailIntent.setClass(this, ClockService.class);
        // The save and delete paths both call this with the event id, so the cancel in delete
        // rebuilds a PendingIntent that matches the one used to schedule the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(
                this, index, matchDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_task_add);
        ButterKnife.bind(this);
        AppManager.setBarWhite(this);

        // The "name" extra is read without a default, and the mode checks below call contains on
        // it.
        mTitle = getIntent().getStringExtra("name");
        setToolBarWhite(mTitle);
        // The edit and delete bar is hidden for a new event, since nothing is stored yet to edit
        // or delete.
        llEdit.setVisibility(mTitle.contains("新建") ? View.GONE : View.VISIBLE);          //控制编辑删除


        if (mTitle.contains("新建")) {
            tvTlRightWhite.setVisibility(View.VISIBLE);
            tvTlRightWhite.setText("保存");
        } else {
            // Defaults to false, so an existing event opens read-only unless the caller passes
            // edit as true.
            isCanEdit = getIntent().getBooleanExtra("edit", false);  //默认不可编辑
            mEvent = getIntent().getParcelableExtra("data");

            // Only name and remark take setInput; date and time are changed only through the
            // pickers, which check isCanEdit.
            ietName.setInput(isCanEdit);
            ietRemark.setInput(isCanEdit);

            if (isCanEdit){
                tvTlRightWhite.setVisibility(View.VISIBLE);
                tvTlRightWhite.setText("保存");
            }


            // The edit icon is shown only in read-only mode, because tapping it is how that mode
            // is left.
            ivEdit.setVisibility(isCanEdit ? View.GONE : View.VISIBLE);

            ietName.setEvText(mEvent.getmTitle());
            ietRemark.setEvText(mEvent.getmContent());
            ietRq.setEvText(mEvent.getmRemindDate());
            ietTime.setEvText(mEvent.getmRemindTime());
        }

        // Consumes every touch by returning true and acts only on ACTION_UP, so one tap opens at
        // most one picker, and only while editable.
        ietRq.setIOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isCanEdit) {
                        Date defaultDate = new Date();
                        // An empty field starts the picker at the current time; otherwise the
                        // existing text is parsed so the picker opens on the current value.
                        if (ietRq.getEvText().isEmpty()) {
                            defaultDate.setTime(System.currentTimeMillis());
                        } else {
                            defaultDate = TimeUtil.strToDate(ietRq.getEvText());
                        }

                        TimeDilaogUtils.showDatePickDialog("选择日期",
                                defaultDate, defaultDate, DateType.TYPE_YMD,
                                false, new OnSureLisener() {
                                    @Override
                                    public void onStartSure(Date startDate) {
                                        // Stores the date as yyyy-MM-dd text, which the save step
                                        // joins with the time text before parsing it into the
                                        // alarm time.
                                        ietRq.setEvText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(startDate));
                                    }

                                    // Only the start date is used, so the end callback is left
                                    // empty.
                                    @Override
                                    public void onEndSure(Date endDate) {
                                    }
                                });
                    }
                }

                return true;
            }
        });

        ietTime.setIOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isCanEdit) {
                        Date defaultDate = new Date();
                        // Like the date field, the picker opens at the current time when the field
                        // is empty, or at the parsed existing time otherwise.
                        if (ietTime.getEvText().isEmpty()) {
                            defaultDate.setTime(System.currentTimeMillis());
                        } else {
                            defaultDate = TimeUtil.strToTime(ietTime.getEvText());
                        }
                        TimeDilaogUtils.showDatePickDialog("选择时间",
                                defaultDate, defaultDate, DateType.TYPE_HM,
                                false, new OnSureLisener() {
                                    @Override
                                    public void onStartSure(Date startDate) {
                                        // Stores the time in 24-hour HH:mm form, so 7:05 in the
                                        // evening is written as "19:05".
                                        ietTime.setEvText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(startDate));
                                    }

                                    @Override
                                    public void onEndSure(Date endDate) {
                                    }
                                });
                    }
                }

                return true;
            }
        });
    }

    @OnClick({R.id.iv_del, R.id.iv_edit, R.id.tvTlRight_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Nothing is removed until the dialog is confirmed. On success the alarm is
                // cancelled with the same id, the data is flushed and the screen closes; on
                // failure the screen stays open with a toast.
                AlertDialogUtil.showDialog(TimedTaskAddActivity.this, R.string.delete_event_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mEventManager.removeEvent(mEvent.getmId())) {
                            mClockManager.cancelAlarm(buildIntent(mEvent.getmId()));
                            mEventManager.flushData();
                            ShowUtils.showToast("删除成功");
                            finish();
                        } else {
                            ShowUtils.showToast("删除失败");
                        }
                    }
                });

                break;

            // Switches to edit mode in place: name and remark become editable, the pickers start
            // working through isCanEdit, and the save text appears.
            case R.id.iv_edit:
                ShowUtils.showToast("编辑模式");
                ivEdit.setVisibility(View.GONE);
                isCanEdit = true;
                ietName.setInput(true);
                ietRemark.setInput(true);
                tvTlRightWhite.setVisibility(View.VISIBLE);
                tvTlRightWhite.setText("保存");
                break;

            case R.id.tvTlRight_white:
                Event event = buildEvent();

                // When any field fails the check, the switch is left and nothing is saved, so the
                // user stays on the screen.
                if (!mEventManager.checkEventField(event)) break;   //对所有字段进行非法检测

                if (mEventManager.saveOrUpdate(event)) {

                    if (mTitle.contains("新建")) {
                        ShowUtils.showToast("添加成功");
                        // A new event's id is taken only after saveOrUpdate succeeds; it must be
                        // set before buildIntent below, which uses the id as the request code.
                        event.setmId(mEventManager.getLatestEventId());
                    } else if (isCanEdit) {
                        ShowUtils.showToast("更新成功");
                    }

                    //设置闹钟
                    if (ietRq.getEditTextValue().equals("每天")) {
                        mClockManager.addAlarm(buildIntent(event.getmId()),
                                DateTimeUtil.str2Date(TimeUtil.getStringDateShort() + " " + event.getmRemindTime()));
                    }else {
                        mClockManager.addAlarm(buildIntent(event.getmId()),
                                DateTimeUtil.str2Date(ietRq.getEditTextValue() + " " + event.getmRemindTime()));
                    }

                    // Flushes only after the alarm is set, then closes, so the list screen reloads
                    // the saved data in onRestart.
                    mEventManager.flushData();
                    finish();


                } else {
                    // A failed save shows a toast that depends on the mode and keeps the screen
                    // open so the input is not lost.
                    if (!mTitle.contains("新建")) {
                        ShowUtils.showToast("更新失败");
                    } else {
                        if (mTitle.contains("新建")) {
                            ShowUtils.showToast("添加失败");
                            event.setmId(mEventManager.getLatestEventId());
                        }
                    }
                }
                break;
        }
    }
}
