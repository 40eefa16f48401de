/*
 * Shows one payment application record fetched by id and, when the launching intent asks for it,
 * lets the user act on it from a bottom panel. onCreate reads the intent extras and initView binds
 * the views. getDetail then requests the record asynchronously, and its success callback fills the
 * header views, the attachment grid and thirteen key/value rows. When the bottom panel is present,
 * the user may attach files and write a remark, and uploadApproval picks one of four requests from
 * the type extra and the isAgree flag, closing the screen on success. The approval-process link
 * passes the same id and "payment_application" code to ApprovalProcessActivity.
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
import com.bralavan.crm.oa.bean.FksqdDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Acts as the click listener for the views it registers with setOnClickListener(this), routing
 * them by view id in onClick; the file grids use their own anonymous listeners instead.
 */
public class FksqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private RecyclerView recyApplyDetail;
    private FrameLayout bottomContent;
    private RecyclerView recyFileShow;
    /**
     * Rows for the key/value list. The adapter holds this same list object, so rows are added here
     * and then notifyDataSetChanged is called rather than a new list being built.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private String id;
    private FksqdDetailBean bean;
    private TextView tvNoFile;
    /**
     * Action mode taken from the "type" extra, where "is_approval", "is_reback" and "is_archive"
     * select behaviour. getStringExtra may return null, which TextUtils.isEmpty in initView treats
     * as empty.
     */
    private String type = "";
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    /**
     * True while the approval opinion layout is expanded; a click on img_open flips it together
     * with the arrow image and the layout's visibility.
     */
    private boolean isOpen = true;
    private ImageView imgOpen;
    private RecyclerView recyFile;
    private TextView tvAgree;
    private TextView tvRefuse;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Attachments for the action request. initFileAdapter() appends an "add" placeholder and
     * addFile inserts at index 0, so the placeholder stays last.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    private LinearLayout layoutRemark;
    /**
     * Chooses approve versus reject in uploadApproval. Only the is_approval branches of onClick
     * set it, so for other types it stays false and a remark is required.
     */
    private boolean isAgree = false;
    private TextView tvApprovalProcess;
    /**
     * Comes from the "status" extra, which defaults to true; the action panel is built only when
     * it is false and type is non-empty.
     */
    private boolean status;
    private TextView tvApproval1;
    private TextView tvApproval2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fksqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("付款申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView has to run before getDetail and getApprovalDetail, because the response
        // callback writes into the views it binds and getApprovalDetail is handed tvApproval1,
        // tvApproval2 and layoutApproval, which are null until then.
        initView();
        getDetail();
        getApprovalDetail("payment_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        // The action panel exists only in this case, and with it recyFile, etRemark and the
        // agree/refuse buttons. Otherwise those fields stay null and no agree/refuse listeners are
        // attached.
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

    /**
     * Runs from the getDetail success callback once bean is set. initApplyDetailData appends to
     * beanList without clearing it, so each call adds another set of rows.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // The detail list's own layout manager reports that it cannot scroll vertically.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    /**
     * Builds a four-column grid for the record's attachments and shows tvNoFile when the list is
     * null or empty. Tapping item pos downloads types.get(pos), so the click relies on the same
     * list the adapter was built with.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View v) {
                FileUtil.downloadOaFile(FksqdDetailActivity.this, types.get(pos), true);
            }
        });
    }

    /**
     * Builds the rows in display order, taking the labels from string resources. Amounts go
     * through CommonUtil.fmtMicrometerStr and the payment date through DateUtil.timestampToDate
     * with pattern "yyyy-MM-dd", while the header date in setData uses the overload without a
     * pattern.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean belongCompanyBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean receiptPersonBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.other_side_name), bean.getBeneficiaryName());
        OaDetailKeyValueItemBean receiptBankBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.receipt_bank), bean.getBeneficiaryBank());
        OaDetailKeyValueItemBean receiptAccountBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.receipt_account), bean.getBeneficiaryAccount());
        OaDetailKeyValueItemBean paymentAmountBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.amount_this_payment), CommonUtil.fmtMicrometerStr(bean.getAmount()));
        OaDetailKeyValueItemBean paymentDateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_date), DateUtil.timestampToDate(bean.getPaymentDate(),"yyyy-MM-dd"));
        OaDetailKeyValueItemBean contractNumBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_num), bean.getCompactCode());
        OaDetailKeyValueItemBean contractAmountBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_paid_amount), CommonUtil.fmtMicrometerStr(bean.getCompactSpentAmount()));
        OaDetailKeyValueItemBean budgetPeriodBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.budget_period2), bean.getBudgetPeriod());
        OaDetailKeyValueItemBean paymentBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_terms), bean.getCompactTermsContent());
        OaDetailKeyValueItemBean paymentBean2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_terms2), bean.getCompactTermsCondition());
        OaDetailKeyValueItemBean paymentBean3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_amount), CommonUtil.fmtMicrometerStr(bean.getCompactTermsSpentAmount()));
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(belongCompanyBean);
        beanList.add(receiptPersonBean);
        beanList.add(receiptBankBean);
        beanList.add(receiptAccountBean);
        beanList.add(paymentAmountBean);
        beanList.add(paymentDateBean);
        beanList.add(contractNumBean);
        beanList.add(contractAmountBean);
        beanList.add(budgetPeriodBean);
        beanList.add(paymentBean);
        beanList.add(paymentBean2);
        beanList.add(paymentBean3);
        beanList.add(remarkBean);
        adapter.notifyDataSetChanged();
    }

    //获取详情
    private void getDetail() {
        HttpManager instance = HttpManager.getInstance();
        // Fetches the record by the intent's id. The success callback casts the result to
        // FksqdDetailBean and fills the screen; a failure only shows a toast with the error text
        // and leaves the views unfilled.
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getFksqdDetail(id, false), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                bean = (FksqdDetailBean) obj;
                setData();
            }

            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(FksqdDetailActivity.this, "获取详情失败" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initBottomView(int layoutId) {
        // Clears the container before inflating, so it holds only this panel.
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null);
        bottomContent.addView(view);

        TextView tvTitle=view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // type is non-empty here. "is_reback" hides the file section and relabels the buttons as
        // cancel and submit. "is_archive" hides refuse with INVISIBLE, which keeps its space, and
        // relabels agree as confirm. Any other type keeps the layout's own texts.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile=view.findViewById(R.id.layout_file);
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


        // Must come after the recyFile lookup above, because the no-argument initFileAdapter sets
        // its adapter on recyFile.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Request REQUEST_CODE_TAKE_PICTURE adds a file only on RESULT_OK. Request CHOOSE_FILE_CODE skips the result code and
                // relies on getPath returning early when no intent came back.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;

        }
    }

    /**
     * The intent is null when the chooser returned no data. Otherwise FileChooseUtil turns the
     * returned Uri into a path string, which addFile stores as the entry's name.
     */
    private void getPath(Intent intent) {
        if (intent == null) {
            return;
        }
        String path = FileChooseUtil.getPath(this, intent.getData());
        addFile(path);
    }

    /**
     * Appends a placeholder whose name is "add"; both grid handlers recognise it by that name.
     */
    private void setAddPic(List<FilesType> types) {
        FilesType type = new FilesType();
        type.setName("add");
        types.add(type);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. Starting from [add], adding A gives [A,
     * add], and then adding B gives [B, A, add].
     */
    private void addFile(String string) {
        FilesType type = new FilesType();
        type.setName(string);
        addFileTypes.add(0, type);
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
            public void onClick(int pos, View v) {
                // Tapping the tile opens the chooser with request CHOOSE_FILE_CODE, which onActivityResult
                // handles. Any other entry is downloaded.
                if (addFileTypes.get(pos).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                   FileUtil.downloadOaFile(FksqdDetailActivity.this,addFileTypes.get(pos),true);
                }

            }
        });
        // Long-pressing any entry except the placeholder removes it from the list that getPart
        // later sends.
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View v) {
                if (!addFileTypes.get(pos).getName().equals("add")) {
                    addFileTypes.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hands the whole addFileTypes list, placeholder entry included, to HttpUtil.getParts1 under
     * the field name "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    //审批操作
    private void uploadApproval() {
        // A remark is required except when approving. For example, a reject with an empty remark
        // shows a toast and sends nothing, while an approve with an empty remark goes through.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();

        HttpManager instance = HttpManager.getInstance();
        // With type "is_approval", isAgree picks approvingTask or rejectedFksqd. "is_reback" sends
        // rebackFksqd with the remark only and no files. Every other type, including "is_archive",
        // sends archive. All four requests carry the id and the remark text.
        instance.request(type.equals("is_approval")
                ? isAgree
                ? instance.getRetrofit1().create(HttpRequestOa.class).approvingTask(id,etRemark.getText().toString(),getPart())
                : instance.getRetrofit1().create(HttpRequestOa.class).rejectedFksqd(id, etRemark.getText().toString(),getPart())
                : type.equals("is_reback")
                ? instance.getRetrofit1().create(HttpRequestOa.class).rebackFksqd(id, etRemark.getText().toString())
                : instance.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(),getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // Success closes the screen, and the dialog is dismissed on both paths so it does
                // not stay up after a failure.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                dialog.dismiss();
                Toast.makeText(FksqdDetailActivity.this, "审批失败" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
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
                // For "is_reback" this button was relabelled cancel and just closes the screen.
                // For "is_archive" it is invisible, and no other type does anything here.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.tv_agree:
                // Only approval needs isAgree set to true first. Reback and archive go straight to
                // uploadApproval, where type alone decides the request.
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
                // A tap on the surrounding remark layout calls CommonUtil.showSoftKey for
                // etRemark, so the whole area acts as the field's touch target.
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.tv_approval_process:
            case R.id.message:
                Intent intent=new Intent(this, ApprovalProcessActivity.class);
                // Uses the same "payment_application" code that onCreate passes to
                // getApprovalDetail.
                intent.putExtra("code","payment_application");
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }

    }
}
