/*
 * Builds and sends an expense application form, either as a new record or, when started with
 * isModify and an id, by loading an existing record to edit. onCreate reads the intent extras,
 * binds views in initView, fills the applicant fields, and starts the detail, company-list and
 * approval requests. Taps go through onClick: pickers write into text views, and both save and
 * submit call upload, which first runs canSubmit to check the fields and build addBean.
 * Attachments live in addFileTypes behind a trailing "add" tile, and deleteFile collects ids of
 * removed attachments so the request can drop them.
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
import com.bralavan.crm.oa.bean.AddFysqdBean;
import com.bralavan.crm.oa.bean.FysqdDetailBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * description: 添加费用申请单
 */
public class AddFysqdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private LinearLayout layoutHide;
    /**
     * Whether layoutHide is currently shown. It starts false and is flipped by each tap on
     * layout_show_all.
     */
    private boolean isVisiable = false;
    private TextView tvSave;
    private TextView tvSubmit;
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    private LinearLayout layoutCost;
    private MyEditText etCost;
    private RelativeLayout layoutApplyTime;
    private RelativeLayout layoutAboutPerson;
    private RelativeLayout layoutBelongCompany;
    private TextView tvApplyTime;
    private TextView tvAboutPerson;
    private TextView tvBelongCompany;
    private RecyclerView recyFile;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private ImageView imgOpen;
    private EditText etApplyMoney;
    /**
     * Null until canSubmit passes. After that it is rebuilt on every passing check, and upload
     * serialises it.
     */
    private AddFysqdBean addBean;
    /**
     * Chooses between the update and add requests in upload, and decides whether getDetail runs at
     * all.
     */
    private boolean isModify = false;
    /**
     * Taken from the intent extras, so it is null when no "id" extra was sent. It is still passed
     * to getApprovalDetail in that case.
     */
    private String id;
    private FysqdDetailBean detailBean;
    /**
     * Starts true, so the first tap on img_open hides the approval opinions and shows the xiala
     * icon.
     */
    private boolean isOpen = true;
    // 相关人员id
    private String escortId;
    /**
     * Its confirm callback replaces escortId with the result of JdsqdConfig.getUserId, which also
     * receives tvAboutPerson and the new selection.
     */
    private ChoosePersonBottomDialog escortDialog;

    /**
     * Shared list behind fileAdapter and the multipart parts. Real attachments come first and the
     * "add" placeholder stays last, because every insertion goes in at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Ids of attachments removed by long-press. canSubmit sends them as delFileIds so the server
     * side can drop them.
     */
    private List<String> deleteFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_fysqd);
        setTitle("编辑费用申请单");
        // Defaults to false, which gives the create flow when the extra is absent.
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Only edit mode loads the stored record. Its reply arrives later and overwrites the
        // applicant, date and other defaults set just above.
        if (isModify){
            getDetail();
        }
        // Fetched up front so the company picker usually has data by the time the user taps it.
        getCompanyBeans();
        getApprovalDetail("expense_application", id, tvApproval1, tvApproval2, layoutApproval);
        escortDialog = new ChoosePersonBottomDialog();
        escortDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> selectBeans) {
                escortId = JdsqdConfig.getUserId(tvAboutPerson, selectBeans);
            }
        });
    }

    private void initView() {
        layoutHide = findViewById(R.id.layout_base_info_hide);
        layoutShowAll = findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        imgCollapse = findViewById(R.id.img_is_collapse);
        tvSave = findViewById(R.id.tv_save);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etRemark = findViewById(R.id.et_remark);
        etCost = findViewById(R.id.et_cost);
        etApplyMoney = findViewById(R.id.et_apply_money);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutCost = findViewById(R.id.layout_cost);
        layoutRemark.setOnClickListener(this);
        layoutCost.setOnClickListener(this);
        layoutApplyTime = findViewById(R.id.layout_apply_time);
        layoutAboutPerson = findViewById(R.id.layout_about_person);
        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        layoutApplyTime.setOnClickListener(this);
        layoutAboutPerson.setOnClickListener(this);
        layoutBelongCompany.setOnClickListener(this);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        tvAboutPerson = findViewById(R.id.tv_about_person);
        tvBelongCompany = findViewById(R.id.tv_belong_company);
        recyFile = findViewById(R.id.recy_file);
        // Must follow the lookup of recyFile, because initFileAdapter sets the adapter and layout
        // manager on it.
        initFileAdapter();
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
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

            case R.id.layout_about_person:
                escortDialog.showDialog(this);
                break;
            case R.id.layout_apply_time:
                pvTime.show();
                setTimeEdit(tvApplyTime);
                break;
            case R.id.layout_belong_company:
                // If the company list has not arrived yet, the request is repeated and the user is
                // asked to retry, instead of opening an empty picker.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_cost:
                CommonUtil.showSoftKey(this, etCost);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_show_all:
                // Each tap flips layoutHide between GONE and VISIBLE and swaps the arrow image to
                // match.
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
                // Save and submit share one path and differ only in the isSubmit flag sent with
                // the request.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            // Request REQUEST_CODE_TAKE_PICTURE reads the field path rather than the Intent, and only when the result is
            // RESULT_OK. Request CHOOSE_FILE_CODE is passed on regardless of resultCode, and getPath ignores a
            // null Intent.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode==RESULT_OK){
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data){
        if (data != null) {
            Uri uri = data.getData();
            // Turns the chosen content Uri into a path before it is added to the attachment list.
            String mPath = FileChooseUtil.getPath(AddFysqdActivity.this, uri);
            addFile(mPath);
        }
    }

    private void setAddPic(List<FilesType> beans){
        // Builds the placeholder entry whose name, "add", both adapter click handlers test for.
        FilesType bean = new FilesType();
        bean.setName("add");
        beans.add(bean);
    }

    private void addFile(String mPath){
        FilesType bean = new FilesType();
        bean.setName(mPath);
        // Inserting at index 0 keeps the "add" tile last. For example, [add] becomes [a.jpg, add],
        // and then [b.pdf, a.jpg, add].
        addFileTypes.add(0,bean);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter(){
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this,addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        // Four attachment tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // An entry whose name is "add" is the picker tile. Tapping it starts a chooser
                // with request code CHOOSE_FILE_CODE, which onActivityResult sends to getPath.
                if (addFileTypes.get(position).getName().equals("add")){
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    // 点击已有文件时下载
                    FileUtil.downloadOaFile(AddFysqdActivity.this,addFileTypes.get(position),true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-press removes the entry and records its id, if it has one, in deleteFile. Files added in
                // this session are built with only a name, so their id is whatever FilesType holds
                // by default. The "add" tile is never removed.
                String fileName = addFileTypes.get(position).getName();
                String fileId = addFileTypes.get(position).getId();
                if (!fileName.equals("add")){
                    if (fileId != null){
                        deleteFile.add(fileId);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart(){
        // Builds the multipart parts under the field name "files" from the whole attachment list,
        // exactly as it stands when upload runs.
        return HttpUtil.getParts1(addFileTypes,"files");
    }

    private void openPicker(final List<String> list, final TextView textView) {
        // The current text is handed to the picker along with the options.
        String status = textView.getText().toString();
        SingleOptionsPicker<String> picker = new SingleOptionsPicker<String>(this,status, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                textView.setText(list.get(option1));
                // option1 indexes both list and companyBeans, so the two must have the same order
                // and length for the chosen name and companyCode to match.
                companyCode = companyBeans.get(option1).getCode();
            }
        }, textView);
        picker.show();
    }

    private void upload(boolean isSubmit){
        // canSubmit also builds addBean, so it must run before the request below serialises it. On
        // failure no dialog is shown.
        if (!canSubmit()){
            return;
        }
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Edit mode calls updateFysqd with the record id; otherwise addFysqd is called. Both take
        // the serialised bean, the submit flag and the file parts.
        httpManager.request(isModify? httpManager.getRetrofit1().create(HttpRequestOa.class).
                updateFysqd(id, GsonUtil.beanToGson(addBean), isSubmit, getPart()) :
                httpManager.getRetrofit1().create(HttpRequestOa.class).
                        addFysqd(GsonUtil.beanToGson(addBean), isSubmit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                // On success the screen closes with no message, and the dialog is dismissed first.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                // A failed request keeps the screen open with its entered data and shows the
                // server message.
                Toast.makeText(AddFysqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean canSubmit(){
        String belongCompany = tvBelongCompany.getText().toString();
        String applyMoney = etApplyMoney.getText().toString();
        String applyTime = tvApplyTime.getText().toString();
        String cost = etCost.getText().toString();
        String aboutPerson = tvAboutPerson.getText().toString();
        String remark = etRemark.getText().toString();

        // The fields are checked in this order, and the first empty one shows its toast and stops
        // the check. Remark is the only optional field.
        if (TextUtils.isEmpty(belongCompany)){
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(applyMoney)){
            Toast.makeText(this, "请输入申请金额", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(applyTime)){
            Toast.makeText(this, "请选择申请日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cost)){
            Toast.makeText(this, "请输入费用事由", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(aboutPerson)){
            Toast.makeText(this, "请选择相关人员", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A fresh bean on each call, so it reflects the current fields. companyCode comes from the
        // picker or setData, and escortId comes from the dialog or setData.
        addBean = new AddFysqdBean();
        addBean.setCompanyCode(companyCode);
        addBean.setDelFileIds(deleteFile);
        addBean.setAmount(applyMoney);
        // The date text shown in tvApplyTime is converted to a timestamp for the request.
        addBean.setUseDate(DateUtil.dateStrToTimestamp(applyTime));
        addBean.setExpenseMatter(cost);
        addBean.setRelatedUserIds(escortId);
        addBean.setRemark(remark);
        return true;
    }

    private void getDetail(){
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getFysqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast directly, so this request must return a FysqdDetailBean.
                detailBean = (FysqdDetailBean) response;
                setData();
            }

            @Override
            public void onFail(String msg) {
                // On failure the form keeps the defaults set in onCreate, and saving would then
                // send the update with those values.
                Toast.makeText(AddFysqdActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(){
        // companyCode is set together with the name, so saving without reopening the picker keeps
        // the stored company.
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        // The created date is shown as yyyy-MM-dd, while the use date below uses DateUtil's
        // default format.
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate(),"yyyy-MM-dd"));
        etApplyMoney.setText(detailBean.getAmount());
        tvApplyTime.setText(DateUtil.timestampToDate(detailBean.getUseDate()));
        tvAboutPerson.setText(JdsqdConfig.getStaff(detailBean.getRelatedUserInfo()));
        // Restoring escortId means a save without reopening the person dialog keeps the stored
        // related users.
        escortId = detailBean.getRelatedUserIds();
        etCost.setText(detailBean.getExpenseMatter());
        etRemark.setText(detailBean.getRemark());

        // 添加已有的文件
        if (detailBean.getAttachList().size()>0){
            // Server attachments go in at index 0 so the "add" tile stays last. Long-pressing one
            // that carries an id records that id in deleteFile.
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
