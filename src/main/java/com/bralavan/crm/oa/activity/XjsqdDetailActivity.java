/*
 * Shows one leave-cancellation request, fetched by the "id" intent extra, and, when the "type"
 * extra is set and the "status" extra is false, adds a bottom panel to approve, reject, revoke or
 * archive it. onCreate builds the views and empty list adapters first, then getDetail fills them
 * asynchronously through setData. The bottom panel keeps its own attachment list, addFileTypes,
 * which always ends in an "add" placeholder entry that opens the file chooser. uploadApproval
 * reads type and isAgree to pick one of four requests, sends the remark and attachments, and
 * closes the screen on success.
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
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.QjsqdDetailBean;
import com.bralavan.crm.oa.bean.XjsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class XjsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvNoFile1, tvNoFile2;
    private RecyclerView recyApplyDetail, recyHolidayFile, recyCerFile, recyShowFile, recyWriteOff, recyFile;
    private OaDetailKeyValueAdapter adapter, writeAdapter;
    /**
     * Rows for the original leave application; appended to by initApplyDetailData and shown by
     * adapter.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    /**
     * Rows for the cancellation itself; appended to by initWriteData and shown by writeAdapter.
     */
    private List<OaDetailKeyValueItemBean> writeList = new ArrayList<>();
    private String id, type;
    private XjsqdDetailBean bean;
    private LinearLayout layoutApproval, layoutApprovalOpinion,layoutRemark;
    private TextView tvApproval1, tvApproval2, tvApprovalProcess;
    private ImageView imgOpen, imgIn, imgOut;
    /**
     * Whether the approval-opinion section is expanded; starts true and is flipped by the img_open
     * click.
     */
    private boolean isOpen = true;
    /**
     * Read from the "status" extra, defaulting to true, so the action panel appears only when the
     * caller passes false explicitly.
     */
    private boolean status;
    private FrameLayout bottomContent;
    private TextView tvAgree, tvRefuse;


    /**
     * Attachments picked in the action panel, with the "add" placeholder kept as the last entry
     * because new files are inserted at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    private MyEditText etRemark;

    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Set by the agree and refuse taps when type is "is_approval"; for other types it stays false,
     * which makes a remark mandatory in uploadApproval.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_xjsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status=getIntent().getBooleanExtra("status",true);
        setTitle("销假申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must run before getDetail and getApprovalDetail, because setData writes into
        // the views and adapters it creates, and getApprovalDetail receives tvApproval1,
        // tvApproval2 and layoutApproval, which are null until initView assigns them.
        initView();
        getDetail();
        getApprovalDetail("leave_resumption_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);

        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        tvNoFile1 = (TextView) findViewById(R.id.tv_no_file_1);
        tvNoFile2 = (TextView) findViewById(R.id.tv_no_file_2);

        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        // Called only after recyApplyDetail is assigned, since the adapter is attached to that
        // view; the same ordering holds for setWriteAdapter and recyWriteOff.
        setApplyDetailAdapter();
        recyWriteOff = (RecyclerView) findViewById(R.id.recy_write_off);
        setWriteAdapter();
        recyHolidayFile = (RecyclerView) findViewById(R.id.recy_holiday_file);
        recyCerFile = (RecyclerView) findViewById(R.id.recy_certificate);
        recyShowFile = (RecyclerView) findViewById(R.id.recy_file_show);

        // The action panel is built only for a non-empty type with status false; otherwise
        // bottomContent, etRemark and fileAdapter stay null and none of the panel's listeners
        // exist.
        if (!TextUtils.isEmpty(type)&&!status) {
            // bottomContent must be assigned before initBottomView, which clears and fills it.
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }

        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
    }

    /**
     * Runs once per successful getDetail response and expects bean to be set; the three file
     * sections each get their own empty-state label.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));

        initFileAdapter(bean.getLeaveApplication().getAttachList(), recyHolidayFile, tvNoFile);
        initFileAdapter(bean.getUploadVoucherList(), recyCerFile, tvNoFile1);
        initFileAdapter(bean.getAttachList(), recyShowFile, tvNoFile2);
        initApplyDetailData();
        initWriteData();
        // Each flag picks between two images: one when the flag is true, the other when it is
        // false.
        if (bean.isReduceTime()) {
            imgIn.setImageResource(R.mipmap.xuanzhong_dian);
        } else {
            imgIn.setImageResource(R.mipmap.buxuanzhong_dian);
        }
        if (bean.isUploadVoucher()) {
            imgOut.setImageResource(R.mipmap.xuanzhong_dian);
        } else {
            imgOut.setImageResource(R.mipmap.buxuanzhong_dian);
        }
    }

    /**
     * Builds the nine rows for the linked leave application in a fixed order, then refreshes the
     * adapter. Rows are appended, not replaced, so a second call would duplicate them.
     */
    private void initApplyDetailData() {
        QjsqdDetailBean applicationBean = bean.getLeaveApplication();
        String time = "";
        // The duration joins the day and hour parts that are present: day "2" and hour "3" give
        // "2天3小时", only hour "4" gives "4小时", and neither gives an empty string.
        if (!TextUtils.isEmpty(applicationBean.getDurationDay())) {
            time += applicationBean.getDurationDay() + "天";
        }
        if (!TextUtils.isEmpty(applicationBean.getDurationHour())) {
            time += applicationBean.getDurationHour() + "小时";
        }
        OaDetailKeyValueItemBean customerNameBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean addressBean = new OaDetailKeyValueItemBean("请假申请单", applicationBean.getCode());
        // Start and end times are formatted with minute precision, for example a start timestamp
        // becomes "yyyy-MM-dd HH:mm".
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date), DateUtil.timestampToDate(applicationBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean leaveTypeBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date), DateUtil.timestampToDate(applicationBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean followTypeBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.holiday_reason), applicationBean.getReason());
        OaDetailKeyValueItemBean followTimeBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.holiday_time), time);
        OaDetailKeyValueItemBean followUserBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.agent), applicationBean.getAgentUserName());
        OaDetailKeyValueItemBean followContentBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.agency_matters), applicationBean.getAgentContent());
        OaDetailKeyValueItemBean followNextBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), applicationBean.getRemark());

        beanList.add(customerNameBean);
        beanList.add(addressBean);
        beanList.add(remarkBean);
        beanList.add(leaveTypeBean);
        beanList.add(followTypeBean);
        beanList.add(followTimeBean);
        beanList.add(followUserBean);
        beanList.add(followContentBean);
        beanList.add(followNextBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the four cancellation rows from the top-level bean, using the same day-plus-hour
     * duration rule as initApplyDetailData, and appends them to writeList.
     */
    private void initWriteData() {
        String time = "";
        if (!TextUtils.isEmpty(bean.getDurationDay())) {
            time += bean.getDurationDay() + "天";
        }
        if (!TextUtils.isEmpty(bean.getDurationHour())) {
            time += bean.getDurationHour() + "小时";
        }

        OaDetailKeyValueItemBean customerNameBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date), DateUtil.timestampToDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean addressBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date), DateUtil.timestampToDate(bean.getEndTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.holiday_time), time);
        OaDetailKeyValueItemBean leaveTypeBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());

        writeList.add(customerNameBean);
        writeList.add(addressBean);
        writeList.add(remarkBean);
        writeList.add(leaveTypeBean);
        writeAdapter.notifyDataSetChanged();

    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // The manager reports that it can't scroll vertically, so this list never scrolls by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(manager);
    }

    private void setWriteAdapter() {
        writeAdapter = new OaDetailKeyValueAdapter(this, writeList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyWriteOff.setAdapter(writeAdapter);
        recyWriteOff.setLayoutManager(manager);
    }

    /**
     * Binds a read-only attachment grid of four columns; the empty-state label is visible when the
     * list is null or has no entries, and hidden otherwise.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recy, TextView textView) {
        if (types == null || types.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The adapter is created even for a null or empty list, so the recycler is always bound.
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recy.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recy.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // types is captured as final so the tap handler can download the tapped entry by
                // its adapter position.
                FileUtil.downloadOaFile(XjsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Requests the detail for id; on success the response is cast to XjsqdDetailBean and rendered,
     * and on failure only a toast appears, so the fields stay blank.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getXjsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                bean = (XjsqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(XjsqdDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter id is a layout resource and shadows the request id field inside this method.
     * It inflates the panel with no parent, then adds it to bottomContent after clearing any
     * earlier content.
     */
    private void initBottomView(final int id) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);
        layoutRemark=(LinearLayout)view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // For "is_reback" the attachment area is hidden and the buttons become cancel and submit.
        // For "is_archive" the refuse button is made INVISIBLE, keeping its space, and agree
        // becomes confirm. Any other type keeps the layout's own texts.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = (LinearLayout) view.findViewById(R.id.layout_file);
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
        // The no-argument overload seeds addFileTypes with the "add" placeholder and binds
        // fileAdapter, so it must run after recyFile is found above.
        initFileAdapter();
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
            // Request CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE). The result code is not checked, but a null
            // intent adds nothing.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent intent) {
        if (intent != null) {
            addFile(FileChooseUtil.getPath(this, intent.getData()));
        }
    }

    /**
     * Appends the placeholder entry whose name is "add"; the click handlers recognise it by that
     * name alone.
     */
    private void setAddPic(List<FilesType> fileTypes) {
        FilesType type = new FilesType();
        type.setName("add");
        fileTypes.add(type);
    }

    /**
     * Inserts at the front so the placeholder stays last: [add] becomes [A, add] after adding A,
     * then [B, A, add] after adding B.
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }


    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the chooser, whose result arrives in
                // onActivityResult as CHOOSE_FILE_CODE; tapping any other entry downloads it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(XjsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-pressing removes a picked file; the placeholder can't be removed, so the
                // chooser stays reachable.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The whole addFileTypes list, placeholder entry included, is handed to HttpUtil.getParts1
     * under the part name "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }


    /**
     * An empty remark is rejected unless this is an approval with agree. Because isAgree is false
     * for "is_reback" and "is_archive", both of those need text. The progress dialog is dismissed
     * in both callbacks.
     */
    private void uploadApproval() {
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Route choice: "is_approval" with agree calls approvingTask; "is_approval" with refuse
        // calls rejectedQjsqd; "is_reback" calls rebackQjsqd without files; any other type falls
        // through to archive with files.
        manager.request(type.equals("is_approval")
                ? isAgree
                ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).rejectedQjsqd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class).rebackQjsqd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                // A successful submit closes the screen.
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                dialog.dismiss();
                Toast.makeText(XjsqdDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One click handler serves the title-bar button, the header views and the action panel,
        // and tells them apart by view id.
        switch (v.getId()) {
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            // R.id.message and the approval-process text both open ApprovalProcessActivity with
            // the same process code and request id.
            case R.id.message:
            case R.id.tv_approval_process:
                intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "leave_resumption_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.img_open:
                // Switches the opinion section between shown and hidden, swapping the arrow image
                // so it matches the new state.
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
            case R.id.tv_agree:
                // Every branch submits. Only "is_approval" sets isAgree first, and that is what
                // routes the request to approvingTask.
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
                // For "is_approval" this sends a rejection, and the remark is required. For
                // "is_reback" the button acts as cancel and just closes the screen. Any other type
                // does nothing here.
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
