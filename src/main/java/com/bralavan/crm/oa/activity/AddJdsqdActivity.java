/*
 * Runs a four-step screen for creating or editing a reception application form, with each step in
 * its own scroll view and setLayout showing one at a time. Picker choices, yes/no toggles,
 * person-dialog callbacks and the file grid write into shared fields: selected codes, need* flags,
 * user id strings and the attachment list. canSubmit checks the required fields and turns those
 * fields into a new AddJdsqdBean. upload then sends the bean as JSON with the file parts, to the
 * update endpoint in modify mode or the add endpoint otherwise. In modify mode, getDetail fetches
 * the saved form and setData fills every view and field from it.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bralavan.crm.oa.adapter.AddJdsqdPeopleAdapter;
import com.bralavan.crm.oa.adapter.LzjjdStepItemAdapter;
import com.bralavan.crm.oa.bean.AddJdsqdBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.JdsqdDetailBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.ReceptionConference;
import com.bralavan.crm.oa.bean.ReceptionCustomerPersonnel;
import com.bralavan.crm.oa.bean.ReceptionDinner;
import com.bralavan.crm.oa.bean.ReceptionLodging;
import com.bralavan.crm.oa.bean.ReceptionVehicle;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 编辑接待申请单
 */

public class AddJdsqdActivity extends BaseActivity implements View.OnClickListener {
    //---------总布局---------
    private LinearLayout layoutApproval;    //审批模块
    /**
     * Shown or hidden by the imgOpen click; isOpen records which state it is in.
     */
    private LinearLayout layoutApprovalOpinion;
    /**
     * Passed with tvApproval2 and layoutApproval to the inherited getApprovalDetail in onCreate.
     */
    private TextView tvApproval1;
    private TextView tvApproval2;
    /**
     * Its image switches between the collapsed and expanded icons as isOpen flips.
     */
    private ImageView imgOpen;
    //总体步骤布局
    private ScrollView scrollView1;
    /**
     * scrollView1 to scrollView4 hold steps one to four; setLayout leaves exactly one of them
     * visible.
     */
    private ScrollView scrollView2;
    private ScrollView scrollView3;
    private ScrollView scrollView4;
    //-----------step1布局----------
    private LinearLayout layoutHide;  //隐藏布局
    /**
     * Its picker selection goes to the fallback branch of openPicker, which sets the inherited
     * companyCode.
     */
    private TextView tvBelongCompany; //选择所属公司
    private TextView tvApplyPosition; //申请部门
    /**
     * Filled only by setData, so it stays blank while a new form is being created.
     */
    private TextView tvApplyCode; //单号
    private TextView tvApplyPerson; //申请人
    /**
     * Set to the current time by setSystemTime in onCreate, then overwritten by setData in modify
     * mode.
     */
    private TextView tvApplyDate; //申请日期
    private TextView tvReceptionType; //接待类型
    /**
     * Text must parse with the pattern "yyyy-MM-dd HH:mm" in canSubmit; setData writes it in the
     * same pattern.
     */
    private TextView tvReceptionDate; //接待日期
    private TextView tvPlannedArrivalTime; //计划到达时间
    /**
     * Optional: canSubmit does not check it, and belongCode stays null unless a project is picked
     * or loaded.
     */
    private TextView tvBelongProject; //所属项目
    private EditText etVisitingUnit; //到访单位
    /**
     * Sent as raw text; canSubmit only checks that it is not empty.
     */
    private EditText etVisitingPeople; //到访人数
    private LinearLayout layoutRemark; //备注布局
    /**
     * Tapping layoutRemark calls CommonUtil.showSoftKey for this field.
     */
    private MyEditText etRemark; //备注内容
    private TextView tvNextStep1; //第一步的下一步
    /**
     * Switches between its two icons whenever layoutShowAll toggles layoutHide.
     */
    private ImageView imgCollapse; //展开与收起
    /**
     * imgNeed and imgDontNeed act as a two-way radio pair for needWelcomeBroad, drawn by
     * setImgBack.
     */
    private ImageView imgNeed;
    private ImageView imgDontNeed;
    private LinearLayout layoutNeed;
    private LinearLayout layoutDontNeed;
    /**
     * Grid of attachments and the add tile, four columns, fed by addFileTypes.
     */
    private RecyclerView recyFile;
    private LinearLayout layoutShowAll; //点击显示全部信息

    //-----------step2布局----------
    private EditText etOtherSideContact; //对方联系人
    /**
     * Optional: copied into the bean without any check.
     */
    private EditText etContactPhone; //对方联系人手机
    /**
     * Shows the personnels rows through peopleAdapter.
     */
    private RecyclerView recyPeople; //客户人员信息布局
    /**
     * A click appends a blank customer personnel row through addPerson.
     */
    private TextView tvAddProject; //添加项目
    private TextView tvPreviousStep2; //步骤二的上一步
    private TextView tvNextStep2; //步骤二的下一步

    //-----------step3布局----------
    private ImageView imgUseCarIn;
    /**
     * Each In/Out image pair is a yes/no choice: In is selected when the matching flag is true,
     * Out when it is false.
     */
    private ImageView imgUseCarOut;
    private ImageView imgMeetingIn;
    private ImageView imgMeetingOut;
    private ImageView imgPlaybackIn;
    private ImageView imgPlaybackOut;
    private LinearLayout layoutUseCarIn;
    private LinearLayout layoutUseCarOut;
    private LinearLayout layoutMeetingIn;
    private LinearLayout layoutMeetingOut;
    private LinearLayout layoutPlaybackIn;
    private LinearLayout layoutPlaybackOut;
    /**
     * Visible only while needVehicle is true; its fields are read only in that case.
     */
    private LinearLayout layoutNeedCar;
    /**
     * Visible only while needConference is true.
     */
    private LinearLayout layoutNeedMeeting;
    private EditText etUseCarPeople;
    private EditText etScheduleInfo; //行程信息
    /**
     * Shows the names chosen in conferenceDialog; the matching ids are kept in conferenceId.
     */
    private TextView tvParticipants;  //参会人员
    private TextView tvConferenceRecorder;  //会议记录员
    /**
     * Shows the ranges items; canSubmit turns the chosen ones into the vehicle's use ranges.
     */
    private RecyclerView recyCarRange;  //用车范围
    private TextView tvPreviousStep3; //步骤三的上一步
    private TextView tvNextStep3; //步骤三的下一步

