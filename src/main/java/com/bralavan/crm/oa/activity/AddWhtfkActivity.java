/*
 * Builds the form for a payment request with no contract. The form is either new or, when the
 * intent's isModify flag is set, loaded from the server by the intent's id and edited. The user
 * picks a company first, because the counterparty and purchase-item dialogs refuse to open until
 * companyCode is set; their confirm callbacks then fill the counterparty fields, otherId and
 * commodiyId. Attachments live in addFileTypes ahead of a trailing "add" placeholder cell, while
 * removed server files collect in deleteFile. Save and submit both run canSubmit, which validates
 * the fields and packs them into addBean; upload then sends that bean with the files and closes
 * the screen on success.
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
import com.bralavan.crm.oa.bean.AddWhtfkBean;
import com.bralavan.crm.oa.bean.CooperationAgencyPageRsp;
import com.bralavan.crm.oa.bean.PurchaseDetailList;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.oa.bean.WhtfkDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.ChooseCoopBottomDialog;
import com.bralavan.crm.view.HtspdBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 无合同付款申请单
 */

public class AddWhtfkActivity extends BaseActivity implements View.OnClickListener, ChooseCoopBottomDialog.ConfirmListener, HtspdBottomDialog.ConfirmListener {

    private TextView tvSave;
    private TextView tvSubmit;

    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private LinearLayout layoutRemark;
    private LinearLayout layoutPayReason;
    private RelativeLayout layoutOtherSideName;
    private RelativeLayout layoutPaymentDate;
    private RelativeLayout layoutContractApply;
    private RelativeLayout layoutBelongCompany;
    private LinearLayout layoutApprovalOpinion;
    private RecyclerView recyFile;
    private EditText etReceiptBank;
    private EditText etReceiptAccount;
    private MyEditText etReason;
    private MyEditText etRemark;
    private EditText etMoney;


    private ImageView imgCollapse;
    private ImageView imgOpen;
    private TextView tvBelongCompany;
    private TextView tvOtherSideName;
    private TextView tvPaymentDate;
    private TextView tvContractApply;

    /**
     * Tracks whether the collapsible base-info block layoutHide is shown; it starts hidden, and
     * each tap on layoutShowAll flips it together with the arrow icon.
     */
    private boolean isVisiable = false;
    /**
     * Read once from the intent in onCreate; when true the form loads the existing record, and
     * upload calls the update endpoint with id instead of the add endpoint.
     */
    private boolean isModify = false;
    private boolean isOpen = true;//审批意见是否展开

    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;

    private FollowRecordPictureAdapter fileAdapter;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;

    /**
     * Attachment cells for the grid. The last entry is always the placeholder named "add" created
     * in initFileAdapter, because new and loaded files are inserted at index 0 and long press
     * never removes the placeholder.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of server-side attachments removed by long press, sent with the request as the
     * deleted-file list. Entries without an id are only dropped from the grid and never appear
     * here.
     */
    private List<String> deleteFile = new ArrayList<>();

    /**
     * Rebuilt by each successful canSubmit call and serialized to JSON by upload.
     */
    private AddWhtfkBean addBean;
    /**
     * Record returned by getDetail; it is only set in modify mode and is read by setData and
     * getContract.
     */
    private WhtfkDetailBean bean;

    private String id;//传过来的id
    /**
     * This stays "" until a counterparty is picked from the dialog or an edited record brings its own.
     */
    String otherId = "";//对方id
    private ChooseCoopBottomDialog coopDialog;

    private HtspdBottomDialog htspdBottomDialog;
    /**
     * Ids of the chosen purchase items, sent as the purchase id list. confirm clears and refills
     * it, while getContract appends to it when a record is loaded.
     */
    private List<String> commodiyId = new ArrayList<>();//合同或商品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setChildView(R.layout.activity_add_whtfk);
        setTitle("编辑无合同付款申请单");
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        // Views must be bound before setBaseInfo and setSystemTime write into them and before the
        // detail response can fill them.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);

        // The detail request is asynchronous, so setData runs later and overwrites the defaults
        // already written here.
        if (isModify) {
            getDetail();
        }
        // Starts loading the company list that the belong-company picker needs; onClick fires this
        // again if the list is still empty when tapped.
        getCompanyBeans();
        // Loads the approval opinions for this record type and id into the two text views and the
        // approval layout.
        getApprovalDetail("no_contract_payment_application", id, tvApproval1, tvApproval2, layoutApproval);

