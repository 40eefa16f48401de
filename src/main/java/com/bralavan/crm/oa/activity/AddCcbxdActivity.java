/*
 * Lets the user create or edit a business-trip reimbursement form on two screens. The first screen
 * holds the header: company, budget type and budget item, linked trip application, actual trip
 * dates, travellers, project, remark and two attachment grids. The second screen holds the expense
 * rows shown by CcbxdStepAdapter. onCreate starts several independent network loads whose
 * callbacks fill the dictionary and list fields, and in edit mode getDetail fills the whole form
 * through setData. Pickers and bottom dialogs write each choice into a text view and often into a
 * code field such as companyCode, budgetCode or belongProject. Save and submit both call upload,
 * which runs canSubmit to validate the form and build an AddCcbxdBean, then posts it with the
 * attachment parts to the add or update endpoint.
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
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.CcbxdStepAdapter;
import com.bralavan.crm.oa.bean.AddCcbxdBean;
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;
import com.bralavan.crm.oa.bean.BusinessTripApplicationListRsp;
import com.bralavan.crm.oa.bean.CcbxdDetailBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.ReimburseDetails;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CcbxdBottomDialog;
import com.bralavan.crm.view.CgsqdBottomDialog;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements CcbxdBottomDialog.ConfirmListener so that confirm(int) receives the trip application
 * the user picks in mDialog.
 */
public class AddCcbxdActivity extends BaseActivity implements View.OnClickListener, CcbxdBottomDialog.ConfirmListener {
    /**
     * Tracks whether layoutHide is expanded. tv_next_step and tv_previous_step also overwrite it
     * without touching layoutHide, so the next tap on layout_show_all acts on whatever value the
     * last step change left.
     */
    private boolean isVisiable=false;
    private ScrollView layoutStep1, layoutStep2;
    private ChoosePersonBottomDialog bottomDialog;
    private CcbxdBottomDialog mDialog;
    /**
     * projectBeans and projectStrs are index-aligned: projectStrs[i] is the name of
     * projectBeans[i], so a picker index maps straight back to a project code.
     */
    private List<DictionarySubItemBean> projectBeans = new ArrayList<>();
    private List<String> projectStrs = new ArrayList<>();
    /**
     * Holds the people returned by ChoosePersonBottomDialog. Their isChoose flags are what
     * getStaff and setUserInfo read and write.
     */
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Built by getStaff as comma-separated user ids with a trailing comma. For users u1 and u2 it
     * gives "u1,u2,".
     */
    private String travelStaff = "";
    /**
     * The display form built by getStaff: real names, each followed by a space, for example "A B
     * ".
     */
    private String travelStaffStr = "";
    private CcbxdStepAdapter stepAdapter;
    /**
     * Id of the trip application whose code matches tvForm. getObjId leaves it unchanged when
     * nothing matches, so it can keep an earlier value or stay null.
     */
    private String objId;

    private AddCcbxdBean bean;
    /**
     * The same list instance is given to stepAdapter, which edits rows in place. canSubmit later
     * passes it as reimburseDetails without copying it.
     */
    private List<ReimburseDetails> detailReqs = new ArrayList<>();
    /**
     * Read from the intent. It selects updateCcbxd over addCcbxd and triggers getDetail and the
     * restore steps that read detailBean.
     */
    private boolean isModify = false;
    /**
     * Stays null until getDetail succeeds. layout_traveler and canSubmit read it in edit mode.
     */
    private CcbxdDetailBean detailBean;

