/*
 * Runs an editable form that collects a company, three dates, a position, a reason, a remark and
 * file attachments, then posts them with HttpRequestOa. onCreate reads id and isModify from the
 * Intent and builds the views. When isModify is set, it loads the stored record through getDetail,
 * and setData copies that record into the fields. Attachments live in addFileTypes, which backs
 * fileAdapter and always ends with a placeholder entry named "add". Long-pressing an entry that
 * carries a server id records that id in deleteFile. Save and submit both go through upload, which
 * runs canSubmit to validate and fill bean, then calls updateLzsqd or addLzsqd and closes the
 * screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.bralavan.crm.oa.bean.AddLzsqdBean;
import com.bralavan.crm.oa.bean.LzsqdDetailBean;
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

public class AddLzsqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    /**
     * Toggled by the layout_show_all tap; while false, the next tap shows layoutHide and switches
     * the arrow icon.
     */
    private boolean isVisiable = false;
    /**
     * Taken from the "isModify" extra and false when absent; it decides whether getDetail runs and
     * whether upload calls updateLzsqd or addLzsqd.
     */
    private boolean isModify = false;
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private TextView tvSubmit;
    private TextView tvSave;
    private RelativeLayout layoutEntryDate;
    private RelativeLayout layoutResignationDate;
    private RelativeLayout layoutCanResignationDate;
    private TextView tvEntryDate;
    private TextView tvResignationDate;
    private TextView tvCanResignationDate;
    private EditText etPosition;
    private MyEditText etApplyReason;
    private MyEditText etRemark;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;
    private LinearLayout layoutApplyReason;
    private LinearLayout layoutRemark;
    private RecyclerView recyFile;
    /**
     * Starts true, so the first tap on imgOpen hides layoutApprovalOpinion.
     */
    private boolean isOpen = true;
    private FollowRecordPictureAdapter
            fileAdapter;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private ImageView imgOpen;
    /**
     * Record id from the "id" extra; getStringExtra yields null when the extra is missing. The
     * same value goes to getDetail, updateLzsqd and getApprovalDetail.
     */
    private String id;
    /**
     * Shared by fileAdapter, both click handlers, getPart and setData; every insert goes in front
     * so the "add" placeholder stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private LzsqdDetailBean detailBean;
    /**
     * Server ids of loaded attachments the user long-pressed away; canSubmit hands this list to
     * bean as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Filled only by canSubmit after every check passes, and read by upload right after.
     */
    private AddLzsqdBean bean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_lzsqd);
        setTitle("编辑离职申请单");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify",false);
        // initView must run first: the base-info and time calls write into views it looks up, and
        // it creates fileAdapter, which setData later notifies.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        if (isModify) {
            getDetail();
        }
        // The company list is requested up front; the belong-company tap asks again if it is still
        // empty.
        getCompanyBeans(); //获取公司信息列表
        getApprovalDetail("dimission_application", id, tvApproval1, tvApproval2, layoutApproval);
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
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        layoutEntryDate = (RelativeLayout) findViewById(R.id.layout_entry_date);
        layoutResignationDate = (RelativeLayout) findViewById(R.id.layout_resignation_date);
        layoutCanResignationDate = (RelativeLayout) findViewById(R.id.layout_can_resignation_date);
        layoutEntryDate.setOnClickListener(this);
        layoutResignationDate.setOnClickListener(this);
        layoutCanResignationDate.setOnClickListener(this);
        tvEntryDate = (TextView) findViewById(R.id.tv_entry_date);
        tvResignationDate = (TextView) findViewById(R.id.tv_resignation_date);
        tvCanResignationDate = (TextView) findViewById(R.id.tv_can_resignation_date);

        etPosition = (EditText) findViewById(R.id.et_position);
        etApplyReason = (MyEditText) findViewById(R.id.et_apply_reason);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        layoutApplyReason = (LinearLayout) findViewById(R.id.layout_apply_reason);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutApplyReason.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);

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
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds the inherited path field, and only on RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK)
                    addFile(path);
                break;
            // Request CHOOSE_FILE_CODE does not check resultCode. A cancelled pick is skipped only because
            // getPath ignores a null Intent.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * A null Intent adds nothing. Otherwise the chosen Uri is turned into a path by FileChooseUtil
     * and added like a photo.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String chooseFilePath = FileChooseUtil.getPath(this, uri);
            addFile(chooseFilePath);
        }
    }

    /**
     * Appends the entry named "add"; both adapter listeners compare names against this literal to
     * tell the add button from real files.
     */
    private void setAddPic(List<FilesType> addPictureString) {
        FilesType file = new FilesType();
        file.setName("add");
        addPictureString.add(file);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. For example, [add] becomes [a, add] after
     * one pick and [b, a, add] after a second. The new FilesType has no id, so removing it later
     * adds nothing to deleteFile.
     */
    private void addFile(String filePath) {
        FilesType file = new FilesType();
        file.setName(filePath);
        addFileTypes.add(0, file);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The placeholder is appended before the adapter is built, so the four-column grid shows the
     * add cell from the start.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the chooser with request CHOOSE_FILE_CODE. Tapping any other
                // entry downloads it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    //下载文件
                    FileUtil.downloadOaFile(AddLzsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String path = addFileTypes.get(position).getName();
                String fileId = addFileTypes.get(position).getId();
                // The placeholder can't be removed. Any other entry is dropped from the upload
                // list. Entries loaded from the detail have an id, and that id is sent in
                // delFileIds; ones picked in this session have none.
                if (!path.equals("add")) {
                    if (fileId != null) {
                        deleteFile.add(fileId);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Hands the whole addFileTypes list to HttpUtil.getParts1 under the part name "files", with
     * the placeholder and entries loaded from the detail included.
     */
    private List<MultipartBody.Part> getPart() {

        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Single dispatcher for every view registered in initView and the approval toggle image.
     */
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
            case R.id.layout_apply_reason:
                CommonUtil.showSoftKey(this, etApplyReason);
                break;
            case R.id.layout_belong_company:
                // With no companies yet, the list is requested again and the user is told to retry
                // instead of seeing an empty picker.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_can_resignation_date:
                // Each date row shows the shared pvTime picker and passes its own TextView to
                // setTimeEdit, so the picker targets the row that was tapped.
                pvTime.show();
                setTimeEdit(tvCanResignationDate);
                break;
            case R.id.layout_entry_date:
                pvTime.show();
                setTimeEdit(tvEntryDate);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_resignation_date:
                pvTime.show();
                setTimeEdit(tvResignationDate);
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
            // Save and submit run the same path and differ only in the isSubmit flag sent to the
            // server.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * The picker's title is the TextView's current text. A choice at index i writes options[i]
     * into the TextView and takes companyCode from companyBeans[i], so options must list companies
     * in the same order as companyBeans.
     */
    private void openPicker(final List<String> options,final TextView textView){
        String pickerTitle = textView.getText().toString();
        SingleOptionsPicker<String> optionsPicker = new SingleOptionsPicker<>(this, pickerTitle, options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(options.get(options1));

                companyCode = companyBeans.get(options1).getCode();

            }
        },textView);
        optionsPicker.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast and false. Remark is
     * the only optional text. The date checks fail only on a strictly later earlier-date, so equal
     * dates pass; an entry date and a resignation date on the same day are accepted.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String entryDate = tvEntryDate.getText().toString();
        String resignationDate = tvResignationDate.getText().toString();
        String canResignationDate = tvCanResignationDate.getText().toString();
        String position = etPosition.getText().toString();
        String applyReason = etApplyReason.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(entryDate)) {
            Toast.makeText(this, "请选择入职时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(resignationDate)) {
            Toast.makeText(this, "请选择离职时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(canResignationDate)) {
            Toast.makeText(this, "请选择可离职时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(position)) {
            Toast.makeText(this, "请输入职位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(applyReason)) {
            Toast.makeText(this, "请输入离职原因", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Dates are compared as yyyy-MM-dd timestamps, the same pattern the date rows and setData
        // use.
        if(DateUtil.dateToTimestamp(entryDate, "yyyy-MM-dd") > DateUtil.dateToTimestamp(resignationDate,"yyyy-MM-dd")) {
            Toast.makeText(this, "离职时间应在入职时间后", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(DateUtil.dateToTimestamp(resignationDate, "yyyy-MM-dd") > DateUtil.dateToTimestamp(canResignationDate,"yyyy-MM-dd")) {
            Toast.makeText(this, "可离职时间应在离职时间后", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(DateUtil.dateToTimestamp(entryDate, "yyyy-MM-dd") > DateUtil.dateToTimestamp(canResignationDate,"yyyy-MM-dd")) {
            Toast.makeText(this, "可离职时间应在入职时间后", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A fresh bean is built only after all checks pass, so a failed attempt never leaves
        // half-filled data. companyCode comes from the picker or from setData.
        bean = new AddLzsqdBean();
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        // The three dates are converted with the same yyyy-MM-dd pattern used in the checks above.
        bean.setOnJobDate(DateUtil.dateStrToTimestamp(entryDate,"yyyy-MM-dd"));
        bean.setDimissionDate(DateUtil.dateStrToTimestamp(resignationDate,"yyyy-MM-dd"));
        bean.setLeaveDate(DateUtil.dateStrToTimestamp(canResignationDate,"yyyy-MM-dd"));
        bean.setPosition(position);
        bean.setReason(applyReason);
        bean.setRemark(remark);
        return true;
    }

    /**
     * Stops silently after canSubmit has shown its toast. Otherwise it shows the inherited
     * progress dialog and sends bean as a Gson string together with isSubmit and the file parts.
     */
    private void upload(boolean isSubmit){
        if (!canSubmit())
            return;
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // isModify picks updateLzsqd, keyed by id, or addLzsqd for a new record; both take the
        // same body, flag and parts.
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class).updateLzsqd(id,GsonUtil.beanToGson(bean),isSubmit,getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).addLzsqd(GsonUtil.beanToGson(bean),isSubmit,getPart()),
                new HttpManager.ResponeListener() {


            @Override
            public void onSuccess(Object result) {
                // The dialog is dismissed before finish, and the screen closes without returning a
                // result.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String result) {
                // On failure the form stays open with its data, so the user can correct it and try
                // again.
                dialog.dismiss();
                Toast.makeText(AddLzsqdActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only when isModify is set, from onCreate after initView, so setData can fill views and
     * notify fileAdapter.
     */
    private void getDetail(){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getLzsqdDetail(id), new HttpManager.ResponeListener() {


            @Override
            public void onSuccess(Object result) {
                // The listener delivers an untyped Object; this request's result is cast to
                // LzsqdDetailBean before setData reads it.
                detailBean = (LzsqdDetailBean) result;
                setData();
            }

            // A failed detail load shows the server message and closes the form, so an empty form
            // is never saved over the record.
            @Override
            public void onFail(String result) {
                Toast.makeText(AddLzsqdActivity.this, result, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Copies the record into the form. It also sets companyCode, so saving without reopening the
     * company picker keeps the stored company.
     */
    private void setData(){
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        // Stored timestamps are shown as yyyy-MM-dd text, which canSubmit later parses back with
        // the same pattern.
        tvEntryDate.setText(DateUtil.timestampToDate(detailBean.getOnJobDate(), "yyyy-MM-dd"));
        tvResignationDate.setText(DateUtil.timestampToDate(detailBean.getDimissionDate(), "yyyy-MM-dd"));
        tvCanResignationDate.setText(DateUtil.timestampToDate(detailBean.getLeaveDate(), "yyyy-MM-dd"));
        etPosition.setText(detailBean.getPosition());
        etApplyReason.setText(detailBean.getReason());
        etRemark.setText(detailBean.getRemark());
        // Stored attachments are inserted at index 0, ahead of anything already there, which keeps
        // the placeholder last; their ids let a long-press record them for deletion.
        if (detailBean.getAttachList().size()>0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }



}
