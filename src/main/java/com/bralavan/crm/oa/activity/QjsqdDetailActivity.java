/*
 * Shows one leave application, fetched by the "id" extra, with its key-value details, attachments,
 * vouchers and approval flow, and may add a bottom action panel. onCreate reads the extras, binds
 * views in initView and then starts two async loads: getDetail feeds setData, which fills the
 * header, the file grids and the detail rows. The bottom panel is built only when a "type" extra
 * is given and "status" is false, and its look depends on that type. Its buttons call
 * uploadApproval, which picks one of four requests from type and isAgree, sends the picked files
 * with all but the revoke request, and closes the page on success.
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
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 请假申请单详细
 */

public class QjsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private String id;//跳过来的id
    private String type;//跳过来后要执行功能的类型
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private RecyclerView recyApplyDetail;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private QjsqdDetailBean bean;
    private RecyclerView recyFileShow;
    private RecyclerView recyCer;
    private TextView tvNoFile;
    private TextView tvNoFile1;
    private RecyclerView recyTrip;

    private LinearLayout layoutApprovalOpinion;
    private LinearLayout layoutCer;//凭证，没有时隐藏
    private TextView tvApprovalProcess;
    private ImageView imgOpen;
    private LinearLayout layoutApproval;//审批流程
    private TextView tvApproval1;
    private TextView tvApproval2;
    private boolean isOpen = true;

    private FrameLayout bottomContent;
    private LinearLayout layoutRemark;
    private TextView tvAgree;
    private TextView tvRefuse;
    private RecyclerView recyFile;
    private MyEditText etRemark;
    /**
     * Defaults to true when the extra is absent, which keeps the bottom action panel hidden.
     */
    private boolean status;
    /**
     * Files picked for the decision; the "add" placeholder tile always sits last because picked
     * files are inserted at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Only the is_approval agree button sets this to true, so for every other type uploadApproval
     * requires a remark.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_qjsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Only status false together with a non-empty type builds the action panel in initView.
        status = getIntent().getBooleanExtra("status", true);
        setTitle("请假申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Must run after initView, because it is handed the view fields bound there;
        // "leave_application" is the same code later passed to ApprovalProcessActivity.
        getApprovalDetail("leave_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvNoFile1 = findViewById(R.id.tv_no_file_1);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        // Needs recyApplyDetail bound on the line above, since it attaches the adapter to it.
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        recyCer = findViewById(R.id.recy_cer);
        // Without the panel, bottomContent, recyFile and etRemark stay null and no agree or refuse
        // listener is ever attached; the non-empty check also lets initBottomView call type.equals
        // directly.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }

        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        layoutCer = findViewById(R.id.layout_cer);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    /**
     * Runs only from the success callback of getDetail, so bean is already set when it starts.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));

        initFileAdapter(bean.getAttachList(), recyFileShow, tvNoFile);
        // Vouchers hide their whole section when the list is empty, while attachments stay visible
        // and show the "no file" label instead.
        if (bean.getUploadVoucherList().size() > 0) {
            initFileAdapter(bean.getUploadVoucherList(), recyCer, tvNoFile1);
        } else {
            layoutCer.setVisibility(View.GONE);
        }
        initApplyDetailData();
    }


    /**
     * Appends nine rows to beanList without clearing it, so a second call would duplicate them.
     */
    private void initApplyDetailData() {
        String durationDay = "";
        if (!TextUtils.isEmpty(bean.getDurationDay())) {
            durationDay = bean.getDurationDay() + "天";
        }
        String durationHour = "";
        // Hours are dropped when empty, "0" or "0.0": day "1" and hour "4" give "1天4小时", day "1"
        // and hour "0.0" give "1天", and an empty day with hour "2" gives "2小时".
        if (!TextUtils.isEmpty(bean.getDurationHour()) && !bean.getDurationHour().equals("0.0") && !bean.getDurationHour().equals("0")) {
            durationHour = durationDay + bean.getDurationHour() + "小时";
        } else {
            durationHour = durationDay;
        }
        OaDetailKeyValueItemBean itemBelong = new OaDetailKeyValueItemBean(getResources().getString(R.string
                .belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean itemType = new OaDetailKeyValueItemBean(getResources().getString(R.string
                .holiday_type), bean.getLeaveTypeName());
        String startTime = DateUtil.timestampToDate(bean.getStartTime(), "yyyy-MM-dd HH:mm");
        OaDetailKeyValueItemBean itemDateStart = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date), startTime);
        OaDetailKeyValueItemBean itemDateEnd = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date), DateUtil.timestampToDate(bean.getEndTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean itemReason = new OaDetailKeyValueItemBean(getResources().getString(R.string.holiday_reason), bean.getReason());
        OaDetailKeyValueItemBean itemTime = new OaDetailKeyValueItemBean(getResources().getString(R.string.holiday_time), durationHour);
        OaDetailKeyValueItemBean itemAgent = new OaDetailKeyValueItemBean(getResources().getString(R.string.agent), bean.getAgentUserName());
        OaDetailKeyValueItemBean itemAgentMatter = new OaDetailKeyValueItemBean(getResources().getString(R.string.agency_matters), bean.getAgentContent());
        OaDetailKeyValueItemBean itemRemark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(itemBelong);
        beanList.add(itemType);
        beanList.add(itemDateStart);
        beanList.add(itemDateEnd);
        beanList.add(itemReason);
        beanList.add(itemTime);
        beanList.add(itemAgent);
        beanList.add(itemAgentMatter);
        beanList.add(itemRemark);
        // The adapter was built on this same list in setApplyDetailAdapter, so adding to it and
        // notifying is enough to redraw.
        adapter.notifyDataSetChanged();
    }


    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Returning false from canScrollVertically stops this list from scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(manager);
    }

    /**
     * Read-only four-column grid in which tapping a tile downloads that file; the "no file" label
     * shows for a null or empty list, but the adapter is attached either way.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerView, TextView noFile) {
        if (types == null || types.size() == 0) {
            noFile.setVisibility(View.VISIBLE);
        } else {
            noFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(QjsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * On failure only a toast appears and bean stays null, so setData never runs and the page
     * stays empty.
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getQjsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean = (QjsqdDetailBean) object;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QjsqdDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the frame before inflating, so building the panel again does not stack copies. For
     * is_reback the file area is hidden and the buttons read cancel and submit. For is_archive the
     * refuse button becomes INVISIBLE, which keeps its space, and agree reads confirm. Any other
     * type keeps the layout's own labels.
     */
    private void initBottomView(int resource) {
        bottomContent.removeAllViews();
        // Inflated with no parent and attached by addView on the next line.
        View view = LayoutInflater.from(getApplicationContext()).inflate(resource, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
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
        // The no-argument overload sets up the editable picker grid, not the read-only grids of
        // setData.
        initFileAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For REQUEST_CODE_TAKE_PICTURE the file is added from the stored path only on RESULT_OK; for CHOOSE_FILE_CODE the chosen
            // item comes from the returned Intent's data.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // A cancelled chooser can return null data, which getPath ignores.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    private void setAddPic(List<FilesType> beans) {
        FilesType bean = new FilesType();
        bean.setName("add");
        beans.add(bean);
    }

    /**
     * Inserting at 0 keeps the "add" placeholder at the end of the grid.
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
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder is recognised by its name "add": tapping it opens the chooser
                // with request code CHOOSE_FILE_CODE; any other tile downloads.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(QjsqdDetailActivity.this, addFileTypes.get(position), true);
                }

            }
        });
        // Long-press removes a picked file, but the "add" tile is skipped, so the picker can never
        // lose its add button.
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
     * Sends the current contents of addFileTypes under the form field "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * A remark is required except when agreeing. The request is chosen as follows: is_approval
     * with agree calls approvingTask, is_approval with refuse calls rejectedQjsqd, is_reback calls
     * rebackQjsqd without files, and any other type calls archive with files. Success closes the
     * page, while failure keeps it open so the user can retry.
     */
    private void uploadApproval() {
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(QjsqdDetailActivity.this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up for the whole request and is dismissed in both callbacks.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(
                type.equals("is_approval") ?
                        (isAgree ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedQjsqd(id, etRemark.getText().toString(), getPart())) :
                        type.equals("is_reback") ?
                                httpManager.getRetrofit1().create(HttpRequestOa.class).rebackQjsqd(id, etRemark.getText().toString()) :
                                httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        dialog.dismiss();
                        Toast.makeText(QjsqdDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // img_open flips isOpen and swaps the arrow icon while hiding or showing the approval
        // opinions; the section starts open.
        switch (v.getId()) {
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
            case R.id.tv_approval_process:
            // Both ids open the same flow screen with the code and id used for getApprovalDetail.
            case R.id.message:
                Intent intent = new Intent(QjsqdDetailActivity.this, ApprovalProcessActivity.class);
                intent.putExtra("code", "leave_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(QjsqdDetailActivity.this, etRemark);
                break;
            // Only is_approval changes isAgree here; is_reback and the remaining types submit with
            // isAgree still false, so they need a remark.
            case R.id.tv_agree:
                //同意
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            // For is_reback this button was relabelled cancel and simply closes the page;
            // is_archive made it invisible, so nothing else is handled.
            case R.id.tv_refuse:
                //拒绝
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
