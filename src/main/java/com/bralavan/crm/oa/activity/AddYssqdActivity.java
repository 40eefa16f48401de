/*
 * A screen for creating or editing a budget application, filled in over two steps that swap two
 * scroll views. In edit mode, onCreate loads the record from the server by the intent's id.
 * Otherwise it restores a draft JSON from SharedPreferences, and onPause keeps writing that draft
 * until an upload succeeds. Line items live in `beans`, a list shared with YssqdStepAdapter, which
 * reports removals and amount changes back. Attachments live in addFileTypes, which ends in an
 * "add" placeholder tile. Save and submit run the same validation, then post one JSON body plus
 * the file parts, differing only in the submit flag.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.YssqdStepAdapter;
import com.bralavan.crm.oa.bean.AddYssqbProjectBean;
import com.bralavan.crm.oa.bean.AddYssqdBean;
import com.bralavan.crm.oa.bean.SystemCurrentTimeBean;
import com.bralavan.crm.oa.bean.YssqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 新建或者编辑申请单
 */

public class AddYssqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate, tvSubmit, tvSave, tvCount, tvBelongCompany, tvBudgetTime, tvShowAll, tvNextStep, tvPreviousStep, tvAdd;
    private RecyclerView recyProject;
    /**
     * The line items, shared by reference with stepAdapter, so edits made in the rows are what
     * gets uploaded or cached. initData seeds it with one empty item.
     */
    private List<AddYssqbProjectBean> beans = new ArrayList<>();
    private YssqdStepAdapter stepAdapter;
    private ScrollView scrollStep1, scrollStep2;
    private MyEditText etRemark;
    private EditText etPeriod;
    private boolean isStep1 = true;
    private RecyclerView recyFile;
    private ImageView imgCollapse, imgOpen;
    private LinearLayout layoutHide, layoutShowAll, layoutApproval, layoutRemark, layoutApprovalOpinion;
    private RelativeLayout layoutBudgetDate;//预算周期
    private RelativeLayout layoutBelongCompany;//公司主体
    /**
     * isVisiable tracks whether the hidden base-info block is shown. isModify comes from the
     * intent and picks both detail loading and update instead of add. isSubmit becomes true after
     * a successful upload and stops onPause from writing a draft. isOpen starts true, so the first
     * tap on imgOpen hides the approval opinions.
     */
    private boolean isVisiable = false, isModify = false, isSubmit = false, isOpen = true;
    /**
     * Record id from the intent, used to load details, to update, and to look up approval details.
     */
    private String id;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Attachments shown in the grid, plus one placeholder named "add". New files are inserted at
     * index 0, so the placeholder stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Server ids of attachments removed by long press, sent as delFileIds so the server deletes
     * them.
     */
    private List<String> deleteFile = new ArrayList<>();//删除的附件
    private TextView tvApproval1, tvApproval2;

    private YssqdDetailBean detailBean;//详情或缓存中的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView so the adapter starts with one item, and initView must
        // run before setData, which writes into the views and both adapters.
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_yssqd);
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        setTitle("编辑预算申请单");
        initData();
        initView();
        if (isModify) {
            getDetail();
        } else {
            // A new form restores the last unsent draft. An empty string here means none was
            // stored, or it was cleared by a successful upload.
            String json = (String) SharedPreferenceUtil.getInstance().getParam("budget_application", 1, "", "input_share");
            if (!StringUtil.isEmpty(json)) {
                detailBean = GsonUtil.gsonToBean(json, YssqdDetailBean.class);
                setData();
            }
        }
        getBaseInfo();
        getSystemTime();
        getCompanyBeans();
        getApprovalDetail("budget_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    /**
     * Views are bound before use, and recyProject and recyFile are found before their adapters are
     * set up.
     */
    private void initView() {
        recyProject = (RecyclerView) findViewById(R.id.recy_project);
        setAdapter();
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvCount = (TextView) findViewById(R.id.tv_count);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etPeriod = (EditText) findViewById(R.id.et_budget_period);
        tvBudgetTime = (TextView) findViewById(R.id.tv_budget_time);
        tvShowAll = (TextView) findViewById(R.id.tv_show_all);
        tvAdd = (TextView) findViewById(R.id.tv_add_project);
        tvAdd.setOnClickListener(this);
        scrollStep1 = (ScrollView) findViewById(R.id.layout_step1);
        scrollStep2 = (ScrollView) findViewById(R.id.layout_step2);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);

        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutBudgetDate = (RelativeLayout) findViewById(R.id.layout_budget_date);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        layoutBudgetDate.setOnClickListener(this);
        layoutShowAll.setOnClickListener(this);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void initData() {
        AddYssqbProjectBean bean = new AddYssqbProjectBean();
        beans.add(bean);
    }

    private void setAdapter() {
        stepAdapter = new YssqdStepAdapter(this, beans);
        // Vertical scrolling is turned off for the item list itself, so every row is laid out and
        // moved by the surrounding layout.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(manager);
        stepAdapter.setListener(new YssqdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                // The position comes from the adapter. Removing the last row leaves an empty list,
                // which passes canSubmit's item checks because its loop has nothing to check.
                beans.remove(position);
                stepAdapter.notifyDataSetChanged();
            }

            @Override
            public void moneyChange() {
                LogUtils.e(getCountMoney());
                // Recomputes the total from every item on each amount change, not only from the
                // row that changed.
                tvCount.setText(getCountMoney());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                if (isOpen) {
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_belong_company:
                // The company list loads asynchronously. If it is not there yet, the tap starts
                // another load and asks the user to retry instead of opening an empty picker.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openPicker(companyStatus, tvBelongCompany);
                break;
            case R.id.layout_budget_date:
                CommonUtil.hideKeyboard(tvBudgetTime);
                // The range is picked in two dialogs. The start picker's callback opens the end
                // picker.
                initPickerTime("请选择起始时间", true);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(AddYssqdActivity.this, etRemark);
                break;
            case R.id.layout_show_all:
                if (isVisiable) {
                    layoutHide.setVisibility(View.GONE);
                    tvShowAll.setText(getString(R.string.show_all));
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                } else {
                    layoutHide.setVisibility(View.VISIBLE);
                    tvShowAll.setText(getString(R.string.collapse));
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            case R.id.tv_add_project:
                addProject();
                break;
            // Moving between steps only swaps visibility, with no validation. Field contents
            // persist because both steps stay in the layout.
            case R.id.tv_next_step:
                scrollStep1.setVisibility(View.GONE);
                scrollStep2.setVisibility(View.VISIBLE);
                isStep1 = false;
                break;
            case R.id.tv_previous_step:
                scrollStep1.setVisibility(View.VISIBLE);
                scrollStep2.setVisibility(View.GONE);
                isStep1 = true;
                break;
            case R.id.tv_save:
                // Save and submit differ only in the flag passed to the request; both go through
                // canSubmit first.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * Holds the most recently built date picker; each initPickerTime call replaces it.
     */
    public TimePickerView pvTime;

    /**
     * Shows a one-column picker preset to the current text. The chosen index is used for both the
     * text from `list` and the code from companyBeans, so the two lists must be in the same order.
     */
    private void openPicker(List<String> list, TextView textView) {
        String name = textView.getText().toString();
        SingleOptionsPicker singleOption = new SingleOptionsPicker<String>(this, name, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                companyCode = companyBeans.get(options1).getCode();
            }

        }, textView);
        singleOption.show();
    }

    private void addProject() {
        AddYssqbProjectBean bean = new AddYssqbProjectBean();
        beans.add(bean);
        stepAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // Turns the content Uri into a file path through FileChooseUtil. No result code is
            // checked here.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * Appends the tile the adapter shows as "add", recognised by its name alone.
     */
    private void setAddPic(List<FilesType> files) {
        FilesType add = new FilesType();
        add.setName("add");
        files.add(add);
    }


    /**
     * Inserting at index 0 keeps the placeholder last and shows the newest file first: [add]
     * becomes [a, add], then [b, a, add].
     */
    private void addFile(String s) {
        FilesType files = new FilesType();
        files.setName(s);
        addFileTypes.add(0, files);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Four columns per row in the attachment grid.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The placeholder tile opens the file chooser; any other tile downloads or opens
                // that attachment.
                if (addFileTypes.get(position).getName().equals("add")) {
                    // Request code CHOOSE_FILE_CODE comes back through onActivityResult to getPath.
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddYssqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // The placeholder cannot be removed. A file with an id is on the server, so its id
                // is queued for deletion; a file added on this screen has no id and is just
                // dropped.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    if (addFileTypes.get(position).getId() != null) {
                        deleteFile.add(addFileTypes.get(position).getId());
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Department and name come from the cached user-info JSON. With no cache, a blank bean
     * supplies whatever its getters return.
     */
    private void getBaseInfo() {
        UserInfoBean bean;
        String json = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, "");
        if (!StringUtil.isEmpty(json)) {
            bean = GsonUtil.gsonToBean(json, UserInfoBean.class);
        } else {
            bean = new UserInfoBean();
        }
        tvApplyPosition.setText(bean.getDeptName());
        tvApplyPerson.setText(bean.getRealName());
    }

    /**
     * The apply date comes from the server clock, not the device, shown as yyyy-MM-dd. On failure
     * the field stays as it was and a toast shows the message.
     */
    private void getSystemTime() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getSystemTime(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                SystemCurrentTimeBean bean = (SystemCurrentTimeBean) o;
                tvApplyDate.setText(DateUtil.timestampToDate(bean.getCurTime(), "yyyy-MM-dd"));
            }

            @Override
            public void onFail(String failStr) {
                Toast.makeText(AddYssqdActivity.this, failStr, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Validates, shows the progress dialog, then sends an update with id or an add, with the JSON
     * body, file parts and submit flag. On failure the screen stays open with its input.
     */
    private void upload(final boolean isSubmit) {
        if (!canSubmit())
            return;
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa requestOa = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(isModify
                ? requestOa.updateYssqd(id, getAddString(), getPart(), isSubmit)
                : requestOa.addYssqd(getAddString(), getPart(), isSubmit), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The parameter shadows the field, so the qualified name is needed. Setting it
                // before finish keeps the following onPause from saving a draft again.
                AddYssqdActivity.this.isSubmit = true;
                // Clears the draft by storing an empty string, so the next new form starts blank.
                SharedPreferenceUtil.getInstance().putParam("input_share", "budget_application", "", 1);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String failStr) {
                dialog.dismiss();
                Toast.makeText(AddYssqdActivity.this, failStr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The sum is added in decimal and shown as a plain number, so an empty list gives "0" and ten
     * million is shown as "10000000".
     */
    private String getCountMoney() {
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < beans.size(); i++) {
            amount = amount.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(beans.get(i).getAmount())));
        }
        return amount.toPlainString();
    }

    /**
     * Builds the upload body from the current state. Dates are millisecond strings, and the end is
     * pushed to the last millisecond of its day: a day of 86,400,000 ms starting at T ends at T +
     * 86,399,999.
     */
    private String getAddString() {
        AddYssqdBean bean = new AddYssqdBean();
        bean.setCompanyCode(companyCode);
        bean.setDetailList(beans);
        bean.setDelFileIds(deleteFile);
        bean.setPeriodStartDate(beginTime + "");
        // 结束日期取当天最后一毫秒
        bean.setPeriodEndDate((endTime + 86399999L) + "");
        bean.setPeriod(etPeriod.getText().toString());
        bean.setRemark(etRemark.getText().toString());
        return GsonUtil.beanToGson(bean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause of a new form saves it as a draft unless an upload has succeeded, so leaving the
        // screen does not lose input.
        if (!isSubmit && !isModify) {
            setCacheShare();
        }
    }

    /**
     * The draft keeps the end date unshifted so setData shows the picked day again. It stores the
     * company name so the text can be shown before the company list loads. Attachments and queued
     * deletions are not part of the draft.
     */
    private void setCacheShare() {
        YssqdDetailBean bean = new YssqdDetailBean();
        bean.setCompanyCode(companyCode);
        bean.setCompanyName(tvBelongCompany.getText().toString());
        bean.setDetailList(beans);
        bean.setPeriodStartDate(beginTime + "");
        bean.setPeriodEndDate(endTime + "");
        bean.setPeriod(etPeriod.getText().toString());
        bean.setRemark(etRemark.getText().toString());
        SharedPreferenceUtil.getInstance().putParam("input_share", "budget_application", GsonUtil.beanToGson(bean), 1);
    }

    /**
     * Checks run in order: period text, range text, then each item's four fields and its expected
     * date. The first failure shows a toast and stops. The expected date must be a millisecond
     * number string.
     */
    private boolean canSubmit() {
        String period = etPeriod.getText().toString();
        String budgetTime = tvBudgetTime.getText().toString();
        if (TextUtils.isEmpty(period)) {
            Toast.makeText(this, "请输入预算期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(budgetTime)) {
            Toast.makeText(this, "请选择使用期限", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.isEmpty(beans.get(i).getName()) || TextUtils.isEmpty(beans.get(i).getAmount()) ||
                    TextUtils.isEmpty(beans.get(i).getType()) || TextUtils.isEmpty(beans.get(i).getExpectedDate())) {
                Toast.makeText(this, "请完善申请明细信息", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The allowed window is [beginTime, endTime + 86,399,999]. With start and end both at
            // day M, an expected date of M + 3,600,000 passes and M + 86,400,000 fails.
            if (Long.parseLong(beans.get(i).getExpectedDate()) < beginTime || Long.parseLong(beans.get(i).getExpectedDate()) > (endTime + 86399999L)) {
                Toast.makeText(this, "预算日期应在起始日期和结束日期之间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private List<MultipartBody.Part> getPart() {
        // The whole attachment list, placeholder included, goes to HttpUtil.getParts1 under the
        // part name "files".
        return HttpUtil.getParts1(addFileTypes, "files");

    }

    private String beginTimeStr, endTimeStr;
    /**
     * Millisecond values parsed back from day-only strings, so any time of day is dropped. Both
     * are 0 until a range is picked or restored, and after a reversed range.
     */
    private long beginTime, endTime;

    /**
     * The picker shows only year, month and day (the first three type flags) and always opens at
     * the current date. A start pick chains into the end picker with isBegin false.
     */
    private void initPickerTime(String title, final boolean isBegin) {
        Calendar selectCalendar = Calendar.getInstance();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isBegin) {
                    beginTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    // beginTime is stored as soon as the start is picked, before the end is
                    // chosen; tvBudgetTime is only written once an end is picked.
                    beginTime = DateUtil.dateToTimestamp(beginTimeStr, "yyyy-MM-dd");
                    initPickerTime("请选择结束时间", false);
                } else {
                    endTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    endTime = DateUtil.dateToTimestamp(endTimeStr, "yyyy-MM-dd");
                    // On a reversed range the shown text and both dates are cleared, so the user has to
                    // pick both dates again.
                    if (beginTime > endTime) {
                        beginTime = 0;
                        endTime = 0;
                        tvBudgetTime.setText("");
                        Toast.makeText(AddYssqdActivity.this, "结束时间不能小于开始时间，请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The shown range is the two day strings joined by "--". canSubmit treats any
                    // non-empty text here as a chosen range.
                    tvBudgetTime.setText(beginTimeStr + "--" + endTimeStr);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectCalendar)
                .setTitleText(title)
                .build();
        pvTime.show();
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        // Loads the record by id. If the load fails, the screen closes, since there is nothing to
        // edit.
        manager.request(request.getYssqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                detailBean = (YssqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String failStr) {
                Toast.makeText(AddYssqdActivity.this, failStr, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fills the form from detailBean for both the server record and a restored draft. It must run
     * after initView because it writes into the views and adapters.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        etPeriod.setText(detailBean.getPeriod());
        // A draft saved before any range was picked holds "0" for both dates, so the range text is
        // shown only when both are real values.
        if (!StringUtil.isEmpty(detailBean.getPeriodStartDate()) && !"0".equals(detailBean.getPeriodStartDate())
                && !"0".equals(detailBean.getPeriodEndDate())) {
            tvBudgetTime.setText(DateUtil.timestampToDate(detailBean.getPeriodStartDate(), "yyyy-MM-dd") + "--" +
                    DateUtil.timestampToDate(detailBean.getPeriodEndDate(), "yyyy-MM-dd"));
        }
        etRemark.setText(detailBean.getRemark());
        // These are parsed even when the text was not shown, so an unpicked draft restores both as
        // 0.
        beginTime = Long.parseLong(detailBean.getPeriodStartDate());
        endTime = Long.parseLong(detailBean.getPeriodEndDate());
        tvCount.setText(detailBean.getTotalAmount());
        if (detailBean.getAttachList() != null && detailBean.getAttachList().size() > 0) {
            // Stored attachments go in at the front, keeping the placeholder last.
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        // The shared list is cleared and refilled rather than replaced, because stepAdapter holds
        // this same list object. The initial empty item is dropped here.
        beans.clear();
        beans.addAll(detailBean.getDetailList());
        stepAdapter.notifyDataSetChanged();
        // A record without a stored total shows the sum of the items just loaded instead.
        if (StringUtil.isEmpty(detailBean.getTotalAmount())) {
            tvCount.setText(getCountMoney());
        }
    }
}
