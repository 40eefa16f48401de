/*
 * Collects a new reminder task from a form (company, time, content, remark) and posts it to the
 * server. onCreate wires the title-bar save action to validation in getAddSchedule followed by
 * uplaoadSchedule, and starts fetching the company list whose names feed the picker. entId and
 * entName are shared state set when a company is picked and later copied into the request; ticking
 * the "not company" checkbox bypasses them. The request is rebuilt on every save tap, and the
 * screen closes only after the server reports success.
 */
package com.bralavan.crm.activity.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.home.AddScheduleReq;
import com.bralavan.crm.bean.home.AllCompanyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinnerWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvRemindCompay;
    private TextView tvRemindTime;
    private EditText editContent;
    private EditText editRemark;
    private SpinnerWindow spinnerWindow;
    private SpinnerWindow.SelectListener listener;
    private CheckBox checkNotCompanyRemind;
    private AddScheduleReq scheduleReq;
    List<AllCompanyBean> companyBeans;
    List<String> companyStrs = new ArrayList<>();
    private String entId;
    private String entName;
    private int option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_schedule);
        setTitle("新增任务");
        setRightTv(getString(R.string.save));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first and fills scheduleReq; the upload is skipped when any
                // check fails, so no partial request is sent.
                if (getAddSchedule()) {
                    uplaoadSchedule();
                }
            }
        });
        initView();
        // Fetching early means the company names are usually ready by the time the company field
        // is tapped.
        getAllCompany();
    }

    private void initView() {
        tvRemindCompay = (TextView) findViewById(R.id.tv_remind_company);
        tvRemindTime = (TextView) findViewById(R.id.tv_remind_time);
        editContent = (EditText) findViewById(R.id.edit_remind_content);
        editRemark = (EditText) findViewById(R.id.edit_remind_remark);

        tvRemindTime.setOnClickListener(this);
        tvRemindCompay.setOnClickListener(this);
        checkNotCompanyRemind = (CheckBox) findViewById(R.id.check_not_company_remind);
        checkNotCompanyRemind.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remind_time:
                pvTime1.show();
                setTimeEdit(tvRemindTime);
                break;
            case R.id.tv_remind_company:
                // If the list has not loaded or came back empty, this tap only retries the fetch;
                // the user has to tap again once it arrives.
                if (companyStrs.size() == 0) {
                    getAllCompany();
                } else {
                    openPicker(companyStrs, tvRemindCompay);
                }


                break;
            case R.id.check_not_company_remind:
                if (checkNotCompanyRemind.isChecked()) {
                    // While ticked, the company field is blanked and stops taking taps; unticking
                    // re-enables it with empty text, so validation fails until a company is picked
                    // again.
                    tvRemindCompay.setText(" ");
                    tvRemindCompay.setClickable(false);
                } else {
                    tvRemindCompay.setClickable(true);
                    tvRemindCompay.setText("");
                }
                break;
        }
    }

    private void initSpinner(List<String> companyStrs, TextView textView) {
        initListener(textView);
        spinnerWindow = null;
        spinnerWindow = new SpinnerWindow(this, listener, textView, companyStrs);
    }

    private void initListener(final TextView textView) {
        listener = null;
        listener = new SpinnerWindow.SelectListener() {
            @Override
            public void selectItem(int i) {
                // Index i is used on companyBeans because companyStrs is built from that same
                // list.
                entId = companyBeans.get(i).getId();
                entName = companyBeans.get(i).getName();
                tvRemindCompay.setText(entName);
            }

        };
    }


    private boolean getAddSchedule() {
        // A fresh request object on each save, so values from an earlier failed attempt are not
        // carried over.
        scheduleReq = new AddScheduleReq();
        if (checkNotCompanyRemind.isChecked()) {
            scheduleReq.setEntId("");
            scheduleReq.setEntName("");
        } else {
            String companyName = tvRemindCompay.getText().toString();
            // Only the shown text is checked here; the id and name sent come from the last picker
            // selection.
            if (StringUtil.isEmpty(companyName)) {
                ToastUtils.showToast(this, "", "请选择企业");
                return false;
            } else {
                scheduleReq.setEntId(entId);
                scheduleReq.setEntName(entName);
            }
        }

        String remindTime = tvRemindTime.getText().toString();
        if (StringUtil.isEmpty(remindTime)) {
            ToastUtils.showToast(this, "", "请选择时间");
            return false;
        }
        String content = editContent.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast(this, "", "请输入内容");
            return false;
        }
        // The remark is optional, so empty text is sent as it is.
        String remark = editRemark.getText().toString();
        scheduleReq.setRemark(remark);
        scheduleReq.setRemindContent(content);
        // The time text must follow the yyyy-MM-dd HH:mm pattern to be converted into a timestamp.
        scheduleReq.setRemindDate(DateUtil.dateStrToTimestamp(remindTime, "yyyy-MM-dd HH:mm"));
        return true;
    }


    private void getAllCompany() {
        HttpManager http = HttpManager.getInstance();
        HttpRequestSec httpRequest = http.getRetrofit1().create(HttpRequestSec.class);
        http.request(httpRequest.getAllCompanyList(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                companyBeans = (List<AllCompanyBean>) o;
                // Names are rebuilt only for a non-empty response; otherwise companyStrs keeps its
                // previous contents.
                if (companyBeans.size() > 0) {
                    companyStrs = StringUtil.getNameList(companyBeans);
                }
            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    private void uplaoadSchedule() {
        getDialog();
        // The progress dialog is dismissed in both callbacks below.
        dialog.show();
        HttpManager http = HttpManager.getInstance();
        HttpRequestSec httpRequest = http.getRetrofit1().create(HttpRequestSec.class);
        http.request(httpRequest.uploadSchedule(scheduleReq), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                // Closing only on success leaves the form filled, so the user can retry after the
                // failure toast.
                finish();
            }

            @Override
            public void onFail(String e) {
                dialog.dismiss();
                ToastUtils.showToast(AddScheduleActivity.this, "", e);
            }
        });
    }

    private void openPicker(final List<String> items, final TextView view) {
        String b = view.getText().toString();
        SingleOptionsPicker pickerView = new SingleOptionsPicker<>(this, b, items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both items and companyBeans, which holds only while companyStrs
                // keeps the same order as companyBeans.
                view.setText(items.get(options1));
                option = options1;
                entId = companyBeans.get(options1).getId();
                entName = companyBeans.get(options1).getName();
            }
        }, view);
        pickerView.show();
    }
}
