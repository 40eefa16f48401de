/*
 * Shows one petition application fetched by id. When the screen is opened with a non-empty type
 * and status false, it also shows an action panel for approval, revoke or archive. onCreate reads
 * the id, type and status extras, builds the views, then requests the detail and the approval
 * summary; the detail response fills the header fields, the attachment grid and the key-value
 * list. The action panel keeps its own upload list, addFileTypes, which ends in an "add"
 * placeholder that opens the file chooser. Agree or refuse sends the remark and attachments to the
 * endpoint chosen by type and closes the screen on success.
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
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.QcsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class QcsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvRefuse, tvAgree, tvApproval1, tvApproval2;
    private TextView tvApprovalProcess;
    private RecyclerView recyApplyDetail, recyFileShow, recyFile;
    private LinearLayout layoutApproval, layoutRemark;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    /**
     * The type values this code tests are "is_approval", "is_reback" and "is_archive"; any other
     * non-empty value is handled like archive when submitting.
     */
    private String id, type;
    private boolean status;
    private QcsqdDetailBean bean;
    private LinearLayout layoutApprovalOpinion;
    private ImageView imgOpen;
    /**
     * Starts true to match the approval-opinion section being visible; img_open flips it together
     * with that section's visibility.
     */
    private boolean isOpen = true;
    private FrameLayout bottomContent;
    private FollowRecordPictureAdapter fileAdapter;
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    /**
     * Only the agree and refuse buttons in approval mode change this. In revoke and archive mode
     * it stays false, so a remark is always required there.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_qcsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaults to true when the extra is absent, which keeps the action panel hidden.
        status = getIntent().getBooleanExtra("status", true);

        setTitle("签呈申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        
        initView();
        getDetail();
        // Uses the same "petition_application" code that onClick passes to
        // ApprovalProcessActivity.
        getApprovalDetail("petition_application", id, tvApproval1, tvApproval2, layoutApproval);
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

        // The panel is built only here. Without it, bottomContent, recyFile, etRemark and the
        // agree/refuse views stay null, and nothing in this screen can trigger uploadApproval.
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

    /**
     * Runs only from the detail success callback, after bean has been assigned.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /*详情*/
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean bean1 = new OaDetailKeyValueItemBean
                (getResources().getString(R.string.belong_company),
                        bean.getCompanyName());
        OaDetailKeyValueItemBean bean2 = new OaDetailKeyValueItemBean
                (getResources().getString(R.string.signing_title),
                        bean.getTitle());
        OaDetailKeyValueItemBean bean3 = new OaDetailKeyValueItemBean
                (getResources().getString(R.string.signing_content),
                        bean.getContent());
        OaDetailKeyValueItemBean bean4 = new OaDetailKeyValueItemBean
                (getResources().getString(R.string.remark),
                        bean.getRemark());

        // Rows are appended in display order to a list that starts empty; the adapter already
        // holds beanList, so notifying it is enough to show them.
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);

        // 创建自定义的 LinearLayoutManager 类，禁用垂直滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(linearLayoutManager);
    }

    /*附件*/
    private void initFileAdapter(List<FilesType> types, RecyclerView recyclerView) {
        // A null or empty list shows the "no file" label, but the grid adapter is still created
        // with that same list.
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
                // Reads from the captured list, so the position refers to the attachments of this
                // detail response.
                FileUtil.downloadOaFile(QcsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * On failure the error is shown as a toast and the fields stay blank.
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        httpManager.request(httpRequestOa.getQcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The listener delivers Object, so the cast depends on getQcsqdDetail yielding a
                // QcsqdDetailBean.
                bean = (QcsqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(QcsqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initBottomView(int resource) {
        // Clearing first leaves the frame holding only the newly inflated panel.
        bottomContent.removeAllViews();
        View bottomView = LayoutInflater.from(getApplicationContext()).inflate(resource, null, false);
        bottomContent.addView(bottomView);
        TextView tvTitle = bottomView.findViewById(R.id.tv_title);
        recyFile = bottomView.findViewById(R.id.recy_file);
        tvAgree = bottomView.findViewById(R.id.tv_agree);
        tvRefuse = bottomView.findViewById(R.id.tv_refuse);
        etRemark = bottomView.findViewById(R.id.et_remark);
        layoutRemark = bottomView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // type is known to be non-empty here because of the check before this call. For
        // "is_approval" neither branch runs, so the layout's own title, hint and button texts stay
        // as inflated.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = bottomView.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE hides the refuse button but keeps its space in the row; archive has no
            // refuse action.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Calls the no-argument overload, which builds the upload grid rather than the read-only
        // attachment grid.
        initFileAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE) in the upload grid. Case REQUEST_CODE_TAKE_PICTURE adds a file only
        // on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is not set in this class; it is expected to hold the photo location
                    // used when the camera request started.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // getPath skips null data, for example when the chooser is left without picking a
                // file.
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

    /**
     * The placeholder is recognized only by its name "add" in the click and long-click handlers
     * below.
     */
    private void setAddPic(List<FilesType> types) {
        FilesType types1 = new FilesType();
        types1.setName("add");
        types.add(types1);
    }

    private void addFile(String path) {
        FilesType types = new FilesType();
        types.setName(path);

        // Inserting at index 0 keeps the placeholder last: [add] becomes [a, add], then [b, a,
        // add].
        addFileTypes.add(0, types);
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
                // Tapping the placeholder opens the chooser; tapping any real file downloads or
                // opens it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(QcsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-press removes real files only, so the placeholder cannot be deleted and the
                // chooser stays reachable.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Sends the whole addFileTypes list under the form field name "files".
        List<MultipartBody.Part> part = HttpUtil.getParts1(addFileTypes, "files");
        return part;
    }

    private void uploadApproval() {

        // A remark is required unless the user agreed. For example, refusing or revoking with an
        // empty box shows a toast and sends nothing.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa httpRequestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        // Endpoint choice: approval with agree uses approvingTask, approval with refuse uses
        // rejectedQcsqd, revoke uses rebackQcsqd without files, and every other type uses archive.
        httpManager.request(type.equals("is_approval")
                ? (isAgree
                ? httpRequestOa.approvingTask(id, etRemark.getText().toString(), getPart())
                : httpRequestOa.rejectedQcsqd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                ? httpRequestOa.rebackQcsqd(id, etRemark.getText().toString())
                : httpRequestOa.archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                // Closes the screen on success; on failure the user stays here with the remark and
                // files kept.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(QcsqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // All three branches submit, but only approval sets isAgree to true; revoke and
                // archive submit with isAgree still false.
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
                    // In revoke mode, refuse acts as cancel and leaves without any request; in
                    // archive mode the button is invisible and this case does nothing.
                    finish();
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // Both ids open the approval-process screen for this record, using the same code as
            // the summary request.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "petition_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.img_open:
                // Each tap swaps the arrow icon and shows or hides the opinion section, keeping
                // isOpen in step with its visibility.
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
