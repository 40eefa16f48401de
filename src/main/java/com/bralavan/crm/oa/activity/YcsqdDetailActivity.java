/*
 * Shows one request record: header fields, a key-value detail list, read-only attachments and the
 * approval record. Opened with a non-empty type and status false, it also adds a bottom panel that
 * collects an opinion and attachments and posts an approve, reject, revoke or archive request.
 * onCreate reads the intent extras, binds views in initView, and starts two inherited or async
 * loads. getDetail fills the screen through setData once the response arrives. uploadApproval
 * picks its endpoint from `type` and `isAgree`, which onClick sets just before calling it.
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
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.oa.bean.YcsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class YcsqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApprovalProcess;
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate;
    private ImageView imgIn, imgOut, imgOpen;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private RecyclerView recyApplyDetail;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private RecyclerView recyFile, recyFileShow;
    private TextView tvAgree, tvRefuse, tvNoFile;
    private String id;
    private MyEditText etRemark;
    private YcsqdDetailBean bean;
    /**
     * Action mode from the "type" extra; the code compares it with "is_approval", "is_reback" and
     * "is_archive".
     */
    private String type;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    private FrameLayout bottomContent;
    /**
     * Tracks whether the approval-opinion section is expanded; it starts expanded and img_open
     * toggles it.
     */
    private boolean isOpen = true;
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_ycsqd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaults to true, so only callers that pass false, such as the list's revoke action, get
        // the bottom action panel.
        status = getIntent().getBooleanExtra("status", true);
        setTitle("用车申请单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Relies on tvApproval1, tvApproval2 and layoutApproval being bound by initView, so it
        // must run after it.
        getApprovalDetail("vehicle_application", id, tvApproval1, tvApproval2, layoutApproval);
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

        // `bottomContent` is only looked up here, and initBottomView needs it. Without the panel,
        // tvAgree and tvRefuse never get click listeners, so their onClick branches cannot fire.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = (FrameLayout) findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
        tvApprovalProcess = (TextView) findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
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
        // A true use range marks the "out" dot as selected and the "in" dot as unselected; false
        // does the reverse.
        setImgBack(bean.isUseRange() ? "xx_out" : "xx_in");
        initFileAdapter(bean.getAttachList(), recyFileShow);
        initApplyDetailData();

    }

    private void setImgBack(String baseType) {
        // Any other string leaves both dots as they are.
        switch (baseType) {
            case "xx_in":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "xx_out":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
            default:
                break;
        }
    }

    /**
     * Builds six rows in a fixed order: company, riders, reason, start, end and remark. Rows are
     * appended to beanList, which getDetail fills once from onCreate, so the list holds these six.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean belongCompanyBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company),
                bean.getCompanyName());
        // Rider names are joined by getTraveStaff with a trailing space, e.g. "A B ".
        OaDetailKeyValueItemBean riderBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.rider),
                getTraveStaff(bean.getPassengerUserNames()));
        OaDetailKeyValueItemBean reasonBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.use_car_reason),
                bean.getReason());
        OaDetailKeyValueItemBean beginDateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.begin_date),
                DateUtil.timestampToDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean endDateBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.end_date),
                DateUtil.timestampToDate(bean.getEndTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean remarkBean = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark),
                bean.getRemark());
        beanList.add(belongCompanyBean);
        beanList.add(riderBean);
        beanList.add(reasonBean);
        beanList.add(beginDateBean);
        beanList.add(endDateBean);
        beanList.add(remarkBean);
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is off so the rows lay out in full inside the outer page
                // instead of scrolling on their own.
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(llm);
    }

    /**
     * Read-only attachments overload, separate from the no-arg overload that builds the editable
     * upload grid in the bottom panel.
     */
    private void initFileAdapter(final List<FilesType> list, RecyclerView recyclerView) {
        if (list == null || list.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        // This local adapter shadows the detail-list field `adapter`; it shows the files in a
        // 4-column grid.
        final FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, list, true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager llm = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(llm);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping a stored attachment downloads it through FileUtil with the FilesType at
                // that position.
                FileUtil.downloadOaFile(YcsqdDetailActivity.this, list.get(position), true);
            }
        });
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getYcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // setData runs only after this cast, since every view it fills depends on `bean`.
                bean = (YcsqdDetailBean) object;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(YcsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initBottomView(int layout) {
        // Clearing first keeps repeated calls from stacking panels in the frame.
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(layout, null, false);
        bottomContent.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);
        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // `type` is non-null here because initView only calls this after a non-empty check. Revoke
        // hides the attachment area and relabels the buttons as cancel/submit. Archive hides
        // refuse with INVISIBLE, so it keeps its space, and relabels agree as confirm. Other types
        // keep the layout's own texts.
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
        // Calls the no-arg overload, which builds the editable upload grid bound to recyFile.
        initFileAdapter();
    }

    //---------------------------选择文件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code CHOOSE_FILE_CODE matches chooseFile(CHOOSE_FILE_CODE) below. The result code is not checked here,
            // and only a missing Intent is ignored.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            // `path` here is an inherited field set when the camera was launched; only RESULT_OK
            // adds it to the grid.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // This local `path` shadows the inherited field used by the camera branch.
            String path = FileChooseUtil.getPath(YcsqdDetailActivity.this, data.getData());
            addFile(path);
        }
    }

    /**
     * Adds a marker entry named "add" that the grid shows as the add tile; click handlers treat it
     * specially by that name.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType added = new FilesType();
        added.setName("add");
        list.add(added);
    }

    /**
     * Upload list shared with fileAdapter; it always ends with the "add" marker once
     * initFileAdapter has run.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;

    private void addFile(String path) {
        FilesType file = new FilesType();
        file.setName(path);
        // Inserting at index 0 keeps the "add" marker last, e.g. [add] becomes [a, add], then [b,
        // a, add].
        addFileTypes.add(0, file);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager llm = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(llm);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The marker opens the file chooser, whose result arrives in onActivityResult
                // under CHOOSE_FILE_CODE; other tiles download the chosen file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(YcsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // Long-press removes any picked file but never the marker, so the add tile stays
                // available.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private List<MultipartBody.Part> getPart() {
        // Converts the current addFileTypes entries into multipart parts under the form name
        // "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Set by the agree/refuse buttons only in "is_approval" mode. In revoke and archive modes it
     * stays false, so an opinion is required there too.
     */
    private boolean isAgree = false;

    private void uploadApproval() {
        // Only an approval with agree may go without an opinion; rejecting, revoking or archiving
        // with an empty remark stops here with a toast.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request and dismissed in both callbacks.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Endpoint choice: "is_approval" calls approvingTask when agreeing and rejectedYcsqd
        // otherwise. "is_reback" calls rebackYcsqd with the remark only, sending no files. Any
        // other type calls archive. Each call except the revoke one also sends the picked files.
        manager.request(type.equals("is_approval") ? isAgree ? manager.getRetrofit1().create(HttpRequestOa.class)
                .approvingTask(id, etRemark.getText().toString(), getPart()) : manager.getRetrofit1().create(HttpRequestOa.class)
                .rejectedYcsqd(id, etRemark.getText().toString(), getPart()) :
                type.equals("is_reback") ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .rebackYcsqd(id, etRemark.getText().toString()) :
                        manager.getRetrofit1().create(HttpRequestOa.class)
                                .archive(id, etRemark.getText().toString(), getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                // Success closes the screen; failure keeps it open with the typed remark so the
                // user can retry.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(YcsqdDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_approval_process:
            // Both ids open the approval-process screen with the fixed module code
            // "vehicle_application" and this record's id.
            case R.id.message:
                intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "vehicle_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.img_open:
                // Collapsing swaps the icon to the expand image and hides the opinion section;
                // expanding reverses both.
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
            // All three branches submit; only "is_approval" sets isAgree first, so revoke and
            // archive send with isAgree unchanged.
            case R.id.tv_agree:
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
                // archive mode it is hidden, so no branch is needed.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
        }
    }

    /**
     * Expects a non-null list. Each name is followed by one space, e.g. ["A", "B"] gives "A B ",
     * and an empty list gives "".
     */
    private String getTraveStaff(List<TravelStaffInfo> users) {
        String s = "";
        for (TravelStaffInfo info : users
        ) {
            s += info.getName() + " ";
        }
        return s;
    }
}
