/*
 * Lets the user create a purchase contract approval form, or edit one when launched with isModify,
 * then save it as a draft or submit it. Two scroll views, layoutStep1 and layoutStep2, are shown
 * one at a time and swapped by the next and previous buttons. Pickers and bottom dialogs fill the
 * visible fields and the id fields companyCode, cooId and commodiyId. canSubmit validates the form
 * and copies those values into htspdBean. upload then sends htspdBean as JSON together with the
 * attachment parts. In edit mode getDetial loads the saved record and setData writes it back into
 * the same fields, so a save without re-picking still sends the stored ids.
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
import com.bralavan.crm.oa.bean.PurchaseDetailList;
import com.bralavan.crm.oa.bean.PurchaseDetailListRsp;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Besides clicks, the class receives two dialog callbacks. confirm delivers the purchase items
 * chosen in HtspdBottomDialog, and conifrm delivers the agencies chosen in ChooseCoopBottomDialog.
 */
public class AddHtspdActivity extends BaseActivity implements View.OnClickListener, HtspdBottomDialog.ConfirmListener, ChooseCoopBottomDialog.ConfirmListener {
    private boolean isVisiable = false;
    private TextView tvNextStep, tvPreviousStep;
    private LinearLayout layoutHide;
    private TextView tvBelongCompany;
    private ScrollView layoutStep1,layoutStep2;
    private ImageView imgCollapse;
    private LinearLayout layoutShowAll;
    private TextView tvSubmit,tvApplyPosition,tvApplyCode,tvApplyPerson,tvApplyDate;
    private TextView tvSave,tvAddProject,tvOtherSideName,tvContractApply,tvSealName,tvCount;
    private RelativeLayout layoutBelongCompany;
    private LinearLayout layoutMain,layoutRemark;
    private EditText etContractNum,etContractName,etName,etContactWay;
    private MyEditText etMainContentExcerpt,etRemark;
    private RelativeLayout layoutOtherSideName,layoutContractApply,layoutSealName;
    /**
     * Backing list of stepAdapter and the list canSubmit checks and sends as detailList. onCreate
     * seeds it with one blank row, and setData replaces its contents in edit mode.
     */
    private List<ContractTermsDetail> stepList = new ArrayList<>();
    private RecyclerView recyProject,recyFile;
    private HtspdStepAdapter stepAdapter;
    private List<PurchaseDetailListRsp> listRsps = new ArrayList<>();
    /**
     * Read from the launching Intent. When true, upload calls updateHtspd with id, and when false
     * it calls addHtspd.
     */
    private boolean isModify = false;
    private String id;
    private AddHtspdBean htspdBean;
    /**
     * Tracks whether the approval opinion panel is expanded. It starts true, so the first tap on
     * imgOpen collapses the panel.
     */
    private boolean isOpen = true;
    private HtspdDetailBean bean;
    private HtspdBottomDialog bottomDialog;
    /**
     * When true, the counterparty row refuses to open its dialog. The value already loaded by
     * setData then stays fixed.
     */
    private boolean isBack = false;
    /**
     * sealBeans and seals are parallel lists. openPicker shows seals[i] and reads the id from
     * sealBeans[i], so both must hold the same count in the same order.
     */
    private List<DictionarySubItemBean> sealBeans = new ArrayList<>();
    private List<String> seals = new ArrayList<>();
    private List<CooperationAgencyPageRsp> cooRsp = new ArrayList<>();
    private ChooseCoopBottomDialog coopDialog;
    private List<String> cooName = new ArrayList<>();
    /**
     * cooId is set by the picker, by conifrm or by setData, and is sent as the second party id.
     */
    private String sealId,cooId;
    /**
     * Purchase item ids sent as purchaseIdList. It is cleared and refilled by confirm, and by
     * setData in edit mode.
     */
    private List<String> commodiyId = new ArrayList<>();
    /**
     * Items shown in the attachment grid. setAddPic puts an "add" entry here first, and addFile
     * and setData insert before it, so that entry stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Ids of already stored attachments removed by long press. They are sent as delFileIds, so the
     * deletion takes effect only on the next save or submit.
     */
    private List<String> deleteFile = new ArrayList<>();
    private LinearLayout layoutApproval;
    private TextView tvStepTitle;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1,tvApproval2;
    private ImageView imgOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_htspd);
        setTitle("编辑采购合同");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify",false);
        isBack = getIntent().getBooleanExtra("isBack",false);
        // initView must run before addProject, because addProject notifies stepAdapter, which
        // setAdapter creates inside initView.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        getSealName();
        // Starts the terms list with one empty row. In edit mode setData later clears the list and
        // replaces this row with the stored terms.
        addProject();
        getCompanyBeans();
        if (isModify) {
            // The detail arrives asynchronously. Until setData runs, the form shows the defaults
            // set above.
            getDetial();
        }
        bottomDialog = new HtspdBottomDialog();
        bottomDialog.setListener(this);
        coopDialog = new ChooseCoopBottomDialog();
        coopDialog.setListener(this);
        // Passes the record id and the views to fill to the base class's approval lookup.
        getApprovalDetail("compact_purchase_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView(){
        layoutStep1 = (ScrollView)findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView)findViewById(R.id.layout_step2);
        layoutHide = (LinearLayout)findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout)findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = (TextView)findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView)findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView)findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView)findViewById(R.id.tv_apply_date);


        tvNextStep = (TextView)findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView)findViewById(R.id.tv_previous_step);
        tvAddProject = (TextView) findViewById(R.id.tv_add_project);

        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        tvAddProject.setOnClickListener(this);
        tvSave = (TextView)findViewById(R.id.tv_save);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        imgCollapse = (ImageView)findViewById(R.id.img_is_collapse);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout)findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);

        tvBelongCompany = (TextView)findViewById(R.id.tv_belong_company);
        layoutMain = (LinearLayout)findViewById(R.id.layout_main_content_excerpt);
        layoutRemark = (LinearLayout)findViewById(R.id.layout_remark);
        layoutMain.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);

        etContractNum = (EditText)findViewById(R.id.et_contract_num);
        etContractName = (EditText)findViewById(R.id.et_contract_name);
        etName = (EditText)findViewById(R.id.et_name);
        etContactWay = (EditText)findViewById(R.id.et_contact_way);
        etMainContentExcerpt = (MyEditText)findViewById(R.id.et_main_content_excerpt);
        etRemark = (MyEditText)findViewById(R.id.et_remark);
        layoutOtherSideName = (RelativeLayout)findViewById(R.id.layout_other_side_name);
        layoutContractApply = (RelativeLayout)findViewById(R.id.layout_contract_apply);
        layoutSealName = (RelativeLayout)findViewById(R.id.layout_seal_name);
        layoutOtherSideName.setOnClickListener(this);
        layoutContractApply.setOnClickListener(this);
        layoutSealName.setOnClickListener(this);
        tvOtherSideName = (TextView)findViewById(R.id.tv_other_side_name);
        tvContractApply = (TextView)findViewById(R.id.tv_contract_apply);
        tvSealName = (TextView)findViewById(R.id.tv_seal_name);
        tvCount = (TextView)findViewById(R.id.tv_count);

        recyProject = (RecyclerView)findViewById(R.id.recy_project);
        setAdapter();

        recyFile = (RecyclerView)findViewById(R.id.recy_file);
        initFileAdapter();

        layoutApproval = (LinearLayout)findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout)findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView)findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView)findViewById(R.id.tv_approval_2);
        imgOpen =  (ImageView)findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

        tvStepTitle = (TextView)findViewById(R.id.tv_step_2_title);
        // The second step reuses a shared layout, so its heading is set to "主要条款" here.
        tvStepTitle.setText("主要条款");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The two steps are exclusive; showing one scroll view always hides the other.
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                isVisiable = true;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = false;
                break;
            case R.id.layout_show_all:
                if (layoutHide.getVisibility() == View.VISIBLE) {
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                }else{
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;

            case R.id.layout_belong_company:
                // If the company list has not arrived yet, another fetch starts and the user is
                // asked to tap again, because the picker cannot open on an empty list.
                if (companyBeans.size() == 0 || companyBeans == null){
                    getCompanyBeans();
                    Toast.makeText(this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This call reaches the last branch of onOptionsSelect, which stores the picked
                // company's code in companyCode.
                openPicker(companyStatus,tvBelongCompany);
                break;
            case R.id.tv_add_project:
                addProject();
                break;
            case R.id.tv_submit:
                // Submit and save run the same validation and request; only the boolean passed to
                // the server differs.
                upload(true);
                break;
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.layout_contract_apply:
                // The purchase item dialog is loaded for companyCode, so a company must be picked
                // or restored by setData first.
                if (TextUtils.isEmpty(companyCode)){
                    Toast.makeText(this,"请先选择所属公司",Toast.LENGTH_SHORT).show();
                    return;
                }
                bottomDialog.showDialog(this,companyCode);
                break;
            case R.id.layout_main_content_excerpt:
                CommonUtil.showSoftKey(this,etMainContentExcerpt);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.layout_seal_name:
                // With no seal names loaded, the tap only refetches them; the picker opens on the
                // next tap after the response arrives.
                if (seals.size() > 0)
                    openPicker(seals,tvSealName);
                else
                    getSealName();
                break;
            case R.id.layout_other_side_name:
                if (TextUtils.isEmpty(companyCode)){
                    Toast.makeText(this,"请先选择所属公司",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Withdrawn or rejected forms keep their counterparty; only a new application can
                // change it.
                if (isBack) {
                    Toast.makeText(this,"撤回或驳回不可修改此项， 如需修改请重新申请",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    coopDialog.showDialog(this);
                }
                break;

            case R.id.img_open:
                // Each tap flips isOpen and shows or hides the opinion panel to match, with the
                // arrow icon swapped accordingly.
                if (isOpen) {
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void getSealName(){
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        // Fetches the "SEAL_NAME" dictionary. On success it replaces sealBeans and rebuilds seals;
        // a failure is ignored, so seals stays empty and the next tap on the seal row retries.
        manager.request(request.getApplicationStatus("SEAL_NAME",null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                sealBeans = (List<DictionarySubItemBean>)o;
                setSeals();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    /**
     * Names are appended in the order of sealBeans, so index i in seals matches index i in
     * sealBeans, as openPicker requires. seals is cleared first, so the list stays parallel
     * however often it is filled.
     */
    private void setSeals(){
        seals.clear();
        for (int i = 0;i < sealBeans.size();i++){
            seals.add(sealBeans.get(i).getName());
        }
    }
    private void getCooperation(){
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getCooperationAgencyList(""), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                BasePagingBean rsp = (BasePagingBean)o;
                cooRsp = rsp.getList();
                setCooName();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    private void setCooName(){
        for (int i = 0; i < cooRsp.size();i++){
            cooName.add(cooRsp.get(i).getName());
        }
    }
    /**
     * The caller must pass a list whose indexes match the bean list behind textView. These are
     * seals with sealBeans, or the company names with companyBeans.
     */
    private void openPicker(final List<String> list,final TextView textView){
        String defaultTx = textView.getText().toString();
        new SingleOptionsPicker<>(this, defaultTx, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View optionsView) {
                textView.setText(list.get(options1));
                // The target view is matched by reference to choose which id to store. For
                // example, picking the third seal writes seals[2] to tvSealName and the id of
                // sealBeans[2] to sealId.
                if (textView == tvSealName) {
                    sealId = sealBeans.get(options1).getId();
                }else if (textView == tvOtherSideName){
                    cooId = cooRsp.get(options1).getId();
                }else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        },textView).show();
    }

    /**
     * Appends an empty term row and redraws the list. Its type, content, amount and payment
     * condition are empty until filled, so canSubmit rejects the form until they are.
     */
    private void addProject(){
        ContractTermsDetail detail = new ContractTermsDetail();
        stepList.add(detail);
        stepAdapter.notifyDataSetChanged();
    }
    private void setAdapter(){
        stepAdapter = new HtspdStepAdapter(this,stepList);
        // Vertical scrolling is turned off, so the list does not scroll by itself and the
        // enclosing page does the scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(mLayoutManager);
        stepAdapter.setListener(new HtspdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                // The adapter reports a row position, and that row is dropped from the shared list
                // before the full redraw.
                stepList.remove(position);
                stepAdapter.notifyDataSetChanged();
            }

            @Override
            public void moneyChange() {
                // Recomputes the total over all rows whenever the adapter reports an amount
                // change.
                tvCount.setText(getCountMoney());
            }
        });
    }
    private void getRspList(){
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getPurchaseList(companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                listRsps.clear();
                listRsps = (List<PurchaseDetailListRsp>)o;
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * contact, seal, excerpt and remark fields are optional. On success htspdBean is built as a
     * side effect, which upload depends on.
     */
    private boolean canSubmit(){
        String belongCompany = tvBelongCompany.getText().toString();
        String contractNum = etContractNum.getText().toString();
        String contractName = etContractName.getText().toString();
        String otherSideName = tvOtherSideName.getText().toString();

        String contactName = etName.getText().toString();
        String contactPhone = etContactWay.getText().toString();
        String contractApply = tvContractApply.getText().toString();
        String sealName = tvSealName.getText().toString();
        String contentExcerpt = etMainContentExcerpt.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(belongCompany)){
            Toast.makeText(this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }if (TextUtils.isEmpty(contractNum)){
            Toast.makeText(this,"请输入合同编号",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contractName)){
            Toast.makeText(this,"请输入合同名称",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(otherSideName)){
            Toast.makeText(this,"请选择对方名称",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contractApply)) {
            Toast.makeText(this,"请选择采购申请项",Toast.LENGTH_SHORT).show();
            return false;
        }
        // An empty terms list passes this loop. Each row must have a term type before its other
        // fields are checked.
        for (int i = 0; i < stepList.size();i++){
            if (TextUtils.isEmpty(stepList.get(i).getTermsType())){
                Toast.makeText(this,"请完善主要条款信息",Toast.LENGTH_SHORT).show();
                return false;
            }else {
                // Rows typed "其他条款" need only content. Every other type also needs an amount and a
                // payment condition.
                if (stepList.get(i).getTermsTypeName().equals("其他条款")){
                    if (TextUtils.isEmpty(stepList.get(i).getContent())){
                        Toast.makeText(this,"请完善主要条款信息",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }else {
                    if (TextUtils.isEmpty(stepList.get(i).getContent()) || TextUtils.isEmpty(stepList.get(i).getAmount()) ||
                            TextUtils.isEmpty(stepList.get(i).getPaymentCondition())){
                        Toast.makeText(this,"请完善主要条款信息",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

            }
        }
        // A fresh bean on each call means a failed or repeated attempt never carries values from
        // an earlier one.
        htspdBean = new AddHtspdBean();
        htspdBean.setCompanyCode(companyCode);
        htspdBean.setCompactCode(contractNum);
        htspdBean.setCompactName(contractName);
        htspdBean.setContactName(contactName);
        htspdBean.setContactPhone(contactPhone);
        htspdBean.setContentExcerpt(contentExcerpt);
        htspdBean.setRemark(remark);
        htspdBean.setSecondPartyName(otherSideName);
        htspdBean.setSecondPartyId(cooId);
        htspdBean.setSealName(sealName);
        // The live stepList and commodiyId lists are attached, not copies, so they hold whatever
        // the form holds at this moment.
        htspdBean.setDetailList(stepList);
        htspdBean.setPurchaseIdList(commodiyId);
        htspdBean.setDelFileIds(deleteFile);
        return true;
    }

    @Override
    public void confirm(List<PurchaseDetailList> bean) {
        // Clearing first makes each confirm replace the previous selection instead of adding to
        // it.
        commodiyId.clear();
        String s = "";
        for (int i = 0; i < bean.size();i++){
            for(int j = 0; j < bean.get(i).getDetailList().size();j++){
                if (bean.get(i).getDetailList().get(j).isChoose()){
                    s = s + bean.get(i).getDetailList().get(j).getCommodityName() +",";
                    commodiyId.add(bean.get(i).getDetailList().get(j).getId());
                }
            }
        }
        tvContractApply.setText(s);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code CHOOSE_FILE_CODE comes from the attachment grid's "add" cell, and its result goes through
        // getPath, which ignores a null Intent. Code REQUEST_CODE_TAKE_PICTURE adds the file at path, but only on
        // RESULT_OK.
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK)
                    addFile(path);
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * A cancelled chooser returns a null Intent, so nothing is added in that case.
     */
    private void getPath(Intent data){
        if (data != null) {
            addFile(FileChooseUtil.getPath(this,data.getData()));
        }
    }
    /**
     * The "add" name marks the grid cell that opens the file chooser; both click handlers test for
     * it by name.
     */
    private void setAddPic(List<FilesType> picList){
        FilesType filesType = new FilesType();
        filesType.setName("add");
        picList.add(filesType);
    }
    private void addFile(String path){
        FilesType type = new FilesType();
        type.setName(path);
        // Inserting at index 0 keeps the "add" cell last. Adding A and then B gives [B, A, add].
        addFileTypes.add(0,type);
        fileAdapter.notifyDataSetChanged();
    }
    private void initFileAdapter(){
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Attachments are laid out four to a row.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(mLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The add cell starts a file choice whose result returns through onActivityResult.
                // Any other cell is opened through FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")){
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    FileUtil.downloadOaFile(AddHtspdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String s  = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The add cell ignores long presses, so it cannot be removed.
                if (!s.equals("add")) {
                    // Only entries with an id are recorded for server deletion. addFile sets no
                    // id, so removing a newly picked file only drops it from the list.
                    if (id != null)
                        deleteFile.add(id);
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void upload(boolean submit){
        // Stops here when validation fails, so htspdBean is always rebuilt from the current form
        // before it is sent.
        if (!canSubmit()){
            return;
        }
        getDialog();
        // The progress dialog is dismissed in both callbacks, so it closes whatever the outcome.
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        // The choice between update and add is made once from isModify; the update path also sends
        // id to identify the record.
        manager.request(isModify ? request.updateHtspd(id,GsonUtil.beanToGson(htspdBean),submit,getPart()) :
                        request.addHtspd(GsonUtil.beanToGson(htspdBean),submit,getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                // Closes the screen once the server accepts the save or submit.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddHtspdActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getDetial(){
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(request.getHtspdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                bean = (HtspdDetailBean)o;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddHtspdActivity.this,msg,Toast.LENGTH_SHORT).show();
                // Without the detail the edit form cannot be filled, so a failed load closes the
                // screen after showing the message.
                finish();
            }
        });
    }
    private void setData(){
        //基本信息
        tvBelongCompany.setText(bean.getCompanyName());
        // Restoring companyCode lets the counterparty and purchase item dialogs open without
        // picking the company again.
        companyCode = bean.getCompanyCode();
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        //主要信息
        etContractNum.setText(bean.getCompactCode());
        etContractName.setText(bean.getCompactName());
        tvOtherSideName.setText(bean.getSecondPartyName());
        // Restoring cooId means a save that does not touch the counterparty still sends the stored
        // id.
        cooId = bean.getSecondPartyId();
        etName.setText(bean.getContactName());
        etContactWay.setText(bean.getContactPhone());
        // getContract also appends codes to commodiyId. The clear below discards them and refills
        // the list, so each code appears once.
        tvContractApply.setText(getContract());
        tvSealName.setText(bean.getSealName());
        etMainContentExcerpt.setText(bean.getContentExcerpt());
        etRemark.setText(bean.getRemark());
        tvCount.setText(bean.getTotalAmount());
        //列表
        stepList.clear();
        // Replaces the blank row added in onCreate with the stored terms.
        stepList.addAll(bean.getDetailList());
        stepAdapter.notifyDataSetChanged();
        commodiyId.clear();
        commodiyId.addAll(getPurchaseIdList());
        //附件
        if (bean.getAttachList().size() > 0){
            addFileTypes.addAll(0,bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
    private List<String> getPurchaseIdList(){
        List<String> list = new ArrayList<>();
        List<TravelStaffInfo> info = bean.getPurchaseList();
        for (int i = 0;i < info.size();i++){
            // The purchase entry's code is what is later sent as a purchase id.
            list.add(info.get(i).getCode());
        }
        return list;
    }
    private String getContract(){
        List<TravelStaffInfo> info = bean.getPurchaseList();
        String s = "";
        for (int i = 0;i < info.size();i++){
            // Builds the same comma-terminated text that confirm produces, so "A,B," for two
            // entries.
            s = s + info.get(i).getName() + ",";
            commodiyId.add(info.get(i).getCode());
        }
        return s;
    }

    /**
     * Each amount is passed through CommonUtil.fmtMicrometer and the results are added in decimal.
     * The result is a plain number, so 100 + 250.5 gives "350.5".
     */
    private String getCountMoney(){
        // Summing in BigDecimal starting from zero gives "0" for an empty list.
        BigDecimal count = BigDecimal.ZERO;
        for (int i = 0;i < stepList.size();i++){
            count = count.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(stepList.get(i).getAmount())));
        }
        return count.toPlainString();
    }


    @Override
    public void conifrm(List<CooperationAgencyPageRsp> bean) {
        // Only the first selected agency is used, so the dialog must pass a non-empty list. Its id
        // and name replace any earlier counterparty.
        cooId = bean.get(0).getId();
        LogUtils.e(bean.get(0).toString());
        tvOtherSideName.setText(bean.get(0).getName());
    }
}