    //-----------step4布局------------
    private ImageView imgWhetherEatIn;
    /**
     * Second half of the dinner yes/no pair; the lodging pair below works the same way.
     */
    private ImageView imgWhetherEatOut;
    private ImageView imgWhetherStayIn;
    private ImageView imgWhetherStayOut;
    private LinearLayout layoutWhetherEatIn;
    private LinearLayout layoutWhetherEatOut;
    private LinearLayout layoutWhetherStayIn;
    private LinearLayout layoutWhetherStayOut;
    /**
     * Visible only while needDinner is true; layoutNeedStay follows needLodging in the same way.
     */
    private LinearLayout layoutNeedEat;
    private LinearLayout layoutNeedStay;
    /**
     * Picked from JdsqdConfig.getStar(); the picked position is stored as startCode.
     */
    private TextView tvDiningStandard; //就餐标准
    private EditText etTasteSuggestion; //口味建议
    private EditText etWineArrangement; //酒水安排
    /**
     * Filled by escortDialog; the chosen user ids go to escortId.
     */
    private TextView tvAccompanyingArrangement; //陪同安排
    private EditText etEatPeople; //总用餐人数
    private EditText etRoomRequest; //房间要求
    private EditText etPaymentMethods; //付款方式
    private EditText etPlanHotel; //计划住宿酒店
    private EditText etPlannedNumber; //计划住宿人数
    private EditText etPlannedRoom; //计划住宿房
    /**
     * Submit and save both call upload and differ only in the isSubmit flag sent with the request.
     */
    private TextView tvSubmit; //提交
    private TextView tvSave; //保存
    private TextView tvPreviousStep4; //步骤四的上一步

    //如果是修改，传入要修改的id
    private String id;
    //用车范围
    private List<LzjjdItemBean2> ranges = new ArrayList<>();
    //修改时请求到的详情
    private JdsqdDetailBean detailBean;
    /**
     * Rebuilt on every canSubmit call that gets past the first required-field checks; upload reads
     * it right after a true result.
     */
    private AddJdsqdBean bean;

    /**
     * Shared with peopleAdapter, so any change to it must be followed by notifyDataSetChanged. It
     * starts with one blank row from onCreate.
     */
    private List<ReceptionCustomerPersonnel> personnels = new ArrayList<>();  //客户人员列表
    /**
     * Shares addFileTypes, so add and remove must notify it.
     */
    private FollowRecordPictureAdapter fileAdapter; //函件上传的adapter
    private AddJdsqdPeopleAdapter peopleAdapter; //客户人员信息的adapter
    /**
     * Built once in initStep3View over ranges; setRange marks items in that same list.
     */
    LzjjdStepItemAdapter rangeAdapter; //用车范围
    /**
     * Read from the intent; picks the update endpoint over add and triggers getDetail.
     */
    private boolean isModify = false;
    /**
     * Starts true, matching an approval opinion block that is visible at first.
     */
    private boolean isOpen = true;  //审批模块展开与收起
    /**
     * Starts false: the extra base-info section is hidden until layoutShowAll is tapped.
     */
    private boolean isVisiable = false;  //隐藏布局是收起的

    /**
     * Built once in setPersonChooseListener; each dialog writes both the label text and the id
     * field it owns.
     */
    private ChoosePersonBottomDialog conferenceDialog;
    /**
     * Set only by the dialog callback or by setData; sent as the conference user ids.
     */
    private String conferenceId;  //参会人员id
    private ChoosePersonBottomDialog recorderDialog;
    private String recorderId;  //会议记录员id
    private ChoosePersonBottomDialog escortDialog;
    private String escortId;  //陪同人员id

    /**
     * All six need* flags start true, and the init methods draw the matching selected images from
     * them. They are changed only by the yes/no clicks and by setData.
     */
    private boolean needWelcomeBroad = true; //是否需要欢迎横幅
    private boolean needVehicle = true; //是否需要车辆
    private boolean needConference = true;  //是否需要会议
    private boolean needPpt = true;  //是否需要播放PPT
    private boolean needDinner = true;  //是否需要就餐
    private boolean needLodging = true;  //是否需要住宿

    /**
     * Holds server attachments, newly picked local files and a trailing entry named "add" that
     * stands for the add tile. New entries go to index 0, so that entry stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>(); //新增文件集合
    /**
     * Collects ids of removed entries that had an id, meaning attachments loaded by setData; sent
     * as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();//删除文件id集合，用于修改功能
    /**
     * Code for the chosen reception type; set together with tvReceptionType's text by openPicker
     * or setData.
     */
    private String receptionCode;
    /**
     * Holds the picker position as a string (the third option gives "2"), or the stored star value
     * from setData.
     */
    private String startCode;  //就餐标准

    /**
     * Replaced with the fetched list; index i here matches index i in reception, which openPicker
     * relies on.
     */
    List<DictionarySubItemBean> receptionType = new ArrayList<>();
    List<String> reception = new ArrayList<>();

    /**
     * belongBean and belongStatus are kept index-aligned by setStatus, just as receptionType and
     * reception are.
     */
    public List<DictionarySubItemBean> belongBean = new ArrayList<>();
    public List<String> belongStatus = new ArrayList<>();
    public String belongCode;

