/*
 * Shows one archive borrow application, loaded by the id passed in the intent. When the caller
 * passes a non-empty type with status false, it also adds a bottom panel for acting on that
 * application. onCreate reads the extras, builds the views and starts the detail request; a
 * successful response fills the header fields, the borrow-type markers, the attachment grid and a
 * seven-row key/value list. The bottom panel keeps its own list of files to upload, which ends in
 * an "add" placeholder tile and is fed by the file chooser or camera result. The agree and refuse
 * buttons set isAgree and call uploadApproval, which picks one of four endpoints by type and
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
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.DasqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class DasqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate,
            tvNoFile, tvApprovalProcess, tvApproval1, tvApproval2;

    private RecyclerView recyApplyDetail, recyFileShow, recyFile;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    private ImageView imgIn, imgOut, imgNotWithIn, imgOpen;
    private String id;
    private OaDetailKeyValueAdapter adapter;
    private FollowRecordPictureAdapter fileAdapter;
    private DasqdDetailBean bean;
    private FrameLayout bottomContent;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private TextView tvAgree, tvRefuse;
    /**
     * Tracks whether layoutApprovalOpinion is shown; it starts true, so the first tap on img_open
     * collapses the opinions.
     */
    private boolean isOpen = true;
    private MyEditText etRemark;
    /**
     * Selects the bottom panel's texts and the endpoint: "is_approval", "is_reback" or
     * "is_archive"; any other non-empty value falls through to the archive endpoint.
     */
    private String type;
    /**
     * Defaults to true when the extra is missing, and true means no bottom panel is built.
     */
    private boolean status;
    /**
     * Files queued for upload; once initFileAdapter() has run, its last entry is the placeholder
     * named "add".
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Only tv_agree and tv_refuse under "is_approval" change this; for other types it stays false,
     * so uploadApproval then requires a remark.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_dasqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("档案查(借)阅申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must come first because setData writes into the views and the adapter it sets
        // up.
        initView();
        getDetail();
        // Uses the same business code that onClick passes to ApprovalProcessActivity.
        getApprovalDetail("borrow_archive_application", id, tvApproval1, tvApproval2, layoutApproval);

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
        // The panel is built only when type is non-empty and status is false; otherwise
        // bottomContent, recyFile, etRemark, tvAgree, tvRefuse and fileAdapter stay null.
        if (!TextUtils.isEmpty(type)) {
            if (!status) {
                bottomContent = findViewById(R.id.frame_content);
                initBottomView(R.layout.layout_approval_bottom_view);
            }
        }
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        imgNotWithIn = findViewById(R.id.img_not_with_in);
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
     * Needs bean to be set already; it runs only from the detail request's success callback.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        setImgBack(bean.getType());
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /**
     * Marks exactly one of three options as selected; for example "BORROW_TYPE.COPY" selects
     * imgNotWithIn. Any other value leaves all three backgrounds as they were.
     */
    private void setImgBack(String type) {
        switch (type) {
            case "BORROW_TYPE.BORROW":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BORROW_TYPE.TAKE_OUT":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BORROW_TYPE.COPY":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    /**
     * Appends seven rows in this fixed order without clearing beanList, so each call adds seven
     * more; both dates are shown as yyyy-MM-dd.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean company = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company),
                this.bean.getCompanyName());
        OaDetailKeyValueItemBean name = new OaDetailKeyValueItemBean(getResources().getString(R.string.archives_name),
                this.bean.getName());
        OaDetailKeyValueItemBean level = new OaDetailKeyValueItemBean(getResources().getString(R.string.archives_level),
                this.bean.getConfidentialLevelName());
        OaDetailKeyValueItemBean beginDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date),
                DateUtil.timestampToDate(this.bean.getBorrowDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean endDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date),
                DateUtil.timestampToDate(this.bean.getReturnDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean reason = new OaDetailKeyValueItemBean(getResources().getString(R.string.archives_reason),
                this.bean.getReason());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),
                this.bean.getRemark());
        beanList.add(company);
        beanList.add(name);
        beanList.add(level);
        beanList.add(beginDate);
        beanList.add(endDate);
        beanList.add(reason);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Turns off the list's own vertical scrolling.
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
     * Shows tvNoFile when the list is null or empty and lays tiles out four per row; tapping a
     * tile downloads that attachment. The local fileAdapter shadows the field, so the field keeps
     * pointing at the upload grid.
     */
    private void initFileAdapter(List<FilesType> fileTypes, RecyclerView recyclerView) {
        if (fileTypes == null || fileTypes.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter fileAdapter = new FollowRecordPictureAdapter(this, fileTypes, true);
        recyclerView.setAdapter(fileAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(DasqdDetailActivity.this, fileTypes.get(position), true);
            }
        });
    }

    /**
     * setData, and with it every detail view, is filled only when this request succeeds.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getDasqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The response is cast to DasqdDetailBean. onFail shows the error message to the
                // user.
                DasqdDetailActivity.this.bean = (DasqdDetailBean) bean;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(DasqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter id is a layout resource and shadows the application id field inside this
     * method. removeAllViews keeps a single panel in the frame. type is non-empty here, so the
     * equals calls below get a value; "is_approval" keeps the inflated texts.
     */
    private void initBottomView(int id) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoking sends no files, so the file area is hidden, and the refuse button becomes a
        // cancel that onClick turns into finish().
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Must run after recyFile is found above, since the upload grid is bound to it.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Uses the path field held by the base activity, and adds it only when the capture
            // returned RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // The chooser result is handled whatever the resultCode; getPath ignores a null
            // Intent.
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

    /**
     * The placeholder is recognised only by its name "add", which both grid listeners compare
     * against.
     */
    private void setAddPic(List<FilesType> filesTypeList) {
        FilesType type = new FilesType();
        type.setName("add");
        filesTypeList.add(type);
    }

    /**
     * Inserting at index 0 keeps the placeholder last: [add] becomes [a, add], then [b, a, add].
     * This needs fileAdapter, which exists only once the bottom panel is built.
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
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
                // Tapping the placeholder opens the chooser with request code CHOOSE_FILE_CODE, handled in
                // onActivityResult. Other tiles download the chosen file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(DasqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        // A long press removes any tile except the placeholder.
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
     * Builds the parts under the form name "files" from addFileTypes as it stands when the request
     * is built.
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is required unless agreeing; for example, an empty remark under "is_reback"
        // stops here with a toast.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed in both callbacks below.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Endpoint choice: "is_approval" with agree goes to approvingTask, and with refuse to
        // rejectedDasqd; "is_reback" goes to rebackDasqd without files; any other type goes to
        // archive. The remark and files are read once, while the call is built.
        manager.request(type.equals("is_approval")
                ? isAgree
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                .approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                .rejectedDasqd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                .rebackDasqd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                .archive(id, etRemark.getText().toString(), getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(DasqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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
            // Both ids open the approval process screen with the same code and id used by
            // getApprovalDetail.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "borrow_archive_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // For non-approval types the button only submits, leaving isAgree false.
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
            // Under "is_reback" this button is the cancel and closes the screen without a request;
            // other non-approval types do nothing here.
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
