/*
 * Shows one business-trip application fetched by id and, when the caller asks for it, lets the
 * user approve, reject, revoke or archive it. onCreate reads the id, type and status extras,
 * builds the views and adapters, then starts the detail request and the approval-opinion request.
 * The detail callback fills the adapters' backing lists in place and notifies them. The bottom
 * action panel exists only when type is non-empty and status is false; its file grid keeps a
 * trailing "add" placeholder that opens the file chooser. Agree and refuse clicks set isAgree and
 * call uploadApproval, which picks one of four requests from type and isAgree and closes the
 * screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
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
import com.bralavan.crm.oa.adapter.CcsqdTripDetailAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.CcsqdDetailBean;
import com.bralavan.crm.oa.bean.FlightInfoRsp;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The activity is its own click listener, so every view registered here is routed through the
 * single onClick switch keyed by view id.
 */
public class CcsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    /**
     * Set only when the detail request succeeds and null until then.
     */
    private CcsqdDetailBean bean;
    private RecyclerView recyTrip;
    private CcsqdTripDetailAdapter tripDetailAdapter;
    /**
     * Backing list shared with tripDetailAdapter; it is filled in place so the adapter sees the
     * new rows after notifyDataSetChanged.
     */
    private List<TravelSchedules> travelSchedules = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private RecyclerView recyApplyDetail;
    /**
     * Rows of the application section, appended in a fixed order by initApplyDetailData and shown
     * in that order.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private RecyclerView recyFlight;
    private OaDetailKeyValueAdapter flightAdapter;
    /**
     * Rows of the flight section, filled only when the transport is a plane and otherwise left
     * empty.
     */
    private List<OaDetailKeyValueItemBean> flightList = new ArrayList<>();
    private ImageView imgAccept;
    private ImageView imgNotAccept;
    private LinearLayout layoutFlightInformation;
    private RecyclerView recyFileShow;
    private TextView tvNoFile;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private ImageView imgOpen;
    /**
     * True means the approval-opinion section is expanded; the img_open click flips it together
     * with the icon and the section's visibility.
     */
    private boolean isOpen = true;
    private String id;
    private FrameLayout bottomContent;
    private TextView tvAgree;
    private TextView tvRefuse;
    private RecyclerView recyFile;
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Files picked for the approval submission, newest first and ending with the "add" placeholder
     * once initFileAdapter() has run.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Chooses approve over reject in the "is_approval" mode; it keeps its last value between
     * clicks and also decides whether a remark is required.
     */
    private boolean isAgree = false;
    /**
     * Action mode from the intent; the code distinguishes "is_approval", "is_reback" and
     * "is_archive".
     */
    private String type;
    /**
     * Read with a default of true, so the action panel stays hidden unless the caller passes false
     * explicitly.
     */
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_ccsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("出差申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must run before getApprovalDetail because the approval text views and layout
        // are passed in as arguments and would still be null otherwise.
        initView();
        //获取详情
        getDetail();
        //获取审批意见的详情
        getApprovalDetail("business_trip_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        recyTrip = findViewById(R.id.recy_trip);
        setTripDetailAdapter();
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        layoutFlightInformation = findViewById(R.id.layout_flight_information);
        recyFileShow = findViewById(R.id.recy_file_show);
        tvNoFile = findViewById(R.id.tv_no_file);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFlight = findViewById(R.id.recy_flight);
        setFlightAdapter();
        imgAccept = findViewById(R.id.img_accept);
        imgNotAccept = findViewById(R.id.img_not_accept);
        // The bottom panel is built only for a non-empty action mode with status false; otherwise
        // bottomContent, etRemark, recyFile and fileAdapter stay null.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    /**
     * 初始化行程安排的适配器
     */
    private void setTripDetailAdapter() {
        tripDetailAdapter = new CcsqdTripDetailAdapter(this, travelSchedules);
        // Vertical scrolling is disabled so this list never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyTrip.setAdapter(tripDetailAdapter);
        recyTrip.setLayoutManager(layoutManager);
    }

    /**
     * 初始化出差申请单详情的适配器
     */
    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Same non-scrolling layout manager as the trip list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    /**
     * 初始化机票信息详情的适配器
     */
    private void setFlightAdapter() {
        flightAdapter = new OaDetailKeyValueAdapter(this, flightList);
        // Same non-scrolling layout manager as the other two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyFlight.setAdapter(flightAdapter);
        recyFlight.setLayoutManager(layoutManager);
    }

    /**
     * 根据出差申请单的ID获取出差申请单的详情
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        // The Retrofit call built from getRetrofit1 is handed to HttpManager, which reports back
        // through onSuccess or onFail.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Schedules are appended rather than replaced, which holds only because getDetail
                // runs once per onCreate.
                bean = (CcsqdDetailBean) obj;
                travelSchedules.addAll(bean.getTravelSchedules());
                tripDetailAdapter.notifyDataSetChanged();
                setData(bean);
            }

            @Override
            public void onFail(String msg) {
                // On failure nothing is filled, so the header texts and lists keep their empty
                // state.
                Toast.makeText(CcsqdDetailActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the header texts, then the application rows, the flight section and the read-only
     * attachment grid, all from one detail bean.
     */
    private void setData(CcsqdDetailBean bean) {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initApplyDetailData(bean);
        setFlightData(bean);
        initFileAdapter(bean.getAttachList(), recyFileShow);
    }

    /**
     * Builds eleven key/value rows; because it appends to beanList, calling it twice would list
     * every row twice.
     */
    private void initApplyDetailData(CcsqdDetailBean bean) {
        //同行人员
        String travelerNames = "";
        if (bean.getTravelStaffInfo().size() > 0) {
            for (int i = 0; i < bean.getTravelStaffInfo().size(); i++) {
                // Names are joined with a trailing comma: staff A and B give "A,B,", and no staff
                // gives an empty string.
                travelerNames = travelerNames + bean.getTravelStaffInfo().get(i).getName() + ",";
            }
        }
        //创建数据
        OaDetailKeyValueItemBean bean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean bean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.departure), bean.getDeparture());
        OaDetailKeyValueItemBean bean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.destination), bean.getDestination());
        OaDetailKeyValueItemBean bean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.business_trip), bean.getPurpose());
        // Trip start and end show the date only, while the creation date in setData uses the
        // one-argument timestampToDate.
        OaDetailKeyValueItemBean bean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_begin_date), DateUtil.timestampToDate(bean.getStartDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean bean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_end_date), DateUtil.timestampToDate(bean.getEndDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean bean7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.report_writer), bean.getReportWriterName());
        OaDetailKeyValueItemBean bean8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.transportation), bean.getTrafficToolName());
        OaDetailKeyValueItemBean bean9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.traveler), travelerNames);
        OaDetailKeyValueItemBean bean10 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_project), bean.getBelongProjectName());
        OaDetailKeyValueItemBean bean11 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        // The order of these adds is the display order of the rows.
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);
        beanList.add(bean8);
        beanList.add(bean9);
        beanList.add(bean10);
        beanList.add(bean11);
        adapter.notifyDataSetChanged();
    }

    /**
     * The flight section is shown only when trafficTool equals "TRAFFIC_TOOL.PLANE" exactly; any
     * other value hides it and leaves flightList empty.
     */
    private void setFlightData(CcsqdDetailBean bean) {
        //判断是否显示机票信息(如果选择的是交通工具是飞机显示机票详情，反之不显示机票详情)
        if (bean.getTrafficTool().equals("TRAFFIC_TOOL.PLANE")) {
            layoutFlightInformation.setVisibility(View.VISIBLE);
            FlightInfoRsp infoRsp = bean.getFlightInfo();
            //乘机人
            String passengerNames = "";
            if (infoRsp.getUserInfo().size() > 0) {
                for (int i = 0; i < infoRsp.getUserInfo().size(); i++) {
                    // Same joining as the traveler names, so each passenger name is followed by a
                    // comma.
                    passengerNames = passengerNames + infoRsp.getUserInfo().get(i).getName() + ",";
                }
            }
            OaDetailKeyValueItemBean bean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.passenger), passengerNames);
            OaDetailKeyValueItemBean bean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.departure_airport), infoRsp.getDepartureAirport());
            OaDetailKeyValueItemBean bean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.arrival_airport), infoRsp.getDestinationAirport());
            OaDetailKeyValueItemBean bean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.departure_time), DateUtil.timestampToDate(infoRsp.getDepartureDate()));
            OaDetailKeyValueItemBean bean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.arrival_time), DateUtil.timestampToDate(infoRsp.getArrivalDate()));
            OaDetailKeyValueItemBean bean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), infoRsp.getRemark());
            flightList.add(bean1);
            flightList.add(bean2);
            flightList.add(bean3);
            flightList.add(bean4);
            flightList.add(bean5);
            flightList.add(bean6);
            flightAdapter.notifyDataSetChanged();
            //接受/不接受改签
            if (infoRsp.isAcceptChange()) {
                imgAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            } else {
                imgNotAccept.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgAccept.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
        } else {
            layoutFlightInformation.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only four-column attachment grid; tvNoFile is toggled whatever RecyclerView is passed,
     * and the adapter is attached even to an empty or null list.
     */
    private void initFileAdapter(List<FilesType> types, RecyclerView view) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        view.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The listener captures types, so a tap downloads the attachment at the tapped
                // position from the list bound here.
                FileUtil.downloadOaFile(CcsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * 初始化是否同意和填写意见的布局
     */
    private void initBottomView(int layout) {
        // Earlier content is cleared first, so calling this again replaces the panel instead of
        // stacking a second one.
        bottomContent.removeAllViews();
        View vv = LayoutInflater.from(getApplicationContext()).inflate(layout, null, false);
        bottomContent.addView(vv);
        TextView tvTitle = vv.findViewById(R.id.tv_title);
        recyFile = vv.findViewById(R.id.recy_file);
        tvAgree = vv.findViewById(R.id.tv_agree);
        tvRefuse = vv.findViewById(R.id.tv_refuse);
        etRemark = vv.findViewById(R.id.et_remark);
        layoutRemark = vv.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoke mode hides the file section, relabels the title and hint, turns refuse into
        // cancel and agree into submit.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = vv.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Must come after recyFile is looked up above, since the no-argument initFileAdapter
        // attaches its adapter to recyFile.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code CHOOSE_FILE_CODE matches chooseFile(CHOOSE_FILE_CODE) from the add tile. Its result code is not checked, and a
        // cancelled pick is skipped only because getPath ignores a null data.
        switch (requestCode) {
            // Only a successful camera result adds path as a new tile, so a cancelled capture adds
            // nothing.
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
     * 获取选择的文件路径
     */
    private void getPath(Intent data) {
        if (data != null) {
            // FileChooseUtil turns the returned Uri into a path string, which becomes the name of
            // the new file tile.
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * Appends the placeholder tile named "add", which the grid adapter receives like any other
     * file entry.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType types = new FilesType();
        types.setName("add");
        list.add(types);
    }

    /**
     * Inserts at index 0 so the placeholder stays last and the newest file comes first: starting
     * from ["add"], adding a.jpg then b.pdf gives ["b.pdf", "a.jpg", "add"].
     */
    private void addFile(String path) {
        FilesType types = new FilesType();
        types.setName(path);
        addFileTypes.add(0, types);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the editable grid over addFileTypes, the same list getPart uploads; each call appends
     * another placeholder, so it runs once per panel.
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
                // The tile whose name is "add" is the placeholder and opens the chooser with
                // request code CHOOSE_FILE_CODE. Any other tile is a picked file and is opened as an attachment.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CcsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long press removes a picked file, but the placeholder is skipped so the add tile
                // always remains.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Converts the whole addFileTypes list, placeholder included, into multipart parts under the
     * form field "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * 同意/拒绝/撤回/归档
     */
    private void uploadApproval() {
        // A remark is required whenever isAgree is false. That covers reject, revoke and archive,
        // because only the agree click in approval mode sets it true. Example: agree with an empty
        // remark submits, while refuse with the same empty remark shows the toast.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is shown before the request and dismissed in both callbacks.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Request choice: is_approval with isAgree goes to approvingTask, is_approval without it
        // to rejectedCcsqd, is_reback to rebackCcsqd without files, and any other type to archive
        // with files.
        httpManager.request(type.equals("is_approval")
                ? isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedCcsqd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackCcsqd(id, etRemark.getText().toString())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                // Success closes the screen without returning a result.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                // Failure keeps the screen and the typed remark so the user can retry, and shows
                // the message passed to onFail.
                Toast.makeText(CcsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Collapses when open and expands when closed, swapping the arrow icon to match.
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
            case R.id.message://审批流程
                // Opens the approval flow screen with the same business_trip_application code and
                // form id used for the opinion request.
                Intent messageIntent = new Intent(this, ApprovalProcessActivity.class);
                messageIntent.putExtra("code", "business_trip_application");
                messageIntent.putExtra("id", id);
                startActivity(messageIntent);
                break;
            case R.id.tv_agree:
                // Only approval mode changes isAgree; revoke and archive submit with it unchanged,
                // which stays false since nothing else sets it in those modes.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // Refuse submits a rejection in approval mode and acts as cancel in revoke mode;
                // archive mode hides this button, and any other type does nothing.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.layout_remark:
                // Tapping anywhere in the remark area opens the soft keyboard on etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
        }
    }
}
