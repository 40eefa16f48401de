/*
 * Shows a two-page form for creating or editing a contract application, then sends it as JSON plus
 * file parts. onCreate reads the record id and the modify and back flags from the Intent, binds
 * the views, and loads the seal and company lists; in modify mode it also loads the stored record,
 * whose rows replace the blank term row added at start. The first page holds the header fields and
 * the second holds term rows kept in stepList, which the step adapter edits in place and from
 * which the running total is recomputed. Attachments live in addFileTypes ahead of an "add"
 * placeholder, and the ids of removed server attachments collect in deleteFile. Save and submit
 * both go through upload, which needs canSubmit to validate the form and build htspdBean before
 * the request is made.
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

/**
 * Implements ConfirmListener so the agency dialog can hand the chosen agency back through conifrm.
 */
public class AddCgwhtActivity extends BaseActivity implements View.OnClickListener, ChooseCoopBottomDialog.ConfirmListener {

    private RelativeLayout layoutSealName, layoutOtherSideName, layoutBelongCompany;
    private TextView tvBelongCompany;
    private TextView tvPreviousStep, tvNextStep, tvAddProject, tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate, tvOtherSideName, tvSealName;
    private TextView tvSubmit, tvSave, tvCount, tvStepTitle;
    /**
     * id is the record id from the Intent, used to load the detail, to update the record and to
     * look up approvals; cooId and sealId hold the server ids behind the chosen other side and
     * seal.
     */
    private String id, cooId, sealId;
    private EditText etContractNum, etContractName, etName, etContactWay;
    private MyEditText etMainContentExcerpt, etRemark;
    private RecyclerView recyProject, recyFile;
    private HtspdStepAdapter stepAdapter;
    /**
     * isVisiable tracks whether the hidden base-info block is shown; the step buttons resync it
     * from the view's actual visibility.
     */
    private boolean isVisiable = false;
    /**
     * Term rows shared by reference with stepAdapter, so every change to this list is followed by
     * notifyDataSetChanged.
     */
    private List<ContractTermsDetail> stepList = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    private ScrollView layoutStep1, layoutStep2;
    private LinearLayout layoutMain, layoutRemark, layoutHide, layoutShowAll, layoutApprovalOpinion, layoutApproval;
    private ImageView imgCollapse, imgOpen;
    private AddHtspdBean htspdBean;
    private HtspdDetailBean bean;
    private TextView tvApproval1, tvApproval2;
    /**
     * isModify picks update over add and triggers the detail load. isOpen starts true, so the
     * first tap on img_open collapses the approval opinion panel. isBack locks the other side row.
     */
    private boolean isModify = false, isOpen = true, isBack = false;
    /**
     * sealBeans and seals are index-aligned: seals holds each bean's name in the same order, so a
     * picker index maps straight back to the bean.
     */
    private List<DictionarySubItemBean> sealBeans = new ArrayList<>();
    private List<String> seals = new ArrayList<>();
    private ChooseCoopBottomDialog coopDialog;
    private List<CooperationAgencyPageRsp> cooRsp = new ArrayList<>();
    private List<String> cooName = new ArrayList<>();
    /**
     * Attachment grid data; the "add" placeholder stays last because both new and loaded files are
     * inserted at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Server ids of attachments the user removed, sent as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_cgwht);
        setTitle("编辑业务合同");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        isBack = getIntent().getBooleanExtra("isBack", false);
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // The seal and company lists load asynchronously; their click handlers refetch when a tap
        // comes before the data has arrived.
        getSealName();
        // Starts the form with one blank term row; in modify mode setData later clears it and
        // loads the stored rows.
        addProject();
        getCompanyBeans();
        if (isModify) {
            // The detail request is asynchronous, so the blank row shows until the response
            // replaces it.
            getDetial();
        }
        // The dialog is built after initView and is used only from a tap on the other side row.
        coopDialog = new ChooseCoopBottomDialog();
        coopDialog.setListener(this);
        // Loads approval info for the compact_application type into the two approval text views
        // and their container.
        getApprovalDetail("compact_application", id, tvApproval1, tvApproval2, layoutApproval);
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
        // setAdapter needs recyProject already bound, and addProject in onCreate needs
        // stepAdapter, so initView must run before both.
        setAdapter();
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // initFileAdapter likewise needs recyFile bound and adds the placeholder tile before the
        // first file arrives.
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        tvStepTitle = (TextView) findViewById(R.id.tv_step_2_title);
        tvStepTitle.setText("主要条款");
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
                // companyBeans is not declared in this class; if it is still empty, a refetch
                // starts and the user is asked to try again.
                if (companyBeans != null && companyBeans.size() != 0) {
                    openPicker(companyStatus, tvBelongCompany);
                } else {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_main_content_excerpt:
                CommonUtil.showSoftKey(this, etMainContentExcerpt);
                break;
            case R.id.layout_other_side_name:
                // When isBack is set, the other side cannot be changed and a toast explains why;
                // otherwise the agency dialog opens.
                if (isBack) {
                    Toast.makeText(this, "撤回或驳回不可修改此项， 如需修改请重新申请", Toast.LENGTH_SHORT).show();
                } else {
                    coopDialog.showDialog(this);
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_seal_name:
                // If the seals have not loaded, the tap only retries the fetch; the user must tap
                // again once it arrives.
                if (seals.size() > 0) {
                    openPicker(seals, tvSealName);
                } else {
                    getSealName();
                }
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
            case R.id.tv_add_project:
                addProject();
                break;
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                // Resync the flag from the view so the next show-all tap toggles the right way.
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            case R.id.tv_save:
                // Save and submit share upload; the boolean is passed on as the request's upload
                // flag.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }


    private void getSealName() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("SEAL_NAME", null),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The listener hands back an untyped result, cast here to the dictionary
                        // list for the SEAL_NAME key. Failure is ignored, so seals stays empty and
                        // the next tap on the seal row retries.
                        sealBeans = (List<DictionarySubItemBean>) result;
                        setSeals();
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    private void setSeals() {
        // Clearing first keeps seals index-aligned with sealBeans after a refetch.
        seals.clear();
        for (int i = 0; i < sealBeans.size(); i++) {
            seals.add(sealBeans.get(i).getName());
        }
    }

    private void getCooperation() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCooperationAgencyList(""),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object result) {
                        BasePagingBean pagingBean = (BasePagingBean) result;
                        cooRsp = pagingBean.getList();
                        setCooName();
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    private void setCooName() {
        for (int i = 0; i < cooRsp.size(); i++) {
            cooName.add(cooRsp.get(i).getName());
        }
    }

    private void openPicker(final List<String> list, final TextView textView) {
        // The TextView's current text is used as the picker title.
        String title = textView.getText().toString();
        SingleOptionsPicker pw = new SingleOptionsPicker(this, title, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        textView.setText(list.get(options1));
                        // The target view, compared by identity, decides which id to store;
                        // options1 is used as an index into sealBeans or cooRsp.
                        if (textView == tvSealName) {
                            sealId = sealBeans.get(options1).getId();
                        } else if (textView == tvOtherSideName) {
                            cooId = cooRsp.get(options1).getId();
                        } else {
                            // Any other view is treated as the company row: companyCode is read
                            // from companyBeans at the same index as the chosen entry.
                            companyCode = companyBeans.get(options1).getCode();
                        }
                    }
                }, textView);
        pw.show();
    }

    private void addProject() {
        // An empty row; canSubmit rejects it until its type and required fields are filled.
        ContractTermsDetail bean = new ContractTermsDetail();
        stepList.add(bean);
        stepAdapter.notifyDataSetChanged();
    }

    private void setAdapter() {
        stepAdapter = new HtspdStepAdapter(this, stepList);
        // Vertical scrolling is turned off for this list, so it does not scroll on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(manager);
        stepAdapter.setListener(new HtspdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                // Removing a row changes the total, so the total is recomputed right after the
                // adapter refresh.
                stepList.remove(position);
                stepAdapter.notifyDataSetChanged();
                tvCount.setText(getCountMoney());
            }

            @Override
            public void moneyChange() {
                // Called by the adapter when a row's amount changes, keeping tvCount in step with
                // the rows.
                tvCount.setText(getCountMoney());
            }
        });
    }

    private boolean canSubmit() {
        String companyName = tvBelongCompany.getText().toString();
        String cNmum = etContractNum.getText().toString();
        String cName = etContractName.getText().toString();
        String otherName = tvOtherSideName.getText().toString();
        String contactPerson = etName.getText().toString();
        String contactPhone = etContactWay.getText().toString();
        String sealName = tvSealName.getText().toString();
        String content = etMainContentExcerpt.getText().toString();
        String remark = etRemark.getText().toString();
        // Among the header fields only company, contract number, contract name and other side are
        // required; contact, phone, seal, excerpt and remark may be empty. The first missing field
        // stops the check with its own toast.
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cNmum)) {
            Toast.makeText(this, "请输入合同编号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cName)) {
            Toast.makeText(this, "请输入合同名称", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(otherName)) {
            Toast.makeText(this, "请选择对方名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each term row needs a type. A row whose type name is "其他条款" needs only content; any
        // other row needs content, amount and payment condition. For example, a typed row with
        // content but no amount fails with the shared toast. An empty stepList passes this loop.
        for (int i = 0; i < stepList.size(); i++) {
            if (TextUtils.isEmpty(stepList.get(i).getTermsType())) {
                Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (stepList.get(i).getTermsTypeName().equals("其他条款")) {
                    if (TextUtils.isEmpty(stepList.get(i).getContent())) {
                        Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(stepList.get(i).getContent()) ||
                            TextUtils.isEmpty(stepList.get(i).getAmount()) ||
                            TextUtils.isEmpty(stepList.get(i).getPaymentCondition())) {
                        Toast.makeText(this, "请完善主要条款信息", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }
        // Building htspdBean here is a side effect that upload relies on: upload reads this bean
        // right after a true result.
        htspdBean = new AddHtspdBean();
        htspdBean.setCompanyCode(companyCode);
        htspdBean.setCompactCode(cNmum);
        htspdBean.setCompactName(cName);
        htspdBean.setContactName(contactPerson);
        htspdBean.setContactPhone(contactPhone);
        htspdBean.setContentExcerpt(content);
        htspdBean.setRemark(remark);
        htspdBean.setSecondPartyName(otherName);
        // The other side id comes from the dialog or the loaded detail, not from the displayed
        // name.
        htspdBean.setSecondPartyId(cooId);
        htspdBean.setSealName(sealName);
        // The detail list is given stepList itself, and delFileIds gets the ids gathered by
        // long-press removals.
        htspdBean.setDetailList(stepList);
        htspdBean.setDelFileIds(deleteFile);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE uses the path field and needs RESULT_OK. Request CHOOSE_FILE_CODE comes from the file
            // grid; getPath ignores a null Intent, such as a cancelled chooser.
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
            // The chooser's content Uri is turned into a path by FileChooseUtil before the file is
            // added.
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }


    private void setAddPic(List<FilesType> data) {
        // Marks the grid's add tile; the click and long-click handlers recognise it by this name.
        FilesType add = new FilesType();
        add.setName("add");
        data.add(add);
    }

    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        // Inserting at 0 keeps the placeholder at the end. The new entry gets only a name, its
        // local path, and no id is set here, so removing it by long-press adds nothing to
        // deleteFile.
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // The attachment grid shows four tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file chooser with request CHOOSE_FILE_CODE; tapping any
                // other item opens that attachment.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddCgwhtActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-press removes any entry except the placeholder. An entry that carries a
                // server id is also queued in deleteFile, so it is sent as delFileIds on the next
                // save or submit.
                String data = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                if (!data.equals("add")) {
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds multipart parts under the name files from the whole addFileTypes list.
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void upload(boolean isUpload) {
        // canSubmit must run first: it validates the form and fills htspdBean, which the request
        // serialises.
        if (!canSubmit()) return;
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // isModify selects updateCgwht with the record id, otherwise addCgwht; both get the bean
        // as JSON, the upload flag and the file parts.
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                .updateCgwht(id, GsonUtil.beanToGson(htspdBean), isUpload, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                .addCgwht(GsonUtil.beanToGson(htspdBean), isUpload, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // On success the progress dialog closes and the screen finishes; on failure the
                // screen stays open with the server message, so the user can try again.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddCgwhtActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called only in modify mode. On failure the server message is shown and the screen closes.
     */
    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCgwhtDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to the detail bean and pushed into the form.
                        bean = (HtspdDetailBean) result;
                        setData();
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(AddCgwhtActivity.this, msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    private void setData() {
        tvBelongCompany.setText(bean.getCompanyName());
        // companyCode and cooId are restored along with the text, so a resubmit without re-picking
        // keeps the same ids.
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
        // The total shown is the server's value until a row change recomputes it through
        // getCountMoney.
        tvCount.setText(bean.getTotalAmount());
        // Clearing drops the blank row added in onCreate before the stored rows are loaded.
        stepList.clear();
        stepList.addAll(bean.getDetailList());
        stepAdapter.notifyDataSetChanged();
        if (bean.getAttachList().size() > 0) {
            // Stored attachments go in front of the placeholder, which keeps it last.
            addFileTypes.addAll(0, bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds up fmtMicrometer of each row's amount in decimal and returns the sum as a plain number.
     * For example, rows giving 1200 and 300.5 produce "1500.5".
     */
    private String getCountMoney() {
        BigDecimal count = BigDecimal.ZERO;
        for (int i = 0; i < stepList.size(); i++) {
            count = count.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(stepList.get(i).getAmount())));
        }
        // toPlainString keeps the result out of exponent notation.
        return count.toPlainString();
    }

    @Override
    public void conifrm(List<CooperationAgencyPageRsp> beans) {
        // Only the first selected agency is used; the list must hold at least one entry, or get(0)
        // throws.
        cooId = beans.get(0).getId();
        LogUtils.e(beans.get(0).toString());
        tvOtherSideName.setText(beans.get(0).getName());
    }
}
