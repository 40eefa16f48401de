/*
 * Screen for creating or editing a purchase application, split into two scrolling steps: base info
 * with line items, then budget choice, remark, attachments and approval info. onCreate reads the
 * isModify flag and id from the intent, starts with one blank line item, loads the company list
 * and, when editing, loads the saved form into the views. Choosing a budget type fetches the
 * matching budget project list once, and the bottom dialog reports the picked index back through
 * confirm. Save and submit both go through upload, which validates and fills req in canSubimt,
 * then sends it as JSON with the attachment parts to the add or update endpoint. On success the
 * activity finishes.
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
import com.bralavan.crm.oa.adapter.CgsqdStepAdapter;
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;
import com.bralavan.crm.oa.bean.CgsqdDetailBean;
import com.bralavan.crm.oa.bean.PurchaseApplicationReq;
import com.bralavan.crm.oa.bean.PurchaseDetail;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.CgsqdBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 添加采购申请单
 */
public class AddCgsqdActivity extends BaseActivity implements View.OnClickListener, CgsqdBottomDialog.ConfirmListener {

    private ImageView imgCollapse, imgOpen;
    private RelativeLayout layoutBelongCompany, layoutBudgetProject;
    private LinearLayout layoutShowAll, layoutHide;
    private LinearLayout layoutIn, layoutOut, layoutNotWithIn;
    private ImageView imgIn, imgOut, imgNotWithIn;
    private LinearLayout layoutApproval; // 审批流程img
    private LinearLayout layoutApprovalOpinion; // 审批意见
    private LinearLayout layoutRemark; // 编辑明细
    private MyEditText etRemark;
    private ScrollView layoutStep1, layoutStep2;
    private TextView tvShowAll;
    private TextView tvAddProject;
    private TextView tvCount;
    private TextView tvBelongCompany;
    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate;
    private TextView tvNextStep;
    private TextView tvPreviousStep;
    private TextView tvBudgetProject;
    private TextView tvSubmit;
    private TextView tvSave;
    private TextView tvApproval1, tvApproval2;
    private RecyclerView recyProject;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    private CgsqdStepAdapter stepAdapter;
    /**
     * Line items, shared by reference with CgsqdStepAdapter, so edits made in the rows are what
     * canSubimt puts into req.
     */
    private List<PurchaseDetail> reqList = new ArrayList<>();
    private boolean isShow = false;//是否展示更多信息
    /**
     * Cached budget project lists for the within and over budget types, filled by getBudget;
     * confirm indexes into them with the position the bottom dialog returns.
     */
    private List<BudgetDetailListRsp> inReqList = new ArrayList<>();
    private List<BudgetDetailListRsp> outReqList = new ArrayList<>();
    /**
     * One of "BUDGET_TYPE.WITHIN", "BUDGET_TYPE.OVERRUNS" or "BUDGET_TYPE.EXTRA", or empty until
     * the user picks one; empty is not EXTRA, so canSubimt still requires a budget project.
     */
    private String budgetType = "";
    PurchaseApplicationReq req;//提交给服务器的对象
    private boolean isModify = false;//是否是编辑
    private String id;
    private CgsqdDetailBean detailBean;
    /**
     * Whether the approval opinion panel is expanded; it starts expanded.
     */
    private boolean isOpen = true;
    /**
     * Attachment tiles; the "add" placeholder is appended once in initFileAdapter and stays last
     * because every new file is inserted at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of previously saved attachments removed by long press, sent to the server as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Chosen budget project; budgetCode is what canSubimt sends as the budget detail id, and both
     * are cleared when the budget type changes.
     */
    private String budgetProject,budgetCode;
    private CgsqdBottomDialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setChildView(R.layout.activity_add_cgsqd);
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");

        setTitle("编辑采购申请单");
        initView();
        // Needs stepAdapter, which initView creates, and starts a new form with one blank row; in
        // edit mode setData later replaces it with the saved rows.
        addProject();
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        bottomDialog = new CgsqdBottomDialog();
        bottomDialog.setListener(this);
        // Loads the company list from the base class that the belong-company picker reads.
        getCompanyBeans();
        if (isModify) {
            // Asynchronous; the views keep their new-form defaults until setData runs.
            getDetail();
        }

