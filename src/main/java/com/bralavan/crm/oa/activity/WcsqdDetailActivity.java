/*
 * Loads one outgoing-application form by id and shows its header fields, its attachments, a
 * six-row key/value detail list and the approval summary fetched through the base class. When
 * opened with a non-empty type and status false, it also builds a bottom form whose wording
 * depends on type. That form lets the user attach files and sends an approve, reject, revoke or
 * archive request with the entered opinion. The attachment list shared by the picker, the grid and
 * the upload keeps an "add" placeholder as its last item, and a successful submission closes the
 * screen.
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
import com.bralavan.crm.oa.bean.WcsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 外出申请单详情
 */

public class WcsqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApproval1, tvApproval2, tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvAgree, tvRefuse, tvApprovalProcess, tvNoFile;
    //申请明细、附件展示、审批附件、出行计划
    private RecyclerView recyApplyDetail, recyFileShow, recyFile, recyTrip;
    private FrameLayout bottomContent;
    private LinearLayout layoutApproval, layoutApprovalOpinion, layoutRemark;
    private ImageView imgOpen;
    /**
     * True while the approval opinion section is expanded; img_open toggles it.
     */
    private boolean isOpen = true;
    private String id;
    /**
     * Picks the bottom form and the request: is_approval, is_reback, or anything else for archive;
     * is_archive also relabels the form.
     */
    private String type = "";
    private OaDetailKeyValueAdapter adapter;//申请明细
    private FollowRecordPictureAdapter fileAdapter;//文件
    private MyEditText etRemark;//审批意见
    /**
     * Attachments chosen for the approval request; initFileAdapter appends the "add" placeholder,
     * and addFile inserts in front of it.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();//添加的文件
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();//申请明细
    private WcsqdDetailBean bean;//外出申请单详情
    /**
     * Set only by the is_approval buttons and false otherwise, so revoke and archive always
     * require a non-empty opinion.
     */
    private boolean isAgree = false;
    /**
     * Defaults to true when the extra is absent, as when the list's item click opens this screen.
     */
    private boolean status;//为false时显示底部操作视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fksqd_detail);
        setTitle("外出申请单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must run before getDetail and getApprovalDetail because both fill views it
        // looks up; getApprovalDetail receives the approval text views and layout as arguments, so
        // they must already be assigned.
        initView();
        getDetail();
        // outgoing_application is the same code that onClick hands to ApprovalProcessActivity.
        getApprovalDetail("outgoing_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        // The bottom form is built only for a non-empty type with status false, as the list's
        // revoke action sends; without it etRemark, recyFile and fileAdapter stay null.
        if (!TextUtils.isEmpty(type) && !status) {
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

    //初始化数据
    private void setData() {
        // Runs from getDetail's success callback, after bean has been set.
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        // Uses DateUtil's single-argument format, unlike the minute-precision format used for the
        // out and return times.
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Vertical scrolling is turned off so the six rows lay out inside the page instead of
        // scrolling on their own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    //文件适配器
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerView) {
        // The no-file label shows for a null or empty list; the adapter is still installed with
        // that same list.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        // Four attachments per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Downloads the tapped attachment; the callback captures types, so positions refer
                // to the list passed in.
                FileUtil.downloadOaFile(WcsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    //初始化申请明细数据
    private void initApplyDetailData() {
        // Builds six rows in display order: company, out time, return time, destination, matter
        // and remark.
        OaDetailKeyValueItemBean itemBean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean itemBean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.out_time), DateUtil.timestampToDate(bean.getOutTime(),"yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean itemBean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.reback_time), DateUtil.timestampToDate(bean.getInTime(),"yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean itemBean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.out_place), bean.getDestination());
        OaDetailKeyValueItemBean itemBean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.out_matters), bean.getMatter());
        OaDetailKeyValueItemBean itemBean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        // The rows are appended, not replaced, so this depends on getDetail succeeding only once
        // per screen.
        beanList.add(itemBean1);
        beanList.add(itemBean2);
        beanList.add(itemBean3);
        beanList.add(itemBean4);
        beanList.add(itemBean5);
        beanList.add(itemBean6);
        adapter.notifyDataSetChanged();
    }

    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getWcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                // The response is cast to WcsqdDetailBean, and setData then fills every view from
                // it.
                bean = (WcsqdDetailBean) url;
                setData();
            }

            @Override
            public void onFail(String errMsg) {
                Toast.makeText(WcsqdDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //根据不同的状态，显示不同的视图
    private void initBottomView(int layoutId) {
        // Clearing first means a second call replaces the form instead of stacking another one.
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
        // is_reback hides attachments and relabels the form as revoke reason with cancel and
        // submit. is_archive hides refuse while keeping its space and relabels the form as
        // confirm. Any other type keeps the layout's own texts.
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
        // Builds the attachment grid here because recyFile only exists once the form is inflated.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_FILE_CODE must match the request code passed to chooseFile. REQUEST_CODE_TAKE_PICTURE is the photo request.
        switch (requestCode) {
            //拍照
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is the inherited field holding the photo location; it is added only
                    // when the camera returned RESULT_OK.
                    addFile(path);
                }
                break;

            //选择文件
            case CHOOSE_FILE_CODE:
                // resultCode is not checked here; getPath skips a null intent.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // Resolves the returned Uri to a file path before adding it.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    //适配器的最后一项添加
    private void setAddPic(List<FilesType> list) {
        FilesType addPic = new FilesType();
        // The name "add" marks the placeholder, and both click handlers test for it by that name.
        addPic.setName("add");
        list.add(addPic);
    }

    private void addFile(String fileName) {
        FilesType filesType = new FilesType();
        filesType.setName(fileName);
        // Inserting at index 0 keeps the placeholder last: [add] becomes [b, a, add] after picking
        // a and then b.
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    //文件适配器
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the chooser, whose result arrives in
                // onActivityResult under CHOOSE_FILE_CODE; tapping any other item downloads it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(WcsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // Long press never removes the placeholder, so the add tile stays in the grid.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //附件转为上传表单
    private List<MultipartBody.Part> getPart() {
        // Sends every entry of addFileTypes under the form field "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    //提交审批、撤回或归档
    private void uploadApproval() {
        // An empty opinion is only accepted when approving.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // getDialog prepares the inherited dialog that both callbacks dismiss.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // For is_approval, this approves or rejects with the opinion and attachments, depending on
        // isAgree. For is_reback, it revokes with the opinion only. Any other type archives with
        // the opinion and attachments.
        httpManager.request(type.equals("is_approval")
                ? (isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedWcsqd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackWcsqd(id, etRemark.getText().toString())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object url) {
                dialog.dismiss();
                // Success closes the screen.
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                dialog.dismiss();
                Toast.makeText(WcsqdDetailActivity.this, "审批失败" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.img_open:
                // Collapsing switches to the xiala icon and hides the opinions; expanding restores
                // shouqi and shows them.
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
                // For is_approval, agree sets isAgree first so the opinion may be empty; other
                // types go straight to uploadApproval with isAgree still false.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else
                    uploadApproval();
                break;

            case R.id.tv_refuse:
                // Refuse rejects for is_approval and just closes for is_reback; for archive the
                // button is invisible.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.tv_approval_process:
            // Both ids open the approval process screen with the same code and id that were passed
            // to getApprovalDetail.
            case R.id.message:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "outgoing_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }


}