    /**
     * The order matters: ranges must be set before initView binds it, views must exist before the
     * base info and detail are filled, and peopleAdapter must exist before addPerson.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_jdsqd);
        setTitle("编辑接待申请单");
        // Replaces the list before setRangeAdapter binds it, so the adapter and setRange work on
        // the same objects.
        ranges = JdsqdConfig.getRanges();
        // Without the extra, isModify is false and the form is created fresh.
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");
        initView();
        // Fills department and applicant from the current user; setData overwrites both in modify
        // mode.
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        // The three dictionary fetches run up front so the pickers usually have data by the first
        // tap; an empty list triggers a refetch on tap.
        getCompanyBeans();
        getReceptionStatus();
        getBelongBeans();
        // Must run before any person dialog can be opened from onClick.
        setPersonChooseListener();
        if (isModify){
            getDetail();
        }
        // Runs in both modes; setData clears personnels before copying the detail's rows when that
        // list is non-empty, which drops this blank row.
        addPerson();
        // Called with the form id, which may be null when the intent carries none.
        getApprovalDetail("reception_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    /**
     * Binds the four step containers, then each step's views, adapters and click listeners, all
     * routed to onClick.
     */
    private void initView() {
        scrollView1 = (ScrollView) findViewById(R.id.scroll_step1);
        scrollView2 = (ScrollView) findViewById(R.id.scroll_step2);
        scrollView3 = (ScrollView) findViewById(R.id.scroll_step3);
        scrollView4 = (ScrollView) findViewById(R.id.scroll_step4);

        initStep1View();
        initStep2View();
        initStep3View();
        initStep4View();
    }

    /**
     * step1
     */
    private void initStep1View() {
        // Hidden at start to match isVisiable being false.
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide); //隐藏部分的布局

        //基本信息模块
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        // Every clickable view registers this activity, so all click handling goes through the
        // single onClick switch.
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        tvReceptionType = (TextView) findViewById(R.id.tv_reception_type);
        tvReceptionDate = (TextView) findViewById(R.id.tv_reception_date);
        tvPlannedArrivalTime = (TextView) findViewById(R.id.tv_planned_arrival_time);
        tvBelongProject = (TextView) findViewById(R.id.tv_belong_project);
        tvBelongCompany.setOnClickListener(this);
        tvReceptionType.setOnClickListener(this);
        tvReceptionDate.setOnClickListener(this);
        tvPlannedArrivalTime.setOnClickListener(this);
        tvBelongProject.setOnClickListener(this);