        // id is null when the intent carries no "id" extra, as it does for a new form.
        getApprovalDetail("purchase_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {

        layoutBudgetProject = findViewById(R.id.layout_budget_project);
        layoutBudgetProject.setOnClickListener(this);
        layoutShowAll = findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutHide = findViewById(R.id.layout_base_info_hide);
        layoutStep1 = findViewById(R.id.layout_step1);
        layoutStep2 = findViewById(R.id.layout_step2);
        tvShowAll = findViewById(R.id.tv_show_all);
        tvAddProject = findViewById(R.id.tv_add_project);
        tvCount = findViewById(R.id.tv_count);
        tvAddProject.setOnClickListener(this);
        imgCollapse = findViewById(R.id.img_is_collapse);
        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = findViewById(R.id.tv_belong_company);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNextStep = findViewById(R.id.tv_next_step);
        tvPreviousStep = findViewById(R.id.tv_previous_step);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        recyProject = findViewById(R.id.recy_project);
        // Must run after recyProject is found, since setAdapter attaches the adapter to it.
        setAdapter();
        recyFile = findViewById(R.id.recy_file);
        // Must run after recyFile is found, for the same reason.
        initFileAdapter();
        layoutIn = findViewById(R.id.layout_in);
        layoutOut = findViewById(R.id.layout_out);
        layoutNotWithIn = findViewById(R.id.layout_not_within);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        layoutNotWithIn.setOnClickListener(this);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = findViewById(R.id.et_remark);
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        imgNotWithIn = findViewById(R.id.img_not_with_in);
        tvBudgetProject = findViewById(R.id.tv_budget_project);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSave = findViewById(R.id.tv_save);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the extra base-info block and swaps the label and arrow icon to match.
            case R.id.layout_show_all:
                if (isShow) {
                    tvShowAll.setText(R.string.show_all);
                    isShow = false;
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                } else {
                    tvShowAll.setText(R.string.collapse);
                    isShow = true;
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                }
                break;
            case R.id.tv_add_project:
                addProject();
                break;
            case R.id.layout_belong_company:
                // If the company list has not arrived yet, the load is retried and the user is
                // asked to tap again instead of opening an empty picker.
                if (companyBeans.size() == 0 || null == companyBeans) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openPicker(companyStatus, tvBelongCompany);
                break;
            // The two steps are two ScrollViews toggled by visibility; moving forward does no
            // validation, and all checks happen in canSubimt.
            case R.id.tv_next_step:
                layoutStep1.setVisibility(View.GONE);
                layoutStep2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_previous_step:
                layoutStep1.setVisibility(View.VISIBLE);
                layoutStep2.setVisibility(View.GONE);
                break;
            case R.id.layout_in:
                // The chosen project is cleared only when the type actually changes, so tapping
                // the already selected type keeps the selection.
                if (!"BUDGET_TYPE.WITHIN".equals(budgetType)) {
                    tvBudgetProject.setText("");
                    budgetProject = null;
                    budgetCode = null;
                }
                budgetType = "BUDGET_TYPE.WITHIN";
                // The list is fetched only while the cache is empty; because a failed fetch leaves
                // it empty, the next tap retries.
                if (inReqList.size() == 0 || null == inReqList) {
                    getBudget(true);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
                break;
            case R.id.layout_out:
                if (!"BUDGET_TYPE.OVERRUNS".equals(budgetType)) {
                    tvBudgetProject.setText("");
                    budgetProject = null;
                    budgetCode = null;
                }
                budgetType = "BUDGET_TYPE.OVERRUNS";
                if (outReqList.size() == 0 || null == outReqList) {
                    getBudget(false);
                }
                layoutBudgetProject.setVisibility(View.VISIBLE);
                setImgBack(budgetType);
                break;
            case R.id.layout_not_within:
                // EXTRA hides the project row and keeps no project; canSubimt skips the budget
                // detail fields for this type.
                budgetType = "BUDGET_TYPE.EXTRA";
                layoutBudgetProject.setVisibility(View.GONE);
                setImgBack(budgetType);
                break;
            case R.id.layout_budget_project:
                CommonUtil.hideKeyboard(layoutBudgetProject);
                // Shows the cached list for the current type; for EXTRA nothing happens, and for
                // no type yet the user is told to choose one.
                if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
                    bottomDialog.showDialog(this,  inReqList);
                } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
                    bottomDialog.showDialog(this, outReqList);
                } else if (TextUtils.isEmpty(budgetType)) {
                    Toast.makeText(this, "请先选择预算类型", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_save:
                // Save and submit send the same request and differ only in the flag passed to
                // upload.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.img_open:
                // Collapses or expands the approval opinion panel and swaps the arrow icon.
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

        }
    }

