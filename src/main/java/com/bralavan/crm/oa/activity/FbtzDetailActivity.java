/*
 * Shows one published notice, fetched by the id extra, and, when launched with a non-empty type
 * and status false, adds a bottom panel to approve or reject, revoke, or archive it with a remark
 * and attachments. onCreate reads the extras, binds the views, then requests the detail and the
 * approval opinions; the detail response alone drives setData, which fills the header, the
 * key-value rows, the attachment grid and the web view. The panel keeps its picked files in
 * addFileTypes, with an "add" placeholder kept last. uploadApproval picks the endpoint from type
 * and isAgree, sends the remark and files, and closes the screen on success.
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
import android.webkit.WebView;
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
import com.bralavan.crm.oa.bean.FbtzDetailBean;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FbtzDetailActivity extends BaseActivity implements View.OnClickListener {


    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Defaults to true when the extra is absent, and true hides the action panel; only an explicit
     * false together with a non-empty type shows it.
     */
    private boolean status;
    private FrameLayout bottomContent;
    private RecyclerView recyTrip;
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private RecyclerView recyApplyDetail;
    private OaDetailKeyValueAdapter adapter;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private TextView tvApprovalProcess;
    private WebView webView;
    private TextView tvApproval2;
    private TextView tvApproval1;
    /**
     * Tracks whether the approval opinion section is expanded; it starts expanded and is flipped
     * by the img_open click.
     */
    private boolean isOpen = true;
    private ImageView imgOpen;
    private LinearLayout layoutApprovalOpinion;
    private RecyclerView recyFileShow;
    private TextView tvNoFile;
    private String id;
    private String type;
    /**
     * Files picked for the action panel; the "add" placeholder sits at the end so new picks can be
     * inserted in front of it.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private LinearLayout layoutRemark;
    private MyEditText etRemark;
    private RecyclerView recyFile;
    private TextView tvAgree;
    private TextView tvRefuse;
    /**
     * Only the approval branch of the agree and refuse clicks sets this; it chooses between the
     * approve and reject endpoints and lets an approval go out without a remark.
     */
    private boolean isAgree = false;
    private LinearLayout layoutApproval;
    /**
     * Stays null until the detail request succeeds; setData and initApplyDetailData read it and
     * run only from that callback.
     */
    private FbtzDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fbtz_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("发布通知详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Must run after initView, because it receives the approval text views and layout that
        // initView assigns.
        getApprovalDetail("notice", id, tvApproval1, tvApproval2,layoutApproval);

    }

    private void initView() {
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);
        recyApplyDetail = (RecyclerView) findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = (RecyclerView) findViewById(R.id.recy_file_show);
        // The panel fields (recyFile, etRemark, tvAgree, tvRefuse and the rest) are assigned only
        // inside this branch, so the panel's click paths are reachable only when it is shown.
        if (!TextUtils.isEmpty(type) && !status) {

            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow);

        initApplyDetailData();
        webView.loadUrl("https://internal-api-v1.example/oa-api/" + bean.getContentUrl());
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        // Turns off the list's own vertical scrolling, so the six key-value rows are not scrolled
        // inside their own box.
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
     * Serves the read-only attachments of the notice, as opposed to the no-argument overload that
     * builds the editable panel list. The empty label is shown for a null or empty list, but the
     * adapter is attached either way, and a tap downloads the tapped entry.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(adapter);
        // Four columns; for example, six attachments fill one row of four and a second row of two.
        view.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(FbtzDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Appends without clearing, so each call adds six more rows: company, title, publish date,
     * cutoff date, type and remark. It runs once for each successful detail response.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean company = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean title = new OaDetailKeyValueItemBean(getResources().getString(R.string.notice_title), bean.getTitle());
        OaDetailKeyValueItemBean date = new OaDetailKeyValueItemBean(getResources().getString(R.string.release_date), DateUtil.timestampToDate(bean.getPublishDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean tip = new OaDetailKeyValueItemBean(getResources().getString(R.string.cutoff_date), DateUtil.timestampToDate(bean.getExpiredDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean categary = new OaDetailKeyValueItemBean(getResources().getString(R.string.type), bean.getTypeName());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        beanList.add(company);
        beanList.add(title);
        beanList.add(date);
        beanList.add(tip);
        beanList.add(categary);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        // The result arrives through the listener, so everything that needs bean is started from
        // onSuccess instead of after this call.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getFbtzDetail(id, true)
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object t) {
                        bean = (FbtzDetailBean) t;
                        setData();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        Toast.makeText(FbtzDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The int parameter is a layout resource and hides the record id field inside this method.
     * Clearing the frame first makes a second call replace the panel instead of stacking one more.
     */
    private void initBottomView(int id) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // type is known to be non-empty here, because the only caller is guarded by the check in
        // initView. Revoke hides the file section and relabels the buttons to submit and cancel;
        // archive leaves the refuse button INVISIBLE, so it still takes up its space; any other
        // type, such as is_approval, keeps the layout's own labels.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = (LinearLayout) view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            //归档
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Builds the editable file grid only after recyFile has been found in the freshly inflated
        // panel.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // file at the stored path
            case REQUEST_CODE_TAKE_PICTURE:

                // A cancelled capture adds nothing, so no entry with an unused path appears in the
                // grid.
                if (resultCode != RESULT_OK) {
                    return;
                }
                addFile(path);
                break;


            // file picked from the chooser
            case CHOOSE_FILE_CODE:

                // The chooser result code is not checked; getPath drops the result only when the
                // returned Intent is null.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {

        if (null != data) {
            addFile(FileChooseUtil.getPath(FbtzDetailActivity.this, data.getData()));
        }
    }

    /**
     * Click handlers tell this entry apart only by its name being equal to "add", so a real file
     * whose path were exactly "add" would be treated the same way.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType tp = new FilesType();
        tp.setName("add");
        list.add(tp);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. Starting from [add], picking a.pdf gives
     * [a.pdf, add], and then picking b.jpg gives [b.jpg, a.pdf, add].
     */
    private void addFile(String path) {
        FilesType tp = new FilesType();
        tp.setName(path);
        addFileTypes.add(0, tp);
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
                // Only the placeholder opens the chooser, and the result comes back as request CHOOSE_FILE_CODE.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(FbtzDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes any real file, but the placeholder can never be removed, so
                // the chooser stays reachable.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Every entry of addFileTypes is handed to the helper under the form field name "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // Approving may go out with an empty remark; rejecting, revoking and archiving need one.
        // isAgree is set only in the approval branch, so revoke and archive always need a remark.
        if (isAgree || !TextUtils.isEmpty(etRemark.getText().toString())) {
            getDialog();
            dialog.show();
            HttpManager manager = HttpManager.getInstance();
            // is_approval with isAgree calls approvingTask, is_approval without it calls
            // rejectedFbtz, is_reback calls rebackFbtz with no files, and any other type calls
            // archive. Only the chosen operand of the conditional runs, so getPart is built only
            // for the calls that take files.
            manager.request(type.equals("is_approval") ? (isAgree ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart()) :  manager.getRetrofit1().create(HttpRequestOa.class).rejectedFbtz(id, etRemark.getText().toString(), getPart())) : (type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class).rebackFbtz(id, etRemark.getText().toString()) : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())), new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object t) {
                    dialog.dismiss();
                    // Closing the screen on success prevents the same action from being sent twice
                    // from this screen.
                    finish();

                }

                @Override
                public void onFail(String errMsg) {
                    dialog.dismiss();
                    Toast.makeText(FbtzDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Nothing is sent; the user gets a toast prompt asking for a remark.
            Toast.makeText(FbtzDetailActivity.this, "请输入意见", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open:
                // Collapsing swaps the arrow icon and hides the opinion section; expanding
                // restores both.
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
            // Both ids open the approval process screen with the same "notice" code and record id
            // that getApprovalDetail uses in onCreate.
            case R.id.message:
            case R.id.tv_approval_process:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "notice");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_agree:
                // All three branches submit, but only approval sets isAgree to true first, which
                // makes uploadApproval choose approvingTask.
                if (type.equals("is_approval")) {
                    //同意或驳回
                    isAgree = true;
                    uploadApproval();

                } else if (type.equals("is_reback")) {
                    //撤回
                    uploadApproval();
                } else {
                    //归档
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // For approval this is the reject path. For revoke the button reads cancel and
                // only closes the screen. Archive leaves this button invisible, so it has no
                // branch here.
                if (type.equals("is_approval")) {
                    //同意或驳回
                    isAgree = false;
                    uploadApproval();

                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
        }
    }
}
