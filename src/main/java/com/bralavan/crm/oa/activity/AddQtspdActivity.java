/*
 * Runs a two-step form for creating or editing a contract application with its terms and
 * attachments. onCreate reads id, isModify and isBack from the Intent, binds views, starts loading
 * seal names and companies, and adds one blank term row; in edit mode it also loads the saved
 * record and fills the form when the response arrives. The terms live in stepList, which
 * HtspdStepAdapter edits in place and which feeds the running total in tvCount. Attachments live
 * in addFileTypes behind a trailing "add" cell. Save and submit both go through upload, which runs
 * canSubmit to build htspdBean before posting it with the file parts.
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

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.HtspdStepAdapter;
import com.bralavan.crm.oa.bean.AddHtspdBean;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.oa.bean.CooperationAgencyPageRsp;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.HtspdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.ChooseCoopBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddQtspdActivity extends BaseActivity implements View.OnClickListener, ChooseCoopBottomDialog.ConfirmListener {

    private ScrollView layoutStep1;
    private ScrollView layoutStep2;
    private LinearLayout layoutShowAll;
    /**
     * True while layoutHide is expanded; the step buttons re-read it from layoutHide's actual
     * visibility so the toggle stays in sync.
     */
    private boolean isVisiable = false;
    private LinearLayout layoutHide;
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvNextStep;
    private TextView tvSave;
    private TextView tvSubmit;
    private TextView tvPreviousStep;
    private TextView tvAddProject;
    private ImageView imgCollapse;
    private EditText etContractNum;
    private EditText etContractName;
    private EditText etName;
    private EditText etContactWay;
    private MyEditText etMainContentExcerpt;
    private MyEditText etRemark;
    private TextView tvOtherSideName;
    private TextView tvSealName;
    private TextView tvCount;
    private RecyclerView recyProject;
    private RecyclerView recyFile;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;

    /**
     * Shared with HtspdStepAdapter, which edits the rows in place. canSubmit hands this same list
     * to the upload bean as its detail list.
     */
    private List<ContractTermsDetail> stepList = new ArrayList<>();
    private HtspdStepAdapter stepAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private String id;
    /**
     * Chooses between updateQtspd and addQtspd in upload, and whether onCreate loads the saved
     * record.
     */
    private boolean isModify = false;
    private AddHtspdBean htspdBean;
    private HtspdDetailBean bean;
    private ImageView imgOpen;
    /**
     * Expanded state of the approval-opinion panel; starts true, so the first tap on imgOpen
     * collapses it.
     */
    private boolean isOpen = true;
    private RelativeLayout layoutOtherSideName;
    private RelativeLayout layoutSealName;
    private LinearLayout layoutMain;
    private LinearLayout layoutRemark;
    /**
     * When true, the counterparty row only shows a toast and never opens the chooser dialog.
     */
    private boolean isBack =false;
    /**
     * Kept in the same order as seals, so a picker index into seals is also a valid index here.
     */
    private List<DictionarySubItemBean> sealBeans = new ArrayList<>();
    private List<String> seals = new ArrayList<>();
    /**
     * Counterparty id sent as the second party id; it is written by openPicker, by conifrm and by
     * setData.
     */
    private String cooId;
    private List<CooperationAgencyPageRsp> cooRsp = new ArrayList<>();
    private List<String> cooName = new ArrayList<>();
    private String sealId;
    /**
     * The "add" placeholder is appended once in initFileAdapter, and every other entry is inserted
     * at index 0, so the placeholder stays last in the grid.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Only entries that carry a server id are recorded here, so files picked in this session never
     * end up in the list.
     */
    private List<String> deleteFile = new ArrayList<>();//需要删除的文件id
    private TextView tvStepTitle;
    private ChooseCoopBottomDialog coopDialog;
    private TextView tvBelongCompany;
    private RelativeLayout layoutBelongCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before addProject, because addProject notifies stepAdapter, which
        // setAdapter creates inside initView.
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_cgwht);
        setTitle("编辑其他合同");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        isBack = getIntent().getBooleanExtra("isBack", false);
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        getSealName();
        // Starts the form with one empty term. In edit mode setData later clears stepList, so this
        // row is replaced by the saved terms.
        addProject();
        getCompanyBeans();
        if (isModify) {//修改的话获取详情
            // Asynchronous: the fields filled above, such as the apply date, are overwritten by
            // setData once the detail arrives.
            getDetial();
        }

        // The dialog reports its selection back through conifrm on this activity.
        coopDialog = new ChooseCoopBottomDialog();
        coopDialog.setListener(this);

        // For a new form no "id" extra is passed, and getStringExtra then returns null, so id is
        // null in this call.
        getApprovalDetail("other_compact_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);
        tvAddProject = (TextView) findViewById(R.id.tv_add_project);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        tvAddProject.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etContractNum = (EditText) findViewById(R.id.et_contract_num);
        etContractName = (EditText) findViewById(R.id.et_contract_name);
        etName = (EditText) findViewById(R.id.et_name);
        etContactWay = (EditText) findViewById(R.id.et_contact_way);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        etMainContentExcerpt = (MyEditText) findViewById(R.id.et_main_content_excerpt);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        layoutOtherSideName = (RelativeLayout) findViewById(R.id.layout_other_side_name);
        layoutSealName = (RelativeLayout) findViewById(R.id.layout_seal_name);
        layoutMain = (LinearLayout) findViewById(R.id.layout_main_content_excerpt);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutOtherSideName.setOnClickListener(this);
        layoutSealName.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);
        tvOtherSideName = (TextView) findViewById(R.id.tv_other_side_name);
        tvSealName = (TextView) findViewById(R.id.tv_seal_name);
        tvCount = (TextView) findViewById(R.id.tv_count);
        recyProject = (RecyclerView) findViewById(R.id.recy_project);
        // setAdapter and initFileAdapter each run right after their RecyclerView is found, since
        // both attach adapters to that view.
        setAdapter();
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        tvStepTitle = (TextView) findViewById(R.id.tv_step_2_title);
        tvStepTitle.setText("主要条款");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips isOpen and swaps the arrow icon together with the panel's visibility.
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
            // When the company list has not loaded yet, this tap only requests it again and asks
            // the user to retry; the picker opens on a later tap.
            case R.id.layout_belong_company:
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus,tvBelongCompany);
                }
                break;
            case R.id.layout_main_content_excerpt:
                CommonUtil.showSoftKey(this, etMainContentExcerpt);
                break;
            // Blocked when the screen was opened with isBack true; otherwise the chooser dialog
            // sets the counterparty through conifrm.
            case R.id.layout_other_side_name:
                if (isBack) {
                    Toast.makeText(this, "撤回或驳回不可修改此项， 如需修改请重新申请", Toast.LENGTH_SHORT).show();
                } else {
                    coopDialog.showDialog(this);
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // With no seal names loaded, this tap only refetches them, and a later tap opens the
            // picker.
            case R.id.layout_seal_name:
                if (seals.size() > 0) {
                    openPicker(seals, tvSealName);
                } else {
                    getSealName();
                }
                break;
            case R.id.layout_show_all:
                if (isVisiable) {// 收起
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                } else {//  展开
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            case R.id.tv_add_project:
                addProject();
                break;
            // Switching steps only swaps the two ScrollViews; isVisiable is re-read so the expand
            // toggle matches layoutHide.
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            // Both buttons share upload; the flag is passed to the server to tell a plain save
            // from a submit.
            case R.id.tv_save:// 保存,不提交
                upload(false);
                break;
            case R.id.tv_submit:// 提交
                upload(true);
                break;
        }
    }

    /**
     * Fetches the dictionary entries for "SEAL_NAME". On success it replaces sealBeans and
     * rebuilds seals. A failure is ignored, so the picker stays empty until the seal row is tapped
     * again and the fetch repeats.
     */
    private void getSealName() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getApplicationStatus(
                "SEAL_NAME",
                null),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        sealBeans = (List<DictionarySubItemBean>) object;
                        setSeals();
                    }

                    @Override
                    public void onFail(String e) {

                    }
                });
    }


    /**
     * Rebuilds seals from sealBeans, so the names line up with it; openPicker maps the chosen
     * index back into sealBeans.
     */
    private void setSeals() {
        seals.clear();
        for (int i = 0; i < sealBeans.size(); i++) {
            seals.add(sealBeans.get(i).getName());
        }
    }

    /**
     * 获取对方名称的可选列表
     */
    private void getCooperation() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getCooperationAgencyList(""),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        BasePagingBean bean = (BasePagingBean) object;
                        cooRsp = bean.getList();
                        setCooName();
                    }

                    @Override
                    public void onFail(String e) {

                    }
                });
    }

    private void setCooName() {
        for (int i = 0; i < cooRsp.size(); i++) {
            cooName.add(cooRsp.get(i).getName());
        }
    }

    /**
     * Shows a single-column picker over list, passing the current text of textView along with it.
     * On selection it writes the chosen string and maps the same index into the bean list that
     * matches the target view: sealBeans for the seal row, cooRsp for the counterparty, and
     * companyBeans for any other view. For example, picking index 2 on the seal row sets sealId
     * from sealBeans.get(2). The mapping is only correct while list and its bean list are built in
     * the same order.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String content = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker(this, content, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                if (textView == tvSealName) {
                    sealId = sealBeans.get(options1).getId();
                } else if (textView == tvOtherSideName) {
                    cooId = cooRsp.get(options1).getId();
                }else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);
        picker.show();
    }

    /**
     * 增加条款模块
     */
    private void addProject() {
        ContractTermsDetail bean = new ContractTermsDetail();
        stepList.add(bean);
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * The RecyclerView shows stepList through stepAdapter. Its callbacks keep tvCount current:
     * removing a row drops it from stepList first and then recomputes the total, and moneyChange
     * recomputes after an amount is edited.
     */
    private void setAdapter() {
        stepAdapter = new HtspdStepAdapter(this, stepList);
        // Vertical scrolling is turned off so the term list lays out inside the surrounding
        // ScrollView instead of scrolling by itself.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(layoutManager);
        stepAdapter.setListener(new HtspdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                stepList.remove(position);
                stepAdapter.notifyDataSetChanged();
                tvCount.setText(getCountMoney());
            }

            @Override
            public void moneyChange() {
                tvCount.setText(getCountMoney());
            }
        });
    }

    /**
     * Validates the required fields in order and stops at the first gap with a toast: company,
     * contract number, contract name, counterparty, then every term. Contact name, phone, seal,
     * excerpt and remark are optional. As a side effect it builds a fresh htspdBean, which upload
     * then sends.
     */
    private boolean canSubmit() {
        String companyName = tvBelongCompany.getText().toString();
        String code = etContractNum.getText().toString();
        String name = etContractName.getText().toString();
        String otherName = tvOtherSideName.getText().toString();
        String contactName = etName.getText().toString();
        String contactPhone = etContactWay.getText().toString();
        String sealName = tvSealName.getText().toString();
        String excert = etMainContentExcerpt.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(companyName)){
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入合同编号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入合同名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(otherName)) {
            Toast.makeText(this, "请选择对方名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Every term needs a type. A term whose type name is "其他条款" needs only content; any other
        // type also needs an amount and a payment condition. For example, a non-"其他条款" term with
        // content but no amount fails.
        for (int i = 0; i < stepList.size(); i++) {
            if (TextUtils.isEmpty(stepList.get(i).getTermsType())) {
                Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!stepList.get(i).getTermsTypeName().equals("其他条款")) {
                if (TextUtils.isEmpty(stepList.get(i).getContent()) ||
                        TextUtils.isEmpty(stepList.get(i).getAmount())
                        || TextUtils.isEmpty(stepList.get(i).getPaymentCondition())
                ) {
                    Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(stepList.get(i).getContent())) {
                    Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

//        上传数据设置
        htspdBean = new AddHtspdBean();
        // companyCode comes from the company picker or from setData; editing the company text
        // alone would not change it.
        htspdBean.setCompanyCode(companyCode);
        htspdBean.setCompactCode(code);
        htspdBean.setCompactName(name);
        htspdBean.setContactName(contactName);
        htspdBean.setContactPhone(contactPhone);
        htspdBean.setContentExcerpt(excert);
        htspdBean.setRemark(remark);
        htspdBean.setSecondPartyName(otherName);
        // cooId is set by the counterparty dialog or picker, and by setData from the saved record.
        htspdBean.setSecondPartyId(cooId);
        htspdBean.setSealName(sealName);
        htspdBean.setDetailList(stepList);
        htspdBean.setDelFileIds(deleteFile);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_TAKE_PICTURE adds the file at path, and only on RESULT_OK. CHOOSE_FILE_CODE carries the picked Uri; a cancelled
        // pick returns null data, which getPath ignores.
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

    /**
     * FileChooseUtil turns the returned content Uri into a file path, which is added to the grid
     * like a photo path.
     */
    private void getPath(Intent data) {
        if (data != null) {
            String filePath = FileChooseUtil.getPath(this, data.getData());//根据Uri获取文件路径
            addFile(filePath);
        }
    }

    /**
     * Appends a placeholder named "add" that the grid shows as the add-file cell. Clicking it
     * opens the chooser with request code CHOOSE_FILE_CODE and long-press ignores it, so any entry whose name is
     * "add" is treated as this cell.
     */
    private void setAddPic(List<FilesType> filesTypes) {
        FilesType pic = new FilesType();
        pic.setName("add");
        filesTypes.add(pic);
    }

    /**
     * Inserts at index 0 so the "add" placeholder stays last. The new entry carries only a local
     * path and no id, so removing it later records nothing in deleteFile.
     */
    private void addFile(String str) {
        FilesType bean = new FilesType();
        bean.setName(str);
        addFileTypes.add(0, bean);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the placeholder before the adapter is created, then shows the entries in a four-column
     * grid.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager mManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(mManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the file chooser; tapping any other entry hands it
                // to FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddQtspdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The placeholder cannot be removed. A removed entry that has a server id is
                // recorded in deleteFile, so the server is told to delete it on the next upload.
                if (!name.equals("add")) {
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
     * Passes the whole addFileTypes list, placeholder and server attachments included, to
     * HttpUtil.getParts1 under the part name "files".
     */
    private List<MultipartBody.Part> getPart() {
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    /**
     * Returns before any request if validation fails. Otherwise it shows the inherited progress
     * dialog and serialises htspdBean to JSON. In edit mode it sends the record id with the update
     * request; otherwise it sends an add request. Success dismisses the dialog and closes the
     * screen. Failure dismisses it and shows the server message, leaving the form open so the user
     * can retry.
     */
    private void upload(boolean submit) {
        if (!canSubmit()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(
                isModify ? request.updateQtspd(id, GsonUtil.beanToGson(htspdBean), submit, getPart())
                        : request.addQtspd(GsonUtil.beanToGson(htspdBean), submit, getPart()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFail(String e) {
                        dialog.dismiss();
                        Toast.makeText(AddQtspdActivity.this, e, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the saved record for id and fills the form. On failure the server message is shown
     * and the screen closes.
     */
    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getQtspdDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        bean = (HtspdDetailBean) object;
                        setData();
                    }

                    @Override
                    public void onFail(String e) {
                        Toast.makeText(AddQtspdActivity.this, e, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Copies the saved record into the form. It also restores companyCode and cooId, so saving
     * again without re-picking sends the same ids. The total is shown as the server's value and is
     * not recomputed.
     */
    private void setData() {
        tvBelongCompany.setText(bean.getCompanyName());
        companyCode = bean.getCompanyCode();
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        etContractNum.setText(bean.getCompactCode());
        etContractName.setText(bean.getCompactName());
        tvOtherSideName.setText(bean.getSecondPartyName());
        cooId = bean.getSecondPartyId();
        etName.setText(bean.getContactName());
        etContactWay.setText(bean.getContactPhone());
        tvSealName.setText(bean.getSealName());
        etMainContentExcerpt.setText(bean.getContentExcerpt());
        etRemark.setText(bean.getRemark());
        tvCount.setText(bean.getTotalAmount());
        // Clearing first removes the blank row that onCreate added before the saved terms are
        // loaded.
        stepList.clear();
        stepList.addAll(bean.getDetailList());
        stepAdapter.notifyDataSetChanged();
        if (bean.getAttachList().size() > 0) {
            // Saved attachments go in front, keeping the placeholder last. They carry server ids,
            // so long-press removal records them for deletion.
            addFileTypes.addAll(0, bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts each amount with CommonUtil.fmtMicrometer, sums in decimal and formats as a plain
     * number: amounts converting to 1200.5 and 300 give "1500.5", and ten million is shown as
     * "10000000".
     */
    private String getCountMoney() {
        BigDecimal x = BigDecimal.ZERO;
        for (int i = 0; i < stepList.size(); i++) {
            x = x.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(stepList.get(i).getAmount())));
        }
        return x.toPlainString();
    }

    /**
     * Only the first entry of the dialog's selection is used: it sets cooId and the displayed
     * counterparty name.
     */
    @Override
    public void conifrm(List<CooperationAgencyPageRsp> list) {
        cooId = list.get(0).getId();
        LogUtils.e(list.get(0).toString());
        tvOtherSideName.setText(list.get(0).getName());
    }
}