    /**
     * The current text is passed as the initial choice; on select, companyCode is read from
     * companyBeans at the same index, so the list shown must be in the same order as companyBeans.
     */
    private void openPicker(List<String> list, final TextView textView) {
        String text = textView.getText().toString();
        new SingleOptionsPicker<>(this, text, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                companyCode = companyBeans.get(options1).getCode();
            }
        }, textView).show();


    }

    private void setAdapter() {
        stepAdapter = new CgsqdStepAdapter(this, reqList);
        // Vertical scrolling is switched off so the rows are laid out in full and the enclosing
        // step ScrollView does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(layoutManager);
        stepAdapter.setListener(new CgsqdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int pos) {
                // Removes the row from the shared list, then redraws every row, since the
                // positions after it shift.
                reqList.remove(pos);
                stepAdapter.notifyDataSetChanged();
            }

            @Override
            public void moneyChange() {
                // Called by the adapter when a row's money changes, so the total is recomputed
                // from all rows.
                tvCount.setText(getCountMoney());
            }
        });
    }

    /**
     * Adds each row's money after CommonUtil.fmtMicrometer in decimal and formats the total as a
     * plain number, so an empty list gives "0".
     */
    private String getCountMoney() {
        BigDecimal count = BigDecimal.ZERO;
        for (int i = 0; i < reqList.size(); i++) {
            count = count.add(BigDecimal.valueOf(CommonUtil.fmtMicrometer(reqList.get(i).getMoney())));
        }
        return count.toPlainString();
    }

    /**
     * Appends an empty PurchaseDetail row; stepAdapter must already exist, so this runs only after
     * initView.
     */
    private void addProject() {
        PurchaseDetail bean = new PurchaseDetail();
        reqList.add(bean);
        stepAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds the file at path only when the result is RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // Request CHOOSE_FILE_CODE comes from the file chooser; a null result intent adds nothing.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;

            default:
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // FileChooseUtil turns the returned content uri into a path that addFile stores as the
            // tile name.
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * Adds the placeholder tile; the click and long-press handlers recognise it by the name "add".
     */
    private void setAddPic(List<FilesType> list) {
        FilesType imgBean = new FilesType();
        imgBean.setName("add");
        list.add(imgBean);
    }

    /**
     * Inserting at index 0 keeps the placeholder last: [add] becomes [b.pdf, add], then [c.jpg,
     * b.pdf, add].
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        // The adapter is given addFileTypes itself, so later changes to the list only need
        // notifyDataSetChanged.
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The "add" tile opens the chooser with request code CHOOSE_FILE_CODE, handled in
                // onActivityResult.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    // Any other tile is opened through FileUtil.downloadOaFile.
                    FileUtil.downloadOaFile(AddCgsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The placeholder cannot be removed; tiles loaded from the server carry an id,
                // which is recorded for deletion, while newly added local files have none and are
                // simply dropped.
                String path = addFileTypes.get(position).getName();
                String oldFileId = addFileTypes.get(position).getId();
                if (path.equals("add")) {
                    return;
                }
                if (oldFileId != null) {
                    deleteFile.add(oldFileId);
                }
                addFileTypes.remove(position);
                fileAdapter.notifyDataSetChanged();
            }
        });

    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart parts from the whole tile list under the form field "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }


    /**
     * 获取预算项目列表
     *
     * @param status true=在预算内，false=超预算内
     */
    private void getBudget(final boolean status) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa httpRequest = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(httpRequest.getPurchase(status), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The response is cast to a list of budget items, and the cache for the requested
                // type is replaced, not appended to.
                List<BudgetDetailListRsp> list = (List<BudgetDetailListRsp>) result;
                if (status) { // 在预算内
                    inReqList.clear();
                    inReqList.addAll(list);
                } else {
                    outReqList.clear();
                    outReqList.addAll(list);
                }
            }

            @Override
            public void onFail(String code) {

            }
        });
    }

    /**
     * 预算项目的选择后的回调
     *
     * @param code 预算项目列表的位置
     */
    @Override
    public void confirm(int code) {
        // code is an index into the cached list for the current type; for EXTRA or no type,
        // nothing is stored.
        if (budgetType.equals("BUDGET_TYPE.WITHIN")) {
            LogUtils.e(inReqList.get(code).toString());
            tvBudgetProject.setText(inReqList.get(code).getName());
            budgetProject = inReqList.get(code).getName();
            budgetCode = inReqList.get(code).getId();

        } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) {
            LogUtils.e(outReqList.get(code).toString());
            tvBudgetProject.setText(outReqList.get(code).getName());
            budgetProject = outReqList.get(code).getName();
            budgetCode = outReqList.get(code).getId();
        }
    }

    /**
     * Checks run in order (company, then budget project unless the type is EXTRA, then every line
     * item), and the first failure shows a toast and returns false; req is rebuilt on each call
     * that passes the company check.
     */
    private boolean canSubimt() {

        if (TextUtils.isEmpty(tvBelongCompany.getText().toString())) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }

        req = new PurchaseApplicationReq();
        if (!budgetType.equals("BUDGET_TYPE.EXTRA")){

            if (TextUtils.isEmpty(tvBudgetProject.getText().toString())) {
                Toast.makeText(this, "请选择预算项目", Toast.LENGTH_SHORT).show();
                return false;
            }
            // budgetCode comes from confirm, or from setData when editing.
            req.setBudgetDetailId(budgetCode);
            req.setBudgetDetailName(tvBudgetProject.getText().toString());
        }
        // Every row needs a unit, commodity name, specification and required date, or submission
        // stops.
        for (int i = 0; i < reqList.size(); i++) {
            if (TextUtils.isEmpty(reqList.get(i).getUnitPrice() + "") ||
                    TextUtils.isEmpty(reqList.get(i).getUnit()) ||
                    TextUtils.isEmpty(reqList.get(i).getNumber() + "") ||
                    TextUtils.isEmpty(reqList.get(i).getCommodityName()) ||
                    TextUtils.isEmpty(reqList.get(i).getCommoditySpecification()) ||
                    TextUtils.isEmpty(reqList.get(i).getRequiredDate())) {
                Toast.makeText(this, "请完善申请信息", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        req.setCompanyCode(companyCode);
        req.setDelFileIds(deleteFile);
        req.setBudgetType(budgetType);
        req.setRemark(etRemark.getText().toString());
        // The shared row list itself becomes the detail list sent to the server.
        req.setDetailList(reqList);
        return true;
    }

    /**
     * Returns before any request if validation fails; otherwise the progress dialog from the base
     * class is shown and then dismissed on both success and failure.
     */
    private void upload(boolean isSubimt) {
        if (!canSubimt()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Editing updates the record by id, and creating adds a new one; both send req as JSON,
        // the submit flag and the attachment parts.
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class).updateCgsqd(id, GsonUtil.beanToGson(req), isSubimt, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).addCgsqd(GsonUtil.beanToGson(req), isSubimt, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Closes the screen once the server accepts the form.
                finish();
            }

            @Override
            public void onFail(String code) {
                dialog.dismiss();
                // The failure code string is shown directly to the user.
                Toast.makeText(AddCgsqdActivity.this, code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the dot for the given budget type as selected and the other two as unselected.
     */
    private void setImgBack(String type) {
        switch (type) {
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

    /**
     * 获取详情
     */
    private void getDetail() {
        HttpManager instance = HttpManager.getInstance();
        HttpRequestOa httpRequest = instance.getRetrofit1().create(HttpRequestOa.class);
        // On success setData fills the form; on failure a toast is shown and the blank new-form
        // state remains.
        instance.request(httpRequest.getCgsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                detailBean = (CgsqdDetailBean) result;
                setData();
            }

            @Override
            public void onFail(String code) {
                Toast.makeText(AddCgsqdActivity.this, code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        // Restores the saved budget type and prefetches its project list, so a later pick in the
        // bottom dialog has items to index; other types hide the project row.
        budgetType = detailBean.getBudgetType();
        setImgBack(budgetType);
        if (budgetType.equals("BUDGET_TYPE.WITHIN")) { // 预算内
            getBudget(true);
        } else if (budgetType.equals("BUDGET_TYPE.OVERRUNS")) { // 超预算
            getBudget(false);
        } else {
            layoutBudgetProject.setVisibility(View.GONE); // 其他
        }
        tvBudgetProject.setText(detailBean.getBudgetDetailName());// 预算项目
        budgetCode = detailBean.getBudgetDetailId();// 预算项目code
        etRemark.setText(detailBean.getRemark());
        // The total is taken from the server, not from getCountMoney, until a row's money changes.
        tvCount.setText(detailBean.getTotalAmount());
        if (detailBean.getAttachList().size() > 0) {
            // Saved attachments are placed ahead of the "add" placeholder; they carry ids, so
            // removing one is recorded in deleteFile.
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        // Clearing first replaces the blank row that onCreate added with the saved rows.
        reqList.clear();
        reqList.addAll(detailBean.getDetailList());
        stepAdapter.notifyDataSetChanged();
    }
}