        // The dialogs are created once and reused; this activity receives their results through
        // conifrm and confirm.
        coopDialog = new ChooseCoopBottomDialog();
        coopDialog.setListener(this);

        htspdBottomDialog = new HtspdBottomDialog();
        htspdBottomDialog.setListener(this);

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
        layoutContractApply = (RelativeLayout) findViewById(R.id.layout_contract_apply);
        layoutOtherSideName.setOnClickListener(this);
        layoutPaymentDate.setOnClickListener(this);
        layoutContractApply.setOnClickListener(this);

        tvOtherSideName = (TextView) findViewById(R.id.tv_other_side_name);
        tvPaymentDate = (TextView) findViewById(R.id.tv_payment_date);
        tvContractApply = (TextView) findViewById(R.id.tv_contract_apply);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


        etReceiptBank = (EditText) findViewById(R.id.et_receipt_bank);
        etReceiptAccount = (EditText) findViewById(R.id.et_receipt_account);

        etReason = (MyEditText) findViewById(R.id.et_pay_reason);
        etRemark = (MyEditText) findViewById(R.id.et_remark);

        etMoney = (EditText) findViewById(R.id.et_amount_this_payment);

        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutPayReason = (LinearLayout) findViewById(R.id.layout_pay_reason);
        layoutRemark.setOnClickListener(this);
        layoutPayReason.setOnClickListener(this);

        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);

        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // The adapter is set up as soon as the RecyclerView is bound, since later addFile and
        // setData calls notify it.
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
            case R.id.layout_belong_company:
                // If the company list has not arrived yet, a new request is fired and the user is
                // asked to retry, instead of opening an empty picker.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(AddWhtfkActivity.this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_contract_apply:

                // Purchase items are looked up per company, so companyCode must be set first; the
                // early return replaces the break.
                if (TextUtils.isEmpty(companyCode)) {
                    Toast.makeText(AddWhtfkActivity.this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                htspdBottomDialog.showDialog(this, companyCode);
                break;
            case R.id.layout_other_side_name:

                // The counterparty picker is gated on the company as well, since changing the
                // company clears the counterparty name.
                if (TextUtils.isEmpty(companyCode)) {
                    Toast.makeText(AddWhtfkActivity.this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                coopDialog.showDialog(this);

                break;
            case R.id.layout_pay_reason:
                CommonUtil.showSoftKey(AddWhtfkActivity.this, etReason);
                break;
            case R.id.layout_payment_date:
                // Shows the date picker, then passes tvPaymentDate to setTimeEdit so the picked
                // date lands in that view.
                pvTime.show();
                setTimeEdit(tvPaymentDate);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(AddWhtfkActivity.this, etRemark);
                break;
            case R.id.layout_show_all:
                if (isVisiable) {
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);//关
                    isVisiable = false;
                } else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);//开
                    isVisiable = true;
                }
                break;
            // Save and submit share one path; the flag only changes the submit argument sent to
            // the server.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;

        }
    }

    private void upload(boolean submit) {

        // Stops on the first validation error. canSubmit also builds addBean, so it must run
        // before the bean is serialized below.
        if (!canSubmit()) return;
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Modify mode sends id with updateWhtfk; otherwise addWhtfk creates a new record. Both
        // receive the JSON of addBean, the submit flag and the attachment parts.
        manager.request(isModify ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .updateWhtfk(id, GsonUtil.beanToGson(addBean), submit, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                .addWhtfk(GsonUtil.beanToGson(addBean), submit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Success closes the screen. On failure the form stays as it is, so the user can
                // retry after reading the server message.
                dialog.dismiss();
                finish();

            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddWhtfkActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds path only when the result is OK. Request CHOOSE_FILE_CODE ignores resultCode, and
            // getPath skips a null Intent instead.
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
     * Takes the content Uri from the result, converts it to a path with FileChooseUtil and appends
     * that path as a new attachment.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(AddWhtfkActivity.this, uri);
            addFile(path);
        }
    }

    /**
     * Appends the placeholder cell; the name "add" is what the click handlers test to tell it
     * apart from real files.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType type = new FilesType();
        type.setName("add");
        list.add(type);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. Example: starting from [add], adding a.jpg
     * gives [a.jpg, add], and then adding b.pdf gives [b.pdf, a.jpg, add].
     */
    private void addFile(String value) {
        FilesType type = new FilesType();
        type.setName(value);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(AddWhtfkActivity.this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Lays the attachment cells out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(AddWhtfkActivity.this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // A name equal to "add" marks the placeholder cell, which opens the file chooser
                // with request code CHOOSE_FILE_CODE. Any other cell opens that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddWhtfkActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long press on the placeholder does nothing. For a real file, an entry with an id
                // is queued in deleteFile so the server removes it, and every real entry is then
                // taken out of the grid.
                String value = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                if (!value.equals("add")) {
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
        // Passes the whole attachment list, placeholder entry included, to HttpUtil.getParts1
        // under the field name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * 打开自定义对话框
     */
    private void openPicker(final List<String> list, final TextView textView) {

        // Passes the view's current text and the option list to the picker, and writes the chosen
        // entry back into the same view.
        SingleOptionsPicker newInstance = new SingleOptionsPicker(AddWhtfkActivity.this,
                textView.getText().toString(), list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        textView.setText(list.get(options1));

                        //改变所属公司的code值时，重置并更改协作单位制单信息
                        if(textView != tvOtherSideName){

                            // The index into list is reused for companyBeans, so the two lists
                            // must line up entry for entry. Only a real change of code clears the
                            // counterparty name, so picking the same company again keeps it.
                            if(!TextUtils.equals(companyCode, companyBeans.get(options1).getCode())){
                                companyCode = companyBeans.get(options1).getCode();
                                tvOtherSideName.setText("");
                            }

                        }


                    }
                }, textView);

        newInstance.show();
    }

    /**
     * Checks the required fields in screen order and shows a toast for the first one that is
     * missing; remark is the only optional text. Only when every check passes does it build a
     * fresh addBean.
     */
    private boolean canSubmit() {

        String belongCompany = tvBelongCompany.getText().toString();
        String otherSideName = tvOtherSideName.getText().toString();
        String receiptBank = etReceiptBank.getText().toString();
        String receiptAccount = etReceiptAccount.getText().toString();
        String amountThisPay = etMoney.getText().toString();
        String paymentDate = tvPaymentDate.getText().toString();
        String contractApply = tvContractApply.getText().toString();
        String payReason = etReason.getText().toString();
        String remark = etRemark.getText().toString();


        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(AddWhtfkActivity.this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(otherSideName)) {
            Toast.makeText(AddWhtfkActivity.this, "请选择对方名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(receiptBank)) {
            Toast.makeText(AddWhtfkActivity.this, "请输入收款银行", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(receiptAccount)) {
            Toast.makeText(AddWhtfkActivity.this, "请输入收款账号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(amountThisPay)) {
            Toast.makeText(AddWhtfkActivity.this, "请输入本次付款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(paymentDate)) {
            Toast.makeText(AddWhtfkActivity.this, "请选择付款日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contractApply)) {
            Toast.makeText(AddWhtfkActivity.this, "请选择采购申请项", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(payReason)) {
            Toast.makeText(AddWhtfkActivity.this, "请输入付款原因", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Accepts any date from today onward: adding one day minus one millisecond moves the
        // parsed start of the day to its last millisecond. Example: a date parsed as T passes
        // while now is below T + 86399999, so today passes and yesterday fails.
        long date = DateUtil.dateToTimestamp(paymentDate, "yyyy-MM-dd");
        if (date + 86400000 - 1 < System.currentTimeMillis()) {
            Toast.makeText(AddWhtfkActivity.this, "付款日期应为当前日期之后", Toast.LENGTH_SHORT).show();
            return false;
        }


        addBean = new AddWhtfkBean();
        addBean.setCompanyCode(companyCode);

        // Ids from long-press removals; the list is empty for a form where nothing was removed.
        addBean.setDelFileIds(deleteFile);
        addBean.setSecondPartyName(otherSideName);

        // otherId was last set by conifrm or setData.
        addBean.setSecondPartyId(otherId);///对方id
        addBean.setSecondPartyBank(receiptBank);
        addBean.setSecondPartyAccount(receiptAccount);


        addBean.setAmount(amountThisPay);
        // The date string is converted to a timestamp again here, through dateStrToTimestamp, for
        // the request body.
        addBean.setPaymentDate(DateUtil.dateStrToTimestamp(paymentDate, "yyyy-MM-dd"));

        addBean.setPurchaseIdList(commodiyId);//合同或商品ID
        addBean.setReason(payReason);
        addBean.setRemark(remark);


        return true;
    }

    /**
     * Uses only the first selected counterparty, so the dialog must return at least one entry.
     * Bank and account are filled and locked when the counterparty carries them; otherwise they
     * are cleared and reopened for typing with their hints. otherId is updated last.
     */
    @Override
    public void conifrm(List<CooperationAgencyPageRsp> selectData) {
        LogUtils.e(selectData.get(0).toString());

        CooperationAgencyPageRsp rsp = selectData.get(0);
        tvOtherSideName.setText(rsp.getName());
        if (!TextUtils.isEmpty(rsp.getDepositBank())) {
            etReceiptBank.setText(rsp.getDepositBank());
            etReceiptBank.setEnabled(false);
        } else {
            etReceiptBank.setText("");
            etReceiptBank.setEnabled(true);
            etReceiptBank.setHint(R.string.input_receipt_bank);
        }
        if (!TextUtils.isEmpty(rsp.getBankAccount())) {
            etReceiptAccount.setText(rsp.getBankAccount());
            etReceiptAccount.setEnabled(false);
        } else {
            etReceiptAccount.setText("");
            etReceiptAccount.setEnabled(true);
            etReceiptAccount.setHint(R.string.input_receipt_account);
        }

        otherId = rsp.getId();
    }

    @Override
    public void confirm(List<PurchaseDetailList> data) {

        // Cleared first so a new selection replaces earlier picks, including ids appended by
        // getContract, instead of extending them.
        commodiyId.clear();
        String commondityName  = "";

        for(int i = 0; i< data.size(); i++){
            for(int j = 0; j< data.get(i).getDetailList().size(); j++){
                if(data.get(i).getDetailList().get(j).isChoose()){
                    commondityName += data.get(i).getDetailList().get(j).getCommodityName()+",";
                    commodiyId.add(data.get(i).getDetailList().get(j).getId());//合同或商品id
                }
            }
        }
        // Drops the trailing comma. Example: chosen items A and B build "A,B," which becomes
        // "A,B". With nothing chosen the label stays empty, and canSubmit then rejects the form.
        if (commondityName.length() > 0) {
            commondityName = commondityName.substring(0,commondityName.length() -1);
        }

        tvContractApply.setText(commondityName);
    }

    /**
     * Fetches the stored record by id. On success the response is cast to WhtfkDetailBean and
     * copied into the form; on failure only a toast is shown and the form keeps its defaults.
     */
    private void getDetail() {

        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getWhtfkDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object response) {
                        bean = (WhtfkDetailBean) response;
                        setData();
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(AddWhtfkActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setData() {

        tvBelongCompany.setText(bean.getCompanyName());
        // companyCode must be restored along with the name, or the purchase and counterparty
        // dialogs would refuse to open for a loaded record.
        companyCode = bean.getCompanyCode();
        tvOtherSideName.setText(bean.getSecondPartyName());
        otherId = bean.getSecondPartyId();
        etReceiptBank.setText(bean.getSecondPartyBank());
        etReceiptAccount.setText(bean.getSecondPartyAccount());
        etMoney.setText(bean.getAmount());
        // The stored timestamp is shown in the same yyyy-MM-dd form that canSubmit parses back.
        tvPaymentDate.setText(DateUtil.timestampToDate(bean.getPaymentDate(),"yyyy-MM-dd"));
        // getContract also fills commodiyId, so the loaded purchase ids are sent again if the user
        // does not reselect.
        tvContractApply.setText(getContract());
        etReason.setText(bean.getReason());
        etRemark.setText(bean.getRemark());

        // Loaded attachments go in front of the placeholder; entries that carry an id are queued
        // in deleteFile if the user later removes them.
        if (bean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Joins the purchase entry names, writing a comma after each one, and records each entry's
     * code in commodiyId.
     */
    private String getContract() {

        String values = "";
        List<TravelStaffInfo> beans = bean.getPurchaseList();
        for (int i = 0; i < beans.size(); i++) {
            values += beans.get(i).getName() + ",";
            commodiyId.add(beans.get(i).getCode());
        }
        return values;
    }
}
