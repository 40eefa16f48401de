/*
 * Lets the user fill in a loan request (owning company, reason, amount, remark and attachments),
 * or edit an existing one when the launching intent sets isModify. onCreate binds the views, fills
 * in the applicant and the current time, loads the stored record through getDetial when editing,
 * and starts fetching the company list and the approval trail. Attachments live in addFileTypes,
 * which ends with an "add" placeholder tile. Save and Submit both go through upload: canSubmit
 * validates the form and builds bean, and then the JSON and file parts are posted to the update or
 * the add endpoint.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddJksqdBean;
import com.bralavan.crm.oa.bean.JksqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddJksqdActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView layoutStep1;

    private ScrollView layoutStep2;

    /**
     * Whether layoutHide, the extra base-info block, is showing. It starts false, so the first tap
     * on layoutShowAll expands it.
     */
    private boolean isVisiable = false;

    private LinearLayout layoutHide;

    private LinearLayout layoutLoanReason;

    private LinearLayout layoutRemark;

    private LinearLayout layoutShowAll;

    private TextView tvApplyPosition;

    private TextView tvApplyCode;

    private TextView tvApplyPerson;

    private TextView tvApplyDate;

    private RelativeLayout layoutBelongCompany;

    private TextView tvBelongCompany;

    private TextView tvSave;

    private TextView tvSubmit;

    private ImageView imgCollapse;

    private RecyclerView recyFile;

    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Backs the attachment grid and is also the source of the upload parts. New files are inserted
     * at index 0 and the long-press handler refuses to remove the "add" tile, so the placeholder
     * from setAddPic stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    /**
     * Ids of attachments removed by long-press. The list only grows while the screen is open, and
     * canSubmit hands the same list to bean as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();

    /**
     * Rebuilt by canSubmit on every save or submit attempt, then serialised to JSON in upload.
     */
    private AddJksqdBean bean;

    private EditText etLoanReason;

    private EditText etMoney;

    private EditText etRemark;

    private LinearLayout layoutApproval;

    private LinearLayout layoutApprovalOpinion;

    private ImageView imgOpen;

    private TextView tvApproval1;

    private TextView tvApproval2;

    /**
     * Flipped by taps on imgOpen. When it is true, layoutApprovalOpinion was left visible with the
     * collapse icon.
     */
    private boolean isOpen = true;

    private JksqdDetailBean detailBean;

    /**
     * Record id from the intent, or null when the extra is absent. It is used for the detail
     * fetch, the update call and the approval lookup.
     */
    private String id;

    private boolean isModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_jksqd);
        setTitle("编辑借款申请单");

        // Without the "isModify" extra the flag defaults to false, so the screen creates a new
        // record instead of loading one.
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);


        initView();
        // These defaults show the current user and time. In edit mode, setData later overwrites
        // them with the stored creator, department and creation date once the detail arrives.
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);

        if (isModify) {
            getDetial();
        }

        getCompanyBeans();

        // The approval trail is looked up with the fixed type key "loan_application" and this
        // record's id.
        getApprovalDetail("loan_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutLoanReason = (LinearLayout) findViewById(R.id.layout_loan_reason);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutLoanReason.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // Must run after recyFile is found, because it attaches the adapter and layout manager to
        // that view.
        initFileAdapter();
        etLoanReason = (EditText) findViewById(R.id.et_loan_reason);
        etMoney = (EditText) findViewById(R.id.et_money);
        etRemark = (EditText) findViewById(R.id.et_remark);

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
            // REQUEST_CODE_TAKE_PICTURE is the camera result. The photo location is read from the inherited path field,
            // and it is added only on RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                // 拍照返回的图片
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // CHOOSE_FILE_CODE is the code passed to chooseFile from the placeholder tile.
            case CHOOSE_FILE_CODE:
                // 选择本地的文件
                getPath(data);
                break;
        }
    }

    /**
     * 获取文件路径
     *
     * @param data intent
     */
    private void getPath(Intent data) {
        // A null result intent adds nothing. Otherwise the returned Uri is turned into a path by
        // FileChooseUtil and added as a new tile.
        if (data != null) {
            Uri uri = data.getData();
            addFile(FileChooseUtil.getPath(this, uri));
        }
    }

    /**
     * Appends the tile named "add" that the grid's click handler treats as the "choose a file"
     * button. Only initFileAdapter calls it, while the list is still empty, so the placeholder
     * starts as the only item.
     */
    private void setAddPic(List<FilesType> filesTypeList) {
            FilesType phonePicType = new FilesType();
        phonePicType.setName("add");
        filesTypeList.add(phonePicType);

    }

    /**
     * 添加附件
     *
     * @param path path
     */
    private void addFile(String path) {
        // The new item carries only a name (the local path) and no id. If it is long-pressed
        // later, it is dropped without being queued in deleteFile.
        FilesType item = new FilesType();
        item.setName(path);
        addFileTypes.add(0, item);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化FileAdapter
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Four tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The placeholder is recognised only by its name "add". Tapping it opens the file
                // chooser, whose result comes back as request code CHOOSE_FILE_CODE. Any other tile opens its
                // file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddJksqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String path = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The placeholder cannot be removed. For any other tile, its id, if it has one, is
                // queued in deleteFile before the item is dropped, and canSubmit sends that list as
                // delFileIds.
                if (!path.equals("add")) {
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the multipart parts from the whole attachment list under the form field "files". It
     * is called afresh on each upload, so it reflects every add and removal made so far.
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // The picker needs the inherited company list. If that list is not loaded yet, the
                // fetch is retried and the user is asked to tap again instead of seeing an empty
                // picker.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_loan_reason:
                // Tapping the surrounding row brings up the keyboard for the field inside it.
                CommonUtil.showSoftKey(this, etLoanReason);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // Shows or hides the extra base-info block and swaps the arrow icon to match.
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
                // Save and Submit send the same request; only the isSubmit flag differs (false
                // here, true below).
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * Opens a single-column picker preselected with the text currently shown. A choice writes both
     * the displayed name and companyCode from the same index, so companyStatus and companyBeans
     * must list companies in the same order.
     */
    private void openPicker(List<String> list, TextView textView) {
        String value = textView.getText().toString();
        SingleOptionsPicker<String> pickerView = new SingleOptionsPicker<String>(this, value, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        textView.setText(list.get(options1));
                        // companyCode, not the displayed text, is what canSubmit puts into bean.
                        companyCode = companyBeans.get(options1).getCode();
                    }
                }, textView);
        pickerView.show();
    }

    private void upload(boolean isSubmit) {
        // Validation runs before the progress dialog, so invalid input only produces a toast.
        if (!canSubmit()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // 修改时调用更新接口，否则新增
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                .updateJksqd(id, GsonUtil.beanToGson(bean), isSubmit, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                .addJksqd(GsonUtil.beanToGson(bean), isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // On success the screen closes. On failure the dialog is dismissed and the server
                // message is shown, and the form stays filled so the user can retry.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddJksqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the company, then the reason, then the amount; the first empty one shows its toast
     * and returns false, and the remark is optional. Example: company chosen but reason blank
     * gives the "please enter loan reason" toast, and bean is left as it was. The amount is passed
     * on as the typed string.
     */
    private boolean canSubmit() {
        String belongName = tvBelongCompany.getText().toString();
        String loanReason = etLoanReason.getText().toString();
        String money = etMoney.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(belongName)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(loanReason)) {
            Toast.makeText(this, "请输入借款事由", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入借款金额", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A fresh bean is built on each attempt, so values from an earlier failed attempt never
        // leak in.
        bean = new AddJksqdBean();
        bean.setLoanReason(loanReason);
        bean.setAmount(money);
        bean.setRemark(remark);
        bean.setDelFileIds(deleteFile);
        bean.setCompanyCode(companyCode);


        return true;
    }

    /**
     * Loads the stored record by id. On success the result is cast to JksqdDetailBean and pushed
     * into the form. On failure only a toast is shown and the defaults from onCreate remain.
     */
    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJksqdDetail(id),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                detailBean = (JksqdDetailBean) t;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddJksqdActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // Restoring companyCode lets an edited record be saved without reopening the company
        // picker.
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        // The stored creation time is a timestamp, converted to display text by DateUtil.
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        etLoanReason.setText(detailBean.getLoanReason());
        etMoney.setText(detailBean.getAmount());
        etRemark.setText(detailBean.getRemark());

        // Stored attachments are inserted at the front, ahead of any files already added and the
        // trailing "add" tile. Any of them that carries an id is queued for deletion if
        // long-pressed.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