        etVisitingUnit = (EditText) findViewById(R.id.et_visiting_unit);
        etVisitingPeople = (EditText) findViewById(R.id.et_visiting_people);

        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);

        layoutNeed = (LinearLayout) findViewById(R.id.layout_need);
        layoutDontNeed = (LinearLayout) findViewById(R.id.layout_dont_need);
        imgNeed = (ImageView) findViewById(R.id.img_need);
        imgDontNeed = (ImageView) findViewById(R.id.img_dont_need);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        layoutRemark.setOnClickListener(this);
        layoutNeed.setOnClickListener(this);
        layoutDontNeed.setOnClickListener(this);

        tvNextStep1 = (TextView) findViewById(R.id.tv_next_step1);
        tvNextStep1.setOnClickListener(this);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // Needs recyFile bound first, and also puts the add tile into addFileTypes.
        initFileAdapter();

        //初始化图片
        setImgBack(needWelcomeBroad, imgNeed, imgDontNeed);

        // The approval views are passed to getApprovalDetail from onCreate after initView has
        // bound them.
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        // Toggles the approval opinion block; see the img_open case in onClick.
        imgOpen.setOnClickListener(this);
    }

    /**
     * step2
     */
    private void initStep2View() {
        etOtherSideContact = (EditText) findViewById(R.id.et_other_side_contact);
        etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        recyPeople = (RecyclerView) findViewById(R.id.recy_people);
        // Must run before onCreate's addPerson, which calls peopleAdapter.notifyDataSetChanged.
        setPeopleAdapter();
        tvAddProject = (TextView) findViewById(R.id.tv_add_project);
        tvPreviousStep2 = (TextView) findViewById(R.id.tv_previous_step2);
        tvNextStep2 = (TextView) findViewById(R.id.tv_next_step2);
        tvAddProject.setOnClickListener(this);
        tvPreviousStep2.setOnClickListener(this);
        tvNextStep2.setOnClickListener(this);
    }

    /**
     * step3
     */
    private void initStep3View() {

        // Each In/Out layout is a tap target that sets one need* flag and redraws its image pair.
        layoutUseCarIn = (LinearLayout) findViewById(R.id.layout_use_car_in);
        layoutUseCarOut = (LinearLayout) findViewById(R.id.layout_use_car_out);
        layoutMeetingIn = (LinearLayout) findViewById(R.id.layout_meeting_in);
        layoutMeetingOut = (LinearLayout) findViewById(R.id.layout_meeting_out);
        layoutPlaybackIn = (LinearLayout) findViewById(R.id.layout_playback_in);
        layoutPlaybackOut = (LinearLayout) findViewById(R.id.layout_playback_out);
        layoutUseCarIn.setOnClickListener(this);
        layoutUseCarOut.setOnClickListener(this);
        layoutMeetingIn.setOnClickListener(this);
        layoutMeetingOut.setOnClickListener(this);
        layoutPlaybackIn.setOnClickListener(this);
        layoutPlaybackOut.setOnClickListener(this);
        layoutNeedCar = (LinearLayout) findViewById(R.id.layout_need_car);
        layoutNeedMeeting = (LinearLayout) findViewById(R.id.layout_need_meeting);

        imgUseCarIn = (ImageView) findViewById(R.id.img_use_car_in);
        imgUseCarOut = (ImageView) findViewById(R.id.img_use_car_out);
        imgMeetingIn = (ImageView) findViewById(R.id.img_meeting_in);
        imgMeetingOut = (ImageView) findViewById(R.id.img_meeting_out);
        imgPlaybackIn = (ImageView) findViewById(R.id.img_playback_in);
        imgPlaybackOut = (ImageView) findViewById(R.id.img_playback_out);

        // Draws the initial yes/no images from the default flag values.
        setImgBack(needVehicle, imgUseCarIn, imgUseCarOut);
        setImgBack(needConference, imgMeetingIn, imgMeetingOut);
        setImgBack(needPpt, imgPlaybackIn, imgPlaybackOut);

        etUseCarPeople = (EditText) findViewById(R.id.et_use_car_people);
        etScheduleInfo = (EditText) findViewById(R.id.et_schedule_info);
        tvParticipants = (TextView) findViewById(R.id.tv_participants);
        tvConferenceRecorder = (TextView) findViewById(R.id.tv_conference_recorder);
        tvPreviousStep3 = (TextView) findViewById(R.id.tv_previous_step3);
        tvNextStep3 = (TextView) findViewById(R.id.tv_next_step3);
        tvParticipants.setOnClickListener(this);
        tvConferenceRecorder.setOnClickListener(this);
        tvPreviousStep3.setOnClickListener(this);
        tvNextStep3.setOnClickListener(this);
        recyCarRange = (RecyclerView) findViewById(R.id.recy_car_range);
        // Binds the list that onCreate replaced with JdsqdConfig.getRanges().
        setRangeAdapter(ranges);
    }

    /**
     * step4
     */
    private void initStep4View() {
        // Dinner and lodging toggles follow the same In/Out pattern as step three.
        layoutWhetherEatIn = (LinearLayout) findViewById(R.id.layout_whether_eat_in);
        layoutWhetherEatOut = (LinearLayout) findViewById(R.id.layout_whether_eat_out);
        layoutWhetherStayIn = (LinearLayout) findViewById(R.id.layout_whether_stay_in);
        layoutWhetherStayOut = (LinearLayout) findViewById(R.id.layout_whether_stay_out);
        layoutNeedEat = (LinearLayout) findViewById(R.id.layout_need_eat);
        layoutNeedStay = (LinearLayout) findViewById(R.id.layout_need_stay);
        layoutWhetherEatIn.setOnClickListener(this);
        layoutWhetherEatOut.setOnClickListener(this);
        layoutWhetherStayIn.setOnClickListener(this);
        layoutWhetherStayOut.setOnClickListener(this);

        imgWhetherEatIn = (ImageView) findViewById(R.id.img_whether_eat_in);
        imgWhetherEatOut = (ImageView) findViewById(R.id.img_whether_eat_out);
        imgWhetherStayIn = (ImageView) findViewById(R.id.img_whether_stay_in);
        imgWhetherStayOut = (ImageView) findViewById(R.id.img_whether_stay_out);
        // Initial images follow the default true values of needDinner and needLodging.
        setImgBack(needDinner, imgWhetherEatIn, imgWhetherEatOut);
        setImgBack(needLodging, imgWhetherStayIn, imgWhetherStayOut);
        tvDiningStandard = (TextView) findViewById(R.id.tv_dining_standard);
        tvAccompanyingArrangement = (TextView) findViewById(R.id.tv_accompanying_arrangement);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvPreviousStep4 = (TextView) findViewById(R.id.tv_previous_step4);
        tvDiningStandard.setOnClickListener(this);
        tvAccompanyingArrangement.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvPreviousStep4.setOnClickListener(this);

        etTasteSuggestion = (EditText) findViewById(R.id.et_taste_suggestion);
        etWineArrangement = (EditText) findViewById(R.id.et_wine_arrangement);
        etEatPeople = (EditText) findViewById(R.id.et_eat_people);
        etRoomRequest = (EditText) findViewById(R.id.et_room_request);
        etPaymentMethods = (EditText) findViewById(R.id.et_payment_methods);
        etPlanHotel = (EditText) findViewById(R.id.et_plan_hotel);
        etPlannedNumber = (EditText) findViewById(R.id.et_planned_number);
        etPlannedRoom = (EditText) findViewById(R.id.et_planned_room);
    }

    /**
     * 选择人员回调
     */
    private void setPersonChooseListener() {
        // Three separate dialogs, so each keeps its own selection and callback target.
        conferenceDialog = new ChoosePersonBottomDialog();
        conferenceDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                // JdsqdConfig.getUserId is given the label and the chosen users; its return value
                // becomes the id string sent with the conference.
                conferenceId = JdsqdConfig.getUserId(tvParticipants,beans);
            }
        });

        recorderDialog = new ChoosePersonBottomDialog();
        recorderDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                // The recorder id is sent as the single recorderUserId.
                recorderId = JdsqdConfig.getUserId(tvConferenceRecorder,beans);
            }
        });

        escortDialog = new ChoosePersonBottomDialog();
        escortDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                // Escort ids end up in the dinner section of the bean.
                escortId = JdsqdConfig.getUserId(tvAccompanyingArrangement,beans);
            }
        });
    }

    /**
     * 照片、文件选择的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results for the camera request and the file chooser; other request codes are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Code CHOOSE_FILE_CODE is the one passed to chooseFile from the add tile.
        switch (requestCode) {
            // Only a confirmed capture adds the inherited path to the file list.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);

                }
                break;
            // A file is added only when data is non-null; see getPath.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * Turns the returned Uri into a path with FileChooseUtil.getPath and adds it as a new
     * attachment.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    /**
     * 添加了添加照片按钮
     * @param list
     */
    private void setAddPic(List<FilesType> list) {
        // The entry named "add" is matched by name in both click handlers to mean the add tile
        // rather than a file.
        FilesType type = new FilesType();
        type.setName("add");
        list.add(type);
    }

    /**
     * 添加文件
     * @param path
     */
    private void addFile(String path) {
        // Inserting at index 0 keeps the add tile last: [a.jpg, add] plus b.pdf gives [b.pdf,
        // a.jpg, add]. The new entry has no id, so removing it later adds nothing to deleteFile.
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化匹配函件上传的adapter
     */
    private void initFileAdapter() {
        // The add tile goes in before the adapter is built, so the grid shows it from the start.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);

        //判断点击的是不是添加按钮，如果是就选择文件，否则下载查看
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int i, View view) {
                // A tap on the add tile opens the chooser with CHOOSE_FILE_CODE, which
                // onActivityResult routes to getPath; any other tile is opened through
                // FileUtil.downloadOaFile.
                if (addFileTypes.get(i).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    FileUtil.downloadOaFile(AddJdsqdActivity.this,addFileTypes.get(i),true);
                }
            }
        });

        //设置可以删除照片
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int i, View v) {
                // A long press removes any tile except the add tile.
                String name = addFileTypes.get(i).getName();
                String id = addFileTypes.get(i).getId();
                if (!name.equals("add")) {
                    //如果不是添加图片的按钮就删除
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    // Removed by position, so notifying the adapter right after keeps positions in
                    // line with the list.
                    addFileTypes.remove(i);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取所有上传文件
     * @return
     */
    private List<MultipartBody.Part> getPart() {
        // Builds the multipart file parts from addFileTypes under the form field name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    @Override
    public void onClick(View view) {
        // One switch handles every click target registered in the init methods.
        switch (view.getId()) {
            case R.id.layout_show_all:
                // Toggles layoutHide and the collapse icon, keeping isVisiable in step with what
                // is shown.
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
            case R.id.layout_need:
                // The welcome-banner choice only sets the flag and image; it has no section to
                // hide.
                setImgBack(true, imgNeed, imgDontNeed);
                needWelcomeBroad = true;
                break;
            case R.id.layout_dont_need:
                setImgBack(false, imgNeed, imgDontNeed);
                needWelcomeBroad = false;
                break;
            case R.id.layout_remark:
                // The remark row opens the soft keyboard for etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_reception_type:
                // While the list is empty it starts another fetch and asks the user to retry
                // instead of opening an empty picker.
                if (receptionType.size() == 0 || receptionType == null) {
                    getReceptionStatus();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(reception, tvReceptionType);
                }
                break;
            case R.id.tv_reception_date:
                // The same inherited time picker serves both date fields; setTimeEdit is given the
                // TextView to fill.
                pvTime2.show();
                setTimeEdit(tvReceptionDate);
                break;
            case R.id.tv_planned_arrival_time:
                pvTime2.show();
                setTimeEdit(tvPlannedArrivalTime);
                break;
            case R.id.tv_belong_project:
                // Same retry-on-empty pattern as the reception type, for the project dictionary.
                if (belongBean.size() == 0 || belongBean == null) {
                    getBelongBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(belongStatus, tvBelongProject);
                }
                break;
            case R.id.tv_belong_company:
                // companyBeans, companyStatus and getCompanyBeans are inherited; same
                // retry-on-empty pattern.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.tv_participants:
                conferenceDialog.showDialog(this);
                break;
            // Each yes/no tap does three things together: redraws the image pair, shows or hides
            // the detail section, and sets the flag canSubmit reads.
            case R.id.layout_whether_eat_in:
                setImgBack(true, imgWhetherEatIn, imgWhetherEatOut);
                layoutNeedEat.setVisibility(View.VISIBLE);
                needDinner = true;
                break;
            case R.id.layout_whether_eat_out:
                setImgBack(false, imgWhetherEatIn, imgWhetherEatOut);
                layoutNeedEat.setVisibility(View.GONE);
                needDinner = false;
                break;
            case R.id.layout_whether_stay_in:
                setImgBack(true, imgWhetherStayIn, imgWhetherStayOut);
                layoutNeedStay.setVisibility(View.VISIBLE);
                needLodging = true;
                break;
            case R.id.layout_whether_stay_out:
                setImgBack(false, imgWhetherStayIn, imgWhetherStayOut);
                layoutNeedStay.setVisibility(View.GONE);
                needLodging = false;
                break;
            // Flips isOpen and shows or hides the opinion block with the matching icon.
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
            // Step navigation does no validation; fields are checked only when submitting or
            // saving.
            case R.id.tv_next_step1:
                setLayout(scrollView2);
                break;
            case R.id.tv_next_step2:
                setLayout(scrollView3);
                break;
            case R.id.tv_next_step3:
                setLayout(scrollView4);
                break;
            case R.id.tv_previous_step2:
                setLayout(scrollView1);
                break;
            case R.id.tv_previous_step3:
                setLayout(scrollView2);
                break;
            case R.id.tv_previous_step4:
                setLayout(scrollView3);
                break;
            case R.id.layout_use_car_in:
                setImgBack(true, imgUseCarIn, imgUseCarOut);
                layoutNeedCar.setVisibility(View.VISIBLE);
                needVehicle = true;
                break;
            case R.id.layout_use_car_out:
                setImgBack(false, imgUseCarIn, imgUseCarOut);
                layoutNeedCar.setVisibility(View.GONE);
                needVehicle = false;
                break;
            case R.id.layout_meeting_in:
                setImgBack(true, imgMeetingIn, imgMeetingOut);
                layoutNeedMeeting.setVisibility(View.VISIBLE);
                needConference = true;
                break;
            case R.id.layout_meeting_out:
                setImgBack(false, imgMeetingIn, imgMeetingOut);
                layoutNeedMeeting.setVisibility(View.GONE);
                needConference = false;
                break;
            // The PPT choice has no section of its own; it only feeds the conference object.
            case R.id.layout_playback_in:
                setImgBack(true, imgPlaybackIn, imgPlaybackOut);
                needPpt = true;
                break;
            case R.id.layout_playback_out:
                setImgBack(false, imgPlaybackIn, imgPlaybackOut);
                needPpt = false;
                break;
            case R.id.tv_conference_recorder:
                recorderDialog.showDialog(this,true);
                break;
            case R.id.tv_add_project:
                addPerson();
                break;
            case R.id.tv_dining_standard:
                // The star list comes straight from JdsqdConfig.getStar(), so the picker position
                // is used as the code.
                openPicker(JdsqdConfig.getStar(),tvDiningStandard);
                break;
            case R.id.tv_accompanying_arrangement:
                escortDialog.showDialog(this);
                break;
            // Both buttons run the same validation and request; only the submit flag sent differs.
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.tv_save:
                upload(false);
                break;
            default:
                break;
        }
    }

    /**
     * 单项选择弹窗
     * @param list
     * @param textView
     */
    private void openPicker(final List<String> list, final TextView textView) {
        // The current text is passed so the picker can start at the existing choice.
        String oldStatus = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker(AddJdsqdActivity.this,
                oldStatus, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Which code field to set is decided by which TextView was passed in, compared by
                // reference.
                textView.setText(list.get(options1));
                if (textView == tvReceptionType) {
                    // Relies on reception and receptionType being index-aligned, as
                    // setReceptionStatus builds them.
                    receptionCode = receptionType.get(options1).getCode();
                } else if (textView == tvBelongProject) {
                    belongCode = belongBean.get(options1).getCode();
                }else if (textView == tvDiningStandard) {
                    // Stores the position itself: picking the first star option gives "0".
                    startCode = options1 + "";
                } else{
                        // Any TextView not matched above is treated as the company picker.
                        companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);
        picker.show();
    }

    /**
     * 上传接待申请单
     */
    private void upload(boolean isSubmit) {
        // canSubmit both checks the input and builds bean; when it returns false nothing is sent
        // and no dialog is shown.
        if (!canSubmit()) {
            return;
        }
        // getDialog and dialog are inherited; the dialog stays up until one of the callbacks below
        // closes it.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // In modify mode the update call also carries id; both calls send the bean as JSON, the
        // submit flag and the file parts.
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .updateJdsqd(id,GsonUtil.beanToGson(bean),isSubmit, getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                        .addJdsqd(GsonUtil.beanToGson(bean),isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // On success the screen closes; on failure it stays open with its input kept so
                // the user can try again.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String string) {
                dialog.dismiss();
                Toast.makeText(AddJdsqdActivity.this, string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns false at the first failed check after showing a toast, and returns true only after
     * the whole bean is built.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String type = tvReceptionType.getText().toString();
        String unit = etVisitingUnit.getText().toString();
        String bTime = tvReceptionDate.getText().toString();
        String pTime = tvPlannedArrivalTime.getText().toString();
        String number = etVisitingPeople.getText().toString();
        String contact = etOtherSideContact.getText().toString();
        // Required fields are checked in this order: company, reception type, visiting unit,
        // reception date, arrival time, visitor count and contact; only the first missing one is
        // reported.
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(AddJdsqdActivity.this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(type)) {
            Toast.makeText(AddJdsqdActivity.this, "请选择接待类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(unit)) {
            Toast.makeText(AddJdsqdActivity.this, "请输入到访单位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(bTime)) {
            Toast.makeText(AddJdsqdActivity.this, "请选择接待日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(pTime)) {
            Toast.makeText(AddJdsqdActivity.this, "请选择计划到达时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(number)) {
            Toast.makeText(AddJdsqdActivity.this, "请输入到访人数", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(contact)) {
            Toast.makeText(AddJdsqdActivity.this, "请输入对方联系人", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A new bean on each call, so sections from an earlier attempt with different flags are
        // not carried over.
        bean = new AddJdsqdBean();
        bean.setDelFileIds(deleteFile);
        // The codes come from openPicker or setData rather than from the label text that was
        // checked above.
        bean.setCompanyCode(companyCode);
        bean.setReceptionType(receptionCode);
        bean.setCustomerOrganization(unit);
        // Both times are read back with the same pattern setData uses to display them.
        bean.setReceptionTime(DateUtil.dateStrToTimestamp(bTime,"yyyy-MM-dd HH:mm"));
        bean.setArrivalTime(DateUtil.dateStrToTimestamp(pTime,"yyyy-MM-dd HH:mm"));
        bean.setCustomerNumber(number);
        bean.setBelongProject(belongCode);
        bean.setNeedWelcomeBroad(needWelcomeBroad);
        bean.setRemark(etRemark.getText().toString());
        bean.setCustomerContactName(contact);
        bean.setCustomerContactPhone(etContactPhone.getText().toString());
        // The list is passed as it is, including any blank rows the user never filled in.
        bean.setPersonnelList(personnels);
        bean.setNeedVehicle(needVehicle);
        // The vehicle object is attached only when needVehicle is true; otherwise it is left
        // unset.
        if (needVehicle){
            ReceptionVehicle v = new ReceptionVehicle();
            v.setPassengerNumber(etUseCarPeople.getText().toString());
            v.setScheduleInfo(etScheduleInfo.getText().toString());
            // JdsqdConfig.getRange builds the value from the range items marked as chosen.
            v.setUseRanges(JdsqdConfig.getRange(ranges));
            bean.setVehicle(v);
        }

        bean.setNeedConference(needConference);
        // The conference needs participants and a recorder; these checks run only when a
        // conference is requested.
        if (needConference){
            // The check uses the label text; the ids sent are the ones stored by the dialog
            // callback or by setData.
            if (TextUtils.isEmpty(tvParticipants.getText().toString())){
                Toast.makeText(AddJdsqdActivity.this, "请选择参会人员", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(tvConferenceRecorder.getText().toString())){
                Toast.makeText(AddJdsqdActivity.this, "请选择会议记录员", Toast.LENGTH_SHORT).show();
                return false;
            }
            ReceptionConference conference = new ReceptionConference();
            conference.setConferenceUserIds(conferenceId);
            conference.setRecorderUserId(recorderId);
            conference.setNeedPpt(needPpt);
            bean.setConference(conference);
        }

        bean.setNeedDinner(needDinner);
        // A dining standard is required only when dinner is requested; the other dinner fields may
        // be empty.
        if (needDinner){
            if (TextUtils.isEmpty(tvDiningStandard.getText().toString())){
                Toast.makeText(AddJdsqdActivity.this, "请选择就餐标准", Toast.LENGTH_SHORT).show();
                return false;
            }
            ReceptionDinner dinner = new ReceptionDinner();
            dinner.setStandardStar(startCode);
            dinner.setTasteAdvice(etTasteSuggestion.getText().toString());
            dinner.setBeverageArrangement(etWineArrangement.getText().toString());
            // Escorts are optional here; escortId stays null if none were chosen or loaded.
            dinner.setEscortUserIds(escortId);
            dinner.setTotalNumber(etEatPeople.getText().toString());
            bean.setDinner(dinner);
        }

        bean.setNeedLodging(needLodging);
        // Lodging has no required fields; all values are copied as typed.
        if (needLodging){
            ReceptionLodging lodging = new ReceptionLodging();
            lodging.setRoomRequirement(etRoomRequest.getText().toString());
            lodging.setPaymentMethod(etPaymentMethods.getText().toString());
            lodging.setHotel(etPlanHotel.getText().toString());
            lodging.setCustomerNumber(etPlannedNumber.getText().toString());
            lodging.setRoomNumber(etPlannedRoom.getText().toString());
            bean.setLodging(lodging);
        }

        return true;
    }

    /**
     * 请求接待类型
     */
    private void getReceptionStatus() {
        // Fetches the "RECEPTION_TYPE" dictionary. A failure is silent, and a tap on the empty
        // picker triggers another fetch.
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getApplicationStatus("RECEPTION_TYPE",null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast straight to a list of dictionary items and replaces the old
                // list.
                receptionType = (List<DictionarySubItemBean>) response;
                setReceptionStatus();
            }

            @Override
            public void onFail(String string) {
            }
        });
    }

    /**
     * 设置接待类型
     */
    private void setReceptionStatus() {
        // Clears the labels first so a repeated fetch does not add duplicate entries.
        reception.clear();
        for (int i = 0; i < receptionType.size(); i++){
            reception.add(receptionType.get(i).getName());
        }
    }

    /**
     * 请求所属项目项目列表
     */
    public void getBelongBeans() {
        // Same flow as getReceptionStatus, for the "PROJECT_TYPE" dictionary.
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getApplicationStatus("PROJECT_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                belongBean = (List<DictionarySubItemBean>) response;
                setStatus();
            }

            @Override
            public void onFail(String string) {
            }
        });
    }

    /**
     * 所属项目列表
     */
    private void setStatus() {
        // Clears and rebuilds the labels so position i matches belongBean.get(i).
        belongStatus.clear();
        for (int i = 0; i < belongBean.size(); i++) {
            belongStatus.add(belongBean.get(i).getName());
        }
    }

    /**
     * 设置图片
     * @param is
     * @param imgIn
     * @param imgOut
     */
    private void setImgBack(boolean is, ImageView imgIn, ImageView imgOut) {
        // true selects the first (In) image and clears the second; false does the reverse.
        if (is) {
            imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
            imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
        } else {
            imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
        }
    }

    /**
     * 步骤切换
     * @param scrollView
     */
    private void setLayout(ScrollView scrollView) {
        // Hiding all four first means any step can be shown from any other step.
        scrollView1.setVisibility(View.GONE);
        scrollView2.setVisibility(View.GONE);
        scrollView3.setVisibility(View.GONE);
        scrollView4.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加客户信息
     */
    private void addPerson() {
        // Appends a blank row; the adapter shows it once notified.
        ReceptionCustomerPersonnel personnel = new ReceptionCustomerPersonnel();
        personnels.add(personnel);
        peopleAdapter.notifyDataSetChanged();
    }

    /**
     * 匹配客户人员信息的adapter
     */
    private void setPeopleAdapter() {
        peopleAdapter = new AddJdsqdPeopleAdapter(this, personnels);
        // Vertical scrolling is turned off for the list itself.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyPeople.setAdapter(peopleAdapter);
        recyPeople.setLayoutManager(manager);
        peopleAdapter.setListener(new AddJdsqdPeopleAdapter.RemoveItemListener() {
            @Override
            public void remove(int i) {
                // Removes by position; nothing stops the list from becoming empty.
                personnels.remove(i);
                peopleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 配置用车范围
     * @param list
     */
    private void setRangeAdapter(List<LzjjdItemBean2> list) {
        // Uses the same vertical layout with scrolling turned off as the people list.
        rangeAdapter = new LzjjdStepItemAdapter(this,list,true);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyCarRange.setAdapter(rangeAdapter);
        recyCarRange.setLayoutManager(manager);
    }

    /**
     * 根据传入id请求详细
     */
    private void getDetail(){
        // Used only in modify mode; on success setData fills the form, on failure only a toast is
        // shown.
        HttpManager manager =  HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getJdsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to the detail type before setData reads it.
                detailBean = (JdsqdDetailBean) response;
                setData();
            }

            @Override
            public void onFail(String string) {
                Toast.makeText(AddJdsqdActivity.this, string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置展示数据
     */
    private void setData(){
        // Each code is set next to its label, so pickers and canSubmit see a matching pair without
        // the user picking again.
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        // The apply date uses timestampToDate's default format, while the two reception times use
        // "yyyy-MM-dd HH:mm".
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        tvReceptionType.setText(detailBean.getReceptionTypeName());
        receptionCode = detailBean.getReceptionType();
        etVisitingUnit.setText(detailBean.getCustomerOrganization());
        tvReceptionDate.setText(DateUtil.timestampToDate(detailBean.getReceptionTime(),"yyyy-MM-dd HH:mm"));
        tvPlannedArrivalTime.setText(DateUtil.timestampToDate(detailBean.getArrivalTime(),"yyyy-MM-dd HH:mm"));
        etVisitingPeople.setText(detailBean.getCustomerNumber());
        tvBelongProject.setText(detailBean.getBelongProjectName());
        belongCode = detailBean.getBelongProject();
        needWelcomeBroad = detailBean.isNeedWelcomeBroad();
        setImgBack(needWelcomeBroad,imgNeed,imgDontNeed);
        etRemark.setText(detailBean.getRemark());

        // Loaded attachments are put in front of any existing entries, keeping the add tile last;
        // their ids later feed deleteFile if they are removed.
        if (detailBean.getAttachList().size() > 0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }

        etOtherSideContact.setText(detailBean.getCustomerContactName());
        etContactPhone.setText(detailBean.getCustomerContactPhone());
        // Replaces the blank row from onCreate only when the saved form has personnel.
        if (detailBean.getPersonnelList().size() > 0){
            personnels.clear();
            personnels.addAll(detailBean.getPersonnelList());
            peopleAdapter.notifyDataSetChanged();
        }

        // Each section restores its flag, image and visibility, and reads its sub-object only when
        // the flag is true.
        needVehicle = detailBean.isNeedVehicle();
        setImgBack(needVehicle,imgUseCarIn,imgUseCarOut);
        if (needVehicle){
            layoutNeedCar.setVisibility(View.VISIBLE);
            etUseCarPeople.setText(detailBean.getVehicle().getPassengerNumber());
            etScheduleInfo.setText(detailBean.getVehicle().getScheduleInfo());
            // Marks the saved ranges as chosen in the list the range adapter shows.
            setRange(detailBean.getVehicle().getUseRanges());
        }else {
            layoutNeedCar.setVisibility(View.GONE);
        }

        needConference = detailBean.isNeedConference();
        setImgBack(needConference,imgMeetingIn,imgMeetingOut);
        if (needConference){
            layoutNeedMeeting.setVisibility(View.VISIBLE);
            // needPpt is restored only when a conference was saved; otherwise it keeps its current
            // value.
            needPpt = detailBean.getConference().isNeedPpt();
            setImgBack(needPpt,imgPlaybackIn,imgPlaybackOut);
            // Labels come from JdsqdConfig.getStaff applied to the saved names; the ids are kept
            // separately for sending.
            tvParticipants.setText(JdsqdConfig.getStaff(detailBean.getConference().getConferenceUserNames()));
            conferenceId = detailBean.getConference().getConferenceUserIds();
            tvConferenceRecorder.setText(detailBean.getConference().getRecorderUserName());
            recorderId = detailBean.getConference().getRecorderUserId();
        }else {
            layoutNeedMeeting.setVisibility(View.GONE);
        }

        needDinner = detailBean.isNeedDinner();
        setImgBack(needDinner,imgWhetherEatIn,imgWhetherEatOut);
        if (needDinner){
            layoutNeedEat.setVisibility(View.VISIBLE);
            // The label comes from JdsqdConfig.setStar, while startCode keeps the raw stored value
            // that canSubmit sends back.
            tvDiningStandard.setText(JdsqdConfig.setStar(detailBean.getDinner().getStandardStar()));
            startCode = detailBean.getDinner().getStandardStar();
            etTasteSuggestion.setText(detailBean.getDinner().getTasteAdvice());
            etWineArrangement.setText(detailBean.getDinner().getBeverageArrangement());
            tvAccompanyingArrangement.setText(JdsqdConfig.getStaff(detailBean.getDinner().getEscortUserNames()));
            escortId = detailBean.getDinner().getEscortUserIds();
            etEatPeople.setText(detailBean.getDinner().getTotalNumber());
        }else {
            layoutNeedEat.setVisibility(View.GONE);
        }

        needLodging = detailBean.isNeedLodging();
        setImgBack(needLodging,imgWhetherStayIn,imgWhetherStayOut);
        if (needLodging){
            layoutNeedStay.setVisibility(View.VISIBLE);
            etRoomRequest.setText(detailBean.getLodging().getRoomRequirement());
            etPaymentMethods.setText(detailBean.getLodging().getPaymentMethod());
            etPlanHotel.setText(detailBean.getLodging().getHotel());
            etPlannedNumber.setText(detailBean.getLodging().getCustomerNumber());
            etPlannedRoom.setText(detailBean.getLodging().getRoomNumber());
        }else {
            layoutNeedStay.setVisibility(View.GONE);
        }
    }

    /**
     * 展示用车范围
     * @param range
     */
    private void setRange(String range){
        // Splits the saved value on commas and marks each range item whose name equals a part. For
        // "A,B", the items named A and B get chosen. Parts with no matching name are ignored, and
        // items are only ever set to chosen, never cleared.
        String[] re = range.split(",");
        for (int i = 0; i < re.length; i++){
            for (int j = 0; j < ranges.size(); j++){
                if (re[i].equals(ranges.get(j).getName())){
                    ranges.get(j).setChoose(true);
                }
            }
        }
    }
}
