/*
 * Shows one seal-use application by id and, when opened for an action, lets the user approve,
 * reject, revoke or archive it with a remark and attached files. onCreate reads id, type and
 * status from the intent, builds the views, then starts the detail request and the approval
 * summary. The detail response fills the header, the attachment grid and a six-row key-value list.
 * A bottom action panel is built only when type is non-empty and status is false, and its buttons
 * share onClick with the header controls. uploadApproval picks one of four server calls from type
 * and isAgree, and it closes the screen on success.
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
import com.bralavan.crm.oa.bean.YysqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class YysqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private YysqdDetailBean bean;
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate;
    private TextView tvNoFile;
    private RecyclerView recyApplyDetail;
    private OaDetailKeyValueAdapter adapter;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();

    private RecyclerView recyFileShow;
    private TextView tvApprovalProcess;

    private ImageView imgIn, imgOut;

    /**
     * These come from intent extras. type selects the bottom panel's mode ("is_reback",
     * "is_archive" or "is_approval" in the branches below), and status defaults to true, which
     * keeps the panel hidden.
     */
    private String id;
    private String type;
    private boolean status;
    private FrameLayout bottomContent;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    private ImageView imgOpen;
    /**
     * Tracks whether layoutApprovalOpinion is expanded. It starts true and img_open flips it.
     */
    private boolean isOpen = true;
    private RecyclerView recyFile;
    private TextView tvAgree, tvRefuse;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Holds the files chosen for upload. Once the bottom panel is built, an "add" placeholder
     * entry is kept at the end.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    /**
     * Set only by the agree and refuse buttons in approval mode. It stays false for revoke and
     * archive, so those modes require a remark.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_yysqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("用印申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // This runs after initView because it is handed tvApproval1, tvApproval2 and
        // layoutApproval, which initView assigns. Called earlier, it would receive null fields.
        getApprovalDetail("use_seal_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);

        tvNoFile = (TextView) findViewById(R.id.tv_no_file);

        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        // The detail adapter is attached before any data arrives. Its rows are added later by
        // initApplyDetailData.
        setApplyDetailAdapter();

        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);

        // The action panel exists only in action mode. Otherwise bottomContent, recyFile, etRemark
        // and the two buttons stay null.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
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
     * Runs only from the detail request's success, after bean is set, and every value below is
     * read from it.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));

        // A true take-out status passes "xx_in" and a false one passes "xx_out". setImgBack then
        // swaps which of the two images gets which of the two backgrounds.
        setImgBack(bean.isTakeOutStatus() ? "xx_in" : "xx_out");
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    private void setImgBack(String s) {
        // Any other string leaves both backgrounds unchanged.
        switch (s) {
            case "xx_out":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
            case "xx_in":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
        }
    }

    /**
     * Appends six rows in this fixed order without clearing beanList, so each call adds six more.
     * It runs once, from setData.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean belongCompany = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean sealType = new OaDetailKeyValueItemBean(getResources().getString(R.string.seal_type), bean.getSealDicName());
        // The expected return date uses an explicit "yyyy-MM-dd" pattern, while the header date
        // uses the one-argument overload.
        OaDetailKeyValueItemBean expectedReturnDate = new OaDetailKeyValueItemBean(getResources().getString(R.string.expected_return_date), DateUtil.timestampToDate(bean.getExpectedReturnDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean sealUse = new OaDetailKeyValueItemBean(getResources().getString(R.string.seal_use), bean.getUseReason());
        OaDetailKeyValueItemBean detailInfo = new OaDetailKeyValueItemBean(getResources().getString(R.string.detailed_instructions), bean.getUseDetails());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(belongCompany);
        beanList.add(sealType);
        beanList.add(expectedReturnDate);
        beanList.add(sealUse);
        beanList.add(detailInfo);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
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
     * This overload shows the loaded bean's attachments read-only. tvNoFile appears when types is
     * null or empty, and tapping a tile downloads that entry.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyFile) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyFile.setAdapter(adapter);
        // Four tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(YysqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYysqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                bean = (YysqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(YysqdDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The container is cleared first so the panel is never added twice. type then sets the mode:
     * revoke hides the file section and relabels the buttons as cancel and submit, and archive
     * hides refuse with INVISIBLE, keeping its space, and relabels agree as confirm. Any other
     * type keeps the layout's labels.
     */
    private void initBottomView(int layoutId) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null, false);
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

        // The no-argument overload needs recyFile, so it must run after recyFile is found above.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_FILE_CODE is the code this screen passes to chooseFile. Its result is read from the returned
        // Uri whenever data is non-null. REQUEST_CODE_TAKE_PICTURE adds a file only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path here is an inherited field, not the chooser result.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    /**
     * Inserting at index 0 keeps the "add" placeholder last. For example, [add] becomes [a, add],
     * then [b, a, add].
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();

    }

    private void initFileAdapter() {
        // Each call appends another placeholder. It is called once, from initBottomView.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file chooser, whose result comes back through
                // onActivityResult. Tapping a chosen file opens it through downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(YysqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-press removes the chosen file at that position, but the placeholder cannot
                // be removed this way.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Passes the whole list, placeholder entry included, to getParts1 under the part name
        // "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is required unless approving. Rejection, revocation and archive all have
        // isAgree false, so with an empty remark they only show the prompt toast.
        if (isAgree || !TextUtils.isEmpty(etRemark.getText().toString())) {
            getDialog();
            dialog.show();
            HttpManager httpManager = HttpManager.getInstance();
            // Choice of call: is_approval sends approvingTask or rejectedYysqd depending on
            // isAgree, is_reback sends rebackYysqd with no files, and any other type sends
            // archive. The remark text is read at send time.
            httpManager.request(type.equals("is_approval") ?
                            (isAgree ?
                                    httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart()) :
                                    httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedYysqd(id, etRemark.getText().toString(), getPart())
                            ) :
                            type.equals("is_reback") ?
                                    httpManager.getRetrofit1().create(HttpRequestOa.class).rebackYysqd(id, etRemark.getText().toString()) :
                                    httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())
                    , new HttpManager.ResponeListener() {
                        @Override
                        public void onSuccess(Object o) {
                            // The dialog is dismissed on both outcomes. Success closes the screen,
                            // and failure keeps it open with the message so the user can try
                            // again.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            dialog.dismiss();
                            Toast.makeText(YysqdDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids open the approval process screen for this form.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent1 = new Intent(this, ApprovalProcessActivity.class);
                intent1.putExtra("code", "use_seal_application");
                intent1.putExtra("id", id);
                startActivity(intent1);
                break;
            case R.id.img_open:
                // Toggles the opinion section and its icon. isOpen starts true, so the first tap
                // collapses the section.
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
            case R.id.tv_refuse:
                // In approval mode refuse sends a rejection, and in revoke mode it just closes the
                // screen. In archive mode the button is invisible.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.tv_agree:
                // Agree always uploads. Only approval mode sets isAgree, which selects the approve
                // call and lifts the remark requirement.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            case R.id.layout_remark:
                // A tap anywhere in the remark row opens the keyboard on etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
        }
    }
}
