/*
 * Shows one business-trip report, loaded by the "id" extra, as header fields, a fixed key/value
 * list, a trip-schedule list and a read-only attachment grid. Only when the "type" extra is
 * non-empty and the "status" extra is false does it add a bottom panel with a remark box and a
 * file grid. That panel is used to approve or reject, revoke, or archive the report. onCreate runs
 * initView first, so the adapters wrap empty lists, then starts initData, whose success callback
 * fills those same lists in place. The panel's buttons set isAgree and call uploadApproval, which
 * uses type and isAgree to pick the request.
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
import com.bralavan.crm.oa.bean.CchbdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

//出差汇报单详情
public class CchbdDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only in the initData success callback; setData and initApplyDetailData dereference
     * it, so they must not run before that response.
     */
    private CchbdDetailBean bean;
    private RecyclerView recyFile;
    /**
     * type is compared against "is_approval", "is_reback" and "is_archive"; in uploadApproval any
     * other value falls through to the archive request.
     */
    private String id, type;
    private TextView tvAgree, tvRefuse, tvApprovalProcess;
    private MyEditText etRemark;
    /**
     * Defaults to true when the extra is absent, which keeps the bottom panel hidden.
     */
    private boolean status;
    private RecyclerView recyTrip, recyApplyDetail, recyFileShow;
    private CcsqdTripDetailAdapter tripDetailAdapter;
    private OaDetailKeyValueAdapter adapter;
    private TextView tvApproval1, tvApproval2, tvApplyCode, tvApplyDate, tvApplyPosition, tvApplyPerson, tvNoFile;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    private ImageView imgOpen;
    private FrameLayout bottomContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_cchbd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("出差汇报单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        initData();
        // Runs after initView so the approval views passed here are already looked up; earlier
        // they would still be null. The code string matches the one sent to
        // ApprovalProcessActivity.
        getApprovalDetail("business_trip_report_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);

        recyTrip = findViewById(R.id.recy_trip);
        setTripDetailAdapter();
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);

        // When this is skipped, recyFile, tvAgree, tvRefuse, etRemark and fileAdapter stay null;
        // the handlers that use them are reached only from views inside that panel.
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
     * Precondition: bean is non-null, so this is called only from the initData success callback.
     */
    private void setData() {

        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // Server attachments go to the read-only grid, separate from addFileTypes, which holds
        // files picked for the approval upload.
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /**
     * Both adapters keep these exact list objects, so data is added in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapters showing the old one.
     */
    private List<TravelSchedules> travelSchedules = new ArrayList<>();
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Vertical scrolling is turned off for this list's layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(manager);
    }

    private void setTripDetailAdapter() {
        tripDetailAdapter = new CcsqdTripDetailAdapter(this, travelSchedules);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyTrip.setAdapter(tripDetailAdapter);
        recyTrip.setLayoutManager(manager);
    }

    /**
     * Overload for displayed attachments: tvNoFile is shown when the list is null or empty. The
     * grid uses four columns, and tapping a tile downloads that entry's file.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(CchbdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Builds nine rows in a fixed display order, which is the order of the add calls below and not
     * the item numbering.
     */
    private void initApplyDetailData() {
        // Stays "" when there are no travellers. Names are joined with a trailing comma, so
        // travellers A and B give "A,B,".
        String travelStaff = "";
        if (bean.getTravelStaffInfo().size() > 0) {
            for (int i = 0; i < bean.getTravelStaffInfo().size(); i++) {
                travelStaff += bean.getTravelStaffInfo().get(i).getName() + ",";
            }
        }

        OaDetailKeyValueItemBean item1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean item2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.travel_application_form_2), bean.getObjIdCode());
        OaDetailKeyValueItemBean item6= new OaDetailKeyValueItemBean(getResources().getString(R.string.destination), bean.getDestination());
        OaDetailKeyValueItemBean item8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.business_trip), bean.getPurpose());

        // The two actual-trip dates use the explicit "yyyy-MM-dd" pattern, while the header date
        // uses the one-argument overload.
        OaDetailKeyValueItemBean item9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_actual_begin_date), DateUtil.timestampToDate(bean.getActualStartDate(),"yyyy-MM-dd"));

        OaDetailKeyValueItemBean item10 = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_actual_end_date), DateUtil.timestampToDate(bean.getActualEndDate(),"yyyy-MM-dd"));

        OaDetailKeyValueItemBean item11 = new OaDetailKeyValueItemBean(getResources().getString(R.string.traveler), travelStaff);
        OaDetailKeyValueItemBean item13 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_project), bean.getBelongProjectName());
        OaDetailKeyValueItemBean item14 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());

        // Rows are appended without clearing, so each call adds nine more; initData runs once per
        // onCreate, which keeps it to a single set.
        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item6);
        beanList.add(item8);
        beanList.add(item9);
        beanList.add(item10);
        beanList.add(item11);
        beanList.add(item13);
        beanList.add(item14);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCchbdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // setData runs before the schedules are added; both update lists the adapters
                // already hold.
                bean = (CchbdDetailBean) result;
                setData();
                // Appends the schedules, then notifies the trip adapter separately, because
                // setData only refreshes the key/value adapter.
                travelSchedules.addAll(bean.getTravelSchedules());
                tripDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CchbdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter id is a layout resource and shadows the record-id field inside this method.
     * removeAllViews keeps the container to a single panel. type is non-empty here because of the
     * guard in initView, so equals cannot hit null. "is_approval" keeps the layout's own texts.
     */
    private void initBottomView(int id) {
        bottomContent.removeAllViews();
        View bottomView = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(bottomView);
        TextView tvTitle = bottomView.findViewById(R.id.tv_title);
        recyFile = bottomView.findViewById(R.id.recy_file);
        tvAgree = bottomView.findViewById(R.id.tv_agree);
        tvRefuse = bottomView.findViewById(R.id.tv_refuse);
        etRemark = bottomView.findViewById(R.id.et_remark);
        layoutRemark = bottomView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = bottomView.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE hides the refuse button but keeps its space in the layout.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Must follow the recyFile lookup above, since the no-argument initFileAdapter sets its
        // adapter.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: REQUEST_CODE_TAKE_PICTURE returns from the camera and CHOOSE_FILE_CODE from the file chooser. For CHOOSE_FILE_CODE only a
        // null Intent is filtered out, not the result code.
        switch (requestCode) {
            // photo taken
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is an inherited field, read here only when the camera returns
                    // RESULT_OK.
                    addFile(path);
                }
                break;
            // local file chosen
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * A null Intent is ignored; otherwise the Uri is resolved to a local path and added like a
     * photo.
     */
    private void getPath(Intent data) {
        if (data != null) {
            String localPath = FileChooseUtil.getPath(this, data.getData());
            addFile(localPath);
        }
    }

    /**
     * The entry named "add" is a sentinel for the add tile. It is appended once, so it starts as
     * the last item.
     */
    private void setAddPic(List<FilesType> data) {
        FilesType addFile = new FilesType();
        addFile.setName("add");
        data.add(addFile);
    }

    /**
     * Inserting at index 0 keeps the sentinel last: [add] becomes [a, add], then [b, a, add].
     */
    private void addFile(String localPath) {
        FilesType file = new FilesType();
        file.setName(localPath);
        addFileTypes.add(0, file);
        fileAdapter.notifyDataSetChanged();
    }


    private FollowRecordPictureAdapter fileAdapter;
    private List<FilesType> addFileTypes = new ArrayList<>();

    /**
     * Called once per panel inflation; a second call would append a second "add" sentinel.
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
                // The "add" tile opens the chooser with request code CHOOSE_FILE_CODE, the code onActivityResult
                // handles as a local file. Other tiles download their file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CchbdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        // A long press removes any picked file, but never the sentinel, so the add tile always
        // remains.
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Passes the whole addFileTypes list, sentinel included, to HttpUtil.getParts1 under the part
     * name "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Starts false and becomes true only on agree in approval mode. Revoke and archive therefore
     * also require a non-empty remark; for example, archiving with an empty remark shows the toast
     * and sends nothing.
     */
    private boolean isAgree = false;

    /**
     * Picks the request as follows: approval plus agree calls approvingTask; approval plus refuse
     * calls rejectedCchbd; "is_reback" calls rebackCchbd, which sends the remark and no files; any
     * other type calls archive. All except rebackCchbd send the picked files.
     */
    private void uploadApproval() {
        if (!isAgree) {
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(CchbdDetailActivity.this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // getDialog and dialog are inherited; the dialog is dismissed in both callbacks, so a
        // failed request leaves the screen usable.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        manager.request(type.equals("is_approval") ? (isAgree ?
                manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart()) :
                manager.getRetrofit1().create(HttpRequestOa.class).rejectedCchbd(id, etRemark.getText().toString(), getPart())) :
                (type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackCchbd(id, etRemark.getText().toString()) :
                        manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // After a successful submit the activity closes, with no local state update.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(CchbdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tracks whether the approval-opinion layout is shown; it starts true, so the first tap
     * collapses it.
     */
    private boolean isOpen = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // R.id.message shares this branch with tv_approval_process and opens the
            // approval-process screen with the same code and id used in onCreate.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent3 = new Intent(this, ApprovalProcessActivity.class);
                intent3.putExtra("code", "business_trip_report_application");
                intent3.putExtra("id", id);
                startActivity(intent3);
                break;
            // All three branches submit; only approval mode sets isAgree, so revoke and archive
            // use its current value, which stays false.
            case R.id.tv_agree:
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            // In archive mode this button is invisible and the case does nothing; in revoke mode
            // it labels "cancel" and closes the screen.
            case R.id.tv_refuse:
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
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
        }
    }
}
