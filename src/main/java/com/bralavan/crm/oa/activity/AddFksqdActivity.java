/*
 * Builds a payment application form, either blank or loaded by id for editing, and sends it with
 * its attachments as a multipart request. The selections cascade: picking the owning company loads
 * that company's counterparties, picking a counterparty fills the bank fields and loads its
 * contracts, and picking a contract loads its payment terms. Each picker or bottom dialog writes
 * the chosen item into the views and into the id and amount fields that are not shown. canSubmit
 * checks the visible fields and copies them, together with those stored fields, into addBean.
 * upload then serializes addBean with Gson and posts it as an add or an update depending on
 * isModify.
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
import com.bralavan.crm.oa.bean.AddFksqdBean;
import com.bralavan.crm.oa.bean.CompactForPaymentListRsp;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.oa.bean.FksqdDetailBean;
import com.bralavan.crm.oa.bean.SecondCooperationAgencyPageRsp;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.view.ContractTermsBottomDialog;
import com.bralavan.crm.view.GetContractBottomDialog;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The activity itself is the click listener for every row and button registered in initView, and
 * onClick dispatches on the view id.
 */
public class AddFksqdActivity extends BaseActivity implements View.OnClickListener {

    //基本信息
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private ImageView imgCollapse;

    //其他信息
    private TextView tvOtherSideName;
    private TextView tvPaymentDate;
    private TextView tvContractNum;
    private TextView tvPaymentTerms;
    private EditText etReceiptBank;
    private EditText etReceiptAccount;
    private TextView tvContractPaidAmount;
    private TextView tvBudgetPeriod;
    private TextView tvPaymentTerms2;
    private TextView tvPaymentAmount;
    private EditText etAmountThisPayment;
    private EditText etRemark;
    private LinearLayout layoutRemark;

    private LinearLayout layoutHide;

    private RelativeLayout layoutPaymentDate;
    private RelativeLayout layoutContractnum;
    private RelativeLayout layoutPaymentTerms;
    private RelativeLayout layoutOtherSideName;

    private LinearLayout layoutShowAll;
    /**
     * Whether the collapsible basic-info block layoutHide is expanded; it starts false, so the
     * first tap on layoutShowAll shows the block.
     */
    private boolean isVisiable = false;

    private TextView tvSubmit;
    private TextView tvSave;

    //所属公司下拉
    private TextView tvBelongCompany;
    private RelativeLayout layoutBelongCompany;

    //合作方id
    private String secondPartyId = "";

    //是否为编辑
    private boolean isModify = false;

    /**
     * Record id from the intent extra, used for the detail load, the approval detail and the
     * update call; getStringExtra returns null when the extra is absent.
     */
    private String id;

    private FksqdDetailBean bean;

    //合作方下拉
    private List<SecondCooperationAgencyPageRsp> cooRsp = new ArrayList<>();
    private List<String> cooName = new ArrayList<>();
    /**
     * contractId, amount, termsAmount, content and termsId hold values from the chosen contract
     * and term that are not all shown on screen; they are set by the bottom dialogs or by setData
     * and are sent through addBean.
     */
    private String contractId;
    private String amount;
    private String termsAmount;
    private String content;
    private String termsId;

    //获取合同弹窗
    private GetContractBottomDialog contractBottomDialog;
    private List<CompactForPaymentListRsp> contractList = new ArrayList<>();

    //获取付款条款弹窗
    private ContractTermsBottomDialog termsBottomDialog;
    private List<ContractTermsDetail> termsList = new ArrayList<>();

    //上传的附件列表
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged redraws the grid; it always ends with the "add" placeholder tile that
     * setAddPic inserts first.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    //额外的字段，删除多余的附件ID
    private List<String> deleteFile = new ArrayList<>();

    /**
     * Rebuilt by each successful canSubmit call and read by upload right after it.
     */
    private AddFksqdBean addBean;

    private LinearLayout layoutApproval;

