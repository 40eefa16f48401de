/*
 * Shows a month calendar with dots on days that have reminders and, below it, the reminders of the
 * selected day. getRemind fetches every reminder into remindBeans. setPoint turns that cache into
 * date strings for the calendar dots, and getTodayRemind filters it into beans, the list
 * calendarAdapter displays. When the calendar reports a new selected date, clickTime is set to
 * that day's start and the cache is filtered again without a new request. The arrow icons move the
 * calendar by a month or a year, and the title bar's right text opens AddScheduleActivity.
 */
package com.bralavan.crm.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.CalendarAdapter;
import com.bralavan.crm.base.BaseViewActivity;
import com.bralavan.crm.bean.home.RemindBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日程任务
 */

public class ScheduleActivity extends BaseViewActivity implements View.OnClickListener {
    private ListView listSchedule;
    private TextView dateText;
    private ImageView imgNextMonth;
    private ImageView imgLastMonth;
    private ImageView imgLastYear;
    private ImageView imgNextYear;
    private MonthCalendar monthcalendar;
    private CalendarAdapter calendarAdapter;
    private String startTime;
    private String endTime;
    private String currentDateStr;
    private long clickTime;
    /**
     * Reminders from the last successful fetch; emptied and refilled on each success.
     */
    private List<RemindBean> remindBeans = new ArrayList<>();
    /**
     * Reminders of the selected day shown by calendarAdapter; filled in place by getTodayRemind
     * and never left empty after it runs.
     */
    List<RemindBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_schedule);
        setTitle("日程提醒");
        initData();
        initView();
        setRightTv(getString(R.string.add));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScheduleActivity.this, AddScheduleActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so a reminder added in AddScheduleActivity shows once the
        // user comes back.
        getRemind();
    }

    private void initView() {
        dateText = (TextView) findViewById(R.id.tv_date);
        imgLastMonth = (ImageView) findViewById(R.id.img_last_month);
        imgLastYear = (ImageView) findViewById(R.id.img_last_year);
        imgNextYear = (ImageView) findViewById(R.id.img_next_year);
        imgNextMonth = (ImageView) findViewById(R.id.img_next_month);
        imgLastMonth.setOnClickListener(this);
        imgLastYear.setOnClickListener(this);
        imgNextYear.setOnClickListener(this);
        imgNextMonth.setOnClickListener(this);
        monthcalendar = (MonthCalendar) findViewById(R.id.monthcalendar);
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {

            @Override
            public void onMonthCalendarChanged(LocalDate newSelectedItem) {
                dateText.setText(newSelectedItem.toString());
                // The LocalDate's ISO text matches the yyyy-MM-dd pattern, so it converts to a
                // millisecond timestamp that opens the one-day window in getTodayRemind.
                clickTime = DateUtil.dateToTimestamp(newSelectedItem.toString(), "yyyy-MM-dd");
                currentDateStr = clickTime + "";
                getTodayRemind();
            }
        });
        listSchedule = (ListView) findViewById(R.id.list_schedule);
        calendarAdapter = new CalendarAdapter(beans, this);
        listSchedule.setAdapter(calendarAdapter);
    }

    private void initData() {
        startTime = DateUtil.getCurrentmorning();
        endTime = System.currentTimeMillis() + "";
        getRemind();
    }

    private void getRemind() {
        HttpRequestSec httpRequest = HttpManager.getInstance().getRetrofit1().create(HttpRequestSec.class);
        // Both query arguments are empty strings. A failure only shows a toast and keeps the
        // previous cache, dots and list.
        HttpManager.getInstance().request(httpRequest.getRemind("", ""), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                remindBeans.clear();
                // Unchecked cast: the success object is taken to be a list of reminders.
                List<RemindBean> bean = (List<RemindBean>) obj;
                // On an empty response the cache is cleared, and the calendar points and the day
                // list are refreshed from the empty cache.
                if (bean.size() > 0) {
                    remindBeans.addAll(bean);
                }
                setPoint();
                getTodayRemind();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(ScheduleActivity.this, errorMsg, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each arrow moves the calendar one page, either a month or a year, back or forward.
        switch (v.getId()) {
            case R.id.img_last_month:
                monthcalendar.toLastPager();
                break;
            case R.id.img_last_year:
                monthcalendar.toLastYear();
                break;
            case R.id.img_next_month:
                monthcalendar.toNextPager();
                break;
            case R.id.img_next_year:
                monthcalendar.toNextYear();
                break;
        }

    }

    /**
     * Rebuilds beans from remindBeans for the day starting at clickTime, then refreshes the list.
     * Until the calendar reports a selection, clickTime is 0, so the window is the first
     * 86,400,000 ms after the epoch. Callers here ignore the returned list.
     */
    private List<RemindBean> getTodayRemind() {
        long remindTime;
        beans.clear();
        if (remindBeans != null) {
            for (RemindBean remindBean : remindBeans) {
                // remindDate must hold a millisecond count as decimal text, or Long.valueOf throws
                // NumberFormatException.
                remindTime = Long.valueOf(remindBean.getRemindDate());
                // Keeps reminders inside the selected day. The window is clickTime to
                // clickTime + 86,400,000 ms (24 × 60 × 60 × 1000). A reminder stamped exactly at
                // the day's start is included.
                if (clickTime <= remindTime && remindTime < (clickTime + 24 * 60 * 60 * 1000)) {
                    beans.add(remindBean);
                }
            }
        }
        // With no match, one placeholder reminder stamped with the current time is added, so the
        // list never shows blank.
        if (beans.size() == 0) {
            RemindBean remindBean = new RemindBean();
            remindBean.setRemindContent("暂无日程提醒记录");
            remindBean.setRemindDate(System.currentTimeMillis() + "");
            beans.add(remindBean);
        }
        calendarAdapter.notifyDataSetChanged();
        return beans;
    }

    /**
     * Each reminder's timestamp becomes a yyyy-MM-dd string. Two reminders on one day give the
     * same string twice, and both go to the calendar.
     */
    private void setPoint() {
        List<String> remindList = new ArrayList<>();
        for (RemindBean remindBean : remindBeans) {
            remindList.add(DateUtil.timestampToDate(remindBean.getRemindDate(), "yyyy-MM-dd"));

        }
        monthcalendar.setPointList(remindList);
    }
}
