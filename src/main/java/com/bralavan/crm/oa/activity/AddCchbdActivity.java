/*
 * Drives a screen for creating or editing a business-trip report, then saving it as a draft or
 * submitting it. When an "isModify" extra is set, the stored record is fetched and copied into the
 * views. Otherwise the form starts with one empty schedule row and the "add" tile in the
 * attachment grid. Choosing a company sets companyCode and reloads that company's trip
 * applications into businessList, and picking one fills the form, destination and purpose fields.
 * Save and submit both call canSubmit, which checks the fields and builds req, then upload sends
 * req with the attachment parts to the add or update endpoint. Trip forms, projects and travellers
 * are found again by matching the displayed text against the fetched lists, so those lists and the
 * views must agree.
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
import com.bralavan.crm.oa.adapter.CcsqdStepAdapter;
import com.bralavan.crm.oa.bean.BusinessTripApplicationListRsp;
import com.bralavan.crm.oa.bean.BusinessTripReportApplicationReq;
import com.bralavan.crm.oa.bean.CchbdDetailBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CcbxdBottomDialog;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddCchbdActivity extends BaseActivity implements View.OnClickListener,
        CcbxdBottomDialog.ConfirmListener {
    private RelativeLayout layoutBelongProject;
    private TextView tvBelongProject;
    /**
     * Schedule rows, shared by reference with stepAdapter and sent as the request's travel
     * schedules. It is changed in place so the adapter keeps seeing the same list.
     */
    private List<TravelSchedules> beans = new ArrayList<>();

    private TextView tvAddProject;
    private RecyclerView recyProject;
    private CcsqdStepAdapter stepAdapter;

    private RecyclerView recyFile;
    private ChoosePersonBottomDialog bottomDialog;
    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Record id from the launching Intent. getStringExtra yields null when the extra is absent, as
     * it is for a new report.
     */
    private String id;
    private boolean isModify = false;

    private TextView tvNextStep;
    private TextView tvPreviousStep;
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private LinearLayout layoutApproval;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApprovalOpinion;
    private ScrollView layoutStep1;
    private ScrollView layoutStep2;
    private ImageView imgOpen;

    /**
     * True while the approval-opinion panel is expanded. It starts true, so the first tap on
     * imgOpen collapses the panel.
     */
    private boolean isOpen = true;
    /**
     * Tracks whether layoutHide is shown. The step buttons read it back from the view's visibility
     * to keep it in sync.
     */
    private boolean isVisiable = false;

    private TextView tvSave;
    private TextView tvSubmit;

    private TextView tvApplyCode;    //申请编号
    private TextView tvApplyPosition;    //申请部门
    private TextView tvApplyPerson;    //申请人
    private TextView tvApplyDate;  //申请日期

    private RelativeLayout layoutForm;
    private RelativeLayout layoutTripBeginDate;
    private RelativeLayout layoutTripEndDate;
    private RelativeLayout layoutTraveler;
    private RelativeLayout layoutBelongCompany;
    private LinearLayout layoutRemark;

    private TextView tvForm;
    private TextView tvTripBeginDate;
    private TextView tvTripEndDate;
    private TextView tvTraveler;
    private TextView tvBelongCompany;
    private MyEditText etRemark;

    private TextView tvDestination;
    private TextView tvBusinessTrip;

    private CcbxdBottomDialog mDialog;

    /**
     * Index-aligned with projectStrs, since setProject appends names in the same order. Picker
     * positions are mapped back through this list.
     */
    private List<DictionarySubItemBean> projectBeans = new ArrayList<>();
    private List<String> projectStrs = new ArrayList<>();

    /**
     * Users confirmed in the traveller dialog. Only entries with isChoose() set feed travelStaff
     * and travelStaffStr.
     */
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Chosen user ids, each followed by a comma, as built by getStaff. This value is sent in the
     * request.
     */
    private String travelStaff = ""; // 出差人员
    /**
     * Chosen real names, each followed by a space. This is the text shown in tvTraveler after the
     * dialog confirms.
     */
    private String travelStaffStr = ""; // 出差人员
    private String belongProject = ""; //所属项目
    /**
     * Attachment tiles. The "add" tile is added once at init, every later insert goes to index 0,
     * and long-press never removes "add", so that tile stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of attachments that were already stored and were removed here. They are sent as
     * delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Trip applications for the current companyCode. confirm(index) and the objId lookups index
     * into this list.
     */
    private List<BusinessTripApplicationListRsp> businessList = new ArrayList<>();
    /**
     * Stored record loaded in modify mode. It stays null until getDetail succeeds.
     */
    private CchbdDetailBean bean;
    /**
     * Request body built as a side effect of a passing canSubmit. upload serialises it right
     * after.
     */
    private BusinessTripReportApplicationReq req;

    /**
     * Last resolved trip-form id. If no match is found, getObjId returns the previous value, which
     * starts as null.
     */
    private String objId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_cchbd);
        setTitle("编辑出差汇报单");

        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        // getDetail only starts the request. Its response reaches setData, which relies on the
        // views and adapters that initView creates below.
        if (isModify) {
            getDetail();
        }

        initView();
        getProjectStatus();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Seeds one blank schedule row. In modify mode setData later clears it and loads the
        // stored rows.
        addProject();
        getCompanyBeans();

        // The trip-form dialog reports its selection through confirm(int).
        mDialog = new CcbxdBottomDialog();
        mDialog.setListener(this);

        bottomDialog = new ChoosePersonBottomDialog();
        // On confirm, the dialog's selection replaces userInfoBeans. getStaff then rebuilds both
        // traveller strings before the names are shown.
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                userInfoBeans.clear();
                userInfoBeans.addAll(beans);
                getStaff();
                tvTraveler.setText(travelStaffStr);
            }
        });

        // Approval details are keyed by this form type and the record id, which is null for a new
        // report.
        getApprovalDetail("business_trip_report_application",id, tvApproval1, tvApproval2, layoutApproval);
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

        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        layoutForm = (RelativeLayout) findViewById(R.id.layout_form);
        layoutTripBeginDate = (RelativeLayout) findViewById(R.id.layout_trip_begin_date);
        layoutTripEndDate = (RelativeLayout) findViewById(R.id.layout_trip_end_date);
        layoutTraveler = (RelativeLayout) findViewById(R.id.layout_traveler);
        layoutBelongProject = (RelativeLayout)findViewById(R.id.layout_belong_project);

        layoutForm.setOnClickListener(this);
        layoutTripBeginDate.setOnClickListener(this);
        layoutTripEndDate.setOnClickListener(this);
        layoutTraveler.setOnClickListener(this);
        layoutBelongProject.setOnClickListener(this);

        tvForm = (TextView) findViewById(R.id.tv_form);
        tvTripBeginDate = (TextView) findViewById(R.id.tv_trip_begin_date);
        tvTripEndDate = (TextView) findViewById(R.id.tv_trip_end_date);
        tvTraveler = (TextView) findViewById(R.id.tv_traveler);
        tvBelongProject = (TextView)findViewById(R.id.tv_belong_project);

        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);

        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = (MyEditText) findViewById(R.id.et_remark);

        tvDestination = (TextView) findViewById(R.id.tv_destination);
        tvBusinessTrip = (TextView) findViewById(R.id.tv_business_trip);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();

        recyProject = (RecyclerView) findViewById(R.id.recy_project);
        setAdapter();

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
            case R.id.tv_add_project:
                addProject();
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
            case R.id.layout_form:
                // Trip applications are listed per company, so a company must be chosen first.
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When editing, setObjId marks the entry whose code matches tvForm, so the dialog
                // can show the current choice.
                if (!businessList.isEmpty()) {
                    if (isModify) {
                        setObjId();
                    }
                    mDialog.showDialog(this, businessList);
                } else {
                    // With no cached list, the tap only starts the fetch. The user taps again once
                    // businessList has been filled.
                    getBusinesTrip();
                }
                break;
            case R.id.layout_trip_begin_date:
                // The shared picker pvTime serves both date rows. setTimeEdit is given the
                // TextView that belongs to this row.
                pvTime.show();
                setTimeEdit(tvTripBeginDate);
                break;
            case R.id.layout_trip_end_date:
                pvTime.show();
                setTimeEdit(tvTripEndDate);
                break;
            case R.id.layout_traveler:
                // In modify mode, users whose ids appear in the stored travelStaff string are
                // marked chosen before the dialog opens. Only entries already in userInfoBeans can
                // be marked.
                if (isModify && bean != null) {
                    setUserInfo(bean.getTravelStaff());
                }
                bottomDialog.showDialog(this);
                break;
            case R.id.layout_belong_company:
                // An empty company list triggers a refetch and a "try again" toast instead of
                // opening the picker.
                if (companyBeans.size() != 0 && companyBeans != null) {
                    openPicker(companyStatus, tvBelongCompany);
                } else {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                // Re-reads layoutHide's real visibility, so the show-all toggle stays consistent
                // after switching pages.
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = layoutHide.getVisibility() == View.VISIBLE;
                break;
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.layout_belong_project:
                // projectStrs stays empty until getProjectStatus succeeds.
                openPicker(projectStrs, tvBelongProject);
                break;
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
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
        }
    }

    /**
     * Opens a single-choice picker preset to the TextView's current text. The chosen position must
     * index the same item in the parallel bean list.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String nowStr = textView.getText().toString();
        new SingleOptionsPicker<>(this, nowStr, list, new SingleOptionsPicker
                .OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                // The project row maps the position through projectBeans. Every other caller is
                // the company row, which maps it through companyBeans.
                if (textView == tvBelongProject) {
                    belongProject = projectBeans.get(options1).getCode();
                } else {
                    // A new company invalidates the chosen trip form. resetForm clears the derived
                    // fields, and the trip list is refetched for the new code.
                    companyCode = companyBeans.get(options1).getCode();
                    resetForm();
                    getBusinesTrip();
                }
            }
        }, textView).show();
    }

    /**
     * Adds a blank TravelSchedules row. canSubmit rejects the form until every row is fully filled
     * in.
     */
    private void addProject() {
        TravelSchedules schedules = new TravelSchedules();
        beans.add(schedules);
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE reads the file path stored in path rather than the returned Intent, and
            // adds it only on RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // Request CHOOSE_FILE_CODE matches chooseFile(CHOOSE_FILE_CODE) in the add-tile handler. getPath skips a null
            // Intent, for example when the chooser is cancelled.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    private void setAddPic(List<FilesType> list) {
        FilesType type = new FilesType();
        type.setName("add");  // add对应添加图片
        list.add(type);
    }

    /**
     * Inserting at index 0 keeps the "add" tile in the last grid cell. New tiles carry only a path
     * as their name and no id.
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The grid shows four tiles per row. The sentinel is added before the adapter is built, so the
     * grid always has an add button.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                //点击添加按钮
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddCchbdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // Long-press deletes any tile except the sentinel. A tile with an id came from the
                // server, so its id is queued in deleteFile before the tile is dropped.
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
     * Builds multipart parts from the current tile list under the form field "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void setAdapter() {
        stepAdapter = new CcsqdStepAdapter(this, beans);
        // Turns off the list's own vertical scrolling, so the schedule rows are laid out in full.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(manager);

        // Row deletion from the adapter removes the item from the shared beans list and then
        // refreshes.
        stepAdapter.setListener(new CcsqdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int index) {
                beans.remove(index);
                stepAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the trip applications for companyCode. On success the list's contents are replaced. On
     * failure the error is only logged and the old entries stay.
     */
    private void getBusinesTrip() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCchbdReimburseList(companyCode),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The listener delivers an untyped Object, which is cast to the list type this
                // endpoint returns.
                List<BusinessTripApplicationListRsp> list = (List<BusinessTripApplicationListRsp>) result;
                LogUtils.e(result.toString());
                businessList.clear();
                businessList.addAll(list);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("error " + msg);
            }
        });
    }

    /**
     * Fetches the "PROJECT_TYPE" dictionary entries used by the belong-project picker.
     */
    private void getProjectStatus() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("PROJECT_TYPE", null),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Replaces the projectBeans reference. setProject then appends every name to
                // projectStrs without clearing it first.
                projectBeans = (List<DictionarySubItemBean>) result;
                setProject();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void setProject() {
        for (int i = 0; i < projectBeans.size(); i++) {
            projectStrs.add(projectBeans.get(i).getName());
        }
    }

    /**
     * Callback from CcbxdBottomDialog. index is a position in businessList, whose code,
     * destination and purpose fill the three form fields.
     */
    @Override
    public void confirm(int index) {
        tvForm.setText(businessList.get(index).getCode());
        tvDestination.setText(businessList.get(index).getDestination());
        tvBusinessTrip.setText(businessList.get(index).getPurpose());
    }

    /**
     * Validates in a fixed order: company, trip form, both dates, travellers, then every schedule
     * row. The first failure shows its toast and returns false. Only when all checks pass does it
     * build req, which upload needs.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String form = tvForm.getText().toString();
        // Dates are sent as timestamp strings from the yyyy-MM-dd text. The emptiness checks below
        // use the raw text.
        String start = DateUtil.dateStrToTimestamp(tvTripBeginDate.getText().toString(), "yyyy-MM-dd");
        String end = DateUtil.dateStrToTimestamp(tvTripEndDate.getText().toString(), "yyyy-MM-dd");
        String traveler = tvTraveler.getText().toString();
        String project = tvBelongProject.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(form)) {
            Toast.makeText(this, "请选择出差单", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tvTripBeginDate.getText().toString())) {
            Toast.makeText(this, "请选择出差实际开始日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tvTripEndDate.getText().toString())) {
            Toast.makeText(this, "请选择出差实际结束日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(traveler)) {
            Toast.makeText(this, "请选择出差人员", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Every row needs all five fields. Its dates are parsed with Long.parseLong, so they
            // must be millisecond timestamps held as strings.
            for (int i = 0; i < beans.size(); i++) {
                if (TextUtils.isEmpty(beans.get(i).getArrivalDate()) ||
                        TextUtils.isEmpty(beans.get(i).getDepartureDate()) ||
                        TextUtils.isEmpty(beans.get(i).getDeparture()) ||
                        TextUtils.isEmpty(beans.get(i).getDestination()) ||
                        TextUtils.isEmpty(beans.get(i).getMatter())
                        ) {
                    Toast.makeText(this, "请完善行程规划信息", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    // The end bound is the end date's midnight plus 86,399,999 ms (24 × 3,600,000
                    // − 1), which is the last millisecond of that day. An arrival at 23:59 on the
                    // end date passes. A departure before the start date's midnight fails.
                    if ((Long.parseLong(beans.get(i).getDepartureDate()) <
                            DateUtil.dateToTimestamp(tvTripBeginDate.getText().toString(), "yyyy-MM-dd")) ||
                            (Long.parseLong(beans.get(i).getArrivalDate()) >
                                    DateUtil.dateToTimestamp(tvTripEndDate.getText().toString(), "yyyy-MM-dd") + 86399999L)) {
                        Toast.makeText(this, "行程规划日期应在起始日期和结束日期之间", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }
        // In modify mode the saved travellers are kept if the picker was never used. setObjId is
        // called for the linked trip form.
        if (isModify) {
            setObjId();
        }
        getStaff();
        // An empty userInfoBeans means the traveller dialog was never confirmed here, so getStaff
        // produced "" and the stored id string is reused.
        if (isModify && userInfoBeans.isEmpty()) {
            travelStaff = bean.getTravelStaff();
        }
        // The trip-form id and project code are looked up by the displayed text, not taken from
        // the pickers.
        req = new BusinessTripReportApplicationReq();
        req.setCompanyCode(companyCode);
        req.setDelFileIds(deleteFile);
        req.setObjId(getObjId());
        req.setDestination(tvDestination.getText().toString());
        req.setPurpose(tvBusinessTrip.getText().toString());
        req.setActualStartDate(start);
        req.setActualEndDate(end);
        req.setTravelStaff(travelStaff);
        req.setBelongProject(getBelongProject());
        req.setRemark(remark);
        req.setTravelSchedules(beans);
        return true;
    }

    /**
     * isSubmit separates submit from save, and both are passed to the same endpoint. On success
     * the screen closes, and on failure the progress dialog is dismissed and the server message is
     * shown.
     */
    private void upload(boolean isSubmit) {
        if (!canSubmit()) {
            return;
        }

        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Modify mode updates record id, and otherwise a new report is added. Both send req as
        // JSON plus the attachment parts.
        httpManager.request(isModify
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).updateCchbqd(id, GsonUtil.beanToGson(req), isSubmit, getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).addCchbqd(GsonUtil.beanToGson(req), isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddCchbdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the stored report for id. Failure only shows the message, so the form stays as
     * initialised.
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCchbdDetail(id),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                bean = (CchbdDetailBean) result;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddCchbdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the stored report into the views. It also sets companyCode and refetches trip
     * applications, so the layout_form dialog and getObjId can resolve the saved trip form.
     */
    private void setData() {
        tvBelongCompany.setText(bean.getCompanyName());
        companyCode = bean.getCompanyCode();
        getBusinesTrip();
        tvApplyCode.setText(bean.getCode());    //申请编号
        tvApplyPosition.setText(bean.getCreatedDeptName());    //申请部门
        tvApplyPerson.setText(bean.getCreatedUserName());    //申请人
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        tvForm.setText(bean.getObjIdCode());
        tvDestination.setText(bean.getDestination());
        tvBusinessTrip.setText(bean.getPurpose());
        tvTripBeginDate.setText(DateUtil.timestampToDate(bean.getActualStartDate(), "yyyy-MM-dd"));
        tvTripEndDate.setText(DateUtil.timestampToDate(bean.getActualEndDate(), "yyyy-MM-dd"));
        tvTraveler.setText(getTraveStaff(bean.getTravelStaffInfo()));
        tvBelongProject.setText(bean.getBelongProjectName());

        // Replaces the seeded blank row with the stored schedule rows.
        beans.clear();
        beans.addAll(bean.getTravelSchedules());
        stepAdapter.notifyDataSetChanged();

        // Stored attachments go in front of the "add" tile. Because they carry ids, a long-press
        // queues them for deletion.
        if (bean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        etRemark.setText(bean.getRemark());

    }

    /**
     * Joins names with a trailing comma. Names "A" and "B" give "A,B,". An empty list gives "".
     */
    private String getTraveStaff(List<TravelStaffInfo> list) {
        String str = "";
        for (TravelStaffInfo info : list) {
            str = str + info.getName() + ",";
        }
        return str;
    }

    //    出差人员赋值
    private void setUserInfo(String id) {
        // Java's split drops trailing empty strings, so "u1,u2," yields ["u1","u2"]. For each id,
        // only the first user with that id is marked.
        String[] strs = id.split(",");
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
     * Marks the first trip application whose code equals tvForm's text as chosen. If nothing
     * matches, the list is left unchanged.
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
     * Resolves tvForm's code to an application id using the first match. With no match, objId
     * keeps its earlier value, for example null on a new report.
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
     * Rebuilds both strings from scratch from the chosen users. Chosen users ("u1", "A") and
     * ("u2", "B") give travelStaff "u1,u2," and travelStaffStr "A B ".
     */
    private void getStaff() {
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean bean : userInfoBeans) {
            if (bean.isChoose()) {
                travelStaff = travelStaff + bean.getUserId() + ",";
                travelStaffStr = travelStaffStr + bean.getRealName() + " ";
            }
        }
    }

    /**
     * Maps the displayed project name back to its code, and the last matching entry wins. With no
     * match, belongProject keeps whatever openPicker or an earlier call stored.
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
     * Clears the trip-form fields that depend on the selected company. getObjId then finds no
     * match until a new form is chosen.
     */
    private void resetForm() {
        tvForm.setText("");
        tvDestination.setText("");
        tvBusinessTrip.setText("");
    }
}
