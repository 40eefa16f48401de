/*
 * Lets a user create a business-trip application, or edit an existing one, in a two-page form,
 * then save it as a draft or submit it. onCreate loads the server date, the project-type and
 * transport dictionaries, the company list and the approval records. In edit mode it also fetches
 * the stored application, and setData writes it over the defaults. Three person dialogs keep
 * travellers, flight passengers and the report writer as user-id strings. Save and Submit both run
 * canSubmit, which validates the fields and builds the request bean, before upload sends it
 * together with the attachment list.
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
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.CcsqdStepAdapter;
import com.bralavan.crm.oa.bean.AddCcsqdBean;
import com.bralavan.crm.oa.bean.CcsqdDetailBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.FlightInfoFormReq;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.SystemCurrentTimeBean;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddCcsqdActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layoutBelongCompany, layoutBeginDate, layoutEndDate, layoutTansportation, layoutTraveler, layoutBelongProject, layoutPassenger, layoutArrivalTime, layoutDepartureTime,layoutReportWriter;
    private LinearLayout layoutShowAll, layoutHide, layoutPlane, layoutOther, layoutSelfPay, layoutNotSelfPay, layoutAccept, layoutNotAccept,layoutApproval,layoutApprovalOpinion,layoutRemark;
    private ScrollView layoutStep1,layoutStep2;

    private TextView tvBelongCompany, tvBeginDate, tvEndDate, tvTansportation, tvTraveler, tvBelongProject, tvPassenger, tvChooseDepartureTime, tvChooseArrivalTime, tvAddProjcet, tvSubmit, tvSave,tvApproval1,tvApproval2,tvNextStep,tvPreviousStep,tvApplyCode,tvApplyPerson,tvApplyDate,tvApplyPosition,tvReportWriter;
    private EditText etDeparture, etDestination, etBusinessTrip,  etOrder, etDepartureAirport, etArrivalAirport, etOtherInstructions;
    private MyEditText etRemark;

    private RecyclerView recyProject,recyFile;
    private ImageView imgCollapse, imgSelfPay,imgNotSelfPay,imgAccept,imgNotAccept,imgOpen;
    /**
     * Stays null until getDetail succeeds, so every use in the click handlers and canSubmit first
     * checks isModify and null.
     */
    private CcsqdDetailBean detailBean;
    private CcsqdStepAdapter stepAdapter;

    /**
     * True while layoutHide is shown. The step buttons also set it without touching layoutHide, so
     * the next tap on layoutShowAll acts on the flag, not on what is on screen.
     */
    private boolean isVisiable = false;
    /**
     * Itinerary rows shared with stepAdapter; the adapter edits the TravelSchedules objects in
     * place. It starts with one empty row from onCreate, setData replaces it, and canSubmit sends
     * it as the travel schedules.
     */
    private List<TravelSchedules> beans = new ArrayList<>();
    /**
     * trfficStrs and trfficBeans are parallel lists, as are projectStrs and projectBeans: picker
     * index i in the name list selects the code at index i in the bean list.
     */
    private List<String> trfficStrs = new ArrayList<>();
    private List<String> projectStrs = new ArrayList<>();
    private List<DictionarySubItemBean> trfficBeans = new ArrayList<>();
    private List<DictionarySubItemBean> projectBeans = new ArrayList<>();
    /**
     * bottomDialog picks travellers, bottomDialog1 picks flight passengers, bottomDialog2 picks
     * the report writer; only the first selected user of bottomDialog2 is used.
     */
    private ChoosePersonBottomDialog bottomDialog,bottomDialog1,bottomDialog2;
    /**
     * Last lists confirmed in the traveller and passenger dialogs; each entry's isChoose flag
     * records whether that user is selected.
     */
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>(),userInfoBeans1 = new ArrayList<>();
    private boolean isSelfPay = true,isAccept = true,isFirst = true,isModify = false,isOpen = true;
    /**
     * trfficType and belongProject hold dictionary codes of the picked transport and project; id
     * is the application id passed in the intent and is used only for detail, update and approval
     * calls.
     */
    private String trfficType = "",id,belongProject = "";
    /**
     * Rebuilt by every canSubmit call that gets past the common checks; upload serialises it with
     * Gson.
     */
    private AddCcsqdBean bean;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Attachment grid data. A sentinel entry named "add" is appended once and stays last, because
     * every later insert goes to index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Server ids of attachments removed by long press, sent as delFileIds so the server can drop
     * them on save.
     */
    private List<String> deleteFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_ccsqd);

        // Edit mode needs both extras: isModify selects getDetail and updateCcsqd, and id names
        // the record for them and for the approval lookup.
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");

        setTitle("编辑出差申请单");
        // initView must run first. It creates stepAdapter and fileAdapter, which addProject and
        // setData notify, and it finds the views that setDefault and setBaseInfo write into.
        initView();
        addProject();
        getSystemTime();
        getProjectStatus();
        setTrfficType();
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        // Runs before getDetail's asynchronous callback, so in edit mode the stored travellers,
        // passengers and writer replace these current-user defaults.
        setDefault();

        if (isModify){
            getDetail();
        }
        getCompanyBeans();
        // Loads approval records of type business_trip_application for this id into the two text
        // views and the approval layout.
        getApprovalDetail("business_trip_application",id,tvApproval1,tvApproval2,layoutApproval);

        bottomDialog = new ChoosePersonBottomDialog();
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> userInfoBeans1) {
                // Clear then addAll makes userInfoBeans hold exactly the dialog's returned list,
                // including its isChoose flags.
                userInfoBeans.clear();
                userInfoBeans.addAll(userInfoBeans1);
                getStaff();
                // The ids and names are rebuilt from the selection, and the same selection is
                // copied into the passenger fields. Picking travellers therefore resets the
                // passengers to the same people; the passenger dialog can change them afterwards.
                // Names are joined with spaces, and ids get a trailing comma, e.g. "u1,u2,".
                travelStaff = "";
                travelStaffStr = "";

                travelStaff1 = "";
                travelStaff1Str = "";
                for (OaUserInfoBean bean:userInfoBeans){
                    if (bean.isChoose()){
                        travelStaff = travelStaff + bean.getUserId() + ",";
                        travelStaffStr = travelStaffStr + bean.getRealName() + " ";

                        travelStaff1 = travelStaff1 + bean.getUserId() + ",";
                        travelStaff1Str = travelStaff1Str + bean.getRealName() + " ";
                    }
                }
                tvTraveler.setText(travelStaffStr);
                tvPassenger.setText(travelStaff1Str);
            }
        });

        bottomDialog1 = new ChoosePersonBottomDialog();
        bottomDialog1.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> userInfoBeans2) {
                // The confirmed passenger list replaces userInfoBeans1, and the passenger ids and
                // names are rebuilt from its chosen entries only. The traveller fields are not
                // changed.
                userInfoBeans1.clear();
                userInfoBeans1.addAll(userInfoBeans2);
                getStaff1();
                travelStaff1 = "";
                travelStaff1Str = "";
                for (OaUserInfoBean bean:userInfoBeans1){
                    if (bean.isChoose()){
                        travelStaff1 = travelStaff1 + bean.getUserId() + ",";
                        travelStaff1Str = travelStaff1Str + bean.getRealName() + " ";
                    }
                }
                tvPassenger.setText(travelStaff1Str);
            }
        });

        bottomDialog2 = new ChoosePersonBottomDialog();
        bottomDialog2.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> userInfoBeans) {
                // Only the first returned user becomes the writer. An empty or null result shows a
                // toast and keeps the previous writer id and name.
                if (userInfoBeans!= null && userInfoBeans.size()!=0){
                    OaUserInfoBean bean = userInfoBeans.get(0);
                    tvReportWriter.setText(bean.getRealName());
                    travelStaff2 = bean.getUserId();
                }else {
                    Toast.makeText(AddCcsqdActivity.this,"请选择报告编写人",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds every view and registers this activity as the click listener for all tappable rows,
     * then builds both RecyclerView adapters, so it must run before anything that notifies them.
     */
    private void initView(){
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);

        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);

        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        etDeparture = (EditText) findViewById(R.id.et_departure);
        etDestination = (EditText) findViewById(R.id.et_destination);
        etBusinessTrip = (EditText) findViewById(R.id.et_business_trip);

        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etOrder = (EditText) findViewById(R.id.et_business_order);
        tvBeginDate = (TextView) findViewById(R.id.tv_trip_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_trip_end_date);
        tvTansportation = (TextView) findViewById(R.id.tv_transportation);
        tvTraveler = (TextView) findViewById(R.id.tv_traveler);
        tvBelongProject = (TextView) findViewById(R.id.tv_belong_project);
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_trip_begin_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_trip_end_date);
        layoutTansportation = (RelativeLayout) findViewById(R.id.layout_transportation);
        layoutTraveler = (RelativeLayout) findViewById(R.id.layout_traveler);
        layoutBelongProject = (RelativeLayout) findViewById(R.id.layout_belong_project);

        layoutBeginDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        layoutTansportation.setOnClickListener(this);
        layoutTraveler.setOnClickListener(this);
        layoutBelongProject.setOnClickListener(this);

        tvAddProjcet = (TextView) findViewById(R.id.tv_add_project);
        tvAddProjcet.setOnClickListener(this);

        layoutPlane = (LinearLayout) findViewById(R.id.layout_plane);
        layoutOther = (LinearLayout) findViewById(R.id.layout_other);
        recyProject = (RecyclerView) findViewById(R.id.recy_project);
        setAdapter();

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();

        imgSelfPay = (ImageView) findViewById(R.id.img_selfpay);
        imgNotSelfPay = (ImageView) findViewById(R.id.img_not_selfpay);
        layoutSelfPay = (LinearLayout) findViewById(R.id.layout_selfpay);
        layoutNotSelfPay = (LinearLayout) findViewById(R.id.layout_not_selfpay);
        layoutSelfPay.setOnClickListener(this);
        layoutNotSelfPay.setOnClickListener(this);
        tvPassenger = (TextView) findViewById(R.id.tv_choose_passenger);
        etDepartureAirport = (EditText) findViewById(R.id.et_departure_airport);
        etArrivalAirport = (EditText) findViewById(R.id.et_arrival_airport);
        etOtherInstructions = (EditText) findViewById(R.id.et_other_instructions);
        tvChooseDepartureTime = (TextView) findViewById(R.id.tv_choose_departure_time);
        tvChooseArrivalTime = (TextView) findViewById(R.id.tv_choose_arrival_time);
        layoutArrivalTime = (RelativeLayout) findViewById(R.id.layout_arrival_time);
        layoutDepartureTime = (RelativeLayout) findViewById(R.id.layout_departure_time);
        layoutPassenger = (RelativeLayout) findViewById(R.id.layout_passenger);

        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        layoutArrivalTime.setOnClickListener(this);
        layoutDepartureTime.setOnClickListener(this);
        layoutPassenger.setOnClickListener(this);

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
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        layoutReportWriter = (RelativeLayout) findViewById(R.id.layout_report_writer);
        layoutReportWriter.setOnClickListener(this);
        tvReportWriter = (TextView) findViewById(R.id.tv_report_writer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_open:                            //展开、收起审批意见
                // isOpen starts true, so the first tap hides the approval opinions and swaps the
                // arrow icon; the next tap shows them again.
                if (isOpen){
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.layout_accept:                     //可接受
                isAccept = true;
                imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case R.id.layout_arrival_time:             //到达时间
                // The departure and arrival rows share the pvTime2 picker; setTimeEdit tells it
                // which text view receives the chosen value.
                pvTime2.show();
                setTimeEdit(tvChooseArrivalTime);
                break;
            case R.id.layout_belong_company:          //所属公司
                // If the company list has not loaded yet, this starts another load and asks the
                // user to retry; otherwise it opens the picker over companyStatus.
                if (companyBeans.size() == 0 || companyBeans == null){
                    getCompanyBeans();
                    Toast.makeText(AddCcsqdActivity.this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                }else {
                    openPicker(companyStatus,tvBelongCompany);
                }
                break;
            case R.id.layout_belong_project:           //所属项目
                openPicker(projectStrs,tvBelongProject);
                break;
            case R.id.layout_departure_time:         //起飞时间
                pvTime2.show();
                setTimeEdit(tvChooseDepartureTime);
                break;
            case R.id.layout_not_accept:          //不可接受
                isAccept = false;
                imgAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
            case R.id.layout_not_selfpay:         //非自费
                isSelfPay = false;
                imgSelfPay.setBackgroundResource(R.mipmap.buxuanzhong_dian);;
                imgNotSelfPay.setBackgroundResource(R.mipmap.xuanzhong_dian);;
                break;
            case R.id.layout_passenger:            //乘机人
                // In edit mode this re-marks the stored passenger ids in userInfoBeans1 before the
                // dialog opens. Only users already in that list can be marked, and the list fills
                // only after a confirm.
                if (isModify && detailBean != null && detailBean.getFlightInfo() != null) {
                    setUserInfo1(detailBean.getFlightInfo().getUsers());
                }
                bottomDialog1.showDialog(this);
                break;
            case R.id.layout_remark:               //输入备注
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.layout_report_writer:            //报告编写人
                // The reason row uses the same person dialog with an extra true argument; the
                // confirm listener still reads only the first selected user.
                bottomDialog2.showDialog(this,true);
                break;
            case R.id.layout_selfpay:           //自费
                isSelfPay = true;
                imgSelfPay.setBackgroundResource(R.mipmap.xuanzhong_dian);;
                imgNotSelfPay.setBackgroundResource(R.mipmap.buxuanzhong_dian);;
                break;
            case R.id.layout_show_all:        //点击收起，可隐藏基础信息
                if (isVisiable){
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                }else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);;
                    isVisiable = true;
                }
                break;
            case R.id.layout_transportation:            //选择出行工具
                openPicker(trfficStrs,tvTansportation);
                break;
            case R.id.layout_traveler:                  //选择出差人员
                // Same re-marking as for passengers, using the stored traveller id string against
                // userInfoBeans.
                if (isModify && detailBean != null) {
                    setUserInfo(detailBean.getTravelStaff());
                }
                bottomDialog.showDialog(this);
                break;
            case R.id.layout_trip_begin_date:       //开始时间
                // Begin and end dates share pvTime; setTimeEdit routes the result to the tapped
                // field.
                pvTime.show();
                setTimeEdit(tvBeginDate);
                break;
            case R.id.layout_trip_end_date:          //结束时间
                pvTime.show();
                setTimeEdit(tvEndDate);
                break;
            case R.id.tv_add_project:               //添加项目
                addProject();
                break;
            case R.id.tv_next_step:                //下一步
                // Only swaps which page is visible; nothing is validated until Save or Submit.
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                isVisiable = true;
                break;
            case R.id.tv_previous_step:          //上一步
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = false;
                break;
            case R.id.tv_save:                    //保存
                // false saves as a draft and true submits; the flag is passed straight through to
                // the add or update request.
                upload(false);
                break;
            case R.id.tv_submit:                 //提交
                upload(true);
                break;
            default:
                break;
        }
    }

    //设置适配器
    private void setAdapter(){
        stepAdapter = new CcsqdStepAdapter(this,beans);
        // Overriding canScrollVertically to return false stops the itinerary list from scrolling
        // by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyProject.setAdapter(stepAdapter);
        recyProject.setLayoutManager(manager);
        stepAdapter.setListener(new CcsqdStepAdapter.RemoveItemListener() {
            @Override
            public void remove(int position) {
                beans.remove(position);
                stepAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends a blank itinerary row; canSubmit rejects it until its arrival date, departure date,
     * departure, destination and matter are all filled.
     */
    private void addProject(){
        TravelSchedules schedules = new TravelSchedules();
        beans.add(schedules);
        stepAdapter.notifyDataSetChanged();
    }
    //获取系统当前时间
    private void getSystemTime(){
        // Shows the server's current date as the apply date. In edit mode setData also writes this
        // field, so whichever response arrives last wins.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getSystemTime(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                SystemCurrentTimeBean data = (SystemCurrentTimeBean) o;
                tvApplyDate.setText(DateUtil.timestampToDate(data.getCurTime(),"yyyy-MM-dd"));
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddCcsqdActivity.this,msg,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The picker title is the text view's current content. The chosen index maps to a code
     * according to which text view was passed, compared by identity.
     */
    private void openPicker(final List<String> list,final TextView textView){
         String title= textView.getText().toString();
        SingleOptionsPicker singleOptionsPicker=new SingleOptionsPicker<String>(this,title,list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                // Project and transport store their dictionary codes. Any other text view falls to
                // the else branch, which writes companyCode from companyBeans.
                if(textView == tvBelongProject){
                    belongProject = projectBeans.get(options1).getCode();
                }else if (textView == tvTansportation){
                    trfficType = trfficBeans.get(options1).getCode();
                    // Index 0 of the transport dictionary shows the flight section and every other
                    // index shows the other-transport section. canSubmit instead tests the
                    // displayed name against "飞机".
                    if (options1 == 0){
                        layoutPlane.setVisibility(View.VISIBLE);
                        layoutOther.setVisibility(View.GONE);
                    }else {
                        layoutPlane.setVisibility(View.GONE);
                        layoutOther.setVisibility(View.VISIBLE);
                    }
                }else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);
        singleOptionsPicker.show();
    }

    private void setTrfficType(){
        // The transport names are added in the same order as the beans, keeping picker indexes
        // aligned with codes.
        trfficBeans = StringUtil.getDicBeans();
        for (int i=0;i<trfficBeans.size();i++){
            trfficStrs.add(trfficBeans.get(i).getName());
        }
    }

    private void setProject(){
        // Appends without clearing; a second successful response would duplicate the names. Until
        // the first response arrives, the project picker has no options.
        for (int i=0;i<projectBeans.size();i++){
            projectStrs.add(projectBeans.get(i).getName());
        }
    }

    private void getProjectStatus(){
        HttpManager httpManager = HttpManager.getInstance();
        // Fetches the PROJECT_TYPE dictionary; a failure is silent and leaves the project picker
        // empty.
        httpManager.request(httpManager.getRetrofit1()
                .create(HttpRequestOa.class).getApplicationStatus("PROJECT_TYPE",null), new HttpManager.ResponeListener(){
            @Override
            public void onSuccess(Object o) {
                projectBeans = (List<DictionarySubItemBean>) o;
                setProject();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code CHOOSE_FILE_CODE matches chooseFile(CHOOSE_FILE_CODE) and reads the chosen URI from the result intent; getPath
        // ignores a null intent. Code REQUEST_CODE_TAKE_PICTURE adds the file at path, but only when the result is
        // RESULT_OK.
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK){
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            default:
                break;
        }
    }
    /**
     * A null intent, e.g. a cancelled chooser, adds nothing. Otherwise FileChooseUtil resolves the
     * returned URI to a path for addFile.
     */
    private void getPath(Intent data){
        if (data != null){
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * The "add" name marks the tile that opens the file chooser; the click and long-press handlers
     * compare names against that literal.
     */
    private void setAddPic(List<FilesType> list){
        FilesType type = new FilesType();
        type.setName("add");
        list.add(type);
    }

    /**
     * Inserting at index 0 keeps the "add" tile last. A file whose path was literally "add" would
     * be treated as that tile.
     */
    private void addFile(String path){
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0,type);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The sentinel is added before the adapter is created, so the grid always shows at least the
     * add tile. The grid has four columns.
     */
    private void initFileAdapter(){
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this,addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this,4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Tapping the sentinel opens the chooser with CHOOSE_FILE_CODE, whose result
                // onActivityResult handles. Tapping any other tile hands that entry to
                // FileUtil.downloadOaFile.
                if (addFileTypes.get(pos).getName().equals("add")){
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    FileUtil.downloadOaFile(AddCcsqdActivity.this,addFileTypes.get(pos),true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View view) {
                // The sentinel cannot be removed. Entries with a server id are recorded in
                // deleteFile before removal; local files with no id are simply dropped.
                if (!addFileTypes.get(pos).getName().equals("add")){
                    if (addFileTypes.get(pos).getId() != null){
                        deleteFile.add(addFileTypes.get(pos).getId());
                    }
                    addFileTypes.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart(){
        // Every current entry of addFileTypes is passed to HttpUtil.getParts1 under the part name
        // "files".
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes,"files");
        return parts;
    }

    //保存、提交出差申请单详细信息
    private void upload(boolean isPost){
        // canSubmit both validates the form and builds bean, so it must run before the request is
        // built. On failure it has already shown a toast.
        if (!canSubmit()){
            return;
        }
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Edit mode updates the record named by id; otherwise a new record is added. Both calls
        // send the bean JSON, the draft or submit flag and the attachment parts.
        httpManager.request(isModify
                ? httpManager.getRetrofit1().create(HttpRequestOa.class)
                    .updateCcsqd(id,GsonUtil.beanToGson(bean),isPost,getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class)
                    .addCcsqd(GsonUtil.beanToGson(bean),isPost,getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The activity closes on success; on failure the toast shows the server message
                // and the form stays as it was.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddCcsqdActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a specific toast.
     * Company, places, dates, report writer, purpose, transport and travellers come first, then
     * every itinerary row. Flight fields are checked only when the displayed transport is "飞机".
     */
    private boolean canSubmit() {
        String belongCompany = tvBelongCompany.getText().toString();
        String departure = etDeparture.getText().toString();
        String destination = etDestination.getText().toString();
        String businessTrip = etBusinessTrip.getText().toString();

        String beginDate = tvBeginDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        String tansportation = tvTansportation.getText().toString();
        String other = etOrder.getText().toString();
        String traveler = tvTraveler.getText().toString();
        String remark = etRemark.getText().toString();

        String passenger = tvPassenger.getText().toString();
        String departureAirport = etDepartureAirport.getText().toString();
        String arrivalAirport = etArrivalAirport.getText().toString();
        String chooseDepartureTime = tvChooseDepartureTime.getText().toString();
        String chooseArrivalTime = tvChooseArrivalTime.getText().toString();
        String otherInstructions = etOtherInstructions.getText().toString();

        String reportWriter = tvReportWriter.getText().toString();

        if (TextUtils.isEmpty(belongCompany)){
            Toast.makeText(AddCcsqdActivity.this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(departure)){
            Toast.makeText(AddCcsqdActivity.this,"请输入出发地",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(destination)){
            Toast.makeText(AddCcsqdActivity.this,"请输入目的地",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(beginDate)){
            Toast.makeText(AddCcsqdActivity.this,"请选择出发时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(endDate)){
            Toast.makeText(AddCcsqdActivity.this,"请选择结束时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(reportWriter)){
            Toast.makeText(AddCcsqdActivity.this,"请选择报告编写人",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(businessTrip)){
            Toast.makeText(AddCcsqdActivity.this,"请输入出差事由",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tansportation)){
            Toast.makeText(AddCcsqdActivity.this,"请选择出行工具",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(traveler)){
            Toast.makeText(AddCcsqdActivity.this,"请选择出差人员",Toast.LENGTH_SHORT).show();
            return false;
        }
        // A row fails if any one of its five required fields is empty.
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.isEmpty(beans.get(i).getArrivalDate()) || TextUtils.isEmpty(beans.get(i).getDepartureDate()) || TextUtils.isEmpty(beans.get(i).getDeparture()) || TextUtils.isEmpty(beans.get(i).getDestination()) || TextUtils.isEmpty(beans.get(i).getMatter())) {
                Toast.makeText(AddCcsqdActivity.this, "请完善行程规划信息", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Re-marks the stored traveller and passenger ids in the dialog lists. The request itself
        // uses travelStaff and travelStaff1, which setData or the dialogs already filled.
        if (isModify && detailBean != null){
            setUserInfo(detailBean.getTravelStaff());
            if(detailBean.getFlightInfo() != null && detailBean.getFlightInfo().getUserInfo().size()> 0){
                setUserInfo1(detailBean.getFlightInfo().getUsers());
            }
        }
        // A new bean on every call; a later return false discards it, and upload never sends an
        // incompletely filled bean.
        bean = new AddCcsqdBean();
        if (tansportation.equals("飞机")){
            bean.setTrafficTool("TRAFFIC_TOOL.PLANE");

            FlightInfoFormReq infoFormReq = new FlightInfoFormReq();
            if (TextUtils.isEmpty(passenger)){
                Toast.makeText(AddCcsqdActivity.this,"请输入乘机人",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(departureAirport)){
                Toast.makeText(AddCcsqdActivity.this,"请输入出发机场",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(arrivalAirport)){
                Toast.makeText(AddCcsqdActivity.this,"请输入到达机场",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(chooseDepartureTime)){
                Toast.makeText(AddCcsqdActivity.this,"请选择飞机起飞时间",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(chooseArrivalTime)){
                Toast.makeText(AddCcsqdActivity.this,"请选择飞起到达时间",Toast.LENGTH_SHORT).show();
                return false;
            }

            // The flight must fall inside the trip. a2 is midnight at the start of the begin date,
            // and a4 is 86,399,999 ms (one day less 1 ms) after midnight of the end date, i.e.
            // 23:59:59.999 that day. With the end date at midnight T, an arrival at T plus 23.5
            // hours passes, and one at T plus 24 hours 10 minutes fails.
            long a1 = DateUtil.dateToTimestamp(chooseDepartureTime,"yyyy-MM-dd HH:mm");
            long a2 = DateUtil.dateToTimestamp(beginDate,"yyyy-MM-dd");
            long a3 = DateUtil.dateToTimestamp(chooseArrivalTime,"yyyy-MM-dd HH:mm");
            long a4 = DateUtil.dateToTimestamp(endDate,"yyyy-MM-dd") + 86399999;
            if (a1 < a2 || a3 > a4){
                Toast.makeText(AddCcsqdActivity.this,"航班时间应在出差时间内",Toast.LENGTH_SHORT).show();
                return false;
            }
            // The passengers are the comma-joined ids from the dialog, or the current user's id
            // from setDefault.
            infoFormReq.setUsers(travelStaff1);
            infoFormReq.setAcceptChange(isAccept);
            infoFormReq.setArrivalDate(DateUtil.dateStrToTimestamp(chooseArrivalTime, "yyyy-MM-dd HH:mm"));
            infoFormReq.setDepartureDate(DateUtil.dateStrToTimestamp(chooseDepartureTime, "yyyy-MM-dd HH:mm"));
            infoFormReq.setRemark(otherInstructions);
            infoFormReq.setDepartureAirport(departureAirport);
            infoFormReq.setDestinationAirport(arrivalAirport);
            bean.setFlightInfo(infoFormReq);
            // The flight branch sends an empty other-transport remark and no support type. The
            // other branch below sends null flight info instead.
            bean.setOtherRemark("");
        }else {
            bean.setOtherRemark(other);
            bean.setTrafficTool("TRAFFIC_TOOL.OTHER");
            bean.setFlightInfo(null);
            bean.setSupportType(isSelfPay);
        }
        // companyCode comes from the company picker or from setData; the project code is resolved
        // again from the displayed project name.
        bean.setCompanyCode(companyCode);
        bean.setBelongProject(getBelongProject());
        bean.setDeparture(departure);
        bean.setDestination(destination);
        bean.setReportWriter(travelStaff2);
        // The end date is sent as a string holding the same end-of-day millisecond value as a4, so
        // the whole last day counts as part of the trip.
        bean.setEndDate(""+(DateUtil.dateToTimestamp(endDate,"yyyy-MM-dd") + 86399999));
        bean.setPurpose(businessTrip);
        bean.setRemark(remark);
        bean.setStartDate(DateUtil.dateStrToTimestamp(beginDate,"yyyy-MM-dd"));
        // travelStaff is a comma-joined id string. It has a trailing comma when it comes from the
        // dialog, but is a single bare id after setDefault.
        bean.setTravelStaff(travelStaff);
        bean.setTravelSchedules(beans);
        bean.setDelFileIds(deleteFile);
        return true;
    }

    //获取出差申请单详细信息
    private void getDetail(){
        // Loads the stored application for id. On success setData overwrites the defaults set in
        // onCreate.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                .getCcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                detailBean = (CcsqdDetailBean) o;
                setData();
            }
            @Override
            public void onFail(String msg) {
                Toast.makeText(AddCcsqdActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Copies the fetched record into the views and into the id fields the request uses, so an
     * unchanged edit resubmits the same people and codes.
     */
    private void setData(){
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();

        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));

        etDeparture.setText(detailBean.getDeparture());
        etDestination.setText(detailBean.getDestination());
        etBusinessTrip.setText(detailBean.getPurpose());
        tvBeginDate.setText(DateUtil.timestampToDate(detailBean.getStartDate(),"yyyy-MM-dd"));
        tvEndDate.setText(DateUtil.timestampToDate(detailBean.getEndDate(),"yyyy-MM-dd"));

        travelStaff2 = detailBean.getReportWriter();
        tvReportWriter.setText(detailBean.getReportWriterName());

        tvTansportation.setText(detailBean.getTrafficToolName());
        tvTraveler.setText(getTraveStaff(detailBean.getTravelStaffInfo()));
        tvBelongProject.setText(detailBean.getBelongProjectName());
        etRemark.setText(detailBean.getRemark());

        // Branches on the stored transport name and shows the matching section. The flight branch
        // reads getFlightInfo without a null check.
        if (detailBean.getTrafficToolName().equals("飞机")){
            layoutPlane.setVisibility(View.VISIBLE);
            layoutOther.setVisibility(View.GONE);

            tvPassenger.setText(getTraveStaff(detailBean.getFlightInfo().getUserInfo()));
            travelStaff1 = detailBean.getFlightInfo().getUsers();
            etDepartureAirport.setText(detailBean.getFlightInfo().getDepartureAirport());
            etArrivalAirport.setText(detailBean.getFlightInfo().getDestinationAirport());
            tvChooseDepartureTime.setText(DateUtil.timestampToDate(detailBean.getFlightInfo().getDepartureDate(),"yyyy-MM-dd HH:mm"));
            tvChooseArrivalTime.setText(DateUtil.timestampToDate(detailBean.getFlightInfo().getArrivalDate(),"yyyy-MM-dd HH:mm"));
            isAccept = detailBean.getFlightInfo().isAcceptChange();
            if (isAccept){
                imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }else {
                imgAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
            }
            etOtherInstructions.setText(detailBean.getFlightInfo().getRemark());
        }else {
            layoutPlane.setVisibility(View.GONE);
            layoutOther.setVisibility(View.VISIBLE);
            isSelfPay = detailBean.isSupportType();
            if (isSelfPay){
                imgSelfPay.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotSelfPay.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }else {
                imgSelfPay.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotSelfPay.setBackgroundResource(R.mipmap.xuanzhong_dian);
            }
            etOrder.setText(detailBean.getOtherRemark());
        }
        // Itinerary rows are replaced by the stored ones, and stored attachments are inserted at
        // index 0, ahead of the "add" tile.
        travelStaff = detailBean.getTravelStaff();
        beans.clear();;
        beans.addAll(detailBean.getTravelSchedules());
        stepAdapter.notifyDataSetChanged();
        if (detailBean.getAttachList().size()>0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the project code by the displayed name; the last matching name wins. With no match,
     * it returns whatever belongProject already held: the last picked code, or "" if none was
     * picked.
     */
    private String getBelongProject(){
        for (int i=0;i<projectBeans.size();i++){
            if (projectBeans.get(i).getName().equals(tvBelongProject.getText().toString())){
                belongProject = projectBeans.get(i).getCode();
            }
        }
        return belongProject;
    }
    /**
     * Marks each listed id as chosen in userInfoBeans and never clears existing marks.
     * String.split drops trailing empty strings, so "u1,u2," yields two ids, and ids with no
     * loaded user are ignored.
     */
    private void setUserInfo(String str){
        String[] userIds = str.split(",");
        if (userInfoBeans != null){
            for (int i=0;i<userIds.length;i++){
                for (int j=0;j<userInfoBeans.size();j++){
                    if (userInfoBeans.get(j).getUserId().equals(userIds[i])){
                        userInfoBeans.get(j).setChoose(true);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Same marking as setUserInfo, applied to the passenger list userInfoBeans1.
     */
    private void setUserInfo1(String str){
        String[] userIds = str.split(",");
        if (userInfoBeans1 != null){
            for (int i=0;i<userIds.length;i++){
                for (int j=0;j<userInfoBeans1.size();j++){
                    if (userInfoBeans1.get(j).getUserId().equals(userIds[i])){
                        userInfoBeans1.get(j).setChoose(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the traveller ids and names from the chosen entries, each followed by a comma. The
     * confirm listener then rebuilds them again with space-separated names.
     */
    private void getStaff(){
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean bean : userInfoBeans){
            if (bean.isChoose()){
                travelStaff = travelStaff + bean.getUserId() + ",";
                travelStaffStr = travelStaffStr + bean.getRealName() + ",";
            }
        }
    }
    private void getStaff1(){
        travelStaff1 = "";
        travelStaff1Str = "";
        for (OaUserInfoBean bean : userInfoBeans1){
            if (bean.isChoose()){
                travelStaff1 = travelStaff1 + bean.getUserId() + ",";
                travelStaff1Str = travelStaff1Str + bean.getRealName() + " ";
            }
        }
    }

    /**
     * Joins display names with a trailing comma; two names A and B give "A,B,", and an empty list
     * gives "".
     */
    private String getTraveStaff(List<TravelStaffInfo> list){
        String str = "";
        for (TravelStaffInfo info : list){
            str = str + info.getName() + ",";
        }
        return str;
    }

    /**
     * Shared id and name strings read by the dialogs, setData and canSubmit: travelStaff for
     * travellers, travelStaff1 for passengers, travelStaff2 for the report writer.
     */
    private String travelStaff = "",travelStaff1 = "",travelStaffStr = "",travelStaff1Str = "",travelStaff2 = "";
    private void setDefault(){
        //获取人员信息
        String info  = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1,"");
        UserInfoBean bean;
        // If no stored user info is found, an empty UserInfoBean is used, so the name and id
        // fields get whatever its getters return.
        if (!StringUtil.isEmpty(info)){
            bean = GsonUtil.gsonToBean(info,UserInfoBean.class);
        }else {
            bean = new UserInfoBean();
        }
        String name = bean.getRealName();
        String userId = bean.getUserId();

        // The signed-in user becomes the default traveller, passenger and report writer, so a
        // one-person trip needs no person picking.
        tvTraveler.setText(name);
        travelStaff = userId;

        tvPassenger.setText(name);
        travelStaff1 = userId;
        tvReportWriter.setText(name);
        travelStaff2 = userId;
    }
}
