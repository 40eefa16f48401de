/*
 * Shows one dimission_application record, named by the "id" extra, and optionally lets the user
 * act on it. onCreate builds the views, loads the detail over HTTP and asks the base class for the
 * approval summary; setData then fills the header texts, a key-value list and a read-only
 * attachment grid. When a "type" extra is given and "status" is false, an action panel with a
 * remark box and a grid of files to upload is inflated for "is_approval", "is_reback" or
 * "is_archive". uploadApproval sends the remark, plus the picked files for approve, reject and
 * archive, with the request chosen by type, and closes the screen on success.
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
import com.bralavan.crm.oa.bean.LzsqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class LzsqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvApprovalProcess, tvApproval1, tvApproval2, tvNoFile, tvRefuse, tvAgree;
    private RecyclerView recyApplyDetail, recyFileShow, recyFile;
    private ImageView imgOpen;
    private LinearLayout layoutApproval, layoutApprovalOpinion, layoutRemark;
    private FrameLayout bottomContent;
    private MyEditText etRemark;
    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Stays null until getDetail succeeds; setData and initApplyDetailData read it, so they must
     * only run from that callback.
     */
    private LzsqdDetailBean bean;
    private OaDetailKeyValueAdapter adapter;
    /**
     * The same list instance is handed to OaDetailKeyValueAdapter, so rows are added here and the
     * adapter is notified instead of being replaced.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private String id, type;
    /**
     * isOpen starts true, matching the opinion layout being shown; status is overwritten in
     * onCreate from the intent.
     */
    private boolean isOpen = true, status;
    /**
     * Files the user picked for upload; after initFileAdapter() the "add" placeholder is kept as
     * the last element.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    /**
     * 是否同意
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_lzsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaulting to true means the action panel appears only when the caller explicitly passes
        // false, as the revoke entry in MyApplyActivity does.
        status = getIntent().getBooleanExtra("status", true);
        setTitle("离职申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);

        // initView has to run first: the detail callback writes into views and the adapter it
        // creates, and getApprovalDetail is handed views it looks up.
        initView();
        getDetail();
        getApprovalDetail("dimission_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();

        recyFileShow = findViewById(R.id.recy_file_show);

        // With no type or with status true the panel is never inflated, so recyFile, etRemark,
        // tvAgree and tvRefuse stay null and their click cases cannot fire.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }

        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));

        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /**
     * 申请详情的键值信息
     */
    private void initApplyDetailData() {
        // The four date rows use "yyyy-MM-dd", while the header date in setData uses DateUtil's
        // default format.
        OaDetailKeyValueItemBean company = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean entryDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.entry_date), DateUtil.timestampToDate(bean.getOnJobDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean resignationDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.resignation_date), DateUtil.timestampToDate(bean.getDimissionDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean canResignationDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.can_resignation_date), DateUtil.timestampToDate(bean.getLeaveDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean position = new OaDetailKeyValueItemBean(getResources().getString(R.string.position), bean.getPosition());
        OaDetailKeyValueItemBean reason = new OaDetailKeyValueItemBean(getResources().getString(R.string.apply_reason), bean.getReason());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());

        // Rows are appended without clearing beanList, so one successful load leaves exactly seven
        // rows in this order.
        beanList.add(company);
        beanList.add(entryDate);
        beanList.add(resignationDate);
        beanList.add(canResignationDate);
        beanList.add(position);
        beanList.add(reason);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    /**
     * 申请详情适配器
     */
    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // canScrollVertically returns false, so the detail rows never scroll inside this
        // RecyclerView itself.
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
     * 附件适配器
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyFile) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyFile.setAdapter(adapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(mGridLayoutManager);

        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // position indexes the same types list that was given to the adapter.
                FileUtil.downloadOaFile(LzsqdDetailActivity.this, types.get(position), true);
            }
        });

    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getLzsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The field is assigned before setData so its helpers see the new record.
                LzsqdDetailActivity.this.bean = (LzsqdDetailBean) bean;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(LzsqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initBottomView(int view) {
        // Clearing first means the frame only ever holds this one inflated panel.
        bottomContent.removeAllViews();
        View inflate = LayoutInflater.from(this.getApplicationContext()).inflate(view, null);
        bottomContent.addView(inflate);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        recyFile = inflate.findViewById(R.id.recy_file);
        tvAgree = inflate.findViewById(R.id.tv_agree);
        tvRefuse = inflate.findViewById(R.id.tv_refuse);
        etRemark = inflate.findViewById(R.id.et_remark);
        layoutRemark = inflate.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // type is known to be non-empty here because of the check in initView; for "is_approval"
        // and any other value the layout's own texts are kept.
        if (type.equals("is_reback")) {
            // Revoking uploads no files, so the file section is hidden and the buttons become
            // cancel and submit.
            LinearLayout layoutFile = inflate.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE rather than GONE keeps the refuse button's space, so the confirm button
            // stays in place.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // The no-argument overload builds the editable upload grid, which is distinct from the
        // read-only one.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is not declared in this class; on RESULT_OK the file it names is added
                    // to the upload grid.
                    addFile(path);
                }
                break;
            // CHOOSE_FILE_CODE is the request code used by the "add" tile. A null data intent, such as a
            // cancelled pick, adds nothing.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // FileChooseUtil turns the picked Uri into a path that is stored as the FilesType
            // name.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> list) {
        // The name "add" marks the placeholder tile that the click and long-click handlers treat
        // as the chooser button.
        FilesType item = new FilesType();
        item.setName("add");
        list.add(item);
    }

    private void addFile(String path) {
        FilesType item = new FilesType();
        item.setName(path);
        // Inserting at index 0 keeps the placeholder last: [add] → pick a.jpg → [a.jpg, add] →
        // pick b.pdf → [b.pdf, a.jpg, add].
        addFileTypes.add(0, item);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(mGridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the chooser, and its result comes back through
                // CHOOSE_FILE_CODE; any other tile downloads that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(LzsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final int position, View v) {
                // Long press removes a picked file, but the placeholder cannot be removed.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart parts under the form field name "files" from the whole addFileTypes
        // list.
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    private void uploadApproval() {

        // A remark is required unless isAgree is true. isAgree is set true only on agree in
        // "is_approval" mode, so reject, revoke and archive with an empty remark all stop here
        // with a toast.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until either callback dismisses it.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // The request is chosen as follows: "is_approval" plus agree → approvingTask,
        // "is_approval" plus refuse → rejectedLzsqd, "is_reback" → rebackLzsqd (no files), any
        // other type → archive. Only the selected branch's builder and getPart are evaluated.
        manager.request(type.equals("is_approval")
                ? (isAgree ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart()) : manager.getRetrofit1().create(HttpRequestOa.class).rejectedLzsqd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class).rebackLzsqd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                // On success the screen closes; on failure it stays open with the remark and files
                // kept so the user can retry.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(LzsqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id.message shares the branch that opens the approval-process screen for this
            // record.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "dimission_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.img_open:
                // Toggles the opinion layout, swapping the arrow icon to match the new state.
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
            case R.id.tv_agree:
                // For "is_approval" the flag is set before submitting; revoke and archive submit
                // with isAgree still false, which is why they need a remark.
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
                // Refuse rejects in approval mode; in revoke mode the button is relabelled cancel
                // and just closes; in archive mode it is invisible.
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
