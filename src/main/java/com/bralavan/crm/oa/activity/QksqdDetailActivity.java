/*
 * Shows one sign-card application fetched by the "id" extra and, when opened with a non-empty
 * "type" and a false "status", adds a bottom panel to approve, reject, revoke or archive it.
 * onCreate reads the extras, builds the views, requests the detail and loads the approval summary
 * for the "sign_in_supply_application" form. A successful detail response fills the header, the
 * read-only attachment grid and four key/value rows. In the bottom panel, addFileTypes is shared
 * by the upload grid, onActivityResult and getPart, and onClick sends agree/refuse to
 * uploadApproval, which picks the endpoint from type and isAgree.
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
import com.bralavan.crm.oa.bean.QksqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import okhttp3.MultipartBody;

public class QksqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPerson, tvApplyDate, tvApplyPosition, tvApprovalProcess, tvNoFile,tvApproval1,tvApproval2;
    private RecyclerView recyApplyDetail, recyFileShow,recyFile;
    private FrameLayout bottomContent;
    /**
     * Backing list of the detail adapter; initApplyDetailData appends to it, so each call adds
     * four more rows.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private FollowRecordPictureAdapter fileAdapter;
    private String type,id;
    private TextView tvAgree, tvRefuse;
    private MyEditText etRemark;
    private QksqdDetailBean bean;
    private LinearLayout layoutRemark,layoutApproval,layoutApprovalOpinion;
    private ImageView imgOpen;
    /**
     * Tracks whether layoutApprovalOpinion is shown; the img_open click flips it together with the
     * arrow icon.
     */
    private boolean isOpen = true;
    private boolean status;//判断当前进度是否是撤回
    /**
     * Files queued for upload plus one trailing "add" placeholder tile; addFile inserts at index 0
     * so the placeholder stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Selects approve or reject when type is "is_approval" and lets an empty remark through; only
     * the agree button under "is_approval" sets it true.
     */
    private boolean isAgree = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_qjsqd_detail);
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        // A missing extra defaults to true, which hides the bottom action panel.
        status=getIntent().getBooleanExtra("status",true);
        setTitle("签卡申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        getApprovalDetail("sign_in_supply_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        tvApplyCode=findViewById(R.id.tv_apply_code);
        tvApplyPosition=findViewById(R.id.tv_apply_position);
        tvApplyPerson=findViewById(R.id.tv_apply_person);
        tvApplyDate=findViewById(R.id.tv_apply_date);
        tvNoFile=findViewById(R.id.tv_no_file);
        recyApplyDetail=findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow=findViewById(R.id.recy_file_show);
        // The bottom panel is built only for a non-empty type with status false; otherwise
        // bottomContent, tvAgree, tvRefuse, etRemark, recyFile and fileAdapter stay null.
        if (!TextUtils.isEmpty(type)&&!status)
        {
            bottomContent=findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        tvApprovalProcess=findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        layoutApproval=findViewById(R.id.layout_approval);
        layoutApprovalOpinion=findViewById(R.id.layout_approval_opinion);
        tvApproval1=findViewById(R.id.tv_approval_1);
        tvApproval2=findViewById(R.id.tv_approval_2);
        imgOpen=findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void setData()
    {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(),recyFileShow);
        initApplyDetailData();
    }

    private void initApplyDetailData()
    {
        OaDetailKeyValueItemBean itemBean1=new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company),
                bean.getCompanyName());
        OaDetailKeyValueItemBean itemBean2=new OaDetailKeyValueItemBean(getResources().getString(R.string.signing_card_time),
                DateUtil.timestampToDate(bean.getSignTime(),"yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean itemBean3=new OaDetailKeyValueItemBean(getResources().getString(R.string.signing_card_reason),
                bean.getReason());
        OaDetailKeyValueItemBean itemBean4=new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),
                bean.getRemark());
        beanList.add(itemBean1);
        beanList.add(itemBean2);
        beanList.add(itemBean3);
        beanList.add(itemBean4);
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Scrolling is turned off, so the four detail rows are laid out in full rather than
        // scrolled inside the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(linearLayoutManager);
    }

    //设置图片选择的adapter
    private void initFileAdapter(final List<FilesType> types,RecyclerView recyclerView) {
        // tvNoFile shows for a null or empty list, but the adapter is still created with that same
        // list.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
               // position indexes the same list passed in, so the tapped attachment is the one
               // downloaded.
               FileUtil.downloadOaFile(QksqdDetailActivity.this,types.get(position),true);
            }
        });
    }

    private void getDetail()
    {
        HttpManager httpManager=HttpManager.getInstance();
        HttpRequestOa httpRequestOa=httpManager.getRetrofit1().create(HttpRequestOa.class);
        // On failure the message is shown, bean stays null and setData is never reached.
        httpManager.request(httpRequestOa.getQksqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                bean= (QksqdDetailBean) t;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(QksqdDetailActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initBottomView(int resId) {
        bottomContent.removeAllViews();
        // Inflated with no parent and then added by hand; removeAllViews above keeps a repeat call
        // from stacking panels.
        View bottomView = LayoutInflater.from(getApplicationContext()).inflate(resId, null, false);
        bottomContent.addView(bottomView);
        TextView tv_title = (TextView) bottomView.findViewById(R.id.tv_title);
        recyFile=bottomView.findViewById(R.id.recy_file);
        tvAgree = (TextView) bottomView.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) bottomView.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) bottomView.findViewById(R.id.et_remark);
        layoutRemark=bottomView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // type is non-empty here because initView checks it first. Revoke hides the file section
        // and relabels the buttons as cancel/submit. Archive makes refuse INVISIBLE, so it keeps
        // its space. Any other type, such as "is_approval", keeps the layout's own texts.
        if (type.equals("is_reback")) {
            LinearLayout linearLayout=bottomView.findViewById(R.id.layout_file);
            linearLayout.setVisibility(View.GONE);
            tv_title.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tv_title.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // Sets up the upload grid; it must run after recyFile is looked up above.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Only a successful capture adds a file, taken from the path field this class does
                // not declare.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // Request CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE) in the upload grid. getPath ignores a null
                // intent.
                getPath(data);
                break;
        }
    }

    //根据文件uri获取文件路径
    private void getPath(Intent data) {
        if (data != null) {
            // Turns the chosen content uri into a file path before queueing it.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    //添加 选择/拍照 图片按钮
    private void setAddPic(List<FilesType> addFileTypes) {
        // The name "add" marks the tile that opens the file chooser; initFileAdapter adds it once.
        FilesType type = new FilesType();
        type.setName("add");
        addFileTypes.add(type);
    }
    private void addFile(String path)
    {
        FilesType type = new FilesType();
        type.setName(path);
        // Inserting at the front keeps the placeholder last, e.g. [add] → [a, add] → [b, a, add].
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter()
    {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder tile opens the chooser with CHOOSE_FILE_CODE, handled in
                // onActivityResult; any other tile downloads that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(QksqdDetailActivity.this,addFileTypes.get(position),true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a queued file, but never the placeholder.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private List<MultipartBody.Part> getPart()
    {
        // Builds multipart parts under the field name "files" from the whole queued list.
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    private void uploadApproval()
    {
        // The remark is required unless this is an approval. Revoke and archive never set isAgree,
        // so for them an empty remark always shows the "please enter an opinion" toast.
        if (isAgree||!TextUtils.isEmpty(etRemark.getText().toString()))
        {
            getDialog();
            dialog.show();
            HttpManager httpManager=HttpManager.getInstance();
            Call observable;
            // approval+agree calls approvingTask, approval+refuse calls rejectedQksqd, revoke
            // calls rebackQksqd with no files, and any other type (archive) calls archive with the
            // files.
            if (type.equals("is_approval"))
            {
                if (isAgree)
                {
                    observable = httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id,etRemark.getText().toString(), getPart());
                }
                else
                {
                    observable = httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedQksqd(id,etRemark.getText().toString(), getPart());
                }
            }
            else if (type.equals("is_reback"))
            {
                observable=httpManager.getRetrofit1().create(HttpRequestOa.class).rebackQksqd(id,etRemark.getText().toString());
            }
            else
            {
                observable = httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id,etRemark.getText().toString(), getPart());
            }
            // Success closes the screen. Failure keeps it open with the message, so the remark and
            // files stay for a retry.
            httpManager.request(observable, new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object t) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String message) {
                    dialog.dismiss();
                    Toast.makeText(QksqdDetailActivity.this,message,Toast.LENGTH_SHORT).show();
                }
            });


        }
        else
        {
            Toast.makeText(this,"请输入意见",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.img_open:
                if (isOpen)
                {
                    isOpen=false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }
                else
                {
                    isOpen=true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_approval_process:
            // The process link and the view with id message both open ApprovalProcessActivity with
            // this form's code and id.
            case R.id.message:
                Intent intent=new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code","sign_in_supply_application");
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.tv_agree:
                   // Only "is_approval" sets isAgree. Revoke and archive reach the same call,
                   // where the type picks the endpoint.
                   if (type.equals("is_approval"))
                   {
                       isAgree=true;
                       uploadApproval();
                   }
                   else if (type.equals("is_reback"))
                   {
                        uploadApproval();
                   }
                   else
                   {
                       uploadApproval();
                   }
                break;
            case R.id.tv_refuse:
                // Under approval, refuse clears isAgree, so a remark is then required. Under
                // revoke it acts as cancel and closes the screen. Under archive the button is
                // invisible and this branch does nothing.
                if (type.equals("is_approval"))
                {
                    isAgree=false;
                    uploadApproval();
                }
                else if (type.equals("is_reback"))
                {
                    finish();
                }
                break;
        }
    }
}