    /**
     * Record id from the intent. It is used for the detail load, the approval lookup and
     * updateCcbxd.
     */
    private String id;
    private ImageView imgOpen, imgIn, imgOut, imgNotWithIn, imgCollapse;
    private LinearLayout layoutIn, layoutOut, layoutNotWithIn, layoutRemark, layoutShowAll,
            layoutHide;
    private TextView tvNextStep, tvSubmit, tvPreviousStep, tvAddProject, tvForm, tvTripBeginDate;
    private TextView tvTripEndDate, tvTraveler, tvBelongProject, tvBusinessTrip;
    private TextView tvBudgetProject, tvDestination, tvCount, tvApplyPosition, tvApplyCode,
            tvApplyPerson, tvApplyDate, tvApproval1, tvApproval2, tvSave;
    private RelativeLayout layoutForm, layoutTripBeginDate, layoutBudgetProject;
    private RelativeLayout layoutTripEndDate, layoutTraveler, layoutBelongProject, layoutBelongCompany;
    private TextView tvBelongCompany;
    private LinearLayout layoutApproval, layoutApprovalOpinion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_ccbxd);
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        setTitle("编辑出差报销单");
        // initView must run first, because it creates stepAdapter and the views that addProject
        // and the network callbacks below write to.
        initView();
        getProjectStatus();
        getApplicationStatus();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Seeds one blank expense row so the second screen starts with an entry. In edit mode
        // setData clears it and puts the saved rows in its place.
        addProject();
        getBusinesTrip();
        if (isModify) {
            getDetail();
        }
        getCompanyBeans();
        mDialog = new CcbxdBottomDialog();
        mDialog.setListener(this);
        bottomDialog = new ChoosePersonBottomDialog();
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                // Replaces the whole selection with the dialog's result, then rebuilds both staff
                // strings before the names are shown.
                userInfoBeans.clear();
                userInfoBeans.addAll(beans);
                getStaff();
                tvTraveler.setText(travelStaffStr);
            }
        });
        // Passes the same record id that getDetail and updateCcbxd use.
        getApprovalDetail("business_trip_reimburse_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    /**
     * Looks up the views and makes this activity the click listener for every tappable row. The
     * three RecyclerView adapters are created here, after their views are found and before
     * onCreate calls addProject.
     */
    private void initView() {
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutHide = findViewById(R.id.layout_base_info_hide);
        layoutShowAll = findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);

        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNextStep = findViewById(R.id.tv_next_step);
        tvPreviousStep = findViewById(R.id.tv_previous_step);
        tvAddProject = findViewById(R.id.tv_add_project);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        tvAddProject.setOnClickListener(this);
        tvBudgetProject = findViewById(R.id.tv_budget_project);
        layoutForm = findViewById(R.id.layout_form);
        layoutTripBeginDate = findViewById(R.id.layout_trip_begin_date);
        layoutTripEndDate = findViewById(R.id.layout_trip_end_date);
        layoutTraveler = findViewById(R.id.layout_traveler);
        layoutBelongProject = findViewById(R.id.layout_belong_project);

        layoutBudgetProject = findViewById(R.id.layout_budget_project);
        layoutForm.setOnClickListener(this);
        layoutTripBeginDate.setOnClickListener(this);
        layoutTripEndDate.setOnClickListener(this);
        layoutTraveler.setOnClickListener(this);
        layoutBelongProject.setOnClickListener(this);

        layoutBudgetProject.setOnClickListener(this);
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        imgNotWithIn = findViewById(R.id.img_not_with_in);
        layoutIn = findViewById(R.id.layout_in);
        layoutOut = findViewById(R.id.layout_out);
        layoutNotWithIn = findViewById(R.id.layout_not_within);

        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        layoutNotWithIn.setOnClickListener(this);
        tvForm = findViewById(R.id.tv_form);
        tvTripBeginDate = findViewById(R.id.tv_trip_begin_date);

        tvTripEndDate = findViewById(R.id.tv_trip_end_date);
        tvTraveler = findViewById(R.id.tv_traveler);
        tvBelongProject = findViewById(R.id.tv_belong_project);
        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = findViewById(R.id.tv_belong_company);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = findViewById(R.id.et_remark);
        tvDestination = findViewById(R.id.tv_destination);
        tvBusinessTrip = findViewById(R.id.tv_business_trip);
        recyFile = findViewById(R.id.recy_file);
        recyRemarkFile = findViewById(R.id.recy_remark_file);
        initFileAdapter();
        initRemarkAdapter();
        recyProject = findViewById(R.id.recy_project);
        setAdapter();
        // The second screen's shared title view is set to the reimbursement-detail heading.
        tvNextStepTitle = findViewById(R.id.tv_step_2_title);
        tvNextStepTitle.setText("报销明细");
        tvCount = findViewById(R.id.tv_count);
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        // budgetDialog is created here, so onClick can show it from the first tap.
        setBottomListener();
    }

    private RecyclerView recyFile, recyRemarkFile, recyProject;
    private FollowRecordPictureAdapter fileAdapter, remarkAdapter;
    /**
     * Each attachment list ends with a sentinel entry named "add", created by setAddPic. addFile
     * and setData insert real files at index 0, so the sentinel always stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private List<FilesType> addFileRemark = new ArrayList<>();
    /**
     * Ids of attachments already on the server that the user removed with a long press. They are
     * sent as delFileIds and delRemarkFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();
    private List<String> deleteRemarkFile = new ArrayList<>();
    private TextView tvNextStepTitle;
    private MyEditText etRemark;
    /**
     * Records which grid opened the chooser, so addFile can send the result to that grid. It
     * starts true, so a result that arrives before either grid is tapped goes to the remark grid.
     */
    private boolean isReamrk = true;
    /**
     * projectStrs1 holds the names of the cost-type entries in beans, in the same order. Both
     * lists are handed to stepAdapter together.
     */
    private List<String> projectStrs1 = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private List<BusinessTripApplicationListRsp> businessList = new ArrayList<>();
    /**
     * Budget items within and over budget. getBudget clears both lists before filling one, so at
     * most one of them holds data after any response.
     */
    private List<BudgetDetailListRsp> inReqList = new ArrayList<>();
    private List<BudgetDetailListRsp> outReqList = new ArrayList<>();

    /**
     * One of "BUDGET_TYPE.WITHIN", "BUDGET_TYPE.OVERRUNS" or "BUDGET_TYPE.EXTRA", or "" before a
     * type is chosen. It is never null, because setData turns an empty server value into "".
     */
    private String budgetType = "";
    private String budgetCode = "";
    private String budgetProject = "";
    private String belongProject = "";
    /**
     * Whether the approval-opinion panel is expanded. It starts true, matching a visible panel.
     */
    private boolean isOpen = true;

    /**
     * Chooses which list getBudget requests and fills. It defaults to true, so a company picked
     * before any budget type loads the within-budget list.
     */
    private boolean isIn = true;

    /**
     * The confirmed position is mapped back to a list by testing budgetType, the same test onClick
     * uses to choose which list to show. The chosen name goes to the text view and budgetProject,
     * and the id goes to budgetCode.
     */
    private void setBottomListener() {
        budgetDialog = new CgsqdBottomDialog();
        budgetDialog.setListener(new CgsqdBottomDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
                    tvBudgetProject.setText(inReqList.get(position).getName());
                    budgetProject = inReqList.get(position).getName();
                    budgetCode = inReqList.get(position).getId();
                } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
                    tvBudgetProject.setText(outReqList.get(position).getName());
                    budgetProject = outReqList.get(position).getName();
                    budgetCode = outReqList.get(position).getId();
                }
            }
        });
    }

    private CgsqdBottomDialog budgetDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches the approval-opinion panel between shown and hidden and swaps the arrow
            // icon to match.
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
                // When companyBeans has nothing yet, it asks getCompanyBeans again and tells the
                // user to retry. Otherwise it opens the picker over the companyStatus names.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_belong_project:
                // The selected index is later mapped back to a code through projectBeans in
                // openPicker.
                openPicker(projectStrs, tvBelongProject);
                break;
            case R.id.layout_budget_project:
                // Budget items are loaded per company, so a company is required first. EXTRA hides
                // this row, and an empty type only produces a prompt.
                CommonUtil.hideKeyboard(layoutBudgetProject);
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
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
            case R.id.layout_form:
                // When the trip applications are already loaded, the dialog opens. Otherwise, in
                // edit mode, the current application is pre-marked (nothing happens while the list
                // is empty) and the list is reloaded, so the user has to tap again once it
                // arrives.
                if (businessList != null && businessList.size() > 0) {
                    mDialog.showDialog(this, businessList);
                } else {
                    if (isModify) {
                        setObjId();
                    }
                    getBusinesTrip();
                }
                break;
            case R.id.layout_in:
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears any item picked for the previous type before switching. It fetches only
                // while the cached list is empty, and getBudget empties the other list when it
                // fills this one.
                isIn = true;
                resetForm();
                budgetType = "BUDGET_TYPE.WITHIN";
                if (inReqList.size() == 0 || inReqList == null) {
                    getBudget(isIn);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
                break;
            case R.id.layout_not_within:
                // Needs no company, because no budget item is chosen for this type. resetForm
                // leaves budgetCode as "", which is what the bean then carries.
                resetForm();
                budgetType = "BUDGET_TYPE.EXTRA";
                layoutBudgetProject.setVisibility(View.GONE);
                setImgBack(budgetType);
                break;
            case R.id.layout_out:
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mirrors layout_in for the over-budget list, with isIn false so that getBudget
                // fills outReqList.
                isIn = false;
                resetForm();
                budgetType = "BUDGET_TYPE.OVERRUNS";
                if (outReqList.size() == 0 || outReqList == null) {
                    getBudget(isIn);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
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
            case R.id.layout_traveler:
                if (isModify) {
                    // In edit mode the saved traveller ids are marked in userInfoBeans before the
                    // dialog opens. This needs detailBean to have loaded.
                    setUserInfo(detailBean.getTravelStaff());
                }
                bottomDialog.showDialog(this);
                break;
            case R.id.layout_trip_begin_date:
                // The same time picker serves both dates. setTimeEdit is given the text view that
                // should receive the chosen date.
                pvTime.show();
                setTimeEdit(tvTripBeginDate);
                break;
            case R.id.layout_trip_end_date:
                pvTime.show();
                setTimeEdit(tvTripEndDate);
                break;
            case R.id.tv_add_project:
                addProject();
                break;
            case R.id.tv_next_step:
                // Only swaps which screen is visible. The entered data stays in the fields and in
                // detailReqs.
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                isVisiable = true;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = false;
                break;

            case R.id.tv_save:
                // Save and submit differ only in the isSubmit flag passed to the endpoint.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the chosen budget item but keeps budgetType. It runs whenever the type or company
     * changes, so an item from another list or company is not carried over.
     */
    private void resetForm() {
        tvBudgetProject.setText("");
        budgetCode = "";
    }

    /**
     * Shared by the project and company pickers. The two are told apart by comparing textView by
     * reference, and any view other than tvBelongProject is treated as the company picker.
     * checkedItem indexes the backing bean list, which relies on the names list being built in the
     * same order.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String selected = textView.getText().toString();
        SingleOptionsPicker watPicker = new SingleOptionsPicker(this, selected, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int checkedItem, int option2, int options3, View v) {
                textView.setText(list.get(checkedItem));
                if (textView == tvBelongProject) {
                    belongProject = projectBeans.get(checkedItem).getCode();
                } else {
                    // A new company invalidates the budget item and reloads budgets for the
                    // current isIn. This happens even when budgetType is EXTRA or still empty.
                    companyCode = companyBeans.get(checkedItem).getCode();
                    resetForm();
                    getBudget(isIn);
                }
            }
        }, textView);
        watPicker.show();
    }

    /**
     * Loads the PROJECT_TYPE dictionary into projectBeans. A failure is ignored, which leaves the
     * project picker empty.
     */
    private void getProjectStatus() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("PROJECT_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                projectBeans = (List<DictionarySubItemBean>) response;
                setProject();
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Appends names without clearing projectStrs first, so each successful load adds its names
     * again.
     */
    private void setProject() {
        for (int i = 0; i < projectBeans.size(); i++) {
            projectStrs.add(projectBeans.get(i).getName());
        }
    }

    /**
     * Clears projectStrs1 first, so a reload from typeClick does not duplicate the cost-type
     * names.
     */
    private void setProject1() {
        projectStrs1.clear();
        for (int i = 0; i < beans.size(); i++) {
            projectStrs1.add(beans.get(i).getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // A camera result adds the file only when the capture finished with RESULT_OK.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // Matches the chooseFile(CHOOSE_FILE_CODE) calls from both attachment grids. A cancelled pick yields
            // null data and adds nothing.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            default:
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // FileChooseUtil turns the returned content Uri into a file path before the file is
            // added to the grid chosen by isReamrk.
            String photoPath = FileChooseUtil.getPath(this, data.getData());
            addFile(photoPath);
        }
    }

    /**
     * The "add" entry is matched by name in the click handlers to open the file chooser instead of
     * opening a file.
     */
    private void setAddPic(List<FilesType> fileTypes) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        fileTypes.add(filesType);
    }

    /**
     * Inserting at index 0 keeps the sentinel last. New entries have no id, so removing them later
     * records nothing in the delete lists.
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        if (isReamrk) {
            addFileRemark.add(0, filesType);
            remarkAdapter.notifyDataSetChanged();
        } else {
            addFileTypes.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a four-column grid. A tap on the sentinel opens the chooser, and a tap on any other
     * entry goes to FileUtil.downloadOaFile.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Set before chooseFile, so the result arriving in onActivityResult is routed to
                // this grid.
                isReamrk = false;
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddCcbxdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The sentinel cannot be removed. Only entries that carry a server id are recorded
                // for deletion, and local picks are simply dropped.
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
     * Same grid behaviour as initFileAdapter, but for the remark attachments and deleteRemarkFile.
     */
    private void initRemarkAdapter() {
        setAddPic(addFileRemark);
        remarkAdapter = new FollowRecordPictureAdapter(this, addFileRemark, true);
        recyRemarkFile.setAdapter(remarkAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyRemarkFile.setLayoutManager(layoutManager);
        remarkAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                isReamrk = true;
                if (addFileRemark.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddCcbxdActivity.this, addFileRemark.get(position), true);
                }
            }
        });
        remarkAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String url = addFileRemark.get(position).getName();
                String id = addFileRemark.get(position).getId();
                if (!url.equals("add")) {
                    if (id != null) {
                        deleteRemarkFile.add(id);
                    }
                    addFileRemark.remove(position);
                    remarkAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Attachments are sent under the multipart name "files", and the remark attachments under
        // "remarkFiles".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private List<MultipartBody.Part> getRemarkPart() {
        return HttpUtil.getParts1(addFileRemark, "remarkFiles");
    }

    /**
     * Appends a blank row. stepAdapter shares the detailReqs list, so notifying it is enough to
     * show the row.
     */
    private void addProject() {
        ReimburseDetails reimburseDetails = new ReimburseDetails();
        detailReqs.add(reimburseDetails);
        stepAdapter.notifyDataSetChanged();
    }

    private void setAdapter() {
        stepAdapter = new CcbxdStepAdapter(this, detailReqs);
        // Vertical scrolling is turned off, so the rows scroll with the enclosing ScrollView
        // instead of inside their own list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(layoutManager);

        stepAdapter.setListener(new CcbxdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                // Removes the row from the shared list. The total in tvCount is only recomputed
                // when the adapter later calls moneyChange.
                detailReqs.remove(position);
                stepAdapter.notifyDataSetChanged();
            }

            @Override
            public void typeClick(boolean isClick, int position) {
                // Reloads the cost-type dictionary when the adapter reports a type tap, so the
                // picker data is present even if the first load failed.
                if (isClick) {
                    getApplicationStatus();
                }
            }

            @Override
            public void moneyChange() {
                tvCount.setText(getCountMoney());
            }
        });
    }

    /**
     * Sums what CommonUtil.fmtMicrometer returns for each row's amount in decimal and formats the
     * total as a plain number, so no rounding tail or exponent form is shown.
     */
    private String getCountMoney() {
        // Starting from zero means an empty row list shows "0".
        BigDecimal count = BigDecimal.ZERO;
        for (int i = 0; i < detailReqs.size(); i++) {
            count = count.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(detailReqs.get(i).getAmount())));
        }
        return count.toPlainString();
    }

    /**
     * Loads the BUSINESS_TRIP_COST_TYPE dictionary and gives the adapter both the names and the
     * beans in matching order.
     */
    private void getApplicationStatus() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("BUSINESS_TRIP_COST_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                beans = (List<DictionarySubItemBean>) response;
                LogUtils.e(beans.toString());
                setProject1();
                stepAdapter.setCostTypeData(AddCcbxdActivity.this, projectStrs1, beans);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Loads the trip applications offered in the form dialog. Results replace businessList.
     */
    private void getBusinesTrip() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCcbxdReimburseList(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // On success the list is replaced in place, keeping the same instance that mDialog
                // is shown with. onFail only logs, so the previous contents stay.
                List<BusinessTripApplicationListRsp> beans = (List<BusinessTripApplicationListRsp>) response;
                LogUtils.e(" getBusinesTrip  " + response.toString());
                businessList.clear();
                businessList.addAll(beans);
            }

            @Override
            public void onFail(String error) {
                LogUtils.e("error " + error);
            }
        });
    }

    /**
     * Copies code, destination and purpose from the chosen application. objId is not stored here;
     * getObjId finds it later by matching tvForm against the codes.
     */
    @Override
    public void confirm(int position) {
        tvForm.setText(businessList.get(position).getCode());
        tvDestination.setText(businessList.get(position).getDestination());
        tvBusinessTrip.setText(businessList.get(position).getPurpose());
    }

    /**
     * Joins names with a trailing comma. For "A" and "B" it returns "A,B,", and for an empty list
     * it returns "".
     */
    private String getTraveStaff(List<TravelStaffInfo> staffInfos) {
        String userName = "";
        for (TravelStaffInfo bean : staffInfos) {
            userName = userName + bean.getName() + ",";
        }
        return userName;
    }

    /**
     * String.split drops trailing empty strings, so "u1,u2," becomes ["u1","u2"]. For each id,
     * only the first matching user is marked. When userInfoBeans is still empty because the dialog
     * was never confirmed, nothing is marked.
     */
    private void setUserInfo(String staffId) {
        String[] staffs = staffId.split(",");
        if (userInfoBeans != null) {
            for (int i = 0; i < staffs.length; i++) {
                for (int j = 0; j < userInfoBeans.size(); j++) {
                    if (userInfoBeans.get(j).getUserId().equals(staffs[i])) {
                        userInfoBeans.get(j).setChoose(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Marks the first application whose code equals the form text, so the dialog opens with the
     * saved application selected.
     */
    private void setObjId() {
        for (int i = 0; i < businessList.size(); i++) {
            if (tvForm.getText().toString().equals(businessList.get(i).getCode())) {
                businessList.get(i).setChoose(true);
                break;
            }
        }
    }

    /**
     * Looks up the application id by the displayed code, stopping at the first match.
     */
    private String getObjId() {
        for (int i = 0; i < businessList.size(); i++) {
            if (tvForm.getText().toString().equals(businessList.get(i).getCode())) {
                objId = businessList.get(i).getId();
                break;
            }
        }
        return objId;
    }

    /**
     * Rebuilds both strings from scratch from the isChoose flags. With nothing chosen both end up
     * "".
     */
    private void getStaff() {
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean beans : userInfoBeans) {
            if (beans.isChoose()) {
                travelStaff = travelStaff + beans.getUserId() + ",";
                travelStaffStr = travelStaffStr + beans.getRealName() + " ";
            }
        }
    }

    /**
     * Matches by displayed name with no early exit, so the last match wins. With no match,
     * belongProject keeps the value from the picker or setData.
     */
    private String getBelongProject() {
        for (int i = 0; i < projectBeans.size(); i++) {
            if (projectBeans.get(i).getName().equals(tvBelongProject.getText().toString())) {
                belongProject = projectBeans.get(i).getCode();
            }
        }
        return belongProject;
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. The bean is built
     * only when every check passes, so it always reflects the last successful validation.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String budgetProject = tvBudgetProject.getText().toString();
        String form = tvForm.getText().toString();
        // The dates are converted before the empty checks below, so these calls also run on empty
        // text.
        String taipBegin = DateUtil.dateStrToTimestamp(tvTripBeginDate.getText().toString(), "yyyy-MM-dd");
        String taipEnd = DateUtil.dateStrToTimestamp(tvTripEndDate.getText().toString(), "yyyy-MM-dd");
        String traveler = tvTraveler.getText().toString();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A budget item is required only for the within and over-budget types. EXTRA and empty
        // types skip this check.
        if (budgetType.equals("BUDGET_TYPE.WITHIN") || budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
            if (TextUtils.isEmpty(budgetProject)) {
                Toast.makeText(this, "请选择预算项目", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(form)) {
            Toast.makeText(this, "请选择出差单", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvTripBeginDate.getText().toString())) {
            Toast.makeText(this, "请选择出差实际开始日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvTripEndDate.getText().toString())) {
            Toast.makeText(this, "请选择出差实际结束日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(traveler)) {
            Toast.makeText(this, "请选择出差人员", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each row needs all five fields. Its start and end are millisecond timestamps that must
        // fall inside the trip dates; 86399999 is 24×3600×1000−1, so a row ending at 23:59:59.999
        // on the trip's last day passes and one ending at the next midnight fails.
        for (int i = 0; i < detailReqs.size(); i++) {
            if (TextUtils.isEmpty(detailReqs.get(i).getCostType()) ||
                    TextUtils.isEmpty(detailReqs.get(i).getCostName()) ||
                    TextUtils.isEmpty(detailReqs.get(i).getStartDate()) ||
                    TextUtils.isEmpty(detailReqs.get(i).getEndDate()) ||
                    TextUtils.isEmpty(detailReqs.get(i).getAmount())) {
                Toast.makeText(this, "请完善报销明细信息", Toast.LENGTH_SHORT).show();
                return false;
            }
            // the trip end date counts up to the last millisecond of that day
            if (Long.parseLong(detailReqs.get(i).getStartDate()) < DateUtil.dateToTimestamp(tvTripBeginDate.getText().toString(), "yyyy-MM-dd") ||
                    Long.parseLong(detailReqs.get(i).getEndDate()) > (DateUtil.dateToTimestamp(tvTripEndDate.getText().toString(), "yyyy-MM-dd") + 86399999L)) {
                Toast.makeText(this, "报销日期应在起始日期和结束日期之间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (isModify) {
            // In edit mode the saved travellers and trip application are marked first, so the
            // lookups below see the stored choices.
            setUserInfo(detailBean.getTravelStaff());
            setObjId();
        }
        getStaff();
        // If the person dialog was never confirmed in edit mode, getStaff produced "", so the
        // saved travelStaff string is sent unchanged.
        if (isModify && userInfoBeans.isEmpty()) {
            travelStaff = detailBean.getTravelStaff();
        }
        // A new bean is built on each successful check. It takes deleteFile, deleteRemarkFile and
        // detailReqs as the same list instances.
        bean = new AddCcbxdBean();
        bean.setCompanyCode(companyCode);
        bean.setBudgetDetailId(budgetCode);
        bean.setBudgetDetailName(tvBudgetProject.getText().toString());
        bean.setBudgetType(budgetType);
        bean.setDelFileIds(deleteFile);
        bean.setDelRemarkFileIds(deleteRemarkFile);
        bean.setObjId(getObjId());
        bean.setDestination(tvDestination.getText().toString());
        bean.setPurpose(tvBusinessTrip.getText().toString());
        bean.setActualStartDate(taipBegin);
        bean.setActualEndDate(taipEnd);
        bean.setTravelStaff(travelStaff);
        bean.setBelongProject(getBelongProject());
        bean.setRemark(remark);
        bean.setReimburseDetails(detailReqs);
        return true;
    }

    private void upload(boolean isSubmit) {
        // Validation comes first, because it also builds bean. The progress dialog appears only
        // after the checks pass.
        if (!canSubmit()) return;
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Both endpoints take the bean as JSON, the submit flag and the two sets of file parts.
        // Only the update call also takes the record id.
        httpManager.request(isModify
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).updateCcbxd(id, GsonUtil.beanToGson(bean), isSubmit
                        , getPart(), getRemarkPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).addCcbxd(GsonUtil.beanToGson(bean), isSubmit
                        , getPart(), getRemarkPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                // The screen closes only on success. On failure the toast shows the error and the
                // user's input stays for another try.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(AddCcbxdActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without the record the edit screen cannot be filled, so a failure closes it.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCcbxdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                detailBean = (CcbxdDetailBean) response;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(AddCcbxdActivity.this, error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * status true requests the within-budget items and false the over-budget items, both filtered
     * by the current companyCode. A failure is ignored and leaves both lists as they were.
     */
    private void getBudget(final boolean status) {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getExpenseClaim(status, companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                List<BudgetDetailListRsp> beans = (List<BudgetDetailListRsp>) response;
                // Both lists are cleared, so items from a previous company or type do not survive
                // the switch.
                inReqList.clear();
                outReqList.clear();
                if (status) {
                    inReqList.addAll(beans);
                } else {
                    outReqList.addAll(beans);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // companyCode is restored along with the name, so budget lookups and the company checks in
        // onClick work without picking the company again.
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        budgetType = detailBean.getBudgetType();
        // TextUtils.isEmpty covers null as well, and replacing it with "" keeps the later equals
        // calls and the string switch in setImgBack from getting null.
        if (TextUtils.isEmpty(budgetType)) {
            budgetType = "";
        } else {
            if (budgetType.equals("BUDGET_TYPE.EXTRA")) {
                layoutBudgetProject.setVisibility(View.GONE);
            } else {
                layoutBudgetProject.setVisibility(View.VISIBLE);
            }
        }
        setImgBack(budgetType);
        tvBudgetProject.setText(detailBean.getBudgetDetailName());
        budgetCode = detailBean.getBudgetDetailId();
        tvForm.setText(detailBean.getObjIdCode());
        tvDestination.setText(detailBean.getDestination());
        tvBusinessTrip.setText(detailBean.getPurpose());
        tvTripBeginDate.setText(DateUtil.timestampToDate(detailBean.getActualStartDate(), "yyyy-MM-dd"));
        tvTripEndDate.setText(DateUtil.timestampToDate(detailBean.getActualEndDate(), "yyyy-MM-dd"));
        tvTraveler.setText(getTraveStaff(detailBean.getTravelStaffInfo()));
        tvBelongProject.setText(detailBean.getBelongProjectName());
        // Replaces the blank row seeded in onCreate with the saved rows, then recomputes the total
        // from them.
        detailReqs.clear();
        detailReqs.addAll(detailBean.getReimburseDetails());
        stepAdapter.notifyDataSetChanged();
        tvCount.setText(getCountMoney());
        if (detailBean.getAttachList().size() > 0) {
            // Saved attachments go in at the front, ahead of the sentinel and of any files already
            // added.
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        // 获取预算项目
        if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
            // isIn is updated along with the request, so a later company change reloads the same
            // list type.
            isIn = true;
            getBudget(isIn);
        } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
            isIn = false;
            getBudget(isIn);
        }
        etRemark.setText(detailBean.getRemark());
        if (detailBean.getRemarkAttachList().size() > 0) {
            // The remark attachments are restored the same way, keeping the sentinel last.
            addFileRemark.addAll(0, detailBean.getRemarkAttachList());
            remarkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks exactly one of the three budget-type indicators as selected. Any other value,
     * including "", leaves the icons as they are.
     */
    private void setImgBack(String status) {
        switch (status) {
            case "BUDGET_TYPE.WITHIN":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.OVERRUNS":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.EXTRA":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }
}
