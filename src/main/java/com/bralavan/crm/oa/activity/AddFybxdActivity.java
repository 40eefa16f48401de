/*
 * Drives a two-step form for creating or editing an expense claim, then sends it as JSON plus file
 * uploads. onCreate wires the views and bottom-sheet dialogs, fills defaults and starts several
 * independent requests: expense types, the row limit, companies, approval details and, when
 * editing, the saved claim. Picking a company stores companyCode, which gates most other choices
 * and triggers fresh budget and loan lists. The budget type, loan, payee and source selections
 * live in instance fields that canSubmit reads back into an AddFybxdBean. Two file grids each keep
 * an "add" tile as their last entry and log deleted server ids for the upload.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.FybxdStepAdapter;
import com.bralavan.crm.oa.bean.AddFybxdBean;
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;
import com.bralavan.crm.oa.bean.BusinessReceptionApplicationListRsp;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.ExpenseApplicationListRsp;
import com.bralavan.crm.oa.bean.ExpenseClaimDetailReq;
import com.bralavan.crm.oa.bean.FybxdDetailBean;
import com.bralavan.crm.oa.bean.LoanApplicationForExpenseClaimList;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.ReceptionApplication;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CgsqdBottomDialog;
import com.bralavan.crm.view.ChooseCostSourceBottomDialog;
import com.bralavan.crm.view.ChooseCostSourceBottomDialog1;
import com.bralavan.crm.view.ChooseCostSourceBottomDialog2;
import com.bralavan.crm.view.ChooseLoanBottomDialog;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * OA->报销->添加费用报销单
 */

