/*
 * Shows one entry application's detail, fetched by the "id" extra, and when the caller asks for
 * it, a bottom bar for acting on it. onCreate builds the views, then starts two requests:
 * getDetail, whose success fills the header, the attachment grid and the key/value rows, and the
 * inherited approval-detail lookup. When "type" is non-empty and "status" is false, the bottom bar
 * is inflated for approving, revoking or archiving. That bar collects a remark and, except when
 * revoking, a grid of picked files. uploadApproval sends the chosen request and closes the screen
 * once it succeeds.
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
import com.bralavan.crm.oa.bean.RzsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class RzsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvApprovalProcess;
    private RecyclerView recyApplyDetail, recyFileShow;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    private OaDetailKeyValueAdapter adapter;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private RzsqdDetailBean bean;
    private String id;
    private String type;
    private RecyclerView recyFile;
    private MyEditText etRemark;
    private TextView tvAgree;
    private TextView tvRefuse;
    /**
     * Defaults to true when the extra is absent, so the bottom bar only appears when the caller
     * passes false explicitly.
     */
    private boolean status;
    private boolean isOpen = true;
    private ImageView imgOpen;

    private TextView tvApproval1;
    private TextView tvApproval2;

    private FrameLayout bottomContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_rzsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("入职申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        // Both requests run after initView because getApprovalDetail receives the view references
        // themselves; called earlier it would get nulls.
        getDetail();
        getApprovalDetail("position_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        // The approval bottom bar is only shown for pending actions
        if (!TextUtils.isEmpty(type) && !status) {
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
    }

    /**
     * Runs only from getDetail's success callback, once bean is set; it fills the header, the
     * read-only attachment grid and the detail rows.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /**
     * Builds the seventeen label/value rows in display order. Any gender other than "1" is shown
     * as 女. Dates use yyyy-MM-dd and salaries go through the thousands formatter. Rows are
     * appended without clearing the list, so each activity expects a single successful load.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean companyBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean nameBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.name), bean.getName());
        OaDetailKeyValueItemBean sexBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.sex), bean.getGender().equals("1") ? "男" : "女");
        OaDetailKeyValueItemBean ageBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.age), bean.getAge());
        OaDetailKeyValueItemBean zodiacBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.zodiac), bean.getZodiacName());
        OaDetailKeyValueItemBean birthplaceBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.birthplace), bean.getNativePlace());
        OaDetailKeyValueItemBean educationBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.education), bean.getDegreeName());
        OaDetailKeyValueItemBean workDateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.entry_date), DateUtil.timestampToDate(bean.getOnJobDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean employDeptBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.employing_department), bean.getDepartmentName());
        OaDetailKeyValueItemBean addressBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.living), bean.getCurrentAddress());
        OaDetailKeyValueItemBean positionBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.apply_for_position), bean.getPositionApplied());
        OaDetailKeyValueItemBean interviewDateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.interview_time), DateUtil.timestampToDate(bean.getInterviewDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean locationBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.interview_location), bean.getInterviewAddress());
        OaDetailKeyValueItemBean positionConfirmBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.confirmation_position), bean.getConfirmPosition());
        OaDetailKeyValueItemBean probationBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.trial_period_salary), CommonUtil.fmtMicrometerStr(bean.getProbationSalary()));
        OaDetailKeyValueItemBean workerBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.positive_pay), CommonUtil.fmtMicrometerStr(bean.getRegularWorkerSalary()));
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(companyBean);
        beanList.add(nameBean);
        beanList.add(sexBean);
        beanList.add(ageBean);
        beanList.add(zodiacBean);
        beanList.add(birthplaceBean);
        beanList.add(educationBean);
        beanList.add(workDateBean);
        beanList.add(employDeptBean);
        beanList.add(addressBean);
        beanList.add(positionBean);
        beanList.add(interviewDateBean);
        beanList.add(locationBean);
        beanList.add(positionConfirmBean);
        beanList.add(probationBean);
        beanList.add(workerBean);
        beanList.add(remarkBean);
        // beanList is the same list object handed to the adapter in setApplyDetailAdapter, so a
        // refresh is enough to show the new rows.
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Turns off the list's own vertical scrolling so it does not scroll on its own.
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
     * Adapter for the editable upload grid in the bottom bar; the attachment grid below uses its
     * own local adapter instead.
     */
    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Read-only grid of the record's attachments, four per row; the "no file" label shows when the
     * list is null or empty. A tap downloads the tapped attachment through the OA download helper.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerView) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(RzsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa request = manager.getRetrofit1().create(HttpRequestOa.class);
        // On failure the message is shown: bean stays null and the header fields stay blank.
        manager.request(request.getRzsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                bean = (RzsqdDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(RzsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * removeAllViews first, so inflating again replaces the bar instead of stacking a second one.
     * "is_reback" hides the file section and relabels the buttons as cancel and submit.
     * "is_archive" makes refuse INVISIBLE, which still takes up space. Any other type keeps the
     * layout's own texts.
     */
    private void initBottomView(int resourceId) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(resourceId, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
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
        // The no-argument overload sets up the editable upload grid, not the attachment grid.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // -1 is Activity.RESULT_OK; the photo's path comes from the inherited path field.
                if (resultCode == -1) {
                    addFile(path);
                }
                break;
            // file picked through chooseFile(CHOOSE_FILE_CODE)
            case CHOOSE_FILE_CODE:
                // No result-code check here; a cancelled chooser is filtered out by getPath's null
                // check on data.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            String path = FileChooseUtil.getPath(RzsqdDetailActivity.this, data.getData());
            addFile(path);
        }
    }

    // Trailing "add" tile that opens the file chooser
    private void setAddPic(List<FilesType> list) {
        FilesType addType = new FilesType();
        addType.setName("add");
        list.add(addType);
    }

    /**
     * Inserts at index 0 so the "add" sentinel stays last. Example: [add], then a.jpg gives
     * [a.jpg, add], then b.pdf gives [b.pdf, a.jpg, add].
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private List<FilesType> addFileTypes = new ArrayList<>();

    /**
     * A tap on the sentinel opens the file chooser, and a tap on any other tile downloads it. A
     * long press removes a picked file, but never the sentinel, so the add tile always remains.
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
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(RzsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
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
     * Hands the whole list, including the "add" entry, to the helper, which builds the multipart
     * parts under the form name "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Set only by the approval buttons; for revoke and archive it keeps its initial false.
     */
    private boolean isAgree = false;

    /**
     * A remark is required unless approving. Because isAgree stays false for "is_reback" and
     * "is_archive", revoking and archiving always need text. The progress dialog is dismissed on
     * both outcomes, and only success closes the activity.
     */
    private void uploadApproval() {
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(RzsqdDetailActivity.this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Picks the endpoint. "is_approval" approves or rejects depending on isAgree, and both
        // send files. "is_reback" revokes with the remark only. Every other type archives with
        // files.
        manager.request(type.equals("is_approval")
                ? (isAgree
                ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).rejectedRzsqd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class).rebackRzsqd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(RzsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_approval_process:
            // Both ids open the approval-process screen for this record under the
            // "position_application" code.
            case R.id.message:
                Intent intent = new Intent(RzsqdDetailActivity.this, ApprovalProcessActivity.class);
                intent.putExtra("code", "position_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // Toggles the approval-opinion section and swaps the arrow icon; isOpen starts true,
            // so the first tap collapses it.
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
            case R.id.tv_agree:
                // For non-approval types isAgree is left unchanged, so the remark check in
                // uploadApproval still applies.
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
