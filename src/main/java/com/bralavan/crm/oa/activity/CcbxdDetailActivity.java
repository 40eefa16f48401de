/*
 * Shows one business-trip reimbursement form, fetched by the "id" extra. When the launching intent
 * carries a non-empty type and status false, it also adds a bottom panel to approve, reject,
 * revoke or archive the form. onCreate binds the views and creates the adapters over empty lists
 * before initData requests the form, and the success callback then fills those same lists and
 * notifies the adapters. The bottom panel keeps its own attachment list, which ends with an "add"
 * placeholder. Picked files go in front of that placeholder and are sent as multipart parts by
 * uploadApproval, which chooses its endpoint from type and isAgree.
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
import com.bralavan.crm.oa.adapter.CcbxdTripDetailAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.CcbxdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.ReimburseDetails;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class CcbxdDetailActivity  extends BaseActivity implements View.OnClickListener {


    /**
     * Form id from the launching intent, used by the detail request, the approval-detail lookup,
     * every submit call and the approval-process screen.
     */
    private String id;
    /**
     * Assigned only in the detail success callback, and setData and initApplyDetailData read it,
     * so neither may run before the response arrives.
     */
    private CcbxdDetailBean bean;

    private RecyclerView recyApplyDetail,recyFileShow,recyTrip;
    private OaDetailKeyValueAdapter adapter;
    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate,tvNoFile,tvNoRemarkFile;
    private RecyclerView recyFile, recyRemarkFile;
    private CcbxdTripDetailAdapter tripDetailAdapter;
    //如果进入审批页面
    private TextView tvRefuse, tvAgree,tvApproval1,tvApproval2;
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    private FrameLayout bottomContent;
    //费用明细展示
    private List<ReimburseDetails> travelSchedules = new ArrayList<>();

    /**
     * Rows for the key/value adapter, filled once by initApplyDetailData.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private LinearLayout layoutApproval,layoutApprovalOpinion;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Action mode from the intent. "is_approval" and "is_reback" get their own endpoints, and any
     * other non-empty value falls through to archive in uploadApproval.
     */
    private String type = "";
    /**
     * Defaults to true when the extra is absent, which keeps the bottom panel hidden; the panel
     * appears only when this is false and type is non-empty.
     */
    private boolean status;
    private TextView tvApprovalProcess;
    /**
     * True while the approval-opinion layout is visible, so the first img_open click hides it.
     */
    private boolean isOpen = true;
    private ImageView imgOpen;
    /**
     * Attachments the user adds in the bottom panel. The last entry is always the "add"
     * placeholder created by setAddPic.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Set only by the agree and refuse buttons in approval mode. For revoke and archive it stays
     * false, so uploadApproval requires a remark there.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_ccbxd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status",true);
        setTitle("出差报销单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        initData();
        // Runs after initView so tvApproval1, tvApproval2 and layoutApproval are already bound.
        // The form key matches the one passed to ApprovalProcessActivity.
        getApprovalDetail("business_trip_reimburse_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView(){
        tvApplyCode = findViewById(R.id.tv_apply_code);//申请编号
        tvApplyPosition = findViewById(R.id.tv_apply_position);//申请岗位
        tvApplyPerson = findViewById(R.id.tv_apply_person);//申请人
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvNoRemarkFile = findViewById(R.id.tv_no_remark_file);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);

        recyTrip = findViewById(R.id.recy_trip);
        setTripDetailAdapter();
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        recyRemarkFile = findViewById(R.id.recy_remark_show);
        // The bottom container is looked up and filled only in action mode; otherwise etRemark,
        // recyFile and the panel buttons stay unbound.
        if (!TextUtils.isEmpty(type) &&!status){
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
    /**
     * Called from the detail success callback. It fills the header texts, both read-only
     * attachment grids and the key/value rows from bean.
     */
    private void setData(){
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow, tvNoFile);
        initFileAdapter(bean.getRemarkAttachList(), recyRemarkFile, tvNoRemarkFile);
        initApplyDetailData();
    }
    private void setApplyDetailAdapter(){
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Vertical scrolling is turned off so the surrounding page layout does the scrolling
        // instead of this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }
    private void setTripDetailAdapter(){
        tripDetailAdapter = new CcbxdTripDetailAdapter(this,travelSchedules);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyTrip.setAdapter(tripDetailAdapter);
        recyTrip.setLayoutManager(layoutManager);
    }
    /**
     * Shows the "no file" label for a null or empty list, then builds a four-column grid over the
     * same list. Tapping a tile downloads that attachment.
     */
    private void initFileAdapter(List<FilesType> typeList, RecyclerView recyclerView, TextView textView){

        if ( null == typeList || typeList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, typeList, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // typeList is captured by the listener, so the tapped position indexes the same
                // list the adapter displays.
                FileUtil.downloadOaFile(CcbxdDetailActivity.this,typeList.get(position),true);
            }
        });

    }


    /**
     * Joins the traveler names, each followed by a comma (two travelers A and B give "A,B,"), then
     * builds the rows and appends nine of them to beanList before refreshing the adapter.
     */
    private void initApplyDetailData(){
        OaDetailKeyValueItemBean item;
        String traveler = "";
        if (bean.getTravelStaffInfo().size() >0){
            for (int i=0; i<bean.getTravelStaffInfo().size();i++){
                traveler = traveler + bean.getTravelStaffInfo().get(i).getName() + ",";
            }

        }
        item = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company),bean.getCompanyName());
        // The budget type arrives as a code; setImgBack turns it into its display label.
        OaDetailKeyValueItemBean item6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.budget_type),setImgBack(bean.getBudgetType()));
        OaDetailKeyValueItemBean item7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.budget_project),bean.getBudgetDetailName());
        OaDetailKeyValueItemBean objIdCode = new OaDetailKeyValueItemBean(getResources().getString(R.string.travel_application_form_2),bean.getObjIdCode());
        OaDetailKeyValueItemBean objIdName = new OaDetailKeyValueItemBean(getResources().getString(R.string.destination),bean.getDestination());
        OaDetailKeyValueItemBean budType = new OaDetailKeyValueItemBean(getResources().getString(R.string.business_trip),bean.getPurpose());
        // The actual start and end timestamps are shown as dates only (yyyy-MM-dd), while the
        // header date uses DateUtil's default format.
        OaDetailKeyValueItemBean createx = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_actual_begin_date),DateUtil.timestampToDate(bean.getActualStartDate(),"yyyy-MM-dd"));
        OaDetailKeyValueItemBean cer = new OaDetailKeyValueItemBean(getResources().getString(R.string.trip_actual_end_date),DateUtil.timestampToDate(bean.getActualEndDate(),"yyyy-MM-dd"));
        OaDetailKeyValueItemBean travelerItem = new OaDetailKeyValueItemBean(getResources().getString(R.string.traveler),traveler);
        OaDetailKeyValueItemBean belongProjectItem = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_project),bean.getBelongProjectName());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),bean.getRemark());

        // The order of these adds is the on-screen order of the rows.
        beanList.add(item);
        beanList.add(item6);
        beanList.add(item7);
        beanList.add(objIdCode);
        beanList.add(objIdName);//出差地点
        beanList.add(budType);//出差事由
        beanList.add(createx);//实际开始时间
        beanList.add(cer);//实际结束时间
        beanList.add(travelerItem);
        adapter.notifyDataSetChanged();
    }
    /**
     * Fetches the form by id. On success the bean is stored before setData reads it, and the
     * expense rows are appended to travelSchedules, the list tripDetailAdapter already holds. A
     * failure only shows a toast with the error code.
     */
    private void initData(){
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).
                getCcbxdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean = (CcbxdDetailBean)object;
                setData();
                travelSchedules.addAll(bean.getReimburseDetails());
                tripDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorCode) {
                Toast.makeText(CcbxdDetailActivity.this, errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Replaces anything in frame_content with the inflated panel and binds its controls. Revoke
     * mode hides the attachment section and relabels the buttons as cancel and submit; archive
     * mode hides refuse and leaves a single confirm button.
     */
    private void initBottomView(int layoutId){
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        if (type.equals("is_reback")){
            view.findViewById(R.id.layout_file).setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        }else if (type.equals("is_archive")){
            // INVISIBLE instead of GONE keeps the refuse button's space in the layout.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // The no-argument overload sets up the editable attachment grid in recyFile, separate from
        // the two read-only grids.
        initFileAdapter();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result adds the inherited path only on RESULT_OK. A file-picker result goes
        // through getPath, which ignores a null intent such as a cancelled pick.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }

                break;
            //选择本地文件
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    /**
     * Resolves the returned Uri to a file path with FileChooseUtil and adds it as an attachment.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri originalUri = data.getData();
            String path = FileChooseUtil.getPath(CcbxdDetailActivity.this, originalUri);
            addFile(path);
        }
    }

    /**
     * 添加+号
     */
    private void setAddPic(List<FilesType> filesTypes) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        filesTypes.add(filesType);
    }

    /**
     * 添加本地文件
     */
    private void addFile(String path) {
        FilesType Bfile = new FilesType();
        Bfile.setName(path);
        // Inserting at index 0 keeps the "add" placeholder last, so the grid always ends with the
        // add tile.
        addFileTypes.add(0, Bfile);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化附件
     */
    private void initFileAdapter() {
        // The placeholder is appended before the adapter is built, so the grid is never empty when
        // first shown.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(CcbxdDetailActivity.this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CcbxdDetailActivity.this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        //点击添加图片、文件
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the placeholder opens the chooser with CHOOSE_FILE_CODE, whose result
                // returns through onActivityResult. Tapping any other tile downloads that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CcbxdDetailActivity.this,addFileTypes.get(position),true);
                }

            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // The placeholder is skipped here so the add tile cannot be removed.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Builds multipart parts under the field name "files" from addFileTypes as it is at submit
     * time.
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * 审批、归档、撤回
     */
    private void uploadApproval(){
        // A remark may be empty only for an approval agree. Reject, revoke and archive stop here
        // with a prompt when it is empty.
        if ( !isAgree&& TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(CcbxdDetailActivity.this,"请输入意见",Toast.LENGTH_SHORT).show();
            return;
        }
        // getDialog prepares the inherited progress dialog, and both callbacks dismiss it.
        getDialog();
        dialog.show();

        HttpManager httpManager = HttpManager.getInstance();

        // Endpoint choice: is_approval with isAgree calls approvingTask, and is_approval without
        // it calls rejectedCcbxd. is_reback calls rebackCcbxd with only the remark; any other type
        // calls archive. All but revoke send the added files.
        httpManager.request(type.equals("is_approval") ? (isAgree?httpManager.getRetrofit1().create(
                HttpRequestOa.class).approvingTask(id,etRemark.getText().toString(),getPart()):
                httpManager.getRetrofit1().create(
                        HttpRequestOa.class).rejectedCcbxd(id,etRemark.getText().toString(),getPart())):
                (type.equals("is_reback") ?httpManager.getRetrofit1().create(
                        HttpRequestOa.class).rebackCcbxd(id,etRemark.getText().toString()):
                        httpManager.getRetrofit1().create(
                        HttpRequestOa.class).archive(id,etRemark.getText().toString(),getPart())),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                finish();

            }

            @Override
            public void onFail(String errorCode) {
                dialog.dismiss();
                Toast.makeText(CcbxdDetailActivity.this,"审批失败" + errorCode,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_approval_process:
            // Both ids open the approval-process screen for this form key and id.
            case R.id.message:
                Intent intent1 = new Intent(CcbxdDetailActivity.this, ApprovalProcessActivity.class);
                intent1.putExtra("code","business_trip_reimburse_application");
                intent1.putExtra("id",id);
                startActivity(intent1);

                break;
            case R.id.img_open:
                // Flips the opinion section and swaps the arrow icon to match its new state.
                if (isOpen){
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(CcbxdDetailActivity.this, etRemark);
                break;
            // In approval mode, agree sets isAgree so no remark is required. Revoke and archive
            // share the same upload call, which picks their endpoint.
            case R.id.tv_agree:
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                }else if (type.equals("is_reback")){
                    uploadApproval();
                }else {
                    uploadApproval();
                }
                break;
            // Refuse rejects in approval mode and just closes the screen in revoke mode. In
            // archive mode the button is invisible, so no branch applies.
            case R.id.tv_refuse:
                //拒绝
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                }else if (type.equals("is_reback")){
                    finish();
                }
                break;
        }
    }
    /**
     * Maps the budget-type code to its label: within budget, outside budget or over budget. Null,
     * empty and unknown codes all show "无". A null is replaced by "" first, because a switch on a
     * null String throws NullPointerException.
     */
    private String setImgBack(String caseType){
        if (TextUtils.isEmpty(caseType)) {
            caseType = "";
        }
        String name = "";
        switch (caseType){
            case "BUDGET_TYPE.WITHIN":
                name = "预算内";
                break;
            case "BUDGET_TYPE.OVERRUNS":
                name = "预算外";
                break;
            case "BUDGET_TYPE.EXTRA":
                name = "超预算";
                break;

            default:
                name = "无";
        }

        return name;
    }
}
