/*
 * Shows one reception application fetched by id and, when opened for a pending action, lets the
 * user approve, reject, revoke or archive it. onCreate reads id, type and status from the Intent,
 * looks up views and attaches empty adapters, then requests the detail; on success setData fills
 * five key/value lists, the visitor list and the read-only attachment grid. When type is non-empty
 * and status is false, a bottom bar is inflated whose labels and attachment grid depend on type,
 * and its buttons lead to uploadApproval, which picks one of four requests from type and isAgree
 * and closes the screen on success. addFileTypes is shared by the editable grid, the
 * activity-result handlers and the upload.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.adapter.JdsqdDetailPeopleAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.JdsqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.ReceptionCustomerPersonnel;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class JdsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * id is sent with every request here; type is compared with "is_approval", "is_reback" and
     * "is_archive", and any other non-empty value keeps the default bar layout and, in
     * uploadApproval, sends the archive request.
     */
    private String id, type;
    /**
     * Defaults to true when the extra is absent, which keeps the bottom bar hidden.
     */
    private boolean status;
    /**
     * Assigned only in getDetail's success callback, so setData and every set*Data helper must run
     * after it.
     */
    private JdsqdDetailBean detailBean;
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvOtherSideContact, tvContactPhone;
    private RecyclerView recyApply, recyCar, recyMeet, recyEat, recyStay, recyPerson, recyFileShow, recyFile;
    /**
     * Each of these lists backs one adapter and is only ever appended to, so calling setData a
     * second time would show every row twice.
     */
    private List<OaDetailKeyValueItemBean> applyList = new ArrayList<>();
    private List<OaDetailKeyValueItemBean> carList = new ArrayList<>();
    private List<OaDetailKeyValueItemBean> meetList = new ArrayList<>();
    private List<OaDetailKeyValueItemBean> eatList = new ArrayList<>();
    private List<OaDetailKeyValueItemBean> stayList = new ArrayList<>();
    private List<ReceptionCustomerPersonnel> personList = new ArrayList<>();
    private OaDetailKeyValueAdapter applyAdapter, carAdapter, meetAdapter, eatAdapter, stayAdapter;
    private JdsqdDetailPeopleAdapter personAdapter;
    private FrameLayout bottomContent;
    private TextView tvNoFile, tvApproval1, tvApproval2, tvAgree, tvRefuse;
    private LinearLayout layoutApproval,layoutApprovalOpinion;
    private ImageView imgOpen;
    /**
     * Mirrors whether layoutApprovalOpinion is visible; it starts true, so the first click on
     * imgOpen hides the opinions.
     */
    private boolean isOpen = true;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Files picked for the upload, with the "add" placeholder entry kept at the end.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    /**
     * Chooses approve over reject for "is_approval"; for the other types it stays false, so
     * uploadApproval demands a remark for them.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_jdsqd_detail);
        // id may be null if the extra is missing; it is passed unchecked to the requests.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("接待申请单详情");
        setRightTv("审批流程");
        // Clicks on the right text go through onClick like every other click on this screen.
        getRightTv().setOnClickListener(this);
        // initView must come before getDetail so the adapters and text views exist when the
        // response arrives.
        initView();
        getDetail();
        // Must follow initView, because it receives tvApproval1, tvApproval2 and layoutApproval,
        // which are still null before initView looks them up.
        getApprovalDetail("reception_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {

        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvOtherSideContact = (TextView) findViewById(R.id.tv_other_side_contact);
        tvContactPhone = (TextView) findViewById(R.id.tv_contact_phone);
        recyApply = (RecyclerView) findViewById(R.id.recy_apply_detail);
        recyCar = (RecyclerView) findViewById(R.id.recy_car);
        recyMeet = (RecyclerView) findViewById(R.id.recy_meeting);
        recyEat = (RecyclerView) findViewById(R.id.recy_eat);
        recyStay = (RecyclerView) findViewById(R.id.recy_stay);
        recyPerson = (RecyclerView) findViewById(R.id.recy_person);
        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        // The approval bottom bar is only shown for pending actions
        if (!TextUtils.isEmpty(type) && !status) {
            // bottomContent is assigned only on this branch, which is why initBottomView is called
            // only from here.
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }

        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        // The adapters are attached empty; the set*Data methods fill their lists later and notify
        // them.
        setApplyDetailAdapter();
        setCarAdapter();
        setMeetAdapter();
        setEatAdapter();
        setStayAdapter();
        setPersonAdapter();
    }

    private void setApplyDetailAdapter() {
        applyAdapter = new OaDetailKeyValueAdapter(this, applyList);
        // Vertical scrolling is turned off, so this list does not take scroll gestures itself; the
        // same layout manager pattern repeats for the other detail lists below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApply.setAdapter(applyAdapter);
        recyApply.setLayoutManager(layoutManager);
    }

    private void setPersonAdapter() {
        // Visitor rows use their own adapter over ReceptionCustomerPersonnel items rather than
        // key/value pairs.
        personAdapter = new JdsqdDetailPeopleAdapter(this, personList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyPerson.setAdapter(personAdapter);
        recyPerson.setLayoutManager(layoutManager);
    }

    private void setCarAdapter() {
        carAdapter = new OaDetailKeyValueAdapter(this, carList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyCar.setAdapter(carAdapter);
        recyCar.setLayoutManager(layoutManager);
    }

    private void setMeetAdapter() {
        meetAdapter = new OaDetailKeyValueAdapter(this, meetList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyMeet.setAdapter(meetAdapter);
        recyMeet.setLayoutManager(layoutManager);
    }

    private void setEatAdapter() {
        eatAdapter = new OaDetailKeyValueAdapter(this, eatList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyEat.setAdapter(eatAdapter);
        recyEat.setLayoutManager(layoutManager);
    }

    private void setStayAdapter() {
        stayAdapter = new OaDetailKeyValueAdapter(this, stayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyStay.setAdapter(stayAdapter);
        recyStay.setLayoutManager(layoutManager);

    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa requestOa = manager.getRetrofit1().create(HttpRequestOa.class);
        // The listener's callbacks write straight into this activity's fields and views.
        manager.request(requestOa.getJdsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // The cast assumes the request yields a JdsqdDetailBean for this call.
                detailBean = (JdsqdDetailBean) t;
                setData();
            }

            @Override
            public void onFail(String error) {
                // On failure only a toast appears; every section keeps its empty list.
                Toast.makeText(JdsqdDetailActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        // Uses DateUtil's default format, unlike the "yyyy-MM-dd HH:mm" pattern given for the
        // reception and arrival times below.
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));

        setApplyData();
        // The read-only attachment grid is built only now, once the attachment list is known.
        initFileAdapter(detailBean.getAttachList(), recyFileShow);
        setVisitData();
        setCarData();
        setMeetingData();
        setEatData();
        setStayData();
    }

    /**
     * Builds nine rows in a fixed order; the row order on screen is the order of the add calls.
     */
    private void setApplyData() {
        OaDetailKeyValueItemBean companyName = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), detailBean.getCompanyName());
        OaDetailKeyValueItemBean receptionType = new OaDetailKeyValueItemBean(getResources().getString(R.string.reception_type), detailBean.getReceptionTypeName());
        OaDetailKeyValueItemBean visitingUnit = new OaDetailKeyValueItemBean(getResources().getString(R.string.visiting_unit), detailBean.getCustomerOrganization());
        OaDetailKeyValueItemBean receptionDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.reception_date), DateUtil.timestampToDate(detailBean.getReceptionTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean arrivalTime = new OaDetailKeyValueItemBean(getResources().getString(R.string.planned_arrival_time), DateUtil.timestampToDate(detailBean.getArrivalTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean visitingPeople = new OaDetailKeyValueItemBean(getResources().getString(R.string.visiting_people), detailBean.getCustomerNumber());
        OaDetailKeyValueItemBean belongProject = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_project), detailBean.getBelongProjectName());
        // The welcome-board flag is shown as "需要" when true and "不需要" when false, the same pair
        // used for every yes/no row.
        OaDetailKeyValueItemBean tableCard = new OaDetailKeyValueItemBean(getResources().getString(R.string.table_card), detailBean.isNeedWelcomeBroad() ? "需要" : "不需要");
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), detailBean.getRemark());
        applyList.add(companyName);
        applyList.add(receptionType);
        applyList.add(visitingUnit);
        applyList.add(receptionDate);
        applyList.add(arrivalTime);
        applyList.add(visitingPeople);
        applyList.add(belongProject);
        applyList.add(tableCard);
        applyList.add(remark);
        applyAdapter.notifyDataSetChanged();
    }

    private void setVisitData() {
        tvOtherSideContact.setText(detailBean.getCustomerContactName());
        tvContactPhone.setText(detailBean.getCustomerContactPhone());
        // Visitors come from the bean's personnel list; the contact name and phone go to plain
        // text views instead.
        personList.addAll(detailBean.getPersonnelList());
        personAdapter.notifyDataSetChanged();
    }

    /**
     * The first row is always the yes/no flag; the three vehicle rows are added only when a
     * vehicle is needed, so the list ends with either 1 or 4 rows.
     */
    private void setCarData() {
        OaDetailKeyValueItemBean isCar = new OaDetailKeyValueItemBean(getResources().getString(R.string.whether_use_car), detailBean.isNeedVehicle() ? "需要" : "不需要");
        carList.add(isCar);
        // getVehicle() is read only on this branch, when the vehicle flag is true.
        if (detailBean.isNeedVehicle()) {
            OaDetailKeyValueItemBean number = new OaDetailKeyValueItemBean(getResources().getString(R.string.use_car_people), detailBean.getVehicle().getPassengerNumber());
            OaDetailKeyValueItemBean scope = new OaDetailKeyValueItemBean(getResources().getString(R.string.use_car_range), detailBean.getVehicle().getUseRanges());
            OaDetailKeyValueItemBean information = new OaDetailKeyValueItemBean(getResources().getString(R.string.schedule_info), detailBean.getVehicle().getScheduleInfo());
            carList.add(number);
            carList.add(scope);
            carList.add(information);
        }
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Same shape as the car section: 1 row when no conference is needed, 4 when one is.
     */
    private void setMeetingData() {
        OaDetailKeyValueItemBean isMeet = new OaDetailKeyValueItemBean(getResources().getString(R.string.need_meeting), detailBean.isNeedConference() ? "需要" : "不需要");
        meetList.add(isMeet);
        if (detailBean.isNeedConference()) {
            OaDetailKeyValueItemBean ppt = new OaDetailKeyValueItemBean(getResources().getString(R.string.PPT_playback), detailBean.getConference().isNeedPpt() ? "需要" : "不需要");
            OaDetailKeyValueItemBean people = new OaDetailKeyValueItemBean(getResources().getString(R.string.participants), JdsqdConfig.getStaff(detailBean.getConference().getConferenceUserNames()));
            OaDetailKeyValueItemBean recorder = new OaDetailKeyValueItemBean(getResources().getString(R.string.conference_recorder), detailBean.getConference().getRecorderUserName());
            meetList.add(ppt);
            meetList.add(people);
            meetList.add(recorder);
        }
        meetAdapter.notifyDataSetChanged();
    }

    /**
     * Gives 1 row when no dinner is needed and 6 when one is.
     */
    private void setEatData() {
        OaDetailKeyValueItemBean isEat = new OaDetailKeyValueItemBean(getResources().getString(R.string.whether_eat), detailBean.isNeedDinner() ? "需要" : "不需要");
        eatList.add(isEat);
        if (detailBean.isNeedDinner()) {
            OaDetailKeyValueItemBean standard;
            // A star rating of "0" stands for a non-star standard
            if (detailBean.getDinner().getStandardStar().equals("0")) {
                standard = new OaDetailKeyValueItemBean(getResources().getString(R.string.dining_standard), "其他");

            } else {
                // Any value other than "0" gets "星" appended, so a standard of "3" shows as "3星".
                standard = new OaDetailKeyValueItemBean(getResources().getString(R.string.dining_standard), detailBean.getDinner().getStandardStar() + "星");
            }
            OaDetailKeyValueItemBean proposal = new OaDetailKeyValueItemBean(getResources().getString(R.string.taste_suggestion), detailBean.getDinner().getTasteAdvice());
            OaDetailKeyValueItemBean arrangement = new OaDetailKeyValueItemBean(getResources().getString(R.string.wine_arrangement), detailBean.getDinner().getBeverageArrangement());
            OaDetailKeyValueItemBean follow = new OaDetailKeyValueItemBean(getResources().getString(R.string.accompanying_arrangement), JdsqdConfig.getStaff(detailBean.getDinner().getEscortUserNames()));
            OaDetailKeyValueItemBean number = new OaDetailKeyValueItemBean(getResources().getString(R.string.eat_people), detailBean.getDinner().getTotalNumber());
            eatList.add(standard);
            eatList.add(proposal);
            eatList.add(arrangement);
            eatList.add(follow);
            eatList.add(number);
        }
        eatAdapter.notifyDataSetChanged();
    }

    /**
     * Gives 1 row when no lodging is needed and 6 when it is.
     */
    private void setStayData() {
        OaDetailKeyValueItemBean isStay = new OaDetailKeyValueItemBean(getResources().getString(R.string.whether_stay), detailBean.isNeedLodging() ? "需要" : "不需要");
        stayList.add(isStay);
        if (detailBean.isNeedLodging()) {
            OaDetailKeyValueItemBean request = new OaDetailKeyValueItemBean(getResources().getString(R.string.room_request), detailBean.getLodging().getRoomRequirement());
            OaDetailKeyValueItemBean payType = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_methods), detailBean.getLodging().getPaymentMethod());
            OaDetailKeyValueItemBean hotel = new OaDetailKeyValueItemBean(getResources().getString(R.string.plan_hotel), detailBean.getLodging().getHotel());
            OaDetailKeyValueItemBean people = new OaDetailKeyValueItemBean(getResources().getString(R.string.planned_number), detailBean.getLodging().getCustomerNumber());
            OaDetailKeyValueItemBean room = new OaDetailKeyValueItemBean(getResources().getString(R.string.planned_room), detailBean.getLodging().getRoomNumber());
            stayList.add(request);
            stayList.add(payType);
            stayList.add(hotel);
            stayList.add(people);
            stayList.add(room);
        }
        stayAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the read-only attachment grid; tvNoFile shows when the list is null or empty and hides
     * otherwise.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recy) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter manageTrailFileAdapter = new FollowRecordPictureAdapter(this, types, true);
        recy.setAdapter(manageTrailFileAdapter);
        // Four files per grid row.
        recy.setLayoutManager(new GridLayoutManager(this, 4));
        manageTrailFileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes the same list given to the adapter, so the tapped file is the
                // one downloaded.
                FileUtil.downloadOaFile(JdsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Removing all views first means a repeated call replaces the bar instead of stacking a second
     * one.
     */
    private void initBottomView(int layoutRes) {
        bottomContent.removeAllViews();
        // Inflated without a parent and then added to bottomContent.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(layoutRes, null, false);
        bottomContent.addView(inflate);

        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) inflate.findViewById(R.id.recy_file);
        tvAgree = (TextView) inflate.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) inflate.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) inflate.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) inflate.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoking sends no files, so the attachment section is hidden; the refuse button becomes
        // cancel and agree becomes submit.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = (LinearLayout) inflate.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while leaving only
            // the confirm button usable.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Must run after recyFile is looked up above, since the editable grid is attached to it.
        initFileAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path is the field from the activity's parent that holds the capture target;
        // CHOOSE_FILE_CODE comes from the grid's placeholder tap.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE: {
                if (resultCode == RESULT_OK) {
                    // For request REQUEST_CODE_TAKE_PICTURE, the file at path is added only when the result is OK.
                    addFile(path);
                }
                break;
            }
            case CHOOSE_FILE_CODE: {
                // Request CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE) in the attachment grid. The result code is
                // not checked; getPath ignores a null Intent.
                getPath(data);
                break;
            }
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // The chosen content Uri is turned into a file path, which becomes the entry's name.
            addFile(FileChooseUtil.getPath(this, uri));

        }
    }

    // Appends the placeholder entry that opens the file chooser
    private void setAddPic(List<FilesType> types) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        types.add(filesType);
    }

    /**
     * Each new file goes in at index 0, so the placeholder stays last: [add] becomes [a.jpg, add],
     * then [b.jpg, a.jpg, add].
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The placeholder is appended once here; calling this method again would add a second "add"
     * entry.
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
                // Entries are told apart only by name, so the entry named "add" opens the chooser
                // and every other entry is downloaded for viewing.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(JdsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes any picked file but never the placeholder, so the chooser
                // stays reachable.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Passes the whole addFileTypes list, placeholder included, under the part name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Sends the chosen decision and closes the screen on success.
     */
    private void uploadApproval() {
        // A remark is needed unless approving: approve with an empty remark is sent, while reject,
        // revoke or archive with an empty remark only shows a toast.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog comes from the parent's getDialog and is dismissed in both callbacks, so it
        // never stays up after a response.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // For "is_approval", isAgree picks approvingTask or rejectedJdsqd, both with files; for
        // "is_reback", rebackJdsqd is sent with only the remark; for any other type, archive is
        // sent with files.
        manager.request(type.equals("is_approval") ? (isAgree ? (manager.getRetrofit1().create(HttpRequestOa.class)).approvingTask(id, etRemark.getText().toString(), getPart()) : manager.getRetrofit1().create(HttpRequestOa.class).rejectedJdsqd(id, etRemark.getText().toString(), getPart())) : (type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackJdsqd(id, etRemark.getText().toString()) : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                dialog.dismiss();
                // Closing on success sends the user back to the screen that started this one.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                // The server's error text is shown as is, and the screen stays open so the user
                // can try again.
                Toast.makeText(JdsqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the approval-flow screen with the same process code and id given to
            // getApprovalDetail in onCreate.
            case R.id.message: {
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "reception_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            }
            case R.id.img_open: {
                // Flips both the arrow icon and the opinion section, keeping them in step with
                // isOpen.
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
            case R.id.layout_remark:
                // Tapping anywhere on the remark area brings up the keyboard for etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // All three branches call uploadApproval; only "is_approval" sets isAgree to true
            // first, so for revoke and archive the remark check still applies.
            case R.id.tv_agree: {
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            }
            // For "is_approval" this rejects and sets isAgree back to false after any earlier
            // agree; for "is_reback" it is the cancel button and just closes; for "is_archive" the
            // button is invisible, so no branch is needed.
            case R.id.tv_refuse:
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
        }
    }
}
