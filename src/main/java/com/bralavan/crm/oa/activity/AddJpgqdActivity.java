/*
 * Runs a two-step form that creates or edits a flight refund/change application. onCreate reads
 * isModify and id from the Intent, loads the trip application list and the company list, and in
 * edit mode fetches the stored record, whose callback setData fills every field. Picking a company
 * clears the chosen trip and reloads the list for that company. Picking a trip copies its original
 * flight into read-only views. A radio pair decides whether new-flight inputs are shown and
 * required. Save and submit both validate through canSubmit, which builds the JSON bean, then send
 * it with the attachment parts to the add or the update endpoint, depending on isModify.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddJpgqdBean;
import com.bralavan.crm.oa.bean.BusinessTripApplicationListRsp;
import com.bralavan.crm.oa.bean.FlightInfoRsp;
import com.bralavan.crm.oa.bean.JpgqdDetailBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CcbxdBottomDialog;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/*
 机票退/改签申请单添加和修改
 */
public class AddJpgqdActivity extends BaseActivity implements View.OnClickListener, CcbxdBottomDialog.ConfirmListener {
    /**
     * The two pages of the form; next and previous show exactly one of them.
     */
    private ScrollView layoutStep1, layoutStep2;
    private LinearLayout layoutIsShow;
    private LinearLayout layoutShowAll, layoutHide, layoutAccept, layoutNotAccept;
    private RelativeLayout layoutTravelApplicationForm, layoutBelongCompany, layoutChoosePassenger, layoutDepartureTime, layoutArrivalTime;
    private EditText etDepartureAirport, etArrivalAirport, etRemark, etReason;
    private ImageView imgOpen, imgAccept, imgNotAccept, imgCollapse;
    private TextView tvNextStep, tvSubmit, tvSave, tvPreviousStep;
    private CcbxdBottomDialog mDialog;
    /**
     * Tracks whether layoutHide is expanded; the step buttons also overwrite it.
     */
    private boolean isVisiable = false;
    /**
     * True selects the first radio option and hides layoutIsShow. False shows the new-flight
     * inputs and makes canSubmit require and send them.
     */
    private boolean isAccept = true;
    /**
     * Read from the Intent; it triggers getDetail in onCreate and picks updateJpgqd over addJpgqd
     * in upload.
     */
    private boolean isModify = false;
    /**
     * Whether layoutApprovalOpinion is expanded; starts true to match the shouqi icon branch of
     * the toggle.
     */
    private boolean isOpen = true;
    private ChoosePersonBottomDialog bottomDialog;
    private TextView tvChoosePassenger, tvChooseDepartureTime, tvChooseArrivalTime;
    private RecyclerView recyFile;
    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate;
    private TextView tvBelongCompany, tvTravelApplicationForm, tvDepartureAirport, tvArrivalAirport, tvDepartureTime, tvArrivalTime;
    private TextView tvPassenger, tvRtireReplace, tvRemark;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    /**
     * Staff list whose isChoose flags mark the chosen passengers; the person dialog's confirm
     * replaces its contents wholesale.
     */
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Ids of the chosen passengers, each followed by a comma; canSubmit sends it as users only
     * when isAccept is false.
     */
    private String travelStaff = "";
    /**
     * Display names of the chosen passengers, each followed by a space, shown in
     * tvChoosePassenger.
     */
    private String travelStaffStr = "";
    /**
     * Record id from the Intent, used for the detail fetch, the approval lookup and the update
     * call; null when the Intent has no "id" extra.
     */
    private String id;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Attachments shared by reference with fileAdapter, so each change is followed by
     * notifyDataSetChanged. The entry named "add" stays last because new entries are inserted at
     * index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Only attachments that carry an id are queued here; canSubmit sends the list as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>(); // 删除文件的id
    /**
     * Trip applications for the current companyCode; each successful getBusinesTrip replaces the
     * contents, and dialog positions index into it.
     */
    private List<BusinessTripApplicationListRsp> businessList = new ArrayList<>();
    /**
     * Id of the chosen trip application, set by confirm or setData and blanked by resetForm.
     */
    private String objId;
    private JpgqdDetailBean detailBean;
    /**
     * Built by canSubmit only after validation passes, then serialised by upload.
     */
    private AddJpgqdBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_jpgqd);
        setTitle("编辑机票退/改签");
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        // initView must run before everything below, because those steps write into its views or
        // into fileAdapter, and setData needs both.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Uses companyCode as it stands now; in edit mode setData requests the list again once the
        // stored company code is known.
        getBusinesTrip();
        getCompanyBeans();
        if (isModify) {
            getDetail();
        }
        // The approval lookup is keyed by the form type string and id.
        getApprovalDetail("change_flight_info_application", id, tvApproval1, tvApproval2, layoutApproval);
        mDialog = new CcbxdBottomDialog();
        mDialog.setListener(this);
        bottomDialog = new ChoosePersonBottomDialog();
        // Replaces userInfoBeans with the dialog's list and rebuilds both strings from the entries
        // marked chosen. For example, users with ids 7 and 9 named X and Y give travelStaff "7,9,"
        // and label "X Y ".
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> list) {
                userInfoBeans.clear();
                userInfoBeans.addAll(list);
                getStaff();
                travelStaff = "";
                travelStaffStr = "";
                for (OaUserInfoBean oaUserInfoBean : userInfoBeans) {
                    if (oaUserInfoBean.isChoose()) {
                        travelStaff += oaUserInfoBean.getUserId() + ",";
                        travelStaffStr += oaUserInfoBean.getRealName() + " ";
                    }
                }
                tvChoosePassenger.setText(travelStaffStr);
            }
        });
    }

    private void initView() {
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutIsShow = (LinearLayout) findViewById(R.id.layout_is_show);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        tvTravelApplicationForm = (TextView) findViewById(R.id.tv_travel_application_form);
        layoutTravelApplicationForm = (RelativeLayout) findViewById(R.id.layout_travel_application_form);
        layoutTravelApplicationForm.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        tvDepartureAirport = (TextView) findViewById(R.id.tv_departure_airport);
        tvArrivalAirport = (TextView) findViewById(R.id.tv_arrival_airport);
        tvDepartureTime = (TextView) findViewById(R.id.tv_departure_time);
        tvArrivalTime = (TextView) findViewById(R.id.tv_arrival_time);
        tvPassenger = (TextView) findViewById(R.id.tv_passenger);
        tvRtireReplace = (TextView) findViewById(R.id.tv_rtire_replace);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        layoutChoosePassenger = (RelativeLayout) findViewById(R.id.layout_choose_passenger);
        layoutChoosePassenger.setOnClickListener(this);
        tvChoosePassenger = (TextView) findViewById(R.id.tv_choose_passenger);
        etDepartureAirport = (EditText) findViewById(R.id.et_departure_airport);
        etArrivalAirport = (EditText) findViewById(R.id.et_arrival_airport);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etReason = (EditText) findViewById(R.id.et_reback_reason);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        tvChooseDepartureTime = (TextView) findViewById(R.id.tv_choose_departure_time);
        tvChooseArrivalTime = (TextView) findViewById(R.id.tv_choose_arrival_time);
        layoutArrivalTime = (RelativeLayout) findViewById(R.id.layout_arrival_time);
        layoutDepartureTime = (RelativeLayout) findViewById(R.id.layout_departure_time);
        layoutArrivalTime.setOnClickListener(this);
        layoutDepartureTime.setOnClickListener(this);
        imgAccept = (ImageView) findViewById(R.id.img_accept);
        imgNotAccept = (ImageView) findViewById(R.id.img_not_accept);
        layoutAccept = (LinearLayout) findViewById(R.id.layout_accept);
        layoutNotAccept = (LinearLayout) findViewById(R.id.layout_not_accept);
        layoutAccept.setOnClickListener(this);
        layoutNotAccept.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
        imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
        layoutIsShow.setVisibility(View.GONE);
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips layoutHide and its arrow icon together, keeping isVisiable in step with what
            // is shown.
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
            // Switching pages also sets isVisiable (true on next, false on previous) without
            // touching layoutHide, so the next expand click acts on that value.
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
            // A company must be chosen first because the trip list is fetched per company. An
            // empty list triggers a reload instead of an empty dialog, so the user taps again
            // after it arrives.
            case R.id.layout_travel_application_form:
                if (StringUtil.isEmpty(companyCode)) {
                    Toast.makeText(this, "请先选择所属公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!businessList.isEmpty()) {
                    // setObjId flags the entry whose code matches the displayed code, so the
                    // dialog can show the current choice.
                    if (isModify) // 标记当前已选的申请单
                        setObjId();
                    mDialog.showDialog(this, businessList);
                } else {
                    getBusinesTrip();
                }
                break;
            // First radio option: hides the new-flight inputs, so canSubmit neither checks nor
            // sends them.
            case R.id.layout_accept:
                isAccept = true;
                imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                layoutIsShow.setVisibility(View.GONE);
                break;
            // Second radio option: shows the new-flight inputs, which canSubmit then requires.
            case R.id.layout_not_accept:
                isAccept = false;
                imgAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                layoutIsShow.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_choose_passenger:
                // In modify mode the preselected ids come from travelStaff, which holds the
                // stored new passengers once getDetail has filled it.
                if (isModify && !StringUtil.isEmpty(travelStaff)) {
                    setUserInfo(travelStaff);
                }
                bottomDialog.showDialog(this);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.layout_belong_company:
                // When the inherited company list is still empty, it is requested again and the
                // user is asked to retry. Otherwise the picker lists companyStatus labels.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_arrival_time:
                // Both time fields share the inherited pvTime2 picker; setTimeEdit is handed the
                // TextView that belongs to this field.
                pvTime2.show();
                setTimeEdit(tvChooseArrivalTime);
                break;
            case R.id.layout_departure_time:
                pvTime2.show();
                setTimeEdit(tvChooseDepartureTime);
                break;
            case R.id.img_open:
                // Toggles the approval opinion block and swaps the arrow image to match.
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
     * Shows a single-choice picker preset to the current text. The chosen index is used both into
     * list and into companyBeans, so the two must hold the same companies in the same order.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String content = textView.getText().toString();
        SingleOptionsPicker<String> mOptionsPickerBuilder = new SingleOptionsPicker(AddJpgqdActivity.this, content, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                textView.setText((CharSequence) list.get(options1));
                companyCode = companyBeans.get(options1).getCode();
                // The previous company's trip choice and its flight details are cleared before the
                // list is refetched for the new companyCode.
                resetForm();
                getBusinesTrip(); // 根据所属公司获取出差申请单
            }
        }, textView);
        mOptionsPickerBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds the file at the inherited path only when the result is RESULT_OK.
            // Request CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE) on the placeholder item.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path); // 本地地址
                }
                break;
            case CHOOSE_FILE_CODE: // 选择文件
                // getPath ignores a null Intent, so a cancelled picker adds nothing.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) { // 获取所选文件的本地地址
        if (data != null) {
            // The chooser's content Uri is turned into a local path by FileChooseUtil before it is
            // stored as an attachment name.
            String pathSrc = FileChooseUtil.getPath(this, data.getData());
            addFile(pathSrc);
        }
    }

    /**
     * Appends the placeholder entry that the grid shows as the add button; the click handlers
     * recognise it by the name "add".
     */
    private void setAddPic(List<FilesType> list) {
        FilesType bean = new FilesType();
        bean.setName("add");
        list.add(bean);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. The new entry has a path as its name and no
     * id, so removing it later records nothing in deleteFile.
     */
    private void addFile(String path) {
        FilesType bean = new FilesType();
        bean.setName(path);
        addFileTypes.add(0, bean);
        fileAdapter.notifyDataSetChanged();
    }


    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Four attachments per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) { // 点击添加项选择文件，否则打开该附件
                // Tapping the placeholder opens the file chooser, whose result arrives in
                // onActivityResult under CHOOSE_FILE_CODE; tapping any other entry opens that
                // attachment.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddJpgqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        // Long-pressing the placeholder does nothing. Otherwise an entry with a server id is
        // queued for deletion, and every non-placeholder entry is removed from the grid.
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() { //长按删除文件
            @Override
            public void onLongClick(int position, View view) {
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

    private List<MultipartBody.Part> getPart() {
        // The whole list, placeholder included, is handed to HttpUtil.getParts1 under the form
        // field name "files"; that method decides which entries become parts.
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    @Override
    public void confirm(int position) {
        objId = businessList.get(position).getId();
        FlightInfoRsp bean = businessList.get(position).getFlightInfo();
        tvTravelApplicationForm.setText(businessList.get(position).getCode());
        tvDepartureAirport.setText(bean.getDepartureAirport());
        tvArrivalAirport.setText(bean.getDestinationAirport());
        tvDepartureTime.setText(DateUtil.timestampToDate(bean.getDepartureDate(), "yyyy-MM-dd HH:mm"));
        tvArrivalTime.setText(DateUtil.timestampToDate(bean.getArrivalDate(), "yyyy-MM-dd HH:mm"));
        tvPassenger.setText(getTraveStaff(bean.getUserInfo()));
        tvRtireReplace.setText(bean.isAcceptChange() ? "接受" : "不接受");
        tvRemark.setText(bean.getRemark());
    }

    private void getBusinesTrip() {
        HttpManager manager = HttpManager.getInstance();
        // Fetches the change-flight trip list for the current companyCode and replaces
        // businessList on success. A failure leaves the previous list in place without any
        // message.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getChangeFlightInfoList(companyCode), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                List<BusinessTripApplicationListRsp> data = (List<BusinessTripApplicationListRsp>) response;
                businessList.clear();
                businessList.addAll(data);
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void setObjId() {
        // Marks only the first entry whose code equals the displayed trip code, then stops;
        // entries flagged earlier are left as they are.
        for (int i = 0; i < businessList.size(); i++) {
            if (tvTravelApplicationForm.getText().toString().equals(businessList.get(i).getCode())) { // 名字相同，选中
                businessList.get(i).setChoose(true);
                return;
            }
        }
    }

    /**
     * Validates in display order and stops at the first gap with a toast. Company, trip and reason
     * are always required. The five new-flight fields are required only when isAccept is false,
     * and the remark is optional. On success it builds bean, parsing the times back with the same
     * "yyyy-MM-dd HH:mm" pattern used to display them.
     */
    private boolean canSubmit() {
        String belongCompany = tvBelongCompany.getText().toString();
        String travelCode = tvTravelApplicationForm.getText().toString();
        String chooserPassenger = tvChoosePassenger.getText().toString();
        String departureAirport = etDepartureAirport.getText().toString();
        String arrivalAirport = etArrivalAirport.getText().toString();
        String departureTime = tvChooseDepartureTime.getText().toString();
        String arrivalTime = tvChooseArrivalTime.getText().toString();
        String reason = etReason.getText().toString();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(AddJpgqdActivity.this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(travelCode)) {
            Toast.makeText(AddJpgqdActivity.this, "请选择出差申请单", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isAccept) {
            if (TextUtils.isEmpty(chooserPassenger)) {
                Toast.makeText(AddJpgqdActivity.this, "请选择乘机人", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(departureAirport)) {
                Toast.makeText(AddJpgqdActivity.this, "请输入出发机场", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(arrivalAirport)) {
                Toast.makeText(AddJpgqdActivity.this, "请输入到达机场", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(departureTime)) {
                Toast.makeText(AddJpgqdActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(arrivalTime)) {
                Toast.makeText(AddJpgqdActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(AddJpgqdActivity.this, "请输入退改原因", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A fresh bean on each call, so nothing from an earlier failed attempt leaks into it; the
        // new-flight fields stay unset when isAccept is true.
        bean = new AddJpgqdBean();
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        bean.setObjId(objId);
        bean.setRefundOrChangeType(isAccept);
        if (!isAccept) {
            bean.setUsers(travelStaff);
            bean.setDepartureAirport(departureAirport);
            bean.setDestinationAirport(arrivalAirport);
            bean.setDepartureDate(DateUtil.dateStrToTimestamp(departureTime, "yyyy-MM-dd HH:mm"));
            bean.setArrivalDate(DateUtil.dateStrToTimestamp(arrivalTime, "yyyy-MM-dd HH:mm"));
        }
        bean.setChangeReason(reason);
        bean.setRemark(remark);
        return true;
    }

    private void upload(boolean isSubmit) {
        // No progress dialog is shown when validation fails; canSubmit has already shown the
        // reason.
        if (!canSubmit()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // isSubmit is passed through unchanged, so save and submit share this path and differ only
        // in that flag.
        String json = GsonUtil.beanToGson(bean);
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class).updateJpgqd(id, json, isSubmit, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).addJpgqd(json, isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // On success the activity closes. On failure the form stays open with the server's
                // error text.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(AddJpgqdActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Splits ids on commas; String.split drops the trailing empty token, so "7,9," gives two ids.
     * Each id marks the first matching user. Ids with no match are skipped, and no existing flag
     * is cleared. Only users already in userInfoBeans can be marked.
     */
    private void setUserInfo(String ids) { // 修改时根据id选中乘机人
        String[] idsStr = ids.split(",");
        if (userInfoBeans != null) {
            for (int i = 0; i < idsStr.length; i++) {
                for (int j = 0; j < userInfoBeans.size(); j++) { // 所有员工
                    if (userInfoBeans.get(j).getUserId().equals(idsStr[i])) {
                        userInfoBeans.get(j).setChoose(true);
                        break;
                    }
                }
            }

        }
    }


    /**
     * Rebuilds travelStaff and travelStaffStr from the isChoose flags, in list order.
     */
    private void getStaff() {
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean oaUserInfoBean : userInfoBeans) {
            if (oaUserInfoBean.isChoose()) {
                travelStaff += oaUserInfoBean.getUserId() + ",";
                travelStaffStr += oaUserInfoBean.getRealName() + " ";
            }
        }
    }


    /**
     * In edit mode a failed fetch closes the activity, since the form has no data to edit.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJpgqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                detailBean = (JpgqdDetailBean) response;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(AddJpgqdActivity.this, error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // companyCode is set before getBusinesTrip so that the refetched list belongs to the
        // stored company. objId comes from the record, so saving without picking a trip again
        // keeps the original link.
        companyCode = detailBean.getCompanyCode();
        objId = detailBean.getObjId();
        getBusinesTrip();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        tvBelongCompany.setText(detailBean.getCompanyName());
        tvTravelApplicationForm.setText(detailBean.getObjIdCode());
        // The original flight fills the read-only views, while the record's own flight fields fill
        // the editable new-flight inputs.
        FlightInfoRsp flightbean = detailBean.getOriginalFlightInfo();
        tvDepartureAirport.setText(flightbean.getDepartureAirport());
        tvArrivalAirport.setText(flightbean.getDestinationAirport());
        tvDepartureTime.setText(DateUtil.timestampToDate(flightbean.getDepartureDate(), "yyyy-MM-dd HH:mm"));
        tvArrivalTime.setText(DateUtil.timestampToDate(flightbean.getArrivalDate(), "yyyy-MM-dd HH:mm"));
        tvPassenger.setText(getTraveStaff(flightbean.getUserInfo()));
        tvRtireReplace.setText(flightbean.isAcceptChange() ? "接受" : "不接受");
        tvRemark.setText(flightbean.getRemark());
        tvChoosePassenger.setText(getTraveStaff(detailBean.getUserInfo()));
        etDepartureAirport.setText(detailBean.getDepartureAirport());
        etArrivalAirport.setText(detailBean.getDestinationAirport());
        tvChooseDepartureTime.setText(DateUtil.timestampToDate(detailBean.getDepartureDate(), "yyyy-MM-dd HH:mm"));
        tvChooseArrivalTime.setText(DateUtil.timestampToDate(detailBean.getArrivalDate(), "yyyy-MM-dd HH:mm"));
        // The radio images and the new flight fields follow the stored isAccept, as the clicks do.
        isAccept = detailBean.isRefundOrChangeType();
        layoutIsShow.setVisibility(isAccept ? View.GONE : View.VISIBLE);
        if (isAccept) {
            imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
            imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
        } else {
            imgAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            imgNotAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
        }
        // Stored passenger ids, later used by setUserInfo to preselect people in the dialog.
        travelStaff = detailBean.getUsers();
        etReason.setText(detailBean.getChangeReason());
        etRemark.setText(detailBean.getRemark());
        // Server attachments are inserted at the front so the placeholder stays last. Their ids
        // let a long-press queue them in deleteFile.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the names, each followed by a space; an empty list gives "".
     */
    private String getTraveStaff(List<TravelStaffInfo> userInfo) { // 获取出差人姓名
        String result = "";
        for (TravelStaffInfo bean : userInfo) {
            result += bean.getName() + " ";
        }
        return result;
    }

    /**
     * Clears only the trip choice and its original-flight views. Passengers, new-flight inputs,
     * reason and attachments are left as they were.
     */
    private void resetForm(){
        objId = "";
        tvTravelApplicationForm.setText("");
        tvDepartureAirport.setText("");
        tvArrivalAirport.setText("");
        tvDepartureTime.setText("");
        tvArrivalTime.setText("");
        tvPassenger.setText("");
        tvRtireReplace.setText("");
        tvRemark.setText("");
    }

}
