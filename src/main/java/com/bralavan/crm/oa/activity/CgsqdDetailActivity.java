/*
 * Shows one purchase requisition read-only and, when started with a non-empty "type" extra and
 * "status" false, adds a bottom panel for approving or rejecting, revoking, or archiving it.
 * onCreate reads the extras and binds the views, then getDetail fills the header, the budget-type
 * dots, the attachment grid and the item rows. getApprovalDetail fills the approval opinion
 * section. The panel keeps its own attachment list that ends in an "add" placeholder.
 * uploadApproval sends the remark and those files to the endpoint chosen by type and isAgree, and
 * closes the screen on success.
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
import com.bralavan.crm.oa.adapter.CgsqdApplyDetailAdapter;
import com.bralavan.crm.oa.bean.CgsqdDetailBean;
import com.bralavan.crm.oa.bean.PurchaseDetail;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class CgsqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvApprovalProcess;

    private ImageView imgIn;
    private ImageView imgOut;
    private ImageView imgNotWithIn;
    private TextView tvCompanyName;
    private TextView tvBudgetProject;
    private TextView tvRemark;
    private TextView tvCount;
    private TextView tvNoFile;
    private RecyclerView recyFile1;

    /**
     * Adapter of the panel's own attachment grid. The two-argument initFileAdapter uses a local
     * variable of the same name, so this field never points at the read-only attachment grid.
     */
    private FollowRecordPictureAdapter fileAdapter;
    private RecyclerView recyApply;

    /**
     * The same list instance is passed to detailAdapter and is refilled in place by getDetail.
     */
    private List<PurchaseDetail> purchaseDetails = new ArrayList<>();
    private CgsqdApplyDetailAdapter detailAdapter;
    private FrameLayout bottomContent;
    private String id;
    /**
     * Overwritten in onCreate by the "type" extra, which is null when the caller sets none (for
     * example, a plain row tap in CgsqdActivity).
     */
    private String type = "";
    /**
     * Defaults to true when the extra is missing, which keeps the bottom panel off.
     */
    private boolean status;
    private CgsqdDetailBean detailBean;

    /**
     * Toggled by img_open. While true, the next tap hides the approval opinion section and
     * switches the icon.
     */
    private boolean isOpen = true;
    private ImageView imgOpen;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;

    private RecyclerView recyFile;
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    private TextView tvAgree;
    private TextView tvRefuse;
    /**
     * Files picked in the panel. The last entry is always the "add" placeholder, because new files
     * are inserted at index 0 and the placeholder cannot be long-pressed away.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Set only by the agree and refuse buttons when type is "is_approval". For revoke and archive
     * it stays false, so uploadApproval requires a remark for them.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_cgsqd_detail);
        setTitle("采购申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);

        id = getIntent().getStringExtra("id");
        // type may be null here. Each later type.equals call is reached only after the non-empty
        // check that guards the panel.
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);

        initView();
        getDetail();
        // Must run after initView, because the approval text views and layout passed here are only
        // assigned there.
        getApprovalDetail("purchase_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);

        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        imgNotWithIn = findViewById(R.id.img_not_with_in);
        tvCompanyName = findViewById(R.id.tv_belong_company);
        tvBudgetProject = findViewById(R.id.tv_budget_project);
        tvRemark = findViewById(R.id.tv_remark);
        tvCount = findViewById(R.id.tv_count);
        tvNoFile = findViewById(R.id.tv_no_file);
        recyFile1 = findViewById(R.id.recy_file_show);

        recyApply = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();

        // The panel is built only when both conditions hold. bottomContent is looked up only in
        // this branch, so it stays null otherwise.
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

    private void setBaseInfoData(CgsqdDetailBean bean) {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
    }

    private void setApplyData(CgsqdDetailBean bean) {
        tvBudgetProject.setText(bean.getBudgetDetailName());
        tvRemark.setText(bean.getRemark());
        tvCount.setText(CommonUtil.fmtMicrometerStr(bean.getTotalAmount()));
        tvCompanyName.setText(bean.getCompanyName());
    }


    /**
     * 0 预算内  1超预算  2预算外
     */
    private void setImgBack(String type) {
        // For a known budget type, exactly one of the three dots gets the selected image. A null
        // type returns early, and any other string leaves the dots as the layout set them.
        if (type == null) {
            return;
        }
        switch (type) {
            case "BUDGET_TYPE.WITHIN":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.OVERRUNS":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.EXTRA":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    private void setApplyDetailAdapter() {
        detailAdapter = new CgsqdApplyDetailAdapter(this, purchaseDetails);
        // Turns off the item list's own vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApply.setAdapter(detailAdapter);
        recyApply.setLayoutManager(linearLayoutManager);
    }

    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCgsqdDetail(id), new HttpManager.ResponeListener<CgsqdDetailBean>() {
            @Override
            public void onSuccess(CgsqdDetailBean object) {
                // detailBean is stored before the helpers run, and the item rows are replaced
                // rather than appended, so a repeated call does not duplicate rows.
                detailBean = object;
                setBaseInfoData(detailBean);
                setImgBack(detailBean.getBudgetType());
                setApplyData(detailBean);
                initFileAdapter(detailBean.getAttachList(), recyFile1);
                purchaseDetails.clear();
                purchaseDetails.addAll(detailBean.getDetailList());
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(CgsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initFileAdapter(List<FilesType> files, RecyclerView recyclerView) {
        // A null or empty list only shows the no-file label; the adapter is still created with
        // that list.
        if (files == null || files.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter fileAdapter = new FollowRecordPictureAdapter(this, files, true);
        recyclerView.setAdapter(fileAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping a request attachment hands that FilesType to FileUtil.downloadOaFile.
                FileUtil.downloadOaFile(CgsqdDetailActivity.this, files.get(position), true);
            }
        });
    }


    private void initBottomView(int layoutId) {
        // Clearing the container first keeps a second inflation from stacking another panel.
        bottomContent.removeAllViews();
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null, false);
        bottomContent.addView(inflate);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        recyFile = inflate.findViewById(R.id.recy_file);
        tvAgree = inflate.findViewById(R.id.tv_agree);
        tvRefuse = inflate.findViewById(R.id.tv_refuse);

        etRemark = inflate.findViewById(R.id.et_remark);
        layoutRemark = inflate.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // The "is_reback" type hides the file section and turns the two buttons into submit and
        // cancel. The "is_archive" type hides refuse with INVISIBLE, which keeps its space in the
        // row. Any other type keeps the layout's own labels.
        if (type.equals("is_reback")) {
            LinearLayout linearFile = inflate.findViewById(R.id.layout_file);
            linearFile.setVisibility(View.GONE);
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

        // The panel's attachment grid is set up only after recyFile has been found in the inflated
        // view.
        initFileAdapter();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code REQUEST_CODE_TAKE_PICTURE adds the base class path when the result is OK. Code CHOOSE_FILE_CODE comes from
            // chooseFile(CHOOSE_FILE_CODE) in the attachment grid. A cancelled pick gives null data, which
            // getPath skips.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path here is the field inherited from the base class, filled when the photo
                    // was taken.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> files) {
        // The placeholder is recognised later only by its name "add", both in the click handler
        // and in the long-click handler.
        FilesType addFile = new FilesType();
        addFile.setName("add");
        files.add(addFile);
    }

    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        // Inserting at 0 keeps the placeholder last. For example, [add] becomes [a.pdf, add] after
        // one pick, then [b.jpg, a.pdf, add] after another.
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file chooser, whose result comes back through
                // onActivityResult with CHOOSE_FILE_CODE. Tapping any other entry opens it through
                // FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CgsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file. The same press on the placeholder does
                // nothing, so the "add" entry survives.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Everything in addFileTypes, the "add" entry included, is passed to HttpUtil.getParts1
        // under the part name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is mandatory unless the user is agreeing. For example, a reject or a revoke
        // with an empty remark shows a prompt and returns before the dialog appears or any request
        // is sent.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // getDialog and dialog come from the base class. The dialog is dismissed in both
        // callbacks, so it never outlives the request.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // approval: agree or reject; reback: revoke; otherwise archive
        httpManager.request(type.equals("is_approval")
                ? isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedCgsqd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackCgsqd(id, etRemark.getText().toString())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                // On success the screen closes and returns to the caller.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                // On failure the screen stays open with the remark and picked files kept, so the
                // user can try again.
                Toast.makeText(CgsqdDetailActivity.this, "审批失败" + msg, Toast.LENGTH_SHORT).show();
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
                CommonUtil.showSoftKey(CgsqdDetailActivity.this, etRemark);
                break;
            case R.id.tv_agree:
                // For types other than "is_approval", isAgree is left false, so the agree button
                // sends a revoke or archive that still needs a remark.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // For revoke, this button reads cancel and simply closes the screen. For archive
                // it is invisible and has no branch here.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.tv_approval_process:
            // Both the in-page approval-process link and the view with id message open
            // ApprovalProcessActivity for the "purchase_application" code and this id.
            case R.id.message:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "purchase_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

}
