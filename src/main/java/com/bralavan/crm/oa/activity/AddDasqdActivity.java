/*
 * Runs the form for creating or editing an archive borrow application: company, archive name,
 * confidentiality level, borrow and return dates, borrow type, reason, remark and attachments.
 * onCreate reads the record id and the isModify flag from the Intent, wires the views, and starts
 * loading the company list and the confidentiality-level dictionary. In modify mode it also
 * fetches the saved record, and setData copies it into the form. Save and submit both go through
 * upload, which calls canSubmit to validate the fields and build bean, then sends it with the
 * attachment parts.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddDasqdBean;
import com.bralavan.crm.oa.bean.DasqdDetailBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;

public class AddDasqdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate;
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private RelativeLayout layoutBelongCompany, layoutArchivesLevel, layoutBeginDate, layoutEndDate;
    private TextView tvBelongCompany;
    private ImageView imgNotWithIn, imgIn, imgOut;
    private LinearLayout layoutIn, layoutOut, layoutNotWithIn, layoutRemark;
    private MyEditText etRemark;
    private TextView tvSubmit, tvSave;
    private TextView tvStartDate, tvEndDate, tvArchivesLevel;
    /**
     * One of the three BORROW_TYPE codes set by the type rows or by setData; it stays empty until
     * one of them runs.
     */
    private String budgetType = "";
    private EditText etArchivesName, etReason;
    /**
     * Whether the collapsible base-info block is shown; it starts hidden.
     */
    private boolean isVisiable = false;
    private RecyclerView recyFile;
    private boolean isModify = false;
    private FollowRecordPictureAdapter fileAdapter;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    private ImageView imgOpen;
    /**
     * Whether the approval-opinion block is expanded; it starts expanded.
     */
    private boolean isOpen = true;
    /**
     * Record id from the Intent, used for the detail fetch, the update call and the approval
     * lookup; it can be null for a new form.
     */
    private String id;
    /**
     * Attachment list shared with fileAdapter, so every change must be followed by
     * notifyDataSetChanged. The "add" placeholder is kept last because new items are inserted at
     * index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of saved attachments removed by long-press, sent in the bean so they can be deleted on
     * save.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * beans and status are parallel: status[i] is the display name of beans[i], so a picker index
     * maps back to a code.
     */
    List<DictionarySubItemBean> beans = new ArrayList<>();
    List<String> status = new ArrayList<>();
    /**
     * Code of the chosen confidentiality level; the form shows only the name.
     */
    private String statusCode = "";
    /**
     * Rebuilt by each successful canSubmit and then read by upload.
     */
    private AddDasqdBean bean;
    private DasqdDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_dasqd);

        setTitle("编辑档案查(借)阅申请单");

        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);

        initView();

        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);

        // "xx_in" matches none of the cases in setImgBack, so no dot image is changed here.
        setImgBack("xx_in");
        getCompanyBeans();

        // Only an existing record has saved data to load into the form.
        if (isModify)
            getDetail();

        getApplicationStatus();
        getApprovalDetail("borrow_archive_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        imgNotWithIn = (ImageView) findViewById(R.id.img_not_with_in);
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
        layoutArchivesLevel = (RelativeLayout) findViewById(R.id.layout_archives_level);
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_begin_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutArchivesLevel.setOnClickListener(this);
        layoutBeginDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        layoutIn = (LinearLayout) findViewById(R.id.layout_in);
        layoutOut = (LinearLayout) findViewById(R.id.layout_out);
        layoutNotWithIn = (LinearLayout) findViewById(R.id.layout_not_within);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        layoutNotWithIn.setOnClickListener(this);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvArchivesLevel = (TextView) findViewById(R.id.tv_archives_level);
        etArchivesName = (EditText) findViewById(R.id.et_archives_name);
        etReason = (EditText) findViewById(R.id.et_reason);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // Must come after recyFile is looked up, because the adapter is attached to it.
        initFileAdapter();

        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code REQUEST_CODE_TAKE_PICTURE adds the file at the path field, not at anything from the Intent. Code
        // CHOOSE_FILE_CODE is the chooser started from the placeholder tile.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // A file is added only when the chooser returned an Intent.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null)
            addFile(FileChooseUtil.getPath(this, data.getData()));
    }

    // Appends the placeholder item that opens the file chooser
    private void setAddPic(List<FilesType> list) {
        FilesType type = new FilesType();
        type.setName("add");
        list.add(type);
    }

    private void addFile(String name) {
        FilesType type = new FilesType();
        type.setName(name);

        // Index 0 keeps the placeholder last, for example [add] becomes [a.jpg, add].
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // The placeholder is added before the adapter is built, so the grid starts with only the
        // add tile.
        setAddPic(addFileTypes);

        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Four tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the chooser; tapping any other tile hands the item
                // to FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddDasqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();

                // Long-pressing the placeholder does nothing. An item with an id came from the
                // server through setData, so its id is queued for deletion. A local file has no id
                // and is only dropped from the list.
                if (!name.equals("add")) {
                    if (id != null)
                        deleteFile.add(id);
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart parts from addFileTypes under the form field name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Toggles the opinion block; the arrow shows xiala when collapsed and shouqi when
                // expanded.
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
            case R.id.layout_archives_level:
                // If the level dictionary has not arrived yet, this retries the fetch and shows a
                // toast instead of opening an empty picker.
                if (beans.size() == 0 || beans == null) {
                    getApplicationStatus();
                    Toast.makeText(this, "正在获取配置信息，请稍后", Toast.LENGTH_SHORT).show();

                    return;
                }

                openPicker(status, tvArchivesLevel);
                break;
            case R.id.layout_begin_date:
                // Both date rows share pvTime; setTimeEdit is given the row's TextView right after
                // the picker is shown.
                pvTime.show();
                setTimeEdit(tvStartDate);
                break;
            case R.id.layout_belong_company:
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();

                    return;
                }

                openPicker(companyStatus, tvBelongCompany);
                break;
            case R.id.layout_end_date:
                pvTime.show();
                setTimeEdit(tvEndDate);
                break;
            case R.id.layout_in:
                // layout_in maps to BORROW, layout_out to TAKE_OUT and layout_not_within to COPY.
                budgetType = "BORROW_TYPE.BORROW";
                setImgBack(budgetType);
                break;
            case R.id.layout_not_within:
                budgetType = "BORROW_TYPE.COPY";
                setImgBack(budgetType);
                break;
            case R.id.layout_out:
                budgetType = "BORROW_TYPE.TAKE_OUT";
                setImgBack(budgetType);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_show_all:
                if (isVisiable) {
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                } else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            case R.id.tv_save:
                // Save and submit take the same path and differ only in the isSubmit flag sent to
                // the server.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * The picker is seeded with the row's current text. The selected index is used both for the
     * display list and for the matching bean list.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String value = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker<>(this, value, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));

                // The index is mapped back to a code. For example, choosing status[1] on the level
                // row sets statusCode to beans[1].getCode(); any other row reads companyBeans
                // instead.
                if (textView == tvArchivesLevel)
                    statusCode = beans.get(options1).getCode();
                else
                    companyCode = companyBeans.get(options1).getCode();
            }
        }, textView);
        picker.show();
    }

    /**
     * Exactly one of the three dots gets the selected image. A value outside the three codes
     * leaves all dots as they were.
     */
    private void setImgBack(String type) {
        switch (type) {
            case "BORROW_TYPE.TAKE_OUT":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BORROW_TYPE.BORROW":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BORROW_TYPE.COPY":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    private boolean canSubmit() {
        String getCompany = tvBelongCompany.getText().toString();
        String getArchivesName = etArchivesName.getText().toString();
        String getArchivesLevel = tvArchivesLevel.getText().toString();
        String getStartDate = tvStartDate.getText().toString();
        String getEndDate = tvEndDate.getText().toString();
        String getReason = etReason.getText().toString();
        String getRemark = etRemark.getText().toString();

        // Checks run in form order and stop at the first empty field, showing only that field's
        // toast. The remark, the borrow type and the attachments are not required.
        if (TextUtils.isEmpty(getCompany)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getArchivesName)) {
            Toast.makeText(this, "请输入档案名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getArchivesLevel)) {
            Toast.makeText(this, "请选择档案密级", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getStartDate)) {
            Toast.makeText(this, "请选择借阅时间", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getEndDate)) {
            Toast.makeText(this, "请选择归还时间", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(getReason)) {
            Toast.makeText(this, "请输入借阅事由", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A new bean is built on every successful check. It carries codes (companyCode,
        // statusCode) rather than the displayed names.
        bean = new AddDasqdBean();
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        bean.setName(getArchivesName);
        bean.setConfidentialLevel(statusCode);
        bean.setType(budgetType);
        // Dates are parsed with yyyy-MM-dd, the same pattern setData uses to format them, so
        // loaded dates survive a re-save.
        bean.setBorrowDate(DateUtil.dateStrToTimestamp(getStartDate, "yyyy-MM-dd"));
        bean.setReturnDate(DateUtil.dateStrToTimestamp(getEndDate, "yyyy-MM-dd"));
        bean.setReason(getReason);
        bean.setRemark(getRemark);

        return true;
    }

    private void getApplicationStatus() {
        HttpManager httpRequest = HttpManager.getInstance();
        HttpRequestOa request = httpRequest.getRetrofit1().create(HttpRequestOa.class);
        // Loads the dictionary entries under the CONFIDENTIAL_LEVEL key.
        Call call = request.getApplicationStatus("CONFIDENTIAL_LEVEL", null);

        httpRequest.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Replaces the whole list and rebuilds the names. A failure is silent, and tapping
                // the level row retries the fetch.
                beans = (List<DictionarySubItemBean>) obj;

                setStatus();
            }

            @Override
            public void onFail(String err) {
            }
        });
    }

    private void setStatus() {
        // Clearing first keeps a repeated fetch from duplicating names.
        status.clear();

        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    private void upload(boolean isSubmit) {
        if (!canSubmit())
            return;

        // The dialog is dismissed in both callbacks, so it never stays up after the response.
        getDialog();
        dialog.show();

        HttpManager httpRequest = HttpManager.getInstance();
        Call call = null;
        // In modify mode this updates the record by id; otherwise it creates a new one. In both
        // cases the bean is sent as JSON with the submit flag and the file parts.
        if (isModify) {
            HttpRequestOa request = httpRequest.getRetrofit1().create(HttpRequestOa.class);
            call = request.updateDasqd(id, GsonUtil.beanToGson(bean), isSubmit, getPart());
        } else {
            HttpRequestOa request = httpRequest.getRetrofit1().create(HttpRequestOa.class);
            call = request.addDasqd(GsonUtil.beanToGson(bean), isSubmit, getPart());
        }
        httpRequest.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                // Closing the screen on success returns to the caller; on failure the form stays
                // filled so the user can retry.
                finish();
            }

            @Override
            public void onFail(String err) {
                dialog.dismiss();
                Toast.makeText(AddDasqdActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDetail() {
        HttpManager httpRequest = HttpManager.getInstance();
        HttpRequestOa request = httpRequest.getRetrofit1().create(HttpRequestOa.class);
        Call call = request.getDasqdDetail(id);
        httpRequest.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // The response is cast straight to DasqdDetailBean before the form is filled.
                detailBean = (DasqdDetailBean) obj;

                setData();
            }

            @Override
            public void onFail(String err) {
                Toast.makeText(AddDasqdActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // The code is stored next to the shown name, so an untouched company is re-sent with its
        // original code.
        companyCode = detailBean.getCompanyCode();
        etArchivesName.setText(detailBean.getName());
        statusCode = detailBean.getConfidentialLevel();
        tvArchivesLevel.setText(detailBean.getConfidentialLevelName());
        // The saved type drives both the submitted value and which dot is shown as selected.
        budgetType = detailBean.getType();
        setImgBack(budgetType);
        tvStartDate.setText(DateUtil.timestampToDate(detailBean.getBorrowDate(), "yyyy-MM-dd"));
        tvEndDate.setText(DateUtil.timestampToDate(detailBean.getReturnDate(), "yyyy-MM-dd"));
        etReason.setText(detailBean.getReason());
        etRemark.setText(detailBean.getRemark());

        // Saved attachments go in at index 0, ahead of any local files already picked and the
        // placeholder. Each of them carries an id, so a later long-press queues it for deletion.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
