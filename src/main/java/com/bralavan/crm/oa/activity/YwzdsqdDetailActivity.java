/*
 * Shows one business reception application by id and, when opened with a type and status false, a
 * bottom panel for acting on it. onCreate reads id, type and status from the Intent, binds the
 * views, then requests the detail and the approval summary. A successful detail response stores
 * the bean and fills the header fields, the attachment grid and a nine-row key-value list. The
 * bottom panel holds an opinion field and an upload grid whose trailing "add" tile starts the file
 * chooser. Its buttons call uploadApproval, which picks one of four server calls from type and
 * isAgree and closes the screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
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
import com.bralavan.crm.oa.bean.YwzdsqdDetailBean;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class YwzdsqdDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNoFile,
            tvApprovalProcess, tvNoFile1;
    private RecyclerView recyApplyDetail, recyFile, recyFileShow, recyCer, recyTrip;
    private OaDetailKeyValueAdapter adapter;
    private YwzdsqdDetailBean bean;
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private LinearLayout layoutApproval, layoutApprovalOpinion, layoutCer, layoutRemark;
    private TextView tvApproval1, tvApproval2, tvAgree, tvRefuse;
    private ImageView imgOpen;
    /**
     * Starts true, so the first tap on img_open collapses the approval-opinion section.
     */
    private boolean isOpen = true;
    private MyEditText etRemark;
    /**
     * Compared against "is_approval", "is_reback" and "is_archive". A null or empty type means no
     * bottom panel is built.
     */
    private String id, type;
    /**
     * Files to upload, always ending with the "add" placeholder tile once the bottom panel exists.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * isAgree is set only by the buttons when type is "is_approval". status defaults to true when
     * the extra is absent.
     */
    private boolean isAgree = false, status;
    private FrameLayout bottomContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_ywzdsqd_detail);
        setTitle("业务招待申请单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A missing extra yields true, which keeps the bottom panel hidden.
        status = getIntent().getBooleanExtra("status", true);
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Sent alongside getDetail without waiting for it. It uses the same process code that is
        // later passed to ApprovalProcessActivity.
        getApprovalDetail("business_reception_application", id, tvApproval1, tvApproval2, layoutApproval);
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
        // The panel is built only for a non-empty type with status false, as back() in the list
        // sends. bottomContent is assigned here because initBottomView uses it immediately.
        if (!TextUtils.isEmpty(type) && !status) {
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
     * Needs bean to be set. It is called only from getDetail's success callback.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        initFileAdapter(bean.getAttachList(), recyFileShow, tvNoFile);
        initApplyDetailData();
    }

    private void initApplyDetailData() {
        OaDetailKeyValueItemBean standard;
        // Star value "0" is shown as the fixed "other" text. Any other value gets the star suffix,
        // so "3" becomes "3星".
        if (bean.getStandardStar().equals("0")) {
            standard = new OaDetailKeyValueItemBean(getResources().getString(R.string.dining_standard), "其他");
        } else {
            standard = new OaDetailKeyValueItemBean(getResources().getString(R.string.dining_standard), bean.getStandardStar() + "星");
        }
        OaDetailKeyValueItemBean belong = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean time = new OaDetailKeyValueItemBean(getResources().getString(R.string.entertain_time), DateUtil.timestampToDate(bean.getReceptionTime(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean address = new OaDetailKeyValueItemBean(getResources().getString(R.string.entertain_address), bean.getReceptionPlace());
        OaDetailKeyValueItemBean staff = new OaDetailKeyValueItemBean(getResources().getString(R.string.accompanying_person), JdsqdConfig.getStaff(bean.getEscortUserInfo()));
        OaDetailKeyValueItemBean drink = new OaDetailKeyValueItemBean(getResources().getString(R.string.apply_drink), bean.getApplyForBeverage());
        OaDetailKeyValueItemBean hospitality = new OaDetailKeyValueItemBean(getResources().getString(R.string.hospitality), bean.getReason());
        OaDetailKeyValueItemBean detail = new OaDetailKeyValueItemBean(getResources().getString(R.string.counterparty_details), bean.getOtherSideDetail());
        OaDetailKeyValueItemBean remark = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        // Rows are appended in display order, with standard fourth although it is built first.
        // beanList is not cleared, and it is filled once per successful detail load.
        beanList.add(belong);
        beanList.add(time);
        beanList.add(address);
        beanList.add(standard);
        beanList.add(staff);
        beanList.add(drink);
        beanList.add(hospitality);
        beanList.add(detail);
        beanList.add(remark);
        adapter.notifyDataSetChanged();
    }

    /**
     * Vertical scrolling is disabled for this layout manager, so this list does not scroll by
     * itself.
     */
    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    /**
     * Read-only attachment grid with 4 columns. The given no-data label is shown for a null or
     * empty list, and tapping a tile downloads that entry from types.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView recyclerView, TextView tvNoFile) {
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter followRecordPictureAdapter = new FollowRecordPictureAdapter(this, types, true);
        recyclerView.setAdapter(followRecordPictureAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        followRecordPictureAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(YwzdsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYwzdsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object bean) {
                YwzdsqdDetailActivity.this.bean = (YwzdsqdDetailBean) bean;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(YwzdsqdDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Any earlier children of frame_content are removed before the layout is inflated without a
     * parent and added. "is_reback" hides the file section and relabels the texts and buttons.
     * "is_archive" makes refuse INVISIBLE, which keeps its space, and relabels agree.
     * "is_approval" keeps the layout's own texts.
     */
    private void initBottomView(int layoutId) {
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
        // type is non-null here because initView only calls this when type is non-empty.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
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
        // Calls the no-argument overload, which wires the upload grid for recyFile.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // path is inherited state, and it is added only when the camera returns RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    addFile(path);
                }
                break;
            // result of chooseFile(CHOOSE_FILE_CODE)
            case CHOOSE_FILE_CODE:
                // Request CHOOSE_FILE_CODE is the file chooser started from the "add" tile. A null result, as
                // when the chooser is cancelled, adds nothing.
                getPath(data);
                break;
            default:
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            // The returned content Uri is turned into a file path by FileChooseUtil, and that path
            // becomes the new tile's name.
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * The "add" name is what both click handlers use to tell the placeholder from real files.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    /**
     * Inserting at index 0 keeps the placeholder last. For example, [add] becomes [a, add], then
     * [b, a, add] after picking b.
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // The placeholder is added once, before the adapter is created over the same list.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder opens the chooser, whose result comes back through
                // CHOOSE_FILE_CODE. Any other tile downloads that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(YwzdsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file. The placeholder cannot be removed, so the
                // add tile always stays available.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds multipart parts from the whole addFileTypes list under the field name "files". It
        // is called at request time, so removals made before submitting are respected.
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // An opinion is required unless agreeing. For example, refuse with an empty field shows a
        // toast and sends nothing. Revoke and archive also need text, since isAgree stays false
        // for them.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
        } else {
            // The inherited dialog is shown before the request and dismissed in both callbacks.
            getDialog();
            dialog.show();
            HttpManager httpManager = HttpManager.getInstance();
            // is_approval with agree calls approvingTask, and is_approval with refuse calls
            // rejectedYwzdsqd. is_reback calls rebackYwzdsqd without files. Any other type calls
            // archive. Each call sends the opinion text.
            httpManager.request(type.equals("is_approval")
                    ? isAgree
                    ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                    : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedYwzdsqd(id, etRemark.getText().toString(), getPart())
                    : type.equals("is_reback")
                    ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackYwzdsqd(id, etRemark.getText().toString())
                    : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                    new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object bean) {
                    dialog.dismiss();
                    // The screen closes on success. The list screen is not notified directly by
                    // this class.
                    finish();
                }

                @Override
                public void onFail(String message) {
                    dialog.dismiss();
                    Toast.makeText(YwzdsqdDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips isOpen and swaps the arrow icon together with the section's visibility.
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
            case R.id.tv_approval_process:
            // The in-page link and R.id.message both open the approval process screen with this
            // form's process code and id.
            case R.id.message:
                Intent intent = new Intent(YwzdsqdDetailActivity.this, ApprovalProcessActivity.class);
                intent.putExtra("code", "business_reception_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_agree:
                // Only is_approval sets isAgree before uploading. Other types upload with isAgree
                // still false.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else {
                    if (type.equals("is_reback")) {
                        uploadApproval();
                    } else {
                        uploadApproval();
                    }
                }
                break;
            case R.id.tv_refuse:
                // For is_approval this sends a rejection. For is_reback the button reads cancel
                // and just closes the screen. Under is_archive the button is invisible.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else {
                    if (type.equals("is_reback")) {
                        finish();
                    }
                }
                break;
        }
    }
}
