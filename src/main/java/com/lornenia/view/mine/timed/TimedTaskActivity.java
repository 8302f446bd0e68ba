/*
 * Lists the stored alarm events from the EventManager singleton and opens TimedTaskAddActivity to
 * view, edit or create one. onCreate copies findAll into mList, and the ClockAdapter is built on
 * that same list instance. For that reason onRestart refreshes by clearing and refilling mList and
 * then notifying the adapter. Whenever the list is empty, the MultiStateView shows an empty state
 * whose tap starts a new alarm; otherwise it shows the content. The adapter reports row taps back
 * through click.
 */
package com.lornenia.view.mine.timed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.ClockAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.zzsk.task_timed.entity.Event;
import com.zzsk.task_timed.manager.EventManager;

import java.util.ArrayList;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.MultiStateView;

public class TimedTaskActivity extends BaseActivity implements AdapterClickListener {
    @BindView(R.id.rv_task)
    RecyclerView                 rvTask;
    @BindView(R.id.msv_task)
    MultiStateView               msvTask;
    private ClockAdapter         mAdapter;
    private EventManager         mEventManager = EventManager.getInstance();
    private ArrayList<Event> mList    = new ArrayList<>();

    /**
     * Called by the adapter. Type 0 opens the tapped event read-only ("edit" false), type 1 opens
     * it editable, and any other type returns without starting anything. The event goes in the
     * "data" extra and the screen title in "name". The add screen treats a title containing "新建"
     * as create mode, so these titles must not contain it.
     */
    @Override
    public void click(int type, int position) {
        Intent intent = new Intent();
        String title = "";

        switch (type) {
            case 0:     //item点击
                intent.setClass(this, TimedTaskAddActivity.class);
                intent.putExtra("edit", false);
                intent.putExtra("data", mList.get(position));
                title = "查看闹铃";
                break;

            case 1:     //编辑点击
                intent.setClass(this, TimedTaskAddActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("data", mList.get(position));
                title = "编辑闹铃";
                break;

            default:
                return;
        }
        intent.putExtra("name", title);

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_task);
        AppManager.setBarWhite(this);
        ButterKnife.bind(this);

        setToolBarWhite("闹铃");

        mList.addAll(mEventManager.findAll());

        // The adapter is given mList itself, so later refreshes must change this list in place
        // rather than assign a new one.
        mAdapter = new ClockAdapter(this, mList);
        mAdapter.setClickListener(this);

        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvTask.setAdapter(mAdapter);


        if (mList.size() == 0) {
           msvTask.showEmpaty(R.drawable.ic_notask, "点我添加一个闹铃吧(*^_^*)", "", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  startActivity(new Intent(TimedTaskActivity.this, TimedTaskAddActivity.class).putExtra("name", "新建闹铃"));

              }
          });
        }else msvTask.showContent();


        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, for example after the add screen
        // finishes, so events saved or deleted there show up here.
        mList.clear();
        mList.addAll(mEventManager.findAll());
        mAdapter.notifyDataSetChanged();

        // The empty or content state is chosen again here because the number of events may have
        // changed to or from zero.
        if (mList.size() == 0) {
            msvTask.showEmpaty(R.drawable.ic_notask, "点我添加一个闹铃吧(*^_^*)", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(TimedTaskActivity.this, TimedTaskAddActivity.class).putExtra("name", "新建闹铃"));

                }
            });
        }else msvTask.showContent();
    }

    @OnClick(R.id.tv_add_task)
    public void onViewClicked() {
        // The "新建" title is what puts TimedTaskAddActivity into create mode.
        startActivity(new Intent(this, TimedTaskAddActivity.class).putExtra("name", "新建闹铃"));
    }
}
