/*
 * Loads one Whtfk record by the id passed in its intent. It shows the header fields, the
 * attachments and a fixed list of nine label/value rows, plus the inherited approval summary for
 * the no_contract_payment_application code. When the intent carries a non-empty type and status
 * false, a bottom panel is inflated for approval, revoke (is_reback) or archive, with an opinion
 * box and an upload grid that keeps an add placeholder as its last cell. The agree and refuse
 * buttons drive uploadApproval, which picks one of four requests from type and isAgree and closes
 * the screen on success. getDetail fills the screen asynchronously, so setData runs only after
 * bean is set.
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
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.oa.bean.WhtfkDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class WhtfkDetailActivity extends BaseActivity implements View.OnClickListener {
    //审批、撤回或归档时显示底部操作区，归档使用单独的接口

    private RecyclerView recyApplyDetail, recyFile, recyFileShow, recyTrip;

    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvAgree, tvRefuse,
            tvNoFile,tvApproval1, tvApproval2, tvApprovalProcess;
    private ImageView imgOpen;
    private FrameLayout bottomContent;
    private LinearLayout layoutApproval, layoutApprovalOpinion,layoutRemark;
    private MyEditText etRemark;

    private FollowRecordPictureAdapter fileAdapter;

    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();

    private OaDetailKeyValueAdapter adapter;

    /**
     * Record id from the intent, used for the detail request, the approval summary, the approval
     * process screen and every submit request.
     */
    private String id;
    private WhtfkDetailBean bean;
    /**
     * Action mode from the intent: is_approval, is_reback or is_archive. getStringExtra returns
     * null when the extra is absent, which is why the panel check in initView uses
     * TextUtils.isEmpty before any equals call is reached.
     */
    private String type = "";
    /**
     * Defaults to true when the extra is missing; the action panel is built only when this is
     * false and type is non-empty.
     */
    private boolean status;

    /**
     * isOpen tracks whether the approval opinion section is expanded and starts expanded. isAgree
     * chooses between approve and reject in uploadApproval and stays false for revoke and archive.
     */
    private boolean isOpen = true, isAgree =false;
    /**
     * Files for the action panel. The last entry is the add placeholder appended by
     * initFileAdapter(), and picked files are inserted at index 0 ahead of it.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fksqd_detail);
        setTitle("无合同付款申请单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // initView must run before getApprovalDetail, because the approval views passed to it are
        // looked up there. getDetail completes later and fills the remaining fields.
        initView();
        getDetail();
        getApprovalDetail("no_contract_payment_application", id, tvApproval1, tvApproval2, layoutApproval);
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

        // Example: coming from WhtfkActivity.back, type is is_reback and status is false, so the
        // panel is built. Coming from a plain item click, type is null, so no panel, buttons or
        // upload grid exist.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);

        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void setData() {
        // Runs only from getDetail's success callback, after bean has been assigned.
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Vertical scrolling is turned off, so the detail rows do not scroll on their own.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    private void initFileAdapter(final List<FilesType> files, RecyclerView recyView) {
        // A null or empty list shows the no-file label; the adapter is still created with that
        // same list.
        if (files != null && files.size() != 0) {
            tvNoFile.setVisibility(View.GONE);
        } else {
            tvNoFile.setVisibility(View.VISIBLE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, files, true);
        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // files is the list captured by this call, so the position indexes the same list
                // the adapter shows.
                FileUtil.downloadOaFile(WhtfkDetailActivity.this, files.get(position), true);
            }
        });
    }

    private void initApplyDetailData() {
        // Names from getPurchaseList are joined with commas and then the final character is cut.
        // For example, ["A","B"] gives "A,B," and then "A,B". An empty list skips the loop and
        // leaves the value as an empty string.
        String applyNames = "";
        List<TravelStaffInfo> list = bean.getPurchaseList();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                applyNames += list.get(i).getName() + ",";
            }
            // 去掉末尾的逗号
            applyNames = applyNames.substring(0, applyNames.length() - 1);
        }
        OaDetailKeyValueItemBean companyBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean nameBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.other_side_name), bean.getSecondPartyName());
        OaDetailKeyValueItemBean bankBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.receipt_bank), bean.getSecondPartyBank());
        OaDetailKeyValueItemBean accountBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.receipt_account), bean.getSecondPartyAccount());
        // The amount goes through CommonUtil.fmtMicrometerStr, and the payment date is formatted
        // as yyyy-MM-dd. The header date in setData uses DateUtil's one-argument overload instead.
        OaDetailKeyValueItemBean amountBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.amount_this_payment), CommonUtil.fmtMicrometerStr(bean.getAmount()));
        OaDetailKeyValueItemBean dateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.payment_date), DateUtil.timestampToDate(bean.getPaymentDate(), "yyyy-MM-dd"));

        OaDetailKeyValueItemBean applyBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.contract_apply), applyNames);
        OaDetailKeyValueItemBean reasonBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.pay_reason), bean.getReason());
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),bean.getRemark());

        // Rows are appended in this fixed display order rather than replacing earlier ones;
        // getDetail runs once per screen, so the list ends with nine rows.
        beanList.add(companyBean);
        beanList.add(nameBean);
        beanList.add(bankBean);
        beanList.add(accountBean);
        beanList.add(amountBean);
        beanList.add(dateBean);
        beanList.add(applyBean);
        beanList.add(reasonBean);
        beanList.add(remarkBean);

        adapter.notifyDataSetChanged();
    }

    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getWhtfkDetail(id),
                new HttpManager.ResponeListener<WhtfkDetailBean>() {
                    @Override
                    public void onSuccess(WhtfkDetailBean obj) {
                        // bean must be set before setData, which reads it for every field.
                        bean = obj;
                        setData();
                    }

                    @Override
                    public void onFail(String reason) {
                        // On failure only a toast is shown, and the header and detail rows stay
                        // empty.
                        Toast.makeText(WhtfkDetailActivity.this, reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initBottomView(int layoutId) {
        // Clearing first keeps repeated calls from stacking panels inside the frame.
        bottomContent.removeAllViews();
        // With a null parent, the inflated root's layout attributes are not applied, and addView
        // gives it the frame's default layout parameters.
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null, false);
        bottomContent.addView(view);

        TextView titleView = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // Revoke hides the file area and relabels the buttons as cancel and submit. Archive hides
        // refuse with INVISIBLE, so the button keeps its space. Any other type, such as
        // is_approval, keeps the layout's own texts.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            titleView.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")){
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            titleView.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // The upload grid is built for every panel mode, including revoke, whose file area is
        // hidden and whose rebackWhtfk request sends no files.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Request REQUEST_CODE_TAKE_PICTURE adds path only when the result is OK. Request CHOOSE_FILE_CODE is the file chooser,
                // and a null intent (nothing chosen) is ignored.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            default:
                break;
        }
    }

    /**
     * A null intent is ignored. Otherwise the chosen Uri is turned into a file path by
     * FileChooseUtil and added to the upload grid.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    private void setAddPic(List<FilesType> list) {
        // Placeholder cell marked by the name add; the click and long-click handlers test that
        // name to tell it apart from real files.
        FilesType fileType = new FilesType();
        fileType.setName("add");
        list.add(fileType);
    }

    private void addFile(String path) {
        FilesType fileType = new FilesType();
        fileType.setName(path);
        // Inserting at index 0 keeps the placeholder as the last cell: [add] becomes [path, add],
        // then [path2, path, add].
        addFileTypes.add(0, fileType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // The placeholder is appended before the adapter is created, so the grid starts with a
        // single add cell.
        setAddPic(addFileTypes);

        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The add cell opens the file chooser, whose result comes back through
                // onActivityResult with CHOOSE_FILE_CODE. Any other cell is handed to
                // FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(WhtfkDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file; the placeholder is skipped, so the add cell
                // always stays.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Passes addFileTypes, including the add placeholder, to HttpUtil.getParts1 with the part
        // name files.
        return HttpUtil.getParts1(addFileTypes, "files");
    }
    private void uploadApproval() {
        // An opinion is required unless agreeing. Because isAgree stays false outside approval
        // mode, reject, revoke and archive all need text.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Request choice: is_approval with isAgree uses approvingTask, and is_approval without it
        // uses rejectedWhtfk. is_reback uses rebackWhtfk with no files, and any other type uses
        // archive. The remark text is sent in all four.
        httpManager.request(type.equals("is_approval")
                        ? isAgree
                        ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                        : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedWhtfk(id, etRemark.getText().toString(), getPart())
                        : type.equals("is_reback")
                        ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackWhtfk(id, etRemark.getText().toString())
                        : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        dialog.dismiss();
                        // Success closes the detail screen.
                        finish();
                    }

                    @Override
                    public void onFail(String reason) {
                        dialog.dismiss();
                        // The dialog is dismissed on both paths, so after a failure the panel can
                        // be used for another try.
                        Toast.makeText(WhtfkDetailActivity.this, "审批失败" + reason, Toast.LENGTH_SHORT).show();
                    }
                });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Toggles the opinion section and its icon; it starts expanded because isOpen is
                // initially true.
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
            // Both ids open ApprovalProcessActivity with the same code used for getApprovalDetail.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "no_contract_payment_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_agree:
                // Only approval mode sets isAgree. Revoke submits the reason and archive confirms,
                // both with isAgree still false.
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
                // Refuse rejects in approval mode and just closes the screen in revoke mode. In
                // archive mode the button is hidden and this case does nothing.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.layout_remark:
                // Tapping anywhere on the remark row brings up the keyboard for the opinion box.
                CommonUtil.showSoftKey(this, etRemark);
                break;
                default:
                    break;
        }
    }
}