    private LinearLayout layoutApprovalOpinion;
    private ImageView imgOpen;
    /**
     * Starts true, so the first tap on imgOpen collapses the approval opinion block.
     */
    private boolean isOpen = true;
    private TextView tvApproval1;
    private TextView tvApproval2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_fksqd);
        setTitle("编辑付款申请单");
        // initView must run before the calls below, because setBaseInfo, setSystemTime and later
        // setData write into the views it looks up.
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        if (isModify) {
            // Loads the record asynchronously; setData fills the form only when the response
            // arrives.
            getDetail();
        }

        // Creates both bottom dialogs; taps on the contract and terms rows call showDialog on
        // them, so this must run before the user can interact.
        setBottomListener();

        // Preloads the company list used by the belong-company picker; onClick asks for it again
        // if the list is still empty.
        getCompanyBeans();

        // Loads approval info for this record under the "payment_application" type into the two
        // approval text views and their container.
        getApprovalDetail("payment_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);

        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);


        layoutOtherSideName = (RelativeLayout) findViewById(R.id.layout_other_side_name);
        layoutPaymentDate = (RelativeLayout) findViewById(R.id.layout_payment_date);
        layoutContractnum = (RelativeLayout) findViewById(R.id.layout_contract_num);
        layoutPaymentTerms = (RelativeLayout) findViewById(R.id.layout_payment_terms);

        layoutOtherSideName.setOnClickListener(this);
        layoutPaymentDate.setOnClickListener(this);
        layoutContractnum.setOnClickListener(this);
        layoutPaymentTerms.setOnClickListener(this);

        tvOtherSideName = (TextView) findViewById(R.id.tv_other_side_name);
        tvPaymentDate = (TextView) findViewById(R.id.tv_payment_date);
        tvContractNum = (TextView) findViewById(R.id.tv_contract_num);
        tvPaymentTerms = (TextView) findViewById(R.id.tv_payment_terms);
        etReceiptBank = (EditText) findViewById(R.id.et_receipt_bank);
        etReceiptAccount = (EditText) findViewById(R.id.et_receipt_account);
        tvContractPaidAmount = (TextView) findViewById(R.id.tv_contract_paid_amount);
        tvBudgetPeriod = (TextView) findViewById(R.id.tv_budget_period);
        tvPaymentTerms2 = (TextView) findViewById(R.id.tv_payment_terms2);
        tvPaymentAmount = (TextView) findViewById(R.id.tv_payment_amount);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etAmountThisPayment = (EditText) findViewById(R.id.et_amount_this_payment);
        etRemark = (EditText) findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // Needs recyFile to be assigned first, since it sets the adapter and layout manager on it.
        initFileAdapter();

        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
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
            case R.id.layout_belong_company: //所属公司选择
                // If the company list has not arrived yet, it is requested again and the user is
                // asked to tap once more; nothing opens on this tap.
                if (companyBeans.size() != 0 && companyBeans != null) {
                    openPicker(companyStatus, tvBelongCompany);
                } else {
                    getCompanyBeans();
                    Toast.makeText(AddFksqdActivity.this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_contract_num://获取合同对话框弹出
                if (TextUtils.isEmpty(tvOtherSideName.getText().toString())) {
                    Toast.makeText(AddFksqdActivity.this, "请先选择对方名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requires a counterparty name but shows contractList as currently loaded, which
                // may still be empty if getContractCode has not returned.
                contractBottomDialog.showDialog(this, contractList);
                break;
            case R.id.layout_other_side_name:
                // companyCode is set by the company picker or by setData; without it the
                // counterparty list cannot be queried.
                if (TextUtils.isEmpty(companyCode)) {
                    Toast.makeText(AddFksqdActivity.this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty list triggers a fetch only, so the picker opens on the next tap after
                // the response fills cooName.
                if (cooName.size() > 0) {
                    openPicker(cooName, tvOtherSideName);
                } else {
                    getCooperation();
                }
                break;
            case R.id.layout_payment_date://选择付款日期
                pvTime.show();
                setTimeEdit(tvPaymentDate);
                break;
            case R.id.layout_payment_terms://获取付款条款
                // contractId is only set by the contract dialog or setData, so the terms dialog is
                // blocked until a contract exists.
                if (TextUtils.isEmpty(contractId)) {
                    Toast.makeText(AddFksqdActivity.this, "请先选择合同编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                termsBottomDialog.showDialog(this, termsList);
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
                // Save and submit share one path; the flag is passed to the server unchanged.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    //获取合作方
    private void getCooperation() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getSecondPartyAgencyList(companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // Replaces the whole list, and setCooName then rebuilds the names so both lists
                // keep the same indices.
                cooRsp = (List<SecondCooperationAgencyPageRsp>) data;
                setCooName();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddFksqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置合作方姓名
    private void setCooName() {
        cooName.clear();
        for (int i = 0; i < cooRsp.size(); i++) {
            cooName.add(cooRsp.get(i).getSecondPartyName());
        }
    }

    //获取合同号
    private void getContractCode() {
        HttpManager manager = HttpManager.getInstance();
        // Queries contracts by counterparty id, displayed counterparty name and company code; the
        // result replaces contractList on success, and a failure leaves the previous list in
        // place.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getContract(secondPartyId, tvOtherSideName.getText().toString(), companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                contractList = (List<CompactForPaymentListRsp>) data;
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    //获取付款条款
    private void getTerms() {
        HttpManager manager = HttpManager.getInstance();
        // Replaces termsList with the terms of the current contractId; a failure keeps the old
        // list.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getContractTerms(contractId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                termsList = (List<ContractTermsDetail>) data;
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    //选择器打开方法
    private void openPicker(List<String> list, TextView textView) {
        // The current text is passed to the picker as the preselected value.
        String type = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker<>(AddFksqdActivity.this, type, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the label list; for the counterparty view the same
                        // index is used on cooRsp, and any other view is treated as the company
                        // picker and indexed into companyBeans.
                        textView.setText(list.get(options1));
                        if (textView == tvOtherSideName) {
                            // A counterparty with a stored bank is shown and locked; without one
                            // the field is cleared and made editable again, so a stale value from
                            // an earlier pick does not remain.
                            if (!TextUtils.isEmpty(cooRsp.get(options1).getDepositBank())) {
                                etReceiptBank.setText(cooRsp.get(options1).getDepositBank());
                                etReceiptBank.setEnabled(false);
                            } else {
                                etReceiptBank.setText("");
                                etReceiptBank.setEnabled(true);
                                etReceiptBank.setHint(R.string.input_receipt_bank);
                            }
                            if (!TextUtils.isEmpty(cooRsp.get(options1).getBankAccount())) {
                                etReceiptAccount.setText(cooRsp.get(options1).getBankAccount());
                                etReceiptAccount.setEnabled(false);
                            } else {
                                etReceiptAccount.setText("");
                                etReceiptAccount.setEnabled(true);
                                etReceiptAccount.setHint(R.string.input_receipt_account);
                            }
                            //当选择的合作方发生变化时，重置 合同编号 合同已付款额等字段
                            if (!TextUtils.equals(secondPartyId, cooRsp.get(options1).getSecondPartyId())) {
                                secondPartyId = cooRsp.get(options1).getSecondPartyId();
                                reset();
                            }
                            // Contracts are reloaded even when the same counterparty is picked
                            // again.
                            getContractCode();
                        } else {
                            // Changing company, e.g. from company A to company B, sets companyCode
                            // to B's code, clears the counterparty name and the contract fields,
                            // and then reloads the counterparties for B.
                            if (!TextUtils.equals(companyCode, companyBeans.get(options1).getCode())) {
                                companyCode = companyBeans.get(options1).getCode();
                                tvOtherSideName.setText("");
                                reset();
                            }
                            getCooperation();
                        }
                    }
                }, textView);
        picker.show();
    }

    //重置字段
    private void reset() {
        // Clears only the displayed contract and term texts; because canSubmit requires the
        // contract number and terms, the user must pick them again, which overwrites the stored
        // ids.
        tvContractNum.setText("");
        tvContractPaidAmount.setText("");
        tvPaymentTerms.setText("");
        tvPaymentTerms2.setText("");
        tvContractPaidAmount.setText("");
    }

    //设置选择合同及付款条款底部弹框的监听
    private void setBottomListener() {
        contractBottomDialog = new GetContractBottomDialog();
        contractBottomDialog.setListener(new GetContractBottomDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                // position indexes contractList as it was shown in the dialog.
                CompactForPaymentListRsp rsp = contractList.get(position);
                tvContractNum.setText(rsp.getCompactCode());
                tvContractPaidAmount.setText(rsp.getCompactSpentAmount());
                tvBudgetPeriod.setText(rsp.getBudgetPeriod());
                amount = rsp.getCompactAmount();
                // Terms are cleared and reloaded only when a different contract is chosen, so
                // picking the same contract again keeps the chosen term.
                if (!TextUtils.equals(contractId, rsp.getId())) {
                    tvPaymentTerms.setText("");
                    tvPaymentTerms2.setText("");
                    contractId = rsp.getId();
                    getTerms();
                }
            }
        });

        termsBottomDialog = new ContractTermsBottomDialog();
        termsBottomDialog.setListener(new ContractTermsBottomDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                // Copies the term's display text into the views and keeps its amount, content and
                // id for the request.
                ContractTermsDetail detail = termsList.get(position);
                tvPaymentTerms.setText(detail.getContent());
                tvPaymentTerms2.setText(detail.getPaymentCondition());
                tvPaymentAmount.setText(detail.getSpentAmount());
                termsAmount = detail.getAmount();
                content = detail.getContent();
                termsId = detail.getId();
            }
        });
    }

    /**
     * Returns false and shows a toast for the first failing check, in the order listed; on success
     * it has the side effect of building addBean.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String receiptBank = etReceiptBank.getText().toString();
        String receiptAccount = etReceiptAccount.getText().toString();
        String otherSideName = tvOtherSideName.getText().toString();
        String amountThisTime = etAmountThisPayment.getText().toString();
        String paymentDate = tvPaymentDate.getText().toString();
        String conNum = tvContractNum.getText().toString();
        String paymentTerms = tvPaymentTerms.getText().toString();
        // The remark is optional and is sent as typed, even when empty.
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(otherSideName)) {
            Toast.makeText(this, "请选择对方名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(receiptBank)) {
            Toast.makeText(this, "请输入收款银行", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(receiptAccount)) {
            Toast.makeText(this, "请输入收款账号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(amountThisTime)) {
            Toast.makeText(this, "请输入本次付款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(paymentDate)) {
            Toast.makeText(this, "请选择付款日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(conNum)) {
            Toast.makeText(this, "请选择合同编号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(paymentTerms)) {
            Toast.makeText(this, "请选择付款条款", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The account format is checked only after every required field is present, so an empty
        // account reports the missing-input message instead.
        if (!MatchUtil.checkBankCard(receiptAccount)) {
            Toast.makeText(this, "收款账号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Built only after all checks pass; values come partly from the views and partly from the
        // stored contract and term fields.
        addBean = new AddFksqdBean();

        addBean.setCompanyCode(companyCode);
        addBean.setDelFileIds(deleteFile);
        addBean.setAmount(etAmountThisPayment.getText().toString());
        addBean.setBeneficiaryAccount(etReceiptAccount.getText().toString());
        addBean.setBeneficiaryBank(etReceiptBank.getText().toString());
        addBean.setBeneficiaryId(secondPartyId);
        addBean.setBeneficiaryName(tvOtherSideName.getText().toString());
        addBean.setBudgetPeriod(tvBudgetPeriod.getText().toString());
        addBean.setCompactAmount(amount);
        addBean.setCompactCode(tvContractNum.getText().toString());
        addBean.setCompactId(contractId);
        addBean.setCompactSpentAmount(tvContractPaidAmount.getText().toString());
        addBean.setCompactTermsAmount(termsAmount);
        addBean.setCompactTermsCondition(tvPaymentTerms2.getText().toString());
        addBean.setCompactTermsContent(content);
        addBean.setCompactTermsId(termsId);
        addBean.setCompactTermsSpentAmount(tvPaymentAmount.getText().toString());
        // The picked date string is converted to a timestamp using the same "yyyy-MM-dd" pattern
        // that setData uses to convert back.
        addBean.setPaymentDate(DateUtil.dateStrToTimestamp(paymentDate, "yyyy-MM-dd"));
        addBean.setRemark(remark);

        return true;
    }

    private void upload(boolean submit) {
        // Validation also fills addBean, so it must run before the request below reads it.
        if(!canSubmit()){
            return;
        }

        // getDialog prepares dialog before it is shown; both callbacks dismiss it.
        getDialog();
        dialog.show();

        HttpManager manager = HttpManager.getInstance();
        // Both branches send the same JSON body, submit flag and file parts; only the update
        // carries the record id.
        manager.request(isModify ? manager.getRetrofit1().create(HttpRequestOa.class).updateFksqd(id, GsonUtil.beanToGson(addBean), submit, getPart()):
                manager.getRetrofit1().create(HttpRequestOa.class).addFksqd(GsonUtil.beanToGson(addBean), submit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                // Closes the form after a successful save or submit; on failure the form stays
                // open with its input intact.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddFksqdActivity.this, msg , Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result REQUEST_CODE_TAKE_PICTURE uses the path field, and only on RESULT_OK. Result CHOOSE_FILE_CODE is the file chooser
            // opened from the add tile with chooseFile(CHOOSE_FILE_CODE).
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // getPath ignores a null result, such as when the chooser is cancelled.
                getPath(data);
                break;

        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // Resolves the chosen content Uri to a file path before adding it as an attachment.
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> list) {
        // Its name "add" is the marker that both adapter click handlers compare against to tell
        // the placeholder tile from real files.
        FilesType add = new FilesType();
        add.setName("add");
        list.add(add);
    }

    private void addFile(String filePath) {
        FilesType pictureBean = new FilesType();
        pictureBean.setName(filePath);
        // Inserting at index 0 keeps the placeholder last and shows the newest file first, e.g.
        // [add] becomes [a, add] and then [b, a, add].
        addFileTypes.add(0, pictureBean);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Shows the attachments as a four-column grid.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the file chooser, whose result arrives in
                // onActivityResult under CHOOSE_FILE_CODE; tapping any other tile passes that file
                // to downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    //打开本地文件添加
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddFksqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // Long-pressing a real file removes it from the list; only entries with an id,
                // such as those loaded by setData, are recorded in deleteFile, since addFile
                // creates entries without setting an id.
                if (!name.equals("add")) {
                    if (!TextUtils.isEmpty(id)) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Built at upload time from the current attachment list, under the multipart field name
        // "files".
        return HttpUtil.getParts1(addFileTypes,"files");
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFksqdDetail(id ,true), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The response is cast and rendered at once; a failure closes the screen, because
                // an edit form without its record has nothing to show.
                bean = (FksqdDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddFksqdActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setData() {
        // Restores both the views and the stored fields, so an unchanged form submits the same
        // counterparty, contract and term ids it was loaded with.
        tvBelongCompany.setText(bean.getCompanyName());
        // Setting companyCode directly lets the counterparty row work without picking the company
        // again.
        companyCode = bean.getCompanyCode();
        tvOtherSideName.setText(bean.getBeneficiaryName());
        etReceiptBank.setText(bean.getBeneficiaryBank());
        etReceiptAccount.setText(bean.getBeneficiaryAccount());
        etAmountThisPayment.setText(bean.getAmount());
        tvPaymentDate.setText(DateUtil.timestampToDate(bean.getPaymentDate() , "yyyy-MM-dd"));
        tvContractNum.setText(bean.getCompactCode());
        tvContractPaidAmount.setText(bean.getCompactSpentAmount());
        tvBudgetPeriod.setText(bean.getBudgetPeriod());
        tvPaymentTerms.setText(bean.getCompactTermsContent());
        tvPaymentTerms2.setText(bean.getCompactTermsCondition());
        tvPaymentAmount.setText(bean.getCompactTermsSpentAmount());
        etRemark.setText(bean.getRemark());
        secondPartyId = bean.getBeneficiaryId();
        contractId = bean.getCompactId();
        amount = bean.getCompactAmount();
        termsAmount = bean.getCompactTermsAmount();
        content = bean.getCompactTermsContent();
        termsId = bean.getCompactTermsId();

        // Preloads the contract and term lists so both bottom dialogs have data without the user
        // picking again.
        getContractCode();
        getTerms();

        // Loaded attachments go in front of the existing entries, so the placeholder tile stays
        // last.
        if(bean.getAttachList().size() > 0){
            addFileTypes.addAll(0,bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

}
