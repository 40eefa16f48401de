/*
 * A form screen for creating or editing a 签呈 application: the applicant's company, title, content,
 * remark and attachments. When the intent carries isModify, the screen loads the record by id and
 * fills the form; otherwise it starts empty. Save and submit both go through canSubmit, which
 * checks the fields and builds the request bean. upload then sends that bean as JSON, a submit
 * flag and the attachment parts to either the add or the update endpoint. Attachments live in one
 * adapter-backed list that always ends with an "add" tile, and server ids of removed attachments
 * are collected for the request.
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
import com.bralavan.crm.oa.bean.AddQcsqdBean;
import com.bralavan.crm.oa.bean.QcsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddQcsqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyPosition; //申请人职位
    private TextView tvApplyCode;
    private TextView tvApplyPerson; //申请人姓名
    private TextView tvApplyDate; //申请日期
    private RelativeLayout layoutBelongCompany; //所属公司
    private TextView tvBelongCompany; //所属公司
    private EditText etTitle; //标题
    private LinearLayout layoutHide;
    private ImageView imgCollapse;
    /**
     * Whether the hidden base-info section is expanded; onClick flips it together with the arrow
     * icon.
     */
    private boolean isVisiable = false;
    private MyEditText etContent; //签呈内容
    private MyEditText etRemark; //备注
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter; //图片适配器
    /**
     * Adapter data; the last element is the "add" tile, and picked or loaded files are inserted
     * before it.
     */
    private List<FilesType> addFileTypes = new ArrayList<>(); //要添加的照片
    /**
     * Filled only by long-press removal of entries that carry a server id, and sent as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>(); //删除文件的id
    private TextView tvSave; //保存
    private TextView tvSubmit; //提交
    private LinearLayout layoutContent;
    private LinearLayout layoutRemark;
    private LinearLayout layoutShowAll;
    /**
     * Rebuilt by canSubmit on every valid save or submit, and read by upload right after.
     */
    private AddQcsqdBean bean;
    /**
     * Set from the intent; when true, getDetail fills the form and upload calls the update
     * endpoint with id.
     */
    private boolean isModify = false;
    private String id;
    private QcsqdDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_qcsqd);
        setTitle("编辑签呈申请单");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        initView();
        // Applicant position, name and date are display-only and are not copied into the request
        // bean.
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // getDetail is asynchronous, so the fields are filled later by setData; the adapter
        // already exists because initView ran first.
        if (isModify) {
            getDetail();
        }
        // Loads the company list that the company picker needs; it is fetched again on tap if
        // still empty.
        getCompanyBeans();
    }

    private void initView() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        layoutContent = (LinearLayout) findViewById(R.id.layout_signing_content);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutContent.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);
        etTitle = (EditText) findViewById(R.id.et_signing_title);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        etContent = (MyEditText) findViewById(R.id.et_signing_content);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // This must run before addFile or setData, since both call notifyDataSetChanged on
        // fileAdapter.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE only adds a file when the result is OK. Request CHOOSE_FILE_CODE is the file chooser
            // started from the "add" tile.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The file location comes from the path field, not from the result intent.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // resultCode is not checked here; only getPath's null check on data stops a
                // cancelled chooser from adding an entry.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // Turns the chooser's content Uri into a file path for a new list entry.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * Appends the sentinel entry whose name "add" makes the adapter tile open the file chooser.
     */
    private void setAddPic(List<FilesType> filePath) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        filePath.add(filesType);
    }

    private void addFile(String filePath) {
        FilesType filesType = new FilesType();
        filesType.setName(filePath);
        // Inserting at index 0 keeps the sentinel last and puts the newest file first, e.g. [add]
        // becomes [a.jpg, add], then [b.jpg, a.jpg, add].
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Attachments are shown four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                String path = addFileTypes.get(position).getName();
                if (path.equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    // Any real entry, whether newly picked or loaded from the server, is handed to
                    // FileUtil to download or open.
                    FileUtil.downloadOaFile(AddQcsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String path = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                if (!path.equals("add")) {
                    // Entries created in this class are never given an id, so only attachments
                    // loaded by setData are recorded for server-side deletion; new files are just
                    // dropped from the list.
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    // The "add" tile is never removable, so the list never loses its sentinel.
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Every entry of addFileTypes is passed to HttpUtil under the form field "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.layout_belong_company:
                // The list may still be loading from onCreate, so the fetch is retried and the
                // user has to tap again.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!",  Toast.LENGTH_SHORT).show();
                } else {
                    // companyStatus and companyBeans are indexed with the same position in
                    // openPicker, so they must be in the same order.
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_signing_content:
                CommonUtil.showSoftKey(this, etContent);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_save:
                // Save and submit differ only in the isSubmit flag sent to the server.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    private void openPicker(final List<String> list, final TextView textView) {
        // The current text is passed to the picker so it can preselect the shown choice.
        String choose = textView.getText().toString();
        SingleOptionsPicker pvOptions = new SingleOptionsPicker(AddQcsqdActivity.this, choose,
                list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                // The displayed name comes from list and the code from companyBeans, both at
                // options1.
                companyCode = companyBeans.get(options1).getCode();
            }
        }, textView);
        pvOptions.show();
    }

    /**
     * Checks company, title and content in that order and shows the first missing one; remark may
     * be empty. On success it builds bean as a side effect.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入签呈标题", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入签呈内容", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            bean = new AddQcsqdBean();
            // companyCode comes from the picker or, in edit mode, from setData, so an unchanged
            // company keeps its code.
            bean.setCompanyCode(companyCode);
            bean.setDelFileIds(deleteFile); //删除文件的id
            bean.setTitle(title);
            bean.setContent(content);
            bean.setRemark(remark);
            return true;
        }
    }

    private void upload(boolean isSubmit) {
        if (!canSubmit()) {
            return;
        }
        // getDialog has to run before dialog is used; the dialog stays shown until a callback
        // dismisses it.
        getDialog();
        dialog.show();
        HttpManager instance = HttpManager.getInstance();
        // Both endpoints get the same JSON bean, submit flag and parts; only update also receives
        // the record id.
        instance.request(isModify
                ? instance.getRetrofit1().create(HttpRequestOa.class).updateQcsqd(
                        id, GsonUtil.beanToGson(bean), isSubmit, getPart())
                : instance.getRetrofit1().create(HttpRequestOa.class).addQcsqd(
                        GsonUtil.beanToGson(bean), isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object Bean) {
                dialog.dismiss();
                // On success the screen closes without setting a result.
                finish();
            }

            @Override
            public void onFail(String message) {
                dialog.dismiss();
                // On failure the form stays filled so the user can retry.
                Toast.makeText(AddQcsqdActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDetail() {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getQcsqdDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object Bean) {
                        detailBean = (QcsqdDetailBean) Bean;
                        setData();
                    }

                    @Override
                    public void onFail(String message) {
                        Toast.makeText(AddQcsqdActivity.this, message, Toast.LENGTH_SHORT).show();
                        // If the record can't be loaded, the screen closes because there is
                        // nothing to edit.
                        finish();
                    }
                });
    }

    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // companyCode is restored so that saving without reopening the picker keeps the record's
        // company.
        companyCode = detailBean.getCompanyCode();
        etTitle.setText(detailBean.getTitle());
        etContent.setText(detailBean.getContent());
        etRemark.setText(detailBean.getRemark());
        // The loaded attachments are inserted at the front, e.g. two attachments and [add] give
        // [att1, att2, add]. Files picked before the response arrives end up after them.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
