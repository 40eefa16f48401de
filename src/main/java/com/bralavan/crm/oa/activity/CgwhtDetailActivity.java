/*
 * Shows one contract's details and, depending on how it was opened, a bottom panel to approve,
 * reject, revoke or archive it. onCreate reads id, type and status from the intent, builds the
 * views and adapters, then asks for the detail and the approval summary. The detail callback fills
 * the header fields, a key/value list, an attachment grid and the contract-terms list. The bottom
 * panel exists only when type is non-empty and status is false. Its remark and picked files are
 * sent by uploadApproval, which chooses the endpoint from type and isAgree and closes the screen
 * on success.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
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

public class CgwhtDetailActivity extends BaseActivity implements View.OnClickListener {
    private String id;
    /**
     * recyFile exists only when the bottom panel was built; the other three come from the main
     * layout.
     */
    private RecyclerView recyApplyDetail, recyFileShow, recyTrip, recyFile;
    private OaDetailKeyValueAdapter adapter;
    private HtspdDetailAdapter detailAdapter;
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvApprovalProcess, tvCount;
    /**
     * The fetched detail; it stays null until getDetial succeeds, and setData and
     * initApplyDetailData read it only after that.
     */
    private HtspdDetailBean bean;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private List<ContractTermsDetail> termsDetails = new ArrayList<>();
    /**
     * Defaults to true when the extra is absent, which keeps the bottom panel hidden.
     */
    private boolean status;
    /**
     * The initializer is overwritten in onCreate, and getStringExtra returns null when the extra
     * is missing, so type may be null. Every type.equals call sits on a path reachable only from
     * the bottom panel, which is built only when type is non-empty.
     */
    private String type = "";
    private TextView tvAgree, tvRefuse;
    private MyEditText etRemark;
    private FollowRecordPictureAdapter fileAdapter;
    private LinearLayout layoutRemark;
    private FrameLayout bottomContent;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    private TextView tvApproval1, tvApproval2;
    private ImageView imgOpen;
    /**
     * Starts true, so the first tap on imgOpen collapses the opinion section.
     */
    private boolean isOpen = true;
    /**
     * Attachments picked in the bottom panel; the last entry is always the "add" placeholder tile
     * added by setAddPic.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_cgwht_detail);
        setTitle("业务合同详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must run before getDetial and getApprovalDetail. The detail callback needs the
        // adapters, and the approval views passed below are assigned inside initView.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        initView();
        getDetial();
        getApprovalDetail("compact_application", id, tvApproval1, tvApproval2, layoutApproval);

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
        tvCount = (TextView) findViewById(R.id.tv_count);
        recyTrip = (RecyclerView) findViewById(R.id.recy_trip);
        setTripDetailAdapter();
        // The panel is built only in an action mode: a non-empty type with status false, as sent
        // by CgwhtActivity.back.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        // These are looked up after the bottom panel, but all come from the activity layout, not
        // the inflated panel.
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void getDetial() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getCgwhtDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                // The bean is stored first because initApplyDetailData and setData both read the
                // field rather than the callback argument.
                CgwhtDetailActivity.this.bean = (HtspdDetailBean) bean;
                initApplyDetailData();
                setData();
                // Terms are appended, not replaced; the detail is fetched only once per screen, so
                // no duplicates build up.
                termsDetails.addAll(CgwhtDetailActivity.this.bean.getDetailList());
                detailAdapter.notifyDataSetChanged();
            }

            // On failure the fields stay blank and the message is shown.
            @Override
            public void onFail(String retMsg) {
                Toast.makeText(CgwhtDetailActivity.this, retMsg, Toast.LENGTH_SHORT).show();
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // This list does not scroll on its own; all of its rows are laid out at once.
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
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
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    private void initFileAdapter(List<FilesType> types, RecyclerView recyclerView) {

        // The "no file" label depends only on whether types is null or empty; the adapter is
        // attached in either case.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }

        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        // Four tiles per row; tapping a tile downloads that attachment from the server list.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(CgwhtDetailActivity.this, types.get(position), true);
            }
        });
    }

    //初始化申请详情的值
    private void initApplyDetailData() {
        // Nine labelled rows in a fixed order; they are appended to beanList, so a second call
        // would repeat them.
        OaDetailKeyValueItemBean itemBean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean itemBean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_num), bean.getCompactCode());
        OaDetailKeyValueItemBean itemBean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_name), bean.getCompactName());
        OaDetailKeyValueItemBean itemBean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.other_side_name), bean.getSecondPartyName());
        OaDetailKeyValueItemBean itemBean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.name), bean.getContactName());
        OaDetailKeyValueItemBean itemBean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contact_way), bean.getContactPhone());
        OaDetailKeyValueItemBean itemBean7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.seal_name), bean.getSealName());
        OaDetailKeyValueItemBean itemBean8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.main_content_excerpt), bean.getContentExcerpt());
        OaDetailKeyValueItemBean itemBean9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(itemBean1);
        beanList.add(itemBean2);
        beanList.add(itemBean3);
        beanList.add(itemBean4);
        beanList.add(itemBean5);
        beanList.add(itemBean6);
        beanList.add(itemBean7);
        beanList.add(itemBean8);
        beanList.add(itemBean9);
        adapter.notifyDataSetChanged();
    }

    private void initBottomView(int resource) {
        // Existing children are removed so the panel replaces any earlier content instead of
        // stacking under it.
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(resource, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // "is_reback" hides the file area and turns the buttons into cancel and submit, and
        // "is_archive" keeps only a confirm button. Any other type, such as "is_approval", keeps
        // the agree and refuse texts from the layout.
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
        // Both buttons go to onClick, which tells them apart by type.
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        //添加附件
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_FILE_CODE is the file picker result: null data is ignored and resultCode is not checked. REQUEST_CODE_TAKE_PICTURE
        // adds the stored path only on RESULT_OK.
        switch (requestCode) {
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

    //获取本地文件路径
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> list) {
        // The entry named "add" is a placeholder tile: tapping it opens the file chooser and
        // long-pressing it does nothing.
        FilesType f = new FilesType();
        f.setName("add");
        list.add(f);
    }

    /**
     * Set only by the tv_agree and tv_refuse handlers in "is_approval" mode. In the revoke and
     * archive modes it stays false, so a remark is always required there.
     */
    private boolean isAgree = false;
    //添加附件

    private void addFile(String path) {
        FilesType f = new FilesType();
        f.setName(path);
        // New files go in at index 0 so the "add" tile stays last. For example, [add] becomes
        // [a.pdf, add], then [b.jpg, a.pdf, add].
        addFileTypes.add(0, f);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // The placeholder goes in before the adapter is created, so the grid starts with a single
        // "add" tile.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CgwhtDetailActivity.this, addFileTypes.get(position), true);
                }

            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-pressing a real file removes it; the placeholder cannot be removed, so the
                // chooser tile stays available.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart file parts from the whole addFileTypes list, placeholder included,
        // under the form field "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    //通过、拒绝申请
    private void uploadApproval() {
        // A remark is mandatory unless the user is approving; an empty remark on reject, revoke or
        // archive stops here before any dialog or request.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // The endpoint depends on type: "is_approval" picks approvingTask or rejectedCgwht by
        // isAgree, "is_reback" picks rebackCgwht with no files, and anything else picks archive.
        // Only the chosen operand of the conditional runs, so getPart is never called for the
        // revoke request.
        manager.request(type.equals("is_approval") ? isAgree ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart()) : manager.getRetrofit1().create(HttpRequestOa.class).rejectedCgwht(id, etRemark.getText().toString(), getPart()) : type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackCgwht(id, etRemark.getText().toString()) : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                // On success the screen closes; on failure it stays open with the remark and files
                // kept, so the user can retry.
                finish();
            }

            @Override
            public void onFail(String retMsg) {
                dialog.dismiss();
                Toast.makeText(CgwhtDetailActivity.this, "审批失败" + retMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id.message falls through to the same handler, opening the approval process for
            // this contract.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "compact_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_agree:    //待审批通过，已撤回点击重新提交，已归档点击确定
                //点击重新提交和确定按钮
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:     //待审批中拒绝，点击撤销关闭
                // Refusing in approval mode submits a rejection; in revoke mode this button is
                // cancel and just closes the screen. In archive mode it is invisible.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.img_open:
                // The flag, the arrow icon and the opinion section's visibility change together,
                // so they stay in step.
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
