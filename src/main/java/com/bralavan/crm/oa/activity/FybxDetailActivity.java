/*
 * Shows one expense claim fetched by the id in the launching intent and, when the intent asks for
 * it, lets the user approve, reject, revoke or confirm archiving it. onCreate binds the views
 * first; getDetail then loads the claim asynchronously, and setData fills the header, budget-type
 * dots, attachment grids, key/value rows and reimbursement line list. A bottom action bar is
 * inflated only when a non-empty type arrives with status false. Its attachment grid keeps an
 * "add" tile last, and picked files are inserted before it. Agree and refuse taps go through
 * uploadApproval, which picks one of four requests from type and isAgree and closes the screen on
 * success.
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
import com.bralavan.crm.oa.adapter.FybxdDetailAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.ExpenseClaimDetailReq;
import com.bralavan.crm.oa.bean.FybxdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

//费用报销单详情
public class FybxDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile, tvNoRemarkFile, tvApproval1, tvApproval2, tvAgree, tvRefuse, tvApprovalProcess;
    private RecyclerView recyFileShow, recyRemarkFile, recyReimburseDetail, recyApplyDetail, recyFile;
    private FollowRecordPictureAdapter remarkAdapter, fileAdapter;
    private FybxdDetailAdapter detailAdapter;
    /**
     * Reimbursement lines; replaced by the loaded claim's detail list before setReimburseAdapter
     * builds its adapter.
     */
    private List<ExpenseClaimDetailReq> list = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    /**
     * Backing list for the key/value adapter: the adapter is built empty in initView and filled
     * later by initApplyDetailData.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private String id;
    private FybxdDetailBean bean;
    private ImageView imgIn, imgOut, imgNotWithIn, imgOpen;
    private String type = "";//不为空且status为false时加载底部操作栏（is_approval、is_reback、is_archive）
    private LinearLayout layoutApproval, layoutApprovalOpinion, layoutRemark;
    /**
     * Starts true to match the expanded opinion layout; the img_open tap flips it.
     */
    private boolean isOpen = true;
    private MyEditText etRemark;
    /**
     * Files sent with the bottom-bar action; the last entry is the placeholder named "add" that
     * opens the chooser.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FrameLayout bottomContent;
    /**
     * Set to true only by an agree tap with type is_approval; it stays false for revoke and
     * archive, so those always require a remark.
     */
    private boolean isAgree = false;
    private boolean status;//status代表是否仅查看

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setChildView(R.layout.activity_fybx_detail);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaults to true, so a caller that omits status gets a view-only screen without the
        // bottom bar.
        status = getIntent().getBooleanExtra("status", true);

        setTitle("费用报销单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);

        // initView must run first: getDetail's callback writes into the bound views, and the
        // approval call below receives tvApproval1, tvApproval2 and layoutApproval, which are null
        // until initView assigns them.
        initView();
        getDetail();
        getApprovalDetail("expense_claim_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        tvNoRemarkFile = (TextView) findViewById(R.id.tv_no_remark_file);
        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);

        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
        imgNotWithIn = (ImageView) findViewById(R.id.img_not_with_in);

        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        recyRemarkFile = (RecyclerView) findViewById(R.id.recy_remark_show);
        recyReimburseDetail = (RecyclerView) findViewById(R.id.recy_reimburse_detail);
        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        // The key/value adapter is attached now while still empty, so initApplyDetailData only has
        // to fill beanList and notify.
        setApplyDetailAdapter();

        // TextUtils.isEmpty also covers a null type, so the bar needs both an action type and
        // status false; FybxdActivity's revoke path, for example, sends is_reback with false.
        if (!TextUtils.isEmpty(type) && !status) {
            // bottomContent is looked up only here, and initBottomView depends on it being set
            // first.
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

    //获取详情
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        // Runs asynchronously; on success the result is cast to FybxdDetailBean and stored before
        // setData reads it, and on failure only a toast shows while the page stays unfilled.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFybxdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                FybxDetailActivity.this.bean = (FybxdDetailBean) bean;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(FybxDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // Selects one of the three budget-type dots; a null or unmatched type leaves them as laid
        // out.
        setImgBack(bean.getBudgetType());

        //申请附件和备注附件
        initFileAdapter(bean.getAttachList(), recyFileShow, tvNoFile);
        initFileAdapter(bean.getRemarkAttachList(), recyRemarkFile, tvNoRemarkFile);

        initApplyDetailData();

        list = bean.getDetailList();
        // The line adapter is built here with the loaded list, not in initView like the key/value
        // adapter.
        setReimburseAdapter();

    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Vertical scrolling is turned off for this list, so it does not scroll by itself.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    private void setReimburseAdapter() {
        detailAdapter = new FybxdDetailAdapter(FybxDetailActivity.this, list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FybxDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyReimburseDetail.setAdapter(detailAdapter);
        recyReimburseDetail.setLayoutManager(layoutManager);
    }

    private void initApplyDetailData() {
        // Builds eight label/value rows in display order; labels come from string resources and
        // values straight from the loaded claim.
        OaDetailKeyValueItemBean bean1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean bean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.cost_resource), bean.getExpenseSourceName());
        OaDetailKeyValueItemBean bean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.resource_code), bean.getSourceCode());
        OaDetailKeyValueItemBean bean4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.budget_project), bean.getBudgetDetailName());
        OaDetailKeyValueItemBean bean5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.receipt_person), bean.getBeneficiaryUserName());
        OaDetailKeyValueItemBean bean6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.loan_application), bean.getLoanApplicationCode());
        // Only this amount is formatted, through CommonUtil.fmtMicrometerStr; every other value is
        // shown as returned.
        OaDetailKeyValueItemBean bean7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.loan_rush_off), CommonUtil.fmtMicrometerStr(bean.getLoanOffsetSurplusAmount()));
        OaDetailKeyValueItemBean bean8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);
        beanList.add(bean8);
        // The adapter already holds beanList, so a notify is enough to show the new rows.
        adapter.notifyDataSetChanged();
    }

    //初始化文件显示
    private void initFileAdapter(final List<FilesType> list, RecyclerView recyFileShow, final TextView tv) {
        // The empty-state text shows for a null or empty list, and the grid is built in both
        // cases.
        if (list == null || list.size() == 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, (List<FilesType>) list, true);
        recyFileShow.setAdapter(adapter);
        // Four-column grid; tapping a tile downloads the file at that position of the same list
        // passed in.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFileShow.setLayoutManager(layoutManager);

        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                FileUtil.downloadOaFile(FybxDetailActivity.this, (FilesType) list.get(position), true);
            }
        });
    }

    /**
     * Treats the three dots like radio buttons: the matching case selects one image and deselects
     * the other two, so "BUDGET_TYPE.OVERRUNS" selects only imgOut. Null returns early because a
     * switch on a null String throws NullPointerException.
     */
    private void setImgBack(String s) {
        if (s == null) {
            return;
        }
        switch (s) {
            case "BUDGET_TYPE.WITHIN":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.OVERRUNS":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "BUDGET_TYPE.EXTRA":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgNotWithIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }

    private void initBottomView(int resId) {
        // Clears the container first so a second call never stacks two bars, then binds the action
        // views from the inflated layout.
        bottomContent.removeAllViews();
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(resId, null, false);
        bottomContent.addView(contentView);

        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) contentView.findViewById(R.id.recy_file);
        tvAgree = (TextView) contentView.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) contentView.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) contentView.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) contentView.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // is_reback relabels the buttons as cancel/submit and hides the attachment area;
        // is_archive hides refuse and relabels agree; any other type, such as is_approval, keeps
        // the layout's defaults.
        if (type.equals("is_reback")) {
            //撤销申请详情
            //设置title
            title.setText(getString(R.string.revoke_reason));
            //设置提示文字
            etRemark.setHint(getString(R.string.input_revoke_reason));
            //设置button
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
            //隐藏file
            LinearLayout layoutFile = (LinearLayout) contentView.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
        } else if (type.equals("is_archive")) {
            //归档确认详情
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            title.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Must run after recyFile is bound above; it appends the "add" placeholder and attaches
        // the upload grid.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CHOOSE_FILE_CODE is the request code passed to chooseFile when the "add" tile is tapped. REQUEST_CODE_TAKE_PICTURE adds a
        // file only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // Any result code goes to getPath, which does nothing for a null intent.
                getPath(intent);
                break;
        }
    }

    // 获取手机图库或拍摄图片/视频路径
    private void getPath(Intent dataFile) {

        if (dataFile != null) {
            // Resolves the returned Uri to a file path through FileChooseUtil and adds it to the
            // upload grid.
            String path = FileChooseUtil.getPath(this, dataFile.getData());
            addFile(path);
        }
    }

    /**
     * The placeholder is recognized only by the name "add"; both grid listeners compare against
     * that name.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    //添加附件
    private void addFile(String name) {
        FilesType filesType = new FilesType();
        filesType.setName(name);
        // Inserting at index 0 keeps the "add" placeholder last: picking a then b turns [add] into
        // [a, add] and then [b, a, add].
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // A tap on the placeholder opens the chooser with CHOOSE_FILE_CODE; a tap on a
                // picked file downloads it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(FybxDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // A long press removes a picked file but skips the placeholder, so the add tile
                // cannot be deleted.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取part
    private List<MultipartBody.Part> getPart() {
        // Built from addFileTypes under the form field "files"; it runs per request, so it
        // reflects the files present at submit time.
        List<MultipartBody.Part> list = HttpUtil.getParts1(addFileTypes, "files");
        return list;
    }

    //上传审批结果
    private void uploadApproval() {
        // A remark is required whenever isAgree is false, so rejecting, revoking and archiving all
        // need text, while approving may go blank.
        if (!isAgree) {
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // getDialog prepares the inherited dialog before it is shown; both callbacks dismiss it.
        getDialog();
        dialog.show();

        // Picks the request from type, then isAgree: is_approval calls approvingTask on agree and
        // rejectedFybxd on refuse, both with files; is_reback calls rebackFybxd with the remark
        // only; any other type calls archive with files.
        HttpManager manager = HttpManager.getInstance();
        //审批同意/不同意、撤销申请、归档确认
        manager.request(type.equals("is_approval")
                ? isAgree
                ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).rejectedFybxd(id, etRemark.getText().toString(), getPart())
                : type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class).rebackFybxd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                // Success closes the detail screen; failure keeps it open with the typed remark
                // and picked files, so the user can retry.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(FybxDetailActivity.this, "审批失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open: //展开审批流程
                // Toggles only the opinion layout and the arrow icon; isOpen starts true, so the
                // first tap collapses it.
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
                // Tapping anywhere on the remark row opens the soft keyboard for etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_agree: //审批同意
                // Only is_approval sets isAgree true here; is_reback and is_archive submit with
                // isAgree false, so uploadApproval requires a remark for them.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse: //审批拒绝或撤销取消
                // For is_reback this button is relabeled cancel and just closes the screen; for
                // is_archive it is invisible and no branch runs.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.message:
            case R.id.tv_approval_process:
                // Opens the approval-process screen with the same code string and id that onCreate
                // passes to getApprovalDetail.
                Intent intent1=new Intent(this,ApprovalProcessActivity.class);
                intent1.putExtra("code","expense_claim_application");
                intent1.putExtra("id", id);
                startActivity(intent1);

                break;
        }
    }
}