public class AddFybxdActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private TextView tvApplyCode, tvApplyPerson, tvApplyPosition, tvApplyDate;
    private ImageView imgCollapse, imgIn, imgOut, imgNotWithIn, imgOpen;
    /**
     * Set by the step buttons and by the show-all toggle, so whichever ran last decides what the
     * next tap on the show-all row does.
     */
    private boolean isVisiable = false;
    private RelativeLayout layoutBudgetProject;
    private RelativeLayout layoutReceiptPerson;
    private RelativeLayout layoutLoanApplication;
    private RelativeLayout layoutBelongCompany, layoutCostResource, layoutResourceCode;
    private TextView tvBudgetProject, tvReceiptPerson, tvLoanApplication, tvLoanRushOff, tvResourceCode, tvCostResource;
    private ChooseCostSourceBottomDialog sourceDialog;//添加来源单号
    private ChooseCostSourceBottomDialog1 sourceDialog1;//添加来源单号
    private ChooseCostSourceBottomDialog2 sourceDialog2;//添加来源单号
    private TextView tvBelongCompany;
    private FybxdStepAdapter stepAdapter;
    private RecyclerView recyProject;
    private CgsqdBottomDialog budgetDialog;
    private ChoosePersonBottomDialog personDialog;
    private ChooseLoanBottomDialog loanDialog;
    /**
     * Holds "BUDGET_TYPE.WITHIN", "BUDGET_TYPE.OVERRUNS" or "BUDGET_TYPE.EXTRA", and stays empty
     * until a type is tapped or a saved claim is loaded. The budget dialog, the picker confirm and
     * canSubmit all branch on it.
     */
    private String budgetType = "";
    /**
     * Read from the launching Intent. When true, upload calls updateFybxd with id instead of
     * addFybxd, and onCreate loads the saved claim.
     */
    private boolean isModify = false;
    private String id;
    /**
     * Chooses which budget list getBudget fetches when the company changes: true for the
     * within-budget list, false for the over-budget list.
     */
    private boolean isIn = true;
    private TextView tvAddProject;
    private ScrollView layoutStep1, layoutStep2;
    private TextView tvNextStep, tvPreviousStep;
    private TextView nextStepTitle, tvSave, tvSubmit;
    private LinearLayout layoutIn, layoutOut, layoutNotWithIn, layoutRemark;
    private MyEditText etRemark;
    /**
     * Starts at -1 and is replaced by the server value in getNumLimit. Adding rows and submitting
     * are both compared against it.
     */
    private int numLimit = -1;//项目条数限制
    private boolean isOpen = true;
    private TextView tvCount;//合计
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    private RecyclerView recyRemarkFile;//备注附件
    private FollowRecordPictureAdapter remarkAdapter;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    //入参
    private String loanCode;
    /**
     * Set together with loanCode by the loan dialog or by setData, and reset to "" by resetForm2
     * whenever the company, budget type or budget project changes.
     */
    private String loanId;
    /**
     * Code of the chosen entry in resouceBeans, sent as expenseSource. It is set by the
     * cost-source picker or by setData.
     */
    private String expenseSource;
    private String budgetCode;
    /**
     * resouceCode and resouceId come from whichever of the three source dialogs confirmed last,
     * and go into the bean as sourceCode and sourceId.
     */
    private String resouceCode;
    private String resouceId;
    /**
     * User id of the payee sent as beneficiaryUserId. setDefault fills it with the logged-in user,
     * and the person dialog or setData replaces it.
     */
    private String travelStaff = "";
    private String travelStaffStr = "";
    //资金来源
    private List<String> resouceStrs = new ArrayList<>();
    /**
     * Index into resouceBeans and resouceStrs, kept at -1 until a source is picked. It selects
     * which source-number dialog opens: 0, 1 or 2.
     */
    private int chooseSource = -1;
    //详情bean
    private FybxdDetailBean detailBean;
    /**
     * Only one of inReqList and outReqList holds data at a time, because getBudget clears both
     * before filling the list for the requested type.
     */
    private List<BudgetDetailListRsp> inReqList = new ArrayList<>();//预算项目
    private List<BudgetDetailListRsp> outReqList = new ArrayList<>();//超支预算项目
    /**
     * Replaced with the response list on every getLoan call. The loan dialog receives the list
     * current at the moment it opens, and its confirm callback indexes back into it.
     */
    private List<LoanApplicationForExpenseClaimList> loanList = new ArrayList<>();//借款列表
    /**
     * Copy of the person dialog's last confirmed list. getStaff reads the beans marked as chosen
     * from it.
     */
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>();
    private AddFybxdBean addBean;
    /**
     * The same list object is handed to FybxdStepAdapter, so adding and removing rows here,
     * followed by notifyDataSetChanged, updates the detail rows. canSubmit checks every row and
     * sends the whole list.
     */
    private List<ExpenseClaimDetailReq> detailReqs = new ArrayList<>();
    /**
     * Names of the EXPENSE_TYPE dictionary items, kept in the same order as beans so that an index
     * picked in the adapter maps to the same bean.
     */
    private List<String> projectStrs1 = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    /**
     * Ends with a FilesType named "add" that acts as the add tile. New and loaded files are
     * inserted at index 0 so the tile stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private List<FilesType> addFileRemark = new ArrayList<>();//添加的备注文件集合
    /**
     * Ids of already-uploaded attachments removed by long press, sent as delFileIds.
     * deleteRemarkFile plays the same role for the remark grid.
     */
    private List<String> deleteFile = new ArrayList<>();
    private List<String> deleteRemarkFile = new ArrayList<>();
    /**
     * Tells addFile which grid receives the next chosen file. Each grid's tap listener sets it
     * before opening the file chooser.
     */
    private boolean isReamrk = true;
    /**
     * Filled synchronously by getResouce, in the same order as resouceStrs, so a picker index
     * selects the matching code.
     */
    private List<DictionarySubItemBean> resouceBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_fybxd);
        // An absent isModify extra gives false. An absent id gives null, which is still passed to
        // getApprovalDetail.
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        setTitle("编辑费用报销单");
        // initView creates stepAdapter through setAdapter, so it has to run before addProject and
        // getApplicationStatus use the adapter.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        // Sets the payee to the logged-in user. In edit mode, setData later overwrites it with the
        // saved beneficiary.
        setDefault();
        // Runs before getDetail so that setData can find the saved expense source in resouceBeans
        // and restore chooseSource.
        getResouce();
        setSystemTime(tvApplyDate);
        getApplicationStatus();
        setBottomListener();
        // Starts the form with one empty detail row. In edit mode, setData later clears it and
        // loads the saved rows.
        addProject();
        // Until this request succeeds numLimit stays -1, so adding a row or submitting is refused.
        getNumLimit();
        if (isModify) {
            getDetail();
        }
        getCompanyBeans();
        // Always called with the claim type key and id, including a null id for a new claim.
        getApprovalDetail("expense_claim_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    /**
     * Looks up every view and attaches this activity as the click listener for the taps handled in
     * onClick. It also builds the detail list and both file grids, whose adapters must exist
     * before any data arrives.
     */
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
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
        imgNotWithIn = (ImageView) findViewById(R.id.img_not_with_in);

        layoutBudgetProject = (RelativeLayout) findViewById(R.id.layout_budget_project);
        layoutReceiptPerson = (RelativeLayout) findViewById(R.id.layout_receipt_person);
        layoutLoanApplication = (RelativeLayout) findViewById(R.id.layout_loan_application);
        layoutBudgetProject.setOnClickListener(this);
        layoutReceiptPerson.setOnClickListener(this);
        layoutLoanApplication.setOnClickListener(this);
        tvBudgetProject = (TextView) findViewById(R.id.tv_budget_project);
        tvReceiptPerson = (TextView) findViewById(R.id.tv_receipt_person);
        tvLoanApplication = (TextView) findViewById(R.id.tv_loan_application);
        tvLoanRushOff = (TextView) findViewById(R.id.tv_loan_rush_off);//剩余冲销金额

        layoutIn = (LinearLayout) findViewById(R.id.layout_in);
        layoutOut = (LinearLayout) findViewById(R.id.layout_out);
        layoutNotWithIn = (LinearLayout) findViewById(R.id.layout_not_within);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        layoutNotWithIn.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);

        etRemark = (MyEditText) findViewById(R.id.et_remark);
        recyProject = (RecyclerView) findViewById(R.id.recy_project);
        // Builds stepAdapter over detailReqs. This must precede initFileAdapter and any call that
        // notifies the adapter.
        setAdapter();
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        nextStepTitle = (TextView) findViewById(R.id.tv_step_2_title);
        nextStepTitle.setText("报销明细");
        tvCount = (TextView) findViewById(R.id.tv_count);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        recyRemarkFile = (RecyclerView) findViewById(R.id.recy_remark_file);
        initFileAdapter();
        initRemarkAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

        layoutCostResource = (RelativeLayout) findViewById(R.id.layout_cost_resource);
        layoutResourceCode = (RelativeLayout) findViewById(R.id.layout_resource_code);
        tvResourceCode = (TextView) findViewById(R.id.tv_resource_code);
        tvCostResource = (TextView) findViewById(R.id.tv_cost_resource);
        layoutCostResource.setOnClickListener(this);
        layoutResourceCode.setOnClickListener(this);
    }

    /**
     * Creates the bottom dialogs once and registers their confirm callbacks. Each callback writes
     * the chosen value both to its TextView and to the field that canSubmit or upload later reads.
     */
    private void setBottomListener() {
        budgetDialog = new CgsqdBottomDialog();
        budgetDialog.setListener(new CgsqdBottomDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                // A new budget project clears the linked loan and its offset amount, but keeps the
                // project just chosen.
                resetForm2();
                // The position is taken from the same list that onClick passed to the dialog for
                // the current budgetType. For example, WITHIN uses inReqList.get(position).
                if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
                    tvBudgetProject.setText(inReqList.get(position).getName());
                    budgetCode = inReqList.get(position).getId();
                } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
                    tvBudgetProject.setText(outReqList.get(position).getName());
                    budgetCode = outReqList.get(position).getId();
                }
            }
        });

        personDialog = new ChoosePersonBottomDialog();
        personDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> userInfoBeans) {
                // Copies the dialog's list into the field, since getStaff reads only the field.
                AddFybxdActivity.this.userInfoBeans.clear();
                AddFybxdActivity.this.userInfoBeans.addAll(userInfoBeans);
                // getStaff keeps the last chosen bean in list order. If none is chosen, both
                // fields become "" and the payee text is emptied.
                getStaff();
                tvReceiptPerson.setText(travelStaffStr);
            }
        });

        loanDialog = new ChooseLoanBottomDialog();
        loanDialog.setListener(new ChooseLoanBottomDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                // Indexes loanList, which getLoan may have replaced since the dialog opened.
                LoanApplicationForExpenseClaimList bean = loanList.get(position);
                tvLoanApplication.setText(bean.getCode());
                tvLoanRushOff.setText(bean.getOffsetSurplusAmount());
                loanCode = bean.getCode();
                loanId = bean.getId();
            }
        });

        // The three source dialogs differ only in the bean type they return. Each one overwrites
        // the same resouceId and resouceCode, and which dialog opens is decided by chooseSource in
        // onClick.
        sourceDialog = new ChooseCostSourceBottomDialog();
        sourceDialog.setListener(new ChooseCostSourceBottomDialog.ConfirmListener() {
            @Override
            public void confirm(BusinessReceptionApplicationListRsp bean) {
                LogUtils.e(bean.getCode());
                resouceId = bean.getId();
                resouceCode = bean.getCode();
                tvResourceCode.setText(resouceCode);
            }

        });

        sourceDialog1 = new ChooseCostSourceBottomDialog1();
        sourceDialog1.setListener(new ChooseCostSourceBottomDialog1.ConfirmListener() {


            @Override
            public void confirm(ExpenseApplicationListRsp bean) {
                LogUtils.e(bean.getCode());
                resouceId = bean.getId();
                resouceCode = bean.getCode();
                tvResourceCode.setText(resouceCode);
            }
        });

        sourceDialog2 = new ChooseCostSourceBottomDialog2();
        sourceDialog2.setListener(new ChooseCostSourceBottomDialog2.ConfirmListener() {
            @Override
            public void confirm(ReceptionApplication bean) {
                LogUtils.e(bean.getCode());
                resouceId = bean.getId();
                resouceCode = bean.getCode();
                tvResourceCode.setText(resouceCode);
            }
        });

    }

    /**
     * Dispatches every click registered in initView. Most pickers return early with a toast while
     * companyCode is empty, because budgets, loans and source numbers are all requested per
     * company.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Toggles the approval-opinion block and swaps the arrow icon, with isOpen
                // tracking the current state.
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
            case R.id.layout_budget_project://预算项目
                CommonUtil.hideKeyboard(layoutBudgetProject);
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty budgetType shows a hint. Any other value opens nothing, which includes
                // "BUDGET_TYPE.EXTRA", where the project row is hidden anyway.
                if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
                    budgetDialog.showDialog(this, inReqList);
                } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
                    budgetDialog.showDialog(this, outReqList);
                } else {
                    if (TextUtils.isEmpty(budgetType)) {
                        Toast.makeText(this, "请先选择预算类型", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_receipt_person://收款人
                boolean isClaim = isModify;
                // The dialog is always opened with true. The isClaim value computed on the line
                // above it is not passed.
                personDialog.showDialog(this, true);
                break;
            case R.id.layout_loan_application://关联借款
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                loanDialog.showDialog(this, loanList);
                break;
            case R.id.layout_belong_company://所属公司
                // While the company list is empty, taps start a new fetch and ask the user to
                // retry instead of opening the picker.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // companyStatus holds the names shown in the picker. openPicker maps the picked
                // index into companyBeans to obtain the code.
                openPicker(companyStatus, tvBelongCompany);
                break;
            case R.id.layout_in://入账内
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Choosing within-budget clears the budget project and loan, then fetches budgets
                // only when the list is still empty.
                isIn = true;
                resetForm();
                budgetType = "BUDGET_TYPE.WITHIN";
                if (inReqList.size() == 0 || inReqList == null) {
                    // getBudget is asynchronous, so the list may still be empty if the project row
                    // is tapped right after this.
                    getBudget(isIn);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
                break;
            case R.id.layout_not_within://入账外
                // Unlike the other two types, this one keeps the linked loan and fetches no
                // budgets. Only the budget project text and budgetCode are cleared, as they do
                // not apply to this type.
                budgetType = "BUDGET_TYPE.EXTRA";
                tvBudgetProject.setText("");
                budgetCode = "";
                layoutBudgetProject.setVisibility(View.GONE);
                setImgBack(budgetType);
                break;
            case R.id.layout_out://超预算
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                isIn = false;
                resetForm();
                budgetType = "BUDGET_TYPE.OVERRUNS";
                if (outReqList.size() == 0 || outReqList == null) {
                    getBudget(isIn);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
                break;
            // The two steps are ScrollViews on the same screen, and only the visibility of each is
            // switched.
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
            case R.id.tv_add_project://添加明细
                // With numLimit still at -1, any size satisfies the check, so adding is refused
                // and the toast shows -1. With a limit of 5, a sixth row is refused.
                if (detailReqs.size() >= numLimit) {
                    Toast.makeText(this, "项目条数超出设置上限数：" + numLimit, Toast.LENGTH_SHORT).show();
                    return;
                }
                addProject();
                break;
            case R.id.tv_save://保存
                // Save and submit go through the same upload path and differ only in the isSubmit
                // flag sent to the server.
                upload(false);
                break;
            case R.id.tv_submit://提交
                upload(true);
                break;
            case R.id.layout_show_all:
                // Expands or collapses the hidden base-info block and swaps the arrow background.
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
            case R.id.layout_cost_resource://费用来源
                // The same picker is used for companies, and openPicker tells the two apart by
                // comparing the target TextView.
                openPicker(resouceStrs, tvCostResource);
                break;
            case R.id.layout_resource_code:
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvCostResource.getText().toString())) {
                    Toast.makeText(this, "请先选择费用来源", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Index 0 opens the ExpenseApplicationListRsp dialog, 1 the ReceptionApplication
                // dialog and 2 the BusinessReceptionApplicationListRsp dialog, following the order
                // of resouceBeans. The non-empty text check above means a source has been picked
                // or restored.
                if (chooseSource == 0) {
                    sourceDialog1.showDialog(this, companyCode);
                } else if (chooseSource == 1) {
                    sourceDialog2.showDialog(this, companyCode);
                } else if (chooseSource == 2) {
                    sourceDialog.showDialog(this, companyCode);
                }
                break;
        }
    }

    /**
     * Shows a single-choice picker preselected with the TextView's current text. On confirm, it
     * writes the chosen string back and updates the state behind it.
     */
    private void openPicker(List<String> projectStrs, TextView textView) {
        String tvText = textView.getText().toString();
        new SingleOptionsPicker<String>(this, tvText, projectStrs, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(projectStrs.get(options1));
                // Changing company resets the budget project and loan, sets companyCode from
                // companyBeans at the same index, and refetches budgets for the current isIn along
                // with the loan list.
                if (textView == tvBelongCompany) {
                    companyCode = companyBeans.get(options1).getCode();
                    resetForm();
                    getBudget(isIn);
                    getLoan();
                } else {
                    chooseSource = options1;
                    expenseSource = resouceBeans.get(options1).getCode();
                    tvResourceCode.setText("");
                }
            }
        }, textView).show();
    }

    /**
     * Fetches the budget items for the company in companyCode. status true fills inReqList and
     * false fills outReqList. Failures are ignored and leave the lists as they were.
     */
    private void getBudget(final boolean status) {
        HttpRequestOa request = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class);
        HttpManager.getInstance().request(request.getExpenseClaim(status, companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                List<BudgetDetailListRsp> list = (List<BudgetDetailListRsp>) o;
                // Both lists are emptied first, so a later switch to the other type finds its list
                // empty and fetches it again.
                inReqList.clear();
                outReqList.clear();
                if (status) {
                    inReqList.addAll(list);
                } else {
                    outReqList.addAll(list);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Fetches the company's loan applications that can be offset. Failures are ignored and keep
     * the previous list.
     */
    private void getLoan() {
        HttpRequestOa request = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class);
        HttpManager.getInstance().request(request.getLoanList(companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // Empties the old list object, then points the field at the response list.
                loanList.clear();
                loanList = (List<LoanApplicationForExpenseClaimList>) o;
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Marks one of the three budget-type dots as selected from the type code. Any other value
     * leaves the dots unchanged.
     */
    private void setImgBack(String type) {
        switch (type) {
            case "BUDGET_TYPE.WITHIN"://入账内
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.OVERRUNS"://超预算
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.EXTRA"://入账外
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    /**
     * Splits a comma-separated id string and marks the first bean with each matching userId as
     * chosen. For "a,b", up to two beans are marked, and ids with no match are skipped.
     */
    private void setUserInfo(String str) {
        String[] strs = str.split(",");
        if (userInfoBeans != null) {
            for (int i = 0; i < strs.length; i++) {
                for (int j = 0; j < userInfoBeans.size(); j++) {
                    if (userInfoBeans.get(j).getUserId().equals(strs[i])) {
                        userInfoBeans.get(j).setChoose(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the payee id and name from userInfoBeans. With several chosen beans, the last one
     * in list order wins.
     */
    private void getStaff() {
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean userInfo : userInfoBeans) {
            if (userInfo.isChoose()) {
                travelStaff = userInfo.getUserId();
                travelStaffStr = userInfo.getRealName();
            }
        }
    }

    /**
     * Appends an empty ExpenseClaimDetailReq and refreshes the list. The row limit is checked by
     * the caller, not here.
     */
    private void addProject() {
        ExpenseClaimDetailReq bean = new ExpenseClaimDetailReq();
        detailReqs.add(bean);
        stepAdapter.notifyDataSetChanged();
    }

    private void setAdapter() {
        stepAdapter = new FybxdStepAdapter(this, detailReqs);
        // Vertical scrolling is disabled so that the row list sits inside the enclosing ScrollView
        // and lays out at full height.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(manager);
        stepAdapter.setListener(new FybxdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                // Removes the row from the shared list. tvCount is not recomputed here, only
                // through moneyChange.
                detailReqs.remove(position);
                stepAdapter.notifyDataSetChanged();
            }

            @Override
            public void typeClick(boolean isClick, int positon) {
                // Reloads the expense types each time the adapter reports a type tap.
                if (isClick) {
                    getApplicationStatus();
                }
            }

            @Override
            public void moneyChange() {
                // Called by the adapter after an amount changes, so the total follows edits.
                String money = getCountMoney();
                tvCount.setText(money );
            }
        });
    }

    /**
     * Loads the EXPENSE_TYPE dictionary and hands both the names and the beans to the adapter. It
     * is called from onCreate and again on each type tap, and failures are ignored.
     */
    private void getApplicationStatus() {
        HttpRequestOa request = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class);
        HttpManager.getInstance().request(request.getApplicationStatus("EXPENSE_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                beans = (List<DictionarySubItemBean>) o;
                LogUtils.e(beans.toString());
                // projectStrs1 is rebuilt before the adapter receives it, so names and beans stay
                // aligned by index.
                setProject1();
                stepAdapter.setExpenseTypeData(AddFybxdActivity.this, projectStrs1, beans);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void setProject1() {
        projectStrs1.clear();
        for (int i = 0; i < beans.size(); i++) {
            projectStrs1.add(beans.get(i).getName());
        }
    }

    /**
     * Sums the row amounts in decimal and formats the total as a plain number. For example, 100
     * and 20.5 give "120.5", and ten million is shown as "10000000".
     */
    private String getCountMoney() {
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < detailReqs.size(); i++) {
            // Each row's amount goes through CommonUtil.fmtMicrometer before it is added, and rows
            // are summed in list order.
            amount = amount.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(detailReqs.get(i).getAmount())));
        }
        return amount.toPlainString();
    }

    /**
     * Validates the form in a fixed order, showing the first failure as a toast and returning
     * false. Only when every check passes does it build addBean, which upload then serialises.
     */
    public boolean canSubmit() {
        // When numLimit is still -1, any row count exceeds it, so submission is refused and the
        // limit is requested again.
        if (detailReqs.size() > numLimit) {
            Toast.makeText(this, "获取配置信息出错，请重新提交", Toast.LENGTH_SHORT).show();
            getNumLimit();
            return false;
        }
        String companyStr = tvBelongCompany.getText().toString();//所属公司
        String costResouceStr = tvCostResource.getText().toString();//费用来源
        String resouceCodeStr = tvResourceCode.getText().toString();//来源单号
        String budgetNameStr = tvBudgetProject.getText().toString();//预算项目
        String receiptPersonStr = tvReceiptPerson.getText().toString();//收款人
        String loanCodeStr = tvLoanApplication.getText().toString();//借款单号
        String rushOffStr = tvLoanRushOff.getText().toString();//冲销金额
        String remarkStr = etRemark.getText().toString();//说明
        if (TextUtils.isEmpty(companyStr)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(costResouceStr)) {
            Toast.makeText(this, "请选择费用来源", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(resouceCodeStr)) {
            Toast.makeText(this, "请选择来源单号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A budget project is required only for within-budget and over-budget claims. EXTRA claims
        // and an empty type skip this check.
        if (budgetType.equals("BUDGET_TYPE.WITHIN") || budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
            if (TextUtils.isEmpty(budgetNameStr)) {
                Toast.makeText(this, "请选择预算项目", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(receiptPersonStr)) {
            Toast.makeText(this, "请选择收款人", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Every row needs an expense type, amount, trade date and name. The first incomplete row
        // stops the submission.
        for (int i = 0; i < detailReqs.size(); i++) {
            if (TextUtils.isEmpty(detailReqs.get(i).getExpenseType()) || TextUtils.isEmpty(detailReqs.get(i).getAmount()) ||
                    TextUtils.isEmpty(detailReqs.get(i).getTradeDate()) || TextUtils.isEmpty(detailReqs.get(i).getExpenseName())) {
                Toast.makeText(this, "请完善申请明细信息", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Most values come from the stored fields rather than the labels. The budget name and the
        // offset amount are taken from the displayed text.
        addBean = new AddFybxdBean();
        addBean.setCompanyCode(companyCode);
        addBean.setExpenseSource(expenseSource);
        addBean.setSourceCode(resouceCode);
        addBean.setSourceId(resouceId);
        addBean.setBeneficiaryUserId(travelStaff);
        addBean.setBudgetDetailName(budgetNameStr);
        addBean.setBudgetDetailId(budgetCode);
        addBean.setBudgetType(budgetType);
        addBean.setLoanApplicationCode(loanCode);
        addBean.setLoanApplicationId(loanId);
        addBean.setLoanOffsetSurplusAmount(rushOffStr);
        addBean.setRemark(remarkStr);
        addBean.setDelFileIds(deleteFile);
        addBean.setDetailList(detailReqs);
        addBean.setDelRemarkFileIds(deleteRemarkFile);
        return true;
    }

    /**
     * Runs validation, shows the progress dialog, and then posts either an update with id or a new
     * claim. The JSON comes from addBean, and both file grids are sent as multipart parts.
     */
    private void upload(final boolean isSubmit) {
        if (!canSubmit()) {
            return;
        }
        // getDialog prepares the inherited dialog that the callbacks below dismiss.
        getDialog();
        dialog.show();
        HttpManager.getInstance().request(
                isModify ?
                        HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).
                                updateFybxd(id, GsonUtil.beanToGson(addBean), isSubmit, getPart(), getRemarkPart())
                        :

                        HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).
                                addFybxd(GsonUtil.beanToGson(addBean), isSubmit, getPart(), getRemarkPart()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the screen closes. On failure it stays open, showing the
                        // server message, so the user can retry.
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        dialog.dismiss();
                        Toast.makeText(AddFybxdActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A photo is added from the inherited path only when the camera returned RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // No result code is checked here. getPath ignores a null Intent, so a cancelled
                // chooser adds nothing.
                getPath(data);
                break;
        }
    }

    /**
     * Resolves the chosen content Uri to a file path through FileChooseUtil and adds it.
     */
    private void getPath(Intent data) {
        if (data != null) {
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }

    }

    /**
     * Appends the placeholder entry named "add" that the grids treat as the add tile.
     */
    private void setAddPic(List<FilesType> addFileTypes) {
        FilesType bean = new FilesType();
        bean.setName("add");
        addFileTypes.add(bean);
    }

    /**
     * Wraps the path in a FilesType and inserts it at index 0, keeping the add tile last. isReamrk
     * chooses the remark grid or the main attachment grid.
     */
    private void addFile(String url) {
        FilesType bean = new FilesType();
        bean.setName(url);
        if (isReamrk) {
            addFileRemark.add(0, bean);
            remarkAdapter.notifyDataSetChanged();
        } else {
            addFileTypes.add(0, bean);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the main attachment grid, four columns wide, starting with only the add tile. A tap
     * on the tile opens the chooser, a tap on a file opens it, and a long press removes it.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Routes the next chosen file to the main grid.
                isReamrk = false;
                //添加图片
                if (addFileTypes.get(position).getName().equals("add")) {
                    // The file chooser result returns through onActivityResult with
                    // CHOOSE_FILE_CODE.
                    chooseFile(CHOOSE_FILE_CODE);
                }
                //查看图片
                else {
                    FileUtil.downloadOaFile(AddFybxdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The add tile cannot be deleted. For any other file, its id, if it has one, is
                // recorded so the server can remove it on save.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    if (addFileTypes.get(position).getId() != null) {
                        deleteFile.add(addFileTypes.get(position).getId());
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Mirrors initFileAdapter for the remark attachments, using addFileRemark and
     * deleteRemarkFile.
     */
    private void initRemarkAdapter() {
        setAddPic(addFileRemark);
        remarkAdapter = new FollowRecordPictureAdapter(this, addFileRemark, true);
        recyRemarkFile.setAdapter(remarkAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyRemarkFile.setLayoutManager(manager);
        remarkAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Routes the next chosen file to the remark grid.
                isReamrk = true;
                //添加图片
                if (addFileRemark.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                }
                //查看图片
                else {
                    FileUtil.downloadOaFile(AddFybxdActivity.this, addFileRemark.get(position), true);
                }
            }
        });
        remarkAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Same rule as the main file grid: the add tile stays, and any other file's id,
                // if it has one, goes to deleteRemarkFile.
                String name = addFileRemark.get(position).getName();
                String id = addFileRemark.get(position).getId();
                if (!name.equals("add")) {
                    if (id != null) {
                        deleteRemarkFile.add(id);
                    }
                    addFileRemark.remove(position);
                    remarkAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The main attachments are sent under the part name "files" and the remark attachments under
     * "remarkFiles".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private List<MultipartBody.Part> getRemarkPart() {
        return HttpUtil.getParts1(addFileRemark, "remarkFiles");
    }

    /**
     * Loads the saved claim for id and fills the form through setData. If loading fails, the
     * message is shown and the screen closes.
     */
    private void getDetail() {
        HttpRequestOa request1 = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class);
        HttpManager.getInstance().request(request1.getFybxdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
               detailBean = (FybxdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(AddFybxdActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Copies the saved claim into the labels and into the fields that canSubmit reads. It then
     * loads the budget list for the saved type and the company's loans.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedRealName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        // The saved type decides whether the budget project row is shown and which dot is
        // selected.
        budgetType = detailBean.getBudgetType();
        if (budgetType.equals("BUDGET_TYPE.EXTRA")) {
            layoutBudgetProject.setVisibility(View.GONE);
        } else {
            layoutBudgetProject.setVisibility(View.VISIBLE);
        }
        setImgBack(budgetType);
        tvBudgetProject.setText(detailBean.getBudgetDetailName());
        budgetCode = detailBean.getBudgetDetailId();
        tvReceiptPerson.setText(detailBean.getBeneficiaryUserName());
        tvLoanApplication.setText(detailBean.getLoanApplicationCode());
        travelStaff = detailBean.getBeneficiaryUserId();
        tvLoanRushOff.setText(detailBean.getLoanOffsetSurplusAmount());
        etRemark.setText(detailBean.getRemark());
        loanCode = detailBean.getLoanApplicationCode();
        loanId = detailBean.getLoanApplicationId();
        expenseSource = detailBean.getExpenseSource();
        // Restores chooseSource by matching the saved code against resouceBeans. If there is no
        // match it stays -1, and if several entries match the last one wins.
        for (int i = 0; i < resouceBeans.size(); i++) {
            if (TextUtils.equals(resouceBeans.get(i).getCode(), expenseSource)) {
                chooseSource = i;
            }
        }
        tvCostResource.setText(detailBean.getExpenseSourceName());
        resouceId = detailBean.getSourceId();
        resouceCode = detailBean.getSourceCode();
        tvResourceCode.setText(resouceCode);

        // Replaces the initial empty row with the saved detail rows.
        detailReqs.clear();
        detailReqs.addAll(detailBean.getDetailList());
        // Saved attachments go in front of the existing entries, so the add tile stays last.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        // An EXTRA claim fetches no budgets, matching what the EXTRA tap does in onClick.
        if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
            isIn = true;
            getBudget(true);
        } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
            isIn = false;
            getBudget(false);
        }
        // Loans are fetched for every type, using the companyCode restored above.
        getLoan();
        //备注文件
        if (detailBean.getRemarkAttachList().size() > 0) {
            // Inserted at the front for the same reason as the main attachments.
            addFileRemark.addAll(0, detailBean.getRemarkAttachList());
            remarkAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the stored user JSON from shared preferences, falling back to an empty UserInfoBean,
     * and makes that user the default payee.
     */
    private void setDefault() {
        UserInfoBean userInfoBean;
        String userInfoStr = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, "");
        if (!StringUtil.isEmpty(userInfoStr)) {
            userInfoBean = (UserInfoBean) GsonUtil.gsonToBean(userInfoStr, UserInfoBean.class);
        } else {
            userInfoBean = new UserInfoBean();
        }
        tvReceiptPerson.setText(userInfoBean.getRealName());
        travelStaff = userInfoBean.getUserId();
    }

    /**
     * Clears the budget project and, through resetForm2, the linked loan. It is used when the
     * company or budget type changes.
     */
    private void resetForm() {
        tvBudgetProject.setText("");
        budgetCode = "";
        resetForm2();
    }

    /**
     * Clears only the loan selection and its offset amount, both on screen and in the fields.
     */
    private void resetForm2() {
        tvLoanRushOff.setText("");
        tvLoanApplication.setText("");
        loanCode = "";
        loanId = "";
    }

    /**
     * Fetches the maximum number of detail rows. Failures leave numLimit unchanged.
     */
    private void getNumLimit() {
        HttpRequestOa request = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class);
        HttpManager.getInstance().request(request.getNumberLimit(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The response object is cast straight to int through unboxing.
                numLimit = (int) o;
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Fills the cost-source beans and their display names in the same order, so picker indexes map
     * to beans.
     */
    private void getResouce() {
        resouceBeans = (StringUtil.getExpenseSource());
        for (int i = 0; i < resouceBeans.size(); i++) {
            resouceStrs.add(resouceBeans.get(i).getName());
        }
    }
}
