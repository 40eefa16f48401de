/*
 * Shows one 费用申请单 by id: header fields, a key/value list of six rows, its attachments, approval
 * information and, in some cases, a bottom action panel. onCreate reads the id, type and status
 * extras, builds the views and starts getDetail; on success bean is stored and setData fills the
 * views. The action panel is inflated only when type is non-empty and status is false. Its type
 * then sets the panel's labels and which endpoint uploadApproval calls. addFileTypes holds the
 * files picked for that action plus an "add" placeholder entry.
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
import com.bralavan.crm.oa.bean.FysqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FysqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyApplyDetail;
    private OaDetailKeyValueAdapter adapter;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvNoFile1;
    private RecyclerView recyFileShow;
    private RecyclerView recyCer;
    private String id;
    private TextView tvApprovalProcess;
    private TextView tvApproval1, tvApproval2;
    private LinearLayout layoutApproval;
    private ImageView imgOpen;
    /**
     * Starts true to match the approval opinion section being visible; the img_open click toggles
     * it.
     */
    private boolean isOpen = true;
    private LinearLayout layoutApprovalOpinion;
    private LinearLayout layoutCer;
    private RecyclerView recyTrip;
    private String type;
    private FrameLayout bottomContent;
    private RecyclerView recyFile;
    private TextView tvAgree;
    private TextView tvRefuse;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Files chosen for the approve, reject or archive call; the "add" placeholder is kept as the
     * last element.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    private FysqdDetailBean bean;
    /**
     * Only the approval branch ever sets this to true; for the other types it stays false, which
     * makes the remark required.
     */
    private boolean isAgree = false;
    private LinearLayout layoutRemark;
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fysqd_detail);
        setTitle("费用申请单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaults to true when the caller passes nothing, so the bottom panel appears only when a
        // caller sets it to false.
        status = getIntent().getBooleanExtra("status", true);
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Uses the same business code "expense_application" that onClick later passes to
        // ApprovalProcessActivity.
        getApprovalDetail("expense_application",id,tvApproval1,tvApproval2,layoutApproval);
    }


    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvNoFile1 = findViewById(R.id.tv_no_file_1);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        recyCer = findViewById(R.id.recy_cer);
        // bottomContent and every panel view are assigned only inside this branch, so the agree
        // and refuse handlers work only when it ran.
        if (!TextUtils.isEmpty(type)&&!status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        layoutCer = findViewById(R.id.layout_cer);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

    }

    /**
     * Needs bean to be set, so it is called only from getDetail's success callback.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(),recyFileShow, tvNoFile);
        initApplyDetailData();
    }

    /**
     * The six rows are appended without clearing beanList, so they show once for each successful
     * getDetail; onCreate starts it once.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean itemBean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean itemBean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.apply_money), bean.getAmount());
        OaDetailKeyValueItemBean itemBean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.apply_date), DateUtil.timestampToDate(bean.getUseDate(),"yyyy-MM-dd"));
        OaDetailKeyValueItemBean itemBean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.cost), bean.getExpenseMatter());
        OaDetailKeyValueItemBean itemBean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.accompanying_person), JdsqdConfig.getStaff(bean.getRelatedUserInfo()));
        OaDetailKeyValueItemBean itemBean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(itemBean1);
        beanList.add(itemBean2);
        beanList.add(itemBean3);
        beanList.add(itemBean4);
        beanList.add(itemBean5);
        beanList.add(itemBean6);
        adapter.notifyDataSetChanged();
    }

    /**
     * Vertical scrolling is turned off, so this list does not scroll on its own.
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
     * Shows the files in a four-column grid and toggles the no-file text on a null or empty list.
     * Tapping a cell downloads that file.
     */
    private void initFileAdapter(List<FilesType> files, RecyclerView recy, TextView tvNoFile) {
        if (files == null || files.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter pictureAdapter = new FollowRecordPictureAdapter(FysqdDetailActivity.this, files, true);
        recy.setAdapter(pictureAdapter);
        recy.setLayoutManager(new GridLayoutManager(FysqdDetailActivity.this, 4));
        pictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(FysqdDetailActivity.this,files.get(position),true);

            }
        });
    }

    private void getDetail(){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFysqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean = (FysqdDetailBean)object;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(FysqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initBottomView(int layout) {
        // Any previous footer is removed first, so only one panel is present at a time.
        bottomContent.removeAllViews();
        View footer = LayoutInflater.from(getApplicationContext()).inflate(layout, null, false);
        bottomContent.addView(footer);
        TextView title = footer.findViewById(R.id.tv_title);
        recyFile = footer.findViewById(R.id.recy_file);
        tvAgree = footer.findViewById(R.id.tv_agree);
        tvRefuse = footer.findViewById(R.id.tv_refuse);
        etRemark = footer.findViewById(R.id.et_remark);
        layoutRemark = footer.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoke mode hides the attachment section and relabels the buttons as cancel and submit.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = footer.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            title.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE hides the refuse button but keeps its space in the layout; archive offers
            // only the confirm action.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            title.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));

        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // The no-argument overload is called only after recyFile has been found in the footer,
        // since it sets up that view.
        initFileAdapter();
    }

    /**
     * CHOOSE_FILE_CODE comes from chooseFile in the attachment grid. REQUEST_CODE_TAKE_PICTURE only
     * adds a file when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case CHOOSE_FILE_CODE does not check resultCode; a cancelled picker returns no data, which getPath
        // ignores.
        switch (requestCode){
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if(resultCode == RESULT_OK){
                    addFile(path);
                }
                break;
        }
    }
    private void getPath(Intent data){
        if(data!=null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(FysqdDetailActivity.this,uri);
            addFile(path);
        }
    }
    /**
     * Adds the placeholder entry that the click and long-click handlers recognise by the name
     * "add".
     */
    private void setAddPic(List<FilesType> files){
        FilesType type = new FilesType();
        type.setName("add");
        files.add(type);
    }
    private void addFile(String path){
        FilesType type = new FilesType();
        type.setName(path);
        // New files go in at index 0 so that the placeholder appended earlier stays last in the
        // grid.
        addFileTypes.add(0,type);
        fileAdapter.notifyDataSetChanged();
    }
    private void initFileAdapter(){
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this,addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file picker; tapping a real entry downloads it
                // instead.
                if(addFileTypes.get(position).getName().equals("add")){
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(FysqdDetailActivity.this,addFileTypes.get(position),true);
                }

            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-pressing removes a picked file, but never the placeholder, so the add cell
                // is always there.
                if(!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private List<MultipartBody.Part> getPart(){
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes,"files");
        return  parts;
    }

    private void uploadApproval(){
        if (!isAgree) {
            // A remark is required unless the user agreed. Reject, revoke and archive all leave
            // isAgree false, so an empty remark stops them here before any request.
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // The endpoint follows type and isAgree. For is_approval, agreeing calls approvingTask and
        // refusing calls rejectedFysqd. is_reback calls rebackFysqd without files, and any other
        // type calls archive. The approval and archive calls send the parts built from
        // addFileTypes.
        manager.request(type.equals("is_approval") ? (isAgree ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id,etRemark.getText().toString(),getPart()) : manager.getRetrofit1().create(HttpRequestOa.class).rejectedFysqd(id,etRemark.getText().toString(),getPart())) : (type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackFysqd(id,etRemark.getText().toString()) : manager.getRetrofit1().create(HttpRequestOa.class).archive(id,etRemark.getText().toString(),getPart())), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                // On success the screen closes and the dialog is dismissed first; on failure it
                // stays open so the user can retry.
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(FysqdDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Each click flips between hiding and showing the opinion section and swaps the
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
            case R.id.tv_approval_process:
            case R.id.message:
                Intent intent = new Intent(FysqdDetailActivity.this, ApprovalProcessActivity.class);
                intent.putExtra("code", "expense_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_agree:
                // isAgree is set only in the approval branch. Revoke and archive go straight to
                // uploadApproval with it still false.
                if (type.equals("is_approval")) {//同意
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {//撤回
                    uploadApproval();
                } else {//归档
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // For approval, refusing clears isAgree and sends a rejection, which needs a
                // remark. In revoke mode this button is cancel and just closes the screen. In
                // archive mode it is invisible.
                if (type.equals("is_approval")) {//不同意
                    isAgree = false;
                    uploadApproval();
                } else if(type.equals("is_reback")){
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
