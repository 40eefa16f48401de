/*
 * Shows one other-contract approval record and, when opened with an action, lets the user approve,
 * reject, revoke or archive it. onCreate reads the id, type and status extras, binds views in
 * initView, then starts two loads: getDetial and the inherited approval summary. getDetial fills
 * the key-value rows, header text, attachment grid and contract-term rows from the single bean it
 * returns. The bottom action panel is built only when type is non-empty and status is false; its
 * tap on agree or refuse runs uploadApproval, which picks the request from type and isAgree, sends
 * the remark and any added files, and closes the screen on success.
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
import com.bralavan.crm.oa.adapter.HtspdDetailAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.oa.bean.HtspdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class QtspdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile,
            tvApprovalProcess, tvCount, tvAgree, tvRefuse, tvApproval1, tvApproval2;
    private RecyclerView recyApplyDetail, recyFileShow, recyTrip, recyFile;
    private ImageView imgOpen;
    private FrameLayout bottomContent;
    private LinearLayout layoutApproval, layoutApprovalOpinion, layoutRemark;
    private MyEditText etRemark;

    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private List<ContractTermsDetail> termsDetails = new ArrayList<>();
    private HtspdDetailAdapter detailAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private HtspdDetailBean bean;
    /**
     * type is overwritten by the intent extra and can become null; it is only compared with equals
     * on paths where the bottom panel exists, which requires a non-empty type.
     */
    private String id, type = "";
    /**
     * Defaults to true when the extra is missing, which keeps the action panel hidden.
     */
    private boolean status;
    /**
     * Tracks whether the approval opinion block is expanded; it starts expanded, so the first tap
     * on img_open collapses it.
     */
    private boolean isOpen = true;
    /**
     * Files the user attaches to the approval, with a trailing "add" placeholder entry that opens
     * the chooser.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_cgwht_detail);
        setTitle("其他合同详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        // initView must run first because it assigns the approval views that the call below
        // receives as arguments.
        initView();
        getDetial();
        getApprovalDetail("other_compact_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        tvCount = findViewById(R.id.tv_count);
        recyTrip = findViewById(R.id.recy_trip);
        setTripDetailAdapter();
        // Example: type "is_archive" with status false builds the panel; any missing type or a
        // status of true leaves the bottom area empty.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content); //底部布局
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        // On success the rows and header are filled in a fixed order; the term rows are appended
        // to the shared list the adapter already holds, so they only show after
        // notifyDataSetChanged.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getQtspdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object request) {
                bean = (HtspdDetailBean) request;
                initApplyDetailData();
                setData();
                // addAll appends without clearing, so this relies on getDetial running once per
                // screen.
                termsDetails.addAll(bean.getDetailList());
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String request) {
                Toast.makeText(QtspdDetailActivity.this, request, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        tvCount.setText(bean.getTotalAmount());
    }

    private void setTripDetailAdapter() {
        detailAdapter = new HtspdDetailAdapter(this, termsDetails);
        // Turning off the list's own vertical scrolling lets every term row lay out inside the
        // surrounding page instead of scrolling separately.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyTrip.setAdapter(detailAdapter);
        recyTrip.setLayoutManager(layoutManager);
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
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
     * The recyFile parameter shadows the field of the same name; this overload fills the read-only
     * attachment grid of the loaded record, not the upload grid.
     */
    private void initFileAdapter(List<FilesType> typeList, RecyclerView recyFile) {
        // A null or empty list shows the "no file" label; the grid is still bound either way.
        if (typeList == null || typeList.size() == 0) tvNoFile.setVisibility(View.VISIBLE);
        else tvNoFile.setVisibility(View.GONE);
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, typeList, true);
        recyFile.setAdapter(adapter);
        // Attachments are shown four per row.
        recyFile.setLayoutManager(new GridLayoutManager(this, 4));
        // 跳转至文件预览或下载文件
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View view) {
                FileUtil.downloadOaFile(QtspdDetailActivity.this, typeList.get(pos), true);
            }
        });
    }

    // 初始化申请单详情数据
    private void initApplyDetailData() {
        // Builds nine label-value rows in a fixed display order, labels from string resources and
        // values from the loaded bean.
        OaDetailKeyValueItemBean item1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), this.bean.getCompanyName());
        OaDetailKeyValueItemBean item2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_num), this.bean.getCompactCode());
        OaDetailKeyValueItemBean item3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_name), this.bean.getCompactName());
        OaDetailKeyValueItemBean item4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.other_side_name), this.bean.getSecondPartyName());
        OaDetailKeyValueItemBean item5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.name), this.bean.getContactName());
        OaDetailKeyValueItemBean item6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contact_way), this.bean.getContactPhone());
        OaDetailKeyValueItemBean item7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.seal_name), this.bean.getSealName());
        OaDetailKeyValueItemBean item8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.main_content_excerpt), this.bean.getContentExcerpt());
        OaDetailKeyValueItemBean item9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), this.bean.getRemark());
        // Rows are appended, not replaced, so a second call would show each row twice.
        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item3);
        beanList.add(item4);
        beanList.add(item5);
        beanList.add(item6);
        beanList.add(item7);
        beanList.add(item8);
        beanList.add(item9);
        adapter.notifyDataSetChanged();
    }

    /*--------------------------------------------------审批同意or驳回-------------------------------------------------------------*/
    // 初始化bottomView
    private void initBottomView(int id) {
        // Clearing first keeps a single panel in the frame if this is called again.
        bottomContent.removeAllViews();
        // Inflating with a null parent and attaching via addView places the panel directly in
        // bottomContent.
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoke hides the file area and relabels the buttons; archive hides refuse but keeps its
        // space with INVISIBLE; any other type, such as "is_approval", keeps the layout's default
        // texts.
        if (type.equals("is_reback")) {
            view.findViewById(R.id.layout_file).setVisibility(View.GONE);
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
        // The upload grid is built last so it starts as just the "add" placeholder.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // Uses the path field held by the activity for the captured picture, and only
                    // when the camera returned RESULT_OK.
                    addFile(path);
                }
                break;
            // Request code CHOOSE_FILE_CODE matches chooseFile(CHOOSE_FILE_CODE). getPath ignores a null result intent.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            String path = FileChooseUtil.getPath(this, (data.getData()));
            addFile(path);
        }
    }

    /**
     * Appends the placeholder entry whose name "add" the click handlers test for.
     */
    private void setAddPic(List<FilesType> fileTypes) {
        FilesType chooseType = new FilesType();
        chooseType.setName("add");
        fileTypes.add(chooseType);
    }

    private void addFile(String path) {
        FilesType fileType = new FilesType();
        fileType.setName(path);
        // Inserting at index 0 keeps the placeholder last; e.g. [add] becomes [A, add], then [B,
        // A, add].
        addFileTypes.add(0, fileType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        // 跳转至文件预览或下载文件
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Tapping the placeholder opens the chooser with request code CHOOSE_FILE_CODE. Tapping any
                // other entry previews or downloads that file.
                if (addFileTypes.get(pos).getName().equals("add"))
                    chooseFile(CHOOSE_FILE_CODE);
                else
                    FileUtil.downloadOaFile(QtspdDetailActivity.this, addFileTypes.get(pos), true);
            }
        });
        // 长按删除文件
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View view) {
                // The placeholder is skipped so the chooser entry can never be deleted.
                if (!addFileTypes.get(pos).getName().equals("add")) {
                    addFileTypes.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 文件
    private List<MultipartBody.Part> getPart() {
        // Builds the multipart parts for the "files" field from the current upload list.
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    // 上传审批结果
    private boolean isAgree = false;

    private void uploadApproval() {
        //判断意见是否填了
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Request choice: "is_approval" with isAgree true approves, with false rejects;
        // "is_reback" revokes with the remark only and no files; every other type archives with
        // remark and files.
        manager.request(type.equals("is_approval")
                ? isAgree ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).rejectedQtspd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackQtspd(id, etRemark.getText().toString()) :
                manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object request) {
                // The dialog is dismissed on both outcomes; success also closes the screen.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String request) {
                dialog.dismiss();
                Toast.makeText(QtspdDetailActivity.this, "审批失败" + request, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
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
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_approval_process:
            // Both the inline link and the title-bar button open the process screen with the same
            // code passed to getApprovalDetail in onCreate.
            case R.id.message: // 右上角按钮，查看审批流程
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "other_compact_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_agree:
                // Only the approval branch sets isAgree; revoke and archive leave it as it was and
                // send directly.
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
                    // For revoke, the refuse button is relabelled cancel and simply closes the
                    // screen; for archive it is invisible, and other types do nothing here.
                    finish();
                }
                break;
        }
    }

}
