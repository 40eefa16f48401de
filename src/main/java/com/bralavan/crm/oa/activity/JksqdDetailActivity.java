/*
 * Shows one loan application, fetched by the id from the Intent, together with its attachments and
 * approval opinions, and in some modes a bottom panel for acting on it. onCreate reads id, type
 * and status, binds the views, and then requests the detail and the approval history; setData
 * fills the fields only once the detail arrives. When type is non-empty and status is false,
 * initBottomView inflates an opinion panel with a file grid whose last tile is an "add"
 * placeholder, and picked files are inserted in front of it. uploadApproval picks the approve,
 * reject, withdraw or archive request from type and isAgree. It sends the opinion text and, for
 * every action except withdraw, the added files, and closes the screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.bralavan.crm.oa.bean.JksqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class JksqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyFileShow;
    private TextView tvNoFile;
    private FrameLayout bottomContent;
    private String id;
    /**
     * Compared below against "is_approval", "is_reback" and "is_archive"; it is null when the
     * caller passes no "type" extra, as OnItemClick in the list screen does.
     */
    private String type;
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvCompanyName;
    private TextView tvApprovalProcess;
    private TextView loanReason;
    private TextView loanMoney;
    private TextView remark;
    private JksqdDetailBean detailBean;
    /**
     * Defaults to true when the extra is absent, so the bottom panel appears only when a caller
     * passes false explicitly, as JksqdActivity.back does.
     */
    private boolean status;
    private LinearLayout layoutApproval;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private ImageView imgOpen;
    private LinearLayout layoutApprovalOpinion;
    /**
     * Tracks whether the approval-opinion section is expanded. It starts true, and the img_open
     * branch of onClick flips it.
     */
    private boolean isOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_jksqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);

        setTitle("借款申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        // The detail request and the approval-history request are issued one after the other;
        // setData runs only inside the detail callback, so the fields stay empty until then.
        getDetial();
        //审批详情
        getApprovalDetail("loan_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        tvCompanyName = findViewById(R.id.tv_belong_company);
        loanReason = findViewById(R.id.tv_loan_reason);
        loanMoney = findViewById(R.id.tv_loan_money);
        remark = findViewById(R.id.tv_remark);
        recyFileShow = findViewById(R.id.recy_file_show);
        tvNoFile = findViewById(R.id.tv_no_file);

        // bottomContent is assigned only here, so when the panel is not shown it stays null, as do
        // the panel fields that initBottomView fills (etRemark, recyFile, fileAdapter, the
        // buttons).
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


    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJksqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to JksqdDetailBean, and setData then fills every field in one
                // pass.
                detailBean = (JksqdDetailBean) result;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(JksqdDetailActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        tvCompanyName.setText(detailBean.getCompanyName());
        loanReason.setText(detailBean.getLoanReason());

        loanMoney.setText(CommonUtil.fmtMicrometerStr(detailBean.getAmount()));
        remark.setText(detailBean.getRemark());

        initFileAdapter(detailBean.getAttachList(), recyFileShow);
    }


    /**
     * Builds the read-only attachment grid with four tiles per row. The no-data label shows when
     * types is null or empty, and tapping a tile downloads the file at that position.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {

        if (types == null || types.size() == 0) {// 无数据
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        final FollowRecordPictureAdapter fileAdapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        view.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(JksqdDetailActivity.this, types.get(position), true);
            }
        });
    }


    //----------------------------------------审批页面--------------------------------------
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    private TextView tvAgree, tvRefuse;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Holds the files picked for upload, with the "add" placeholder kept as the last element by
     * setAddPic and addFile.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Set by the agree and refuse branches of onClick just before uploadApproval; it stays false
     * for withdraw and archive.
     */
    private boolean isAgree = false;


    /**
     * 底部按钮
     */
    private void initBottomView(int view) {
        // Replaces whatever frame_content held with the inflated layout. For "is_reback" it hides
        // the file section and relabels refuse as cancel and agree as submit. For "is_archive" it
        // hides refuse, keeping its space with INVISIBLE, and relabels agree as confirm. Other
        // types keep the layout's own labels.
        bottomContent.removeAllViews();
        View view1 = LayoutInflater.from(getApplicationContext()).inflate(view, null, false);
        bottomContent.addView(view1);
        TextView tvTitle = view1.findViewById(R.id.tv_title);
        recyFile = view1.findViewById(R.id.recy_file);
        tvAgree = view1.findViewById(R.id.tv_agree);
        tvRefuse = view1.findViewById(R.id.tv_refuse);
        etRemark = view1.findViewById(R.id.et_remark);
        layoutRemark = view1.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view1.findViewById(R.id.layout_file);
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
        // The no-argument overload builds the editable upload grid; the two-argument one above
        // builds the read-only attachment grid.
        initFileAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // CHOOSE_FILE_CODE is the request code the "add" tile passes to chooseFile. Its result code is not
            // checked, and getPath ignores a null intent. REQUEST_CODE_TAKE_PICTURE adds the inherited path only on
            // RESULT_OK.
            case CHOOSE_FILE_CODE:
                getPath(intent);
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path here is the inherited field, not a local variable, and it is added only
                    // when the camera returns RESULT_OK.
                    addFile(path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * FileChooseUtil turns the returned content Uri into a file path, which is stored as the
     * FilesType name.
     */
    private void getPath(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }


    private void setAddPic(List<FilesType> list) {
        FilesType defPic = new FilesType();
        defPic.setName("add");
        list.add(defPic);
    }


    private void addFile(String path) {
        FilesType file = new FilesType();
        file.setName(path);
        // Inserting at index 0 keeps the placeholder last. For example, [add] becomes [a, add]
        // after one pick and [b, a, add] after another.
        addFileTypes.add(0, file); //在第一个位置添加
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
                // The placeholder is recognised only by its name "add". Tapping it opens the
                // chooser with CHOOSE_FILE_CODE, which onActivityResult routes to getPath; tapping
                // any other tile downloads that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(JksqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file. The placeholder is skipped, so the grid
                // always keeps its add tile.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private List<MultipartBody.Part> getPart() {
        // addFileTypes still contains the "add" placeholder when it is handed to getParts1 under
        // the part name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // Agreeing on an approval may go without text; any other action needs a non-empty opinion.
        // For example, a reject with a blank remark only shows the toast and sends no request.
        if (isAgree || !TextUtils.isEmpty(etRemark.getText().toString())) {
            // getDialog prepares the inherited dialog that both callbacks below dismiss.
            getDialog();
            dialog.show();
            HttpManager manager = HttpManager.getInstance();
            // 按审批、撤回、归档选择对应接口
            manager.request(type.equals("is_approval")
                    ? isAgree
                    ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                    : manager.getRetrofit1().create(HttpRequestOa.class).rejectedJksqd(id, etRemark.getText().toString(), getPart())
                    : type.equals("is_reback")
                    ? manager.getRetrofit1().create(HttpRequestOa.class).rebackJksqd(id, etRemark.getText().toString())
                    : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                    new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();
                    // On success the screen closes without setting a result for the caller.
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    dialog.dismiss();
                    Toast.makeText(JksqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message:
            case R.id.tv_approval_process:
                Intent approvalProcess = new Intent(this, ApprovalProcessActivity.class);
                approvalProcess.putExtra("code", "loan_application");
                approvalProcess.putExtra("id", id);
                startActivity(approvalProcess);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // All three branches call uploadApproval. Only approval sets isAgree, so withdraw and
            // archive keep isAgree false and need non-empty text.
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
            case R.id.tv_refuse:
                // For approval this sends a rejection. For "is_reback" the button reads cancel and
                // just closes the screen; for other types nothing happens.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.img_open:
                // The first tap collapses the opinion section and swaps the icon, and the next tap
                // expands it again.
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
            default:
                break;
        }
    }
}
