/*
 * Loads one budget application form by the id passed in the Intent and shows its header fields,
 * its attachments and its detail rows. When the Intent carries a non-empty type and a status of
 * false, it also builds a bottom panel to approve or reject, revoke, or archive the form. That
 * panel has its own grid of attachments to upload. Its buttons go through onClick to
 * uploadApproval, which picks the request from type and isAgree and closes the screen on success.
 * Views are bound in initView before initData and getApprovalDetail run, because both of those
 * fill the views once their requests return.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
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
import com.bralavan.crm.oa.adapter.YssqdDetailAdapter;
import com.bralavan.crm.oa.bean.AddYssqbProjectBean;
import com.bralavan.crm.oa.bean.YssqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class YssqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate;
    private TextView tvApprovalProcess, tvBudgetPeriod, tvPeriodUse;
    private TextView tvRemark, tvCompanyName;
    private RecyclerView recyFile, recyApply, addFile;
    private TextView tvNoFile;
    private YssqdDetailAdapter detailAdapter;
    /**
     * Backing list for detailAdapter; it starts empty and setData appends the form's detail rows
     * to it.
     */
    private List<AddYssqbProjectBean> yssqbProjectBeans = new ArrayList<>();
    private String id;
    /**
     * getStringExtra can replace this default with null. The type.equals calls run only from the
     * bottom panel, which initView builds only when TextUtils.isEmpty(type) is false.
     */
    private String type = "";
    private FollowRecordPictureAdapter fileAdapter;
    private TextView tvCount;
    private FrameLayout bottomContent;
    /**
     * Defaults to true when the extra is absent; the bottom panel is built only when it is false.
     */
    private boolean status;
    private TextView tvAgree, tvRefuse;
    private MyEditText etRemark;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    private ImageView imgOpen;
    /**
     * Tracks whether the approval opinion section is shown; it starts shown.
     */
    private boolean isOpen = true;
    /**
     * Files picked in the bottom panel, always followed by one "add" entry that acts as the picker
     * button.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Only the approval buttons set this. Revoke and archive leave it false, so they also require
     * a remark.
     */
    private boolean isAgree = false;
    private LinearLayout layoutRemark;
    private YssqdDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_yssqd_detail);
        setTitle("预算申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        //获取到从上一个页面传递的id
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        initView();
        initData();
        // Runs after initView because it needs the approval views that are bound there; it uses
        // the same "budget_application" code as the process screen.
        getApprovalDetail("budget_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        tvBudgetPeriod = (TextView) findViewById(R.id.tv_budget_period);
        tvPeriodUse = (TextView) findViewById(R.id.tv_period_use);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvCompanyName = (TextView) findViewById(R.id.tv_belong_company);
        recyFile = (RecyclerView) findViewById(R.id.recy_file_show);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        recyApply = (RecyclerView) findViewById(R.id.recy_apply_detail);
        // Created before initData so that detailAdapter already exists when setData notifies it.
        setApplyDetailAdapter();
        tvCount = (TextView) findViewById(R.id.tv_count);
        // Example: the list's back() passes "is_reback" and false, so the panel is built; a plain
        // item tap passes neither, so type is null and the panel is skipped.
        if (!TextUtils.isEmpty(type) && !status) {
            //底部布局
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }


    private void initData() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYssqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                bean = (YssqdDetailBean) data;
                setData();

            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YssqdDetailActivity.this, "加载失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        tvBudgetPeriod.setText(bean.getPeriod());
        // Both ends of the period are formatted as dates and joined with "--".
        tvPeriodUse.setText(DateUtil.timestampToDate(bean.getPeriodStartDate(), "yyyy-MM-dd") + "--" + DateUtil.timestampToDate(bean.getPeriodEndDate(), "yyyy-MM-dd"));
        tvRemark.setText(bean.getRemark());
        tvCompanyName.setText(bean.getCompanyName());
        tvCount.setText(CommonUtil.fmtMicrometerStr(bean.getTotalAmount()));
        //显示附件列表
        initFileAdapter(bean.getAttachList(), recyFile);
        //设置预算申请详情列表
        yssqbProjectBeans.addAll(bean.getDetailList());
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Read-only attachment grid with 4 columns; the empty label depends only on the list given,
     * and tapping a file downloads it.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerAttachmentShow) {
        //添加展示附件的RecyclerView
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter pictureAdapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerAttachmentShow.setAdapter(pictureAdapter);
        recyclerAttachmentShow.setLayoutManager(new GridLayoutManager(this, 4));
        //设置监听，可以下载文件
        pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                FileUtil.downloadOaFile(YssqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    private void setApplyDetailAdapter() {
        detailAdapter = new YssqdDetailAdapter(this, yssqbProjectBeans);
        //开始布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApply.setAdapter(detailAdapter);
        recyApply.setLayoutManager(linearLayoutManager);
    }

    private void initBottomView(int layoutId) {
        // Clears the container before inflating, so the panel never ends up inflated twice.
        bottomContent.removeAllViews();
        View bottomView = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null, false);
        bottomContent.addView(bottomView);
        TextView tvTitle = (TextView) bottomView.findViewById(R.id.tv_title);
        addFile = (RecyclerView) bottomView.findViewById(R.id.recy_file);
        tvAgree = (TextView) bottomView.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) bottomView.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) bottomView.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) bottomView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // "is_reback" hides the file section and relabels both buttons; "is_archive" hides the
        // refuse button with INVISIBLE, which keeps its space; "is_approval" keeps the layout's
        // own texts.
        if (type.equals("is_reback")) {
            //撤回
            LinearLayout layoutFile = (LinearLayout) bottomView.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvAgree.setText(getString(R.string.confirm));
            tvRefuse.setText(getString(R.string.cancle));
        } else if (type.equals("is_archive")) {
            //归档
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Must come after addFile is bound above, since the overload without arguments attaches
        // its adapter to that view.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE takes the file from the path field, not from the returned Intent, and
            // only on RESULT_OK. Request CHOOSE_FILE_CODE is the chooser started by chooseFile(CHOOSE_FILE_CODE) in the grid.
            // There a null Intent (nothing picked) adds nothing.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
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
            // Converts the chosen content Uri into a file path before adding it.
            String realPathFromUri = FileChooseUtil.getPath(this, data.getData());
            addFile(realPathFromUri);
        }
    }

    //添加“添加附件”按钮项
    private void setAddPic(List<FilesType> list) {
        // A sentinel entry whose name "add" is what the click handlers check for.
        FilesType addPics = new FilesType();
        addPics.setName("add");
        list.add(addPics);
    }

    private void addFile(String file) {
        FilesType type = new FilesType();
        type.setName(file);
        // Inserting at index 0 keeps the sentinel last, so [add] becomes [a, add] and then [b, a,
        // add].
        addFileTypes.add(0, type); //先加到集合
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        addFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        addFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                //此处需要判断是 + 号还是已选择的item
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(YssqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        //长按删除已选择的附件
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // Long-press removes any entry except the sentinel, so the picker button cannot be
                // deleted.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds the upload parts from every entry in addFileTypes under the field name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is required for everything except agreeing to an approval.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager instance = HttpManager.getInstance();
        // "is_approval" sends approvingTask or rejectedYssqd according to isAgree; "is_reback"
        // sends only the id and the remark; any other type goes to archive with the files.
        instance.request(type.equals("is_approval") ?
                        (isAgree ? instance.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                                : instance.getRetrofit1().create(HttpRequestOa.class).rejectedYssqd(id, etRemark.getText().toString(), getPart()))
                        : type.equals("is_reback") ? instance.getRetrofit1().create(HttpRequestOa.class).rebackYssqd(id, etRemark.getText().toString())
                        : instance.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dialog.dismiss();
                        // The screen closes only on success; on failure it stays open so the user
                        // can try again.
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dialog.dismiss();
                        Toast.makeText(YssqdDetailActivity.this, "审批失败" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Every branch uploads, but only the approval case sets isAgree true; revoke and
                // archive keep it false.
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
                // Refusing an approval sends a rejection; refusing a revoke just closes the
                // screen; archive hides this button, so it has no branch.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.img_open:
                // Toggles the opinion section and swaps the arrow icon to match the new state.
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
            case R.id.message:
                //审批流程
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                // Opens the process screen with the same code and id that getApprovalDetail uses.
                intent.putExtra("code", "budget_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }
}
