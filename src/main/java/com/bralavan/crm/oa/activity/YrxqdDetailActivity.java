/*
 * Shows one staff requisition form by id and, depending on the launch extras, lets the user
 * approve, reject, withdraw or archive it. onCreate reads id, type and status, and initView builds
 * the views. initView inflates the bottom action bar only when type is non-empty and status is
 * false. getDetail then fetches the form, and setData fills the header, the attachments and a
 * 15-row key-value list. The bottom bar carries a remark box and, except for withdrawal, a grid of
 * files to upload, kept in addFileTypes with a trailing "add" tile. Its buttons lead to
 * uploadApproval, which picks one of four server calls from type and isAgree and closes the screen
 * on success.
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
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.YrxqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 用人需求单详情/审批/撤回/归档
 */
public class YrxqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile;
    private TextView tvAgree, tvRefuse, tvApprovalProcess, tvApproval1, tvApproval2;
    private RecyclerView recyApplyDetail, recyFileShow, recyFile;
    private OaDetailKeyValueAdapter adapter;
    /**
     * Rows for the key-value adapter; empty until the detail arrives, then filled by
     * initApplyDetailData.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private FrameLayout bottomContent;
    private FollowRecordPictureAdapter fileAdapter;
    private MyEditText etRemark;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    /**
     * Last detail returned by the server; it is set before setData reads it.
     */
    private YrxqdDetailBean bean;
    private String id, type;   //详情传id
    private boolean status;//为false且有type时显示底部操作布局
    private ImageView imgOpen;   //点击展开审批详情
    /**
     * Whether the approval-opinion section is expanded; starts true and flips on each img_open
     * click.
     */
    private boolean isOpen = true;
    /**
     * Files chosen for upload. The "add" placeholder stays last, because new files are inserted at
     * index 0 and long press never removes the placeholder.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Chooses between approvingTask and rejectedYrxqd and, when true, lifts the remark
     * requirement; only the two buttons in the "is_approval" case set it.
     */
    private boolean isAgree = false;

    private ImageView imgIn, imgOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_yrxqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // status defaults to true, so a launch without this extra shows no action bar.
        status = getIntent().getBooleanExtra("status", true);
        setTitle("用人需求单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        //获取审批流程详情
        getApprovalDetail("talent_demand_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the bottom bar's buttons read type, and that bar exists only when type is
        // non-empty, so type is not null in those cases.
        switch (v.getId()) {
            case R.id.tv_agree:
                // For approval, agree sets isAgree so no remark is needed; withdrawal and archive
                // leave isAgree false, so uploadApproval requires a remark for them.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                }else {
                    //归档
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // For approval, refuse rejects and needs a remark; withdrawal relabels this button
                // as cancel and it just closes; for archive the button is invisible.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.img_open:
                // Toggles the opinion section and swaps the arrow icon to match.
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
            //跳转审批流程
            case R.id.tv_approval_process:
            case R.id.message:
                // Both ids open the approval-process screen with the same code and id.
                intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "talent_demand_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);

        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        //附件
        recyFileShow = findViewById(R.id.recy_file_show);

        // The bottom bar is built only for an actionable launch, with type given and status false;
        // otherwise etRemark, tvAgree, tvRefuse and recyFile stay null.
        if (!TextUtils.isEmpty(type)&&!status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        //审批流程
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
        // Runs only after getDetail has stored bean.
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // isType() true marks the img_in dot as selected; false marks img_out.
        setImgBack(bean.isType() ? "xx_in" : "xx_out");
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    /**
     * 设置顶部类别
     */
    private void setImgBack(String imgBack) {
        // Any other string leaves both backgrounds unchanged.
        switch (imgBack) {
            case "xx_in":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "xx_out":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    /**
     * Builds 15 label/value rows in a fixed order and appends them to beanList without clearing it
     * first.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean item1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean item2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.recruitment_position), bean.getPosition());
        OaDetailKeyValueItemBean item3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.recruitment_channels), bean.getRecruitmentChannels());
        OaDetailKeyValueItemBean item4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.number_of_people), bean.getAuthorizedStrengthNum());
        OaDetailKeyValueItemBean item5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.number_of_job), bean.getStaffNum());
        OaDetailKeyValueItemBean item6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.supplementary_reason), bean.getAddReason());
        OaDetailKeyValueItemBean item7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        OaDetailKeyValueItemBean item8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.education), bean.getDegree());
        OaDetailKeyValueItemBean item9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.profession), bean.getMajor());
        OaDetailKeyValueItemBean item10 = new OaDetailKeyValueItemBean(getResources().getString(R.string.age), bean.getAge());
        OaDetailKeyValueItemBean item11 = new OaDetailKeyValueItemBean(getResources().getString(R.string.sex), bean.getGender());
        // The arrival date is formatted as yyyy-MM-dd, while the header date uses DateUtil's
        // one-argument form.
        OaDetailKeyValueItemBean item12 = new OaDetailKeyValueItemBean(getResources().getString(R.string.arrival_date), DateUtil.timestampToDate(bean.getArrivalDate(),"yyyy-MM-dd"));
        OaDetailKeyValueItemBean item13 = new OaDetailKeyValueItemBean(getResources().getString(R.string.other), bean.getOther());
        OaDetailKeyValueItemBean item14 = new OaDetailKeyValueItemBean(getResources().getString(R.string.job_responsibilities), bean.getResponsibilities());
        OaDetailKeyValueItemBean item15 = new OaDetailKeyValueItemBean(getResources().getString(R.string.qualifications), bean.getQualifications());

        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item3);
        beanList.add(item4);
        beanList.add(item5);
        beanList.add(item6);
        beanList.add(item7);
        beanList.add(item8);
        beanList.add(item9);
        beanList.add(item10);
        beanList.add(item11);
        beanList.add(item12);
        beanList.add(item13);
        beanList.add(item14);
        beanList.add(item15);
        adapter.notifyDataSetChanged();
    }

    /**
     * 用人申请的adapter
     */
    private void setApplyDetailAdapter() {

        adapter = new OaDetailKeyValueAdapter(this, beanList);

        // canScrollVertically returns false, so this key-value list does not scroll on its own.
        LinearLayoutManager layoutCompanyManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutCompanyManager);
    }

    /**
     * Read-only grid of the form's own attachments, four columns wide; tapping one hands it to
     * FileUtil.downloadOaFile. tvNoFile shows when the list is null or empty.
     */
    private void initFileAdapter(List<FilesType> picList, RecyclerView recyclerView) {
        if (picList == null || picList.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        // This local adapter shadows the field; the field adapter remains the key-value adapter.
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, picList, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View imageView) {
                FileUtil.downloadOaFile(YrxqdDetailActivity.this, picList.get(position), true);
            }
        });
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYrxqdDetail(id), new HttpManager.ResponeListener<YrxqdDetailBean>() {
            @Override
            public void onSuccess(YrxqdDetailBean bean) {
                // Stores the result in the field first, because setData and its helpers read the
                // field, not the callback argument.
                YrxqdDetailActivity.this.bean = bean;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(YrxqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化底部布局
     */
    private void initBottomView(int contentId) {
        // Clears the frame first so the bar is never added twice.
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(contentId, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Withdrawal hides the file section, relabels the form as a revoke reason and uses submit
        // and cancel. Archive hides refuse with INVISIBLE, which keeps its space, and relabels
        // agree as confirm. Approval keeps the layout's labels.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        }else if (type.equals("is_archive")){
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Must run after recyFile has been found in the inflated view above.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // path is an inherited field; it is added as a file only when the capture returned
            // RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    addFile(path);
                }
                break;
            // CHOOSE_FILE_CODE is the request code chooseFile(CHOOSE_FILE_CODE) uses below. getPath ignores null data, such as
            // when the chooser is cancelled.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (null != data) {
            // FileChooseUtil turns the returned Uri into a path, and addFile stores that path as
            // the file's name.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * The "add" name marks the placeholder tile that opens the file chooser instead of standing
     * for a real file.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType files = new FilesType();
        files.setName("add");
        list.add(files);
    }

    private void addFile(String path) {
        FilesType file = new FilesType();
        file.setName(path);
        // Inserting at the front keeps the placeholder last: [add] becomes [a, add], then [b, a,
        // add].
        addFileTypes.add(0, file);
        fileAdapter.notifyDataSetChanged();
    }


    private void initFileAdapter() {
        // Adds the single placeholder before the adapter is built; this runs once per bottom bar.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View imageView) {
                // Taps are told apart by name: the placeholder opens the chooser with
                // CHOOSE_FILE_CODE, and any other entry goes to downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(YrxqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long press removes a chosen file but never the placeholder.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // HttpUtil.getParts1 builds the multipart parts from addFileTypes under the form field
        // "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is required unless an approval is being agreed. Example: type "is_archive" with
        // an empty remark shows 请输入意见 and sends nothing.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // getDialog is called before dialog.show(), and dialog is dismissed in both callbacks
        // below.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // With type "is_approval", isAgree true calls approvingTask and false calls rejectedYrxqd,
        // both with the remark and files. "is_reback" calls rebackYrxqd with the remark only, and
        // any other type calls archive with the remark and files.
        httpManager.request(type.equals("is_approval")
                //审批：同意或驳回
                ? (isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedYrxqd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                //撤回
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackYrxqd(id, etRemark.getText().toString())
                //归档
                : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                // Success closes the screen; nothing here refreshes the screen below it.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(YrxqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
