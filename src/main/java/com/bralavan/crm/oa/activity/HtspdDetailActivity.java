/*
 * Shows one purchase-contract approval record and, when opened with a non-empty type and status
 * false, a bottom panel for acting on it. onCreate reads id, type and status from the intent,
 * builds the views, then fetches the record. The fetch callback fills the key/value rows, the
 * header fields, the attachment grid and the contract-term list. The bottom panel keeps a list of
 * files to upload whose last entry stays the "add" tile, because picked or photographed files are
 * inserted before it. The agree and refuse buttons send one of four requests chosen by type and
 * isAgree, and the page closes once the request succeeds.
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
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 合同审批单详情
 */
public class HtspdDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Renders termsDetails, the contract-term rows, inside recyTrip; filled once the detail
     * request returns.
     */
    private HtspdDetailAdapter detailAdapter;
    private RecyclerView recyApplyDetail;
    private RecyclerView recyTrip;
    /**
     * Renders beanList as label/value rows inside recyApplyDetail; the ten rows are added in
     * initApplyDetailData.
     */
    private OaDetailKeyValueAdapter adapter;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private List<ContractTermsDetail> termsDetails = new ArrayList<>();
    private TextView tvCount;
    /**
     * Record id from the "id" extra; every request on this page and the approval-process screen
     * are keyed by it.
     */
    private String id;
    private HtspdDetailBean bean;
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvNoFile;
    private TextView tvApprovalProcess;
    private RecyclerView recyFileShow;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Chooses the bottom panel's texts and the request sent: "is_approval", "is_reback", or any
     * other non-empty value for archiving. getStringExtra can return null here, which initView
     * checks with TextUtils.isEmpty before any equals call is reached.
     */
    private String type = "";
    /**
     * Defaults to true when the extra is absent; only false together with a non-empty type shows
     * the approval panel.
     */
    private boolean status;
    private FrameLayout bottomContent;
    /**
     * True while the approval-opinion block is visible; flipped by the img_open click.
     */
    private boolean isOpen = true;
    private RecyclerView recyFile;
    /**
     * Files to send with the approval; the placeholder named "add" is appended once and stays at
     * the end.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * 点击的是同意
     */
    private boolean isAgree = false;
    private MyEditText etRemark;
    private TextView tvAgree;
    private TextView tvRefuse;
    private LinearLayout layoutApprovalOpinion;
    private ImageView imgOpen;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;
    private LinearLayout layoutRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_htspd_detail);
        setTitle("采购合同详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        this.id = getIntent().getStringExtra("id");
        this.type = getIntent().getStringExtra("type");
        this.status = getIntent().getBooleanExtra("status", true);
        // initView must run before getDetial, because the fetch callback uses the adapters and
        // views created there, and before getApprovalDetail, which receives the approval TextViews
        // and layout that initView looks up.
        initView();
        getDetial();
        getApprovalDetail("compact_purchase_application", id, tvApproval1, tvApproval2, layoutApproval);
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
        //审批操作区域
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        //意见
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void getDetial() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                .getHtspdDetail(this.id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Order matters: the key/value rows and header are filled first, then the terms
                // are appended to termsDetails, the list given to detailAdapter, and only then is
                // that adapter notified.
                bean = (HtspdDetailBean) obj;
                initApplyDetailData();
                setData();
                termsDetails.addAll(bean.getDetailList());
                detailAdapter.notifyDataSetChanged();
            }

            // On failure the page keeps its empty fields, and the error message is shown.
            @Override
            public void onFail(String msg) {
                Toast.makeText(HtspdDetailActivity.this, "获取详情失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        // The creation timestamp is turned into display text by DateUtil; the total amount below
        // goes through CommonUtil.fmtMicrometerStr.
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        tvCount.setText(CommonUtil.fmtMicrometerStr(bean.getTotalAmount()));
    }

    /**
     * 设置合同条款明细的适配器
     */
    private void setTripDetailAdapter() {
        detailAdapter = new HtspdDetailAdapter(this, termsDetails);
        // Returning false turns off the list's own vertical scrolling, so it does not scroll
        // separately from the page around it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyTrip.setAdapter(detailAdapter);
        recyTrip.setLayoutManager(layoutManager);
    }

    /**
     * 设置申请详情的适配器
     */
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
     * 初始化附件列表adapter
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerView) {
        // With null or no attachments the "no file" label shows, but the adapter is still bound,
        // so the grid is simply empty.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        // Attachments are laid out four to a row; tapping one downloads it through
        // FileUtil.downloadOaFile.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(HtspdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * 初始化申请详情信息
     */
    private void initApplyDetailData() {
        // Joins purchaser names with a comma after each one; for purchasers A and B the row value
        // becomes "A,B,", and with none it stays empty.
        String applyPersons = "";
        List<TravelStaffInfo> purchaseList = bean.getPurchaseList();
        if (purchaseList.size() > 0) {
            for (int i = 0; i < purchaseList.size(); i++) {
                applyPersons += purchaseList.get(i).getName() + ",";
            }
        }

        OaDetailKeyValueItemBean company = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean code = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_num), bean.getCompactCode());
        OaDetailKeyValueItemBean contractName = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_name), bean.getCompactName());
        OaDetailKeyValueItemBean oppositeName = new OaDetailKeyValueItemBean(getResources().getString(R.string.other_side_name), bean.getSecondPartyName());
        OaDetailKeyValueItemBean contact = new OaDetailKeyValueItemBean(getResources().getString(R.string.name), bean.getContactName());
        OaDetailKeyValueItemBean contactWay = new OaDetailKeyValueItemBean(getResources().getString(R.string.contact_way), bean.getContactPhone());
        OaDetailKeyValueItemBean applyPerson = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_apply), applyPersons);
        OaDetailKeyValueItemBean sealName = new OaDetailKeyValueItemBean(getResources().getString(R.string.seal_name), bean.getSealName());
        OaDetailKeyValueItemBean detail = new OaDetailKeyValueItemBean(getResources().getString(R.string.main_content_excerpt), bean.getContentExcerpt());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());

        // The rows appear in this fixed order: company, contract number, contract name, other
        // party, contact, contact way, applicants, seal, content excerpt, remark.
        beanList.add(company);
        beanList.add(code);
        beanList.add(contractName);
        beanList.add(oppositeName);
        beanList.add(contact);
        beanList.add(contactWay);
        beanList.add(applyPerson);
        beanList.add(sealName);
        beanList.add(detail);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化底部view
     */
    private void initBottomView(int id) {
        // Clears the container before inflating, so the panel is never stacked twice in
        // frame_content.
        bottomContent.removeAllViews();
        // Inflated without a parent and then added by hand to bottomContent.
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);

        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        //审批撤回
        if (type.equals("is_reback")) {
            // Withdrawal sends no files, so the attachment area is hidden and the refuse button
            // becomes a cancel button.
            LinearLayout layoutFile = (LinearLayout) view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE keeps the button's space in the layout; archiving only has a confirm
            // action.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Calls the no-argument overload, which binds the uploadable file list rather than the
        // read-only attachments.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK camera result adds a file, using the inherited path field.
                    addFile(path);
                }
                break;
            // Request code CHOOSE_FILE_CODE comes from the "add" tile. A cancelled pick with no data is dropped
            // by the null check in getPath.
            case CHOOSE_FILE_CODE://选取文件
                getPath(data);
                break;
        }
    }

    /**
     * 选取文件回调路径获取
     */
    private void getPath(Intent data) {
        if (data != null) {
            String filePath = FileChooseUtil.getPath(this, data.getData());
            addFile(filePath);
        }
    }

    /**
     * 向list中嵌入一条add数据
     */
    private void setAddPic(List<FilesType> list) {
        // The name "add" is the marker that both click handlers test to tell the tile apart from
        // real files.
        FilesType bean = new FilesType();
        bean.setName("add");
        list.add(bean);
    }

    /**
     * 通过filePath 拿bean 添加到集合嵌入进行绑定
     */
    private void addFile(String filePath) {
        FilesType bean = new FilesType();
        bean.setName(filePath);
        // Inserting at index 0 keeps the "add" tile last; picking a then b gives [b, a, add].
        addFileTypes.add(0, bean);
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
                // The "add" tile opens the file chooser, whose result returns through
                // onActivityResult with CHOOSE_FILE_CODE; any other tile is downloaded.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(HtspdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file, but the "add" tile cannot be removed.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 得到part数组  （存有文件）
     */
    private List<MultipartBody.Part> getPart() {
        // Builds multipart parts under the field name "files" from addFileTypes as it stands when
        // the request is made.
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * 审批上传
     */
    private void uploadApproval() {

        // A remark is required whenever isAgree is false; only the approval branch of onClick sets
        // the flag to true, so rejection, withdrawal and archiving all need text.
        if (!isAgree) {
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // getDialog prepares the inherited dialog; both callbacks dismiss it.
        getDialog();
        dialog.show();

        HttpManager httpManager = HttpManager.getInstance();
        // 正常审批（同意/驳回）和归档带附件，审批撤回不带附件
        httpManager.request(type.equals("is_approval")
                ? isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class)
                .approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class)
                .rejectedHtspd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? httpManager.getRetrofit1().create(HttpRequestOa.class)
                .rebackHtspd(id, etRemark.getText().toString())
                : httpManager.getRetrofit1().create(HttpRequestOa.class)
                .archive(id, etRemark.getText().toString(), getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                // On success the page closes; on failure it stays open with the remark and files
                // kept, so the user can send again.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(HtspdDetailActivity.this, "审批失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open://意见
                // The block starts visible (isOpen true); each tap hides or shows it and swaps the
                // arrow icon to match.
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
            // R.id.message shares this branch with the approval-process text; both open
            // ApprovalProcessActivity with the same code string passed to getApprovalDetail.
            case R.id.message://审批流程
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "compact_purchase_application");
                intent.putExtra("id", this.id);
                startActivity(intent);
                break;
            case R.id.tv_agree://同意
                // isAgree must be set before uploadApproval, which reads it both for the remark
                // check and to pick the approve request.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {//撤回
                    uploadApproval();
                } else {//归档
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse://驳回
                // In approval mode refuse sends a rejection; in withdrawal mode it is the cancel
                // button and just closes; in archive mode the button is hidden, so no branch is
                // taken.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {//取消
                    finish();
                }
                break;
        }
    }
}
