/*
 * Shows one overtime application form and, when it is opened for action, lets the user approve,
 * reject, revoke or archive it. onCreate reads the id, type and status extras and builds the
 * views. It then starts two independent loads: getDetail fills the header, the attachment grid and
 * the key-value rows, and getApprovalDetail fills the approval summary views. The bottom action
 * panel is inflated only when a type is given and status is false. Its buttons all lead to
 * uploadApproval, which picks the server call from type and isAgree. Attachments the user adds are
 * kept in addFileTypes, which always ends with an "add" placeholder tile.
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
import com.bralavan.crm.oa.bean.JbsqdDetailBean;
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
 * 加班申请单详情
 */
public class JbsqdDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private RecyclerView recyFile;
    private RecyclerView recyApplyDetail;
    private RecyclerView recyTrip;
    private TextView tvNoFile;
    private RecyclerView recyFileShow;
    private TextView tvApprovalProcess;
    private OaDetailKeyValueAdapter adapter;
    /**
     * Stays null until getDetail succeeds; setData and initApplyDetailData read it only from that
     * callback.
     */
    private JbsqdDetailBean bean;
    /**
     * Rows backing the detail adapter; initApplyDetailData appends them after the detail arrives.
     */
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    /**
     * Defaults to true when the extra is absent; only false together with a non-empty type builds
     * the action panel.
     */
    private boolean status;
    //bottomItem
    private FrameLayout bottomContent;
    private LinearLayout layoutRemark;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private ImageView imgOpen;
    private TextView tvApproval1;
    private TextView tvApproval2;
    /**
     * Compared against "is_approval", "is_reback" and "is_archive" to pick button labels, visible
     * sections and the request sent.
     */
    private String type = "";
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * The approval opinion section starts expanded; the img_open click flips this flag and the
     * icon together.
     */
    private boolean isOpen = true;
    /**
     * Files the user picks for the approval request, followed by a trailing "add" tile that opens
     * the picker.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private MyEditText etRemark;
    private TextView tvRefuse;
    private TextView tvAgree;
    private String id;
    /**
     * Only the agree button in "is_approval" mode sets this to true. It decides between approve
     * and reject and whether a remark is required.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_fksqd_detail);
        setTitle("加班申请单详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        initView();
        getDetail();
        // Must run after initView, because the approval views passed here are looked up there;
        // otherwise they would be passed as null.
        getApprovalDetail("overtime_application", id, tvApproval1, tvApproval2, layoutApproval);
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

        // The panel is built only for a given action type on a form whose status extra is false;
        // with no type, etRemark and the button fields stay unset.
        if (!TextUtils.isEmpty(type) && !status) {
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


    /**
     * Called from the detail callback once bean is set; the attachment grid and the detail rows
     * both depend on that response.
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
        // Vertical scrolling is turned off so the detail list never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }


    /**
     * Shows the "no file" label when the list is null or empty, then binds the list anyway in a
     * four-column grid.
     */
    private void initFileAdapter(List<FilesType> types, RecyclerView view) {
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
            public void onClick(int position, View view) {
                // A tap downloads the tapped attachment through FileUtil, using the same list the
                // adapter shows.
                FileUtil.downloadOaFile(JbsqdDetailActivity.this, types.get(position), true);
            }
        });
    }

    /**
     * Builds eleven label/value rows. The two time rows are formatted as "yyyy-MM-dd HH:mm", and
     * the other values are shown as the bean returns them.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean bean1 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean bean2 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.begin_time), DateUtil.timestampToDate(this.bean.getStartTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean bean3 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.end_time), DateUtil.timestampToDate(this.bean.getEndTime(), "yyyy-MM-dd HH:mm"));
        OaDetailKeyValueItemBean bean4 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.over_time), bean.getOvertimeDuration());
        OaDetailKeyValueItemBean bean5 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.overtime_reason), bean.getReason());
        OaDetailKeyValueItemBean bean6 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.check_in_begin), bean.getClockInTime());
        OaDetailKeyValueItemBean bean7 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.check_in_end), bean.getClockOutTime());
        OaDetailKeyValueItemBean bean8 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.actual_overtime), bean.getActualOvertimeDuration());
        OaDetailKeyValueItemBean bean9 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.expiration_date), bean.getTimeOffExpiredDate());
        OaDetailKeyValueItemBean bean10 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.recuperated_hours), bean.getTimeOffDuration());
        OaDetailKeyValueItemBean bean11 = new OaDetailKeyValueItemBean(getResources().
                getString(R.string.remark), bean.getRemark());

        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        // Clock-in, clock-out, actual overtime, expiry and time-off rows appear only for archived
        // forms. An archived form shows 11 rows; any other status shows 6 (company through reason,
        // plus remark).
        if (this.bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED")) {
            beanList.add(bean6);
            beanList.add(bean7);
            beanList.add(bean8);
            beanList.add(bean9);
            beanList.add(bean10);
        }
        beanList.add(bean11);
        // The adapter was created over beanList in initView, so a refresh of the data set is
        // enough to show the new rows.
        adapter.notifyDataSetChanged();
    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        // Asynchronous: the screen shows empty fields until onSuccess stores the bean and calls
        // setData; a failure only shows the server message.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getJbsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                bean = (JbsqdDetailBean) object;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(JbsqdDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces whatever is in the frame with the given layout and wires the remark box, the two
     * buttons and the attachment grid of the action panel.
     */
    private void initBottomView(int id) {
        bottomContent.removeAllViews();
        // Inflated without a parent and then added to the frame by hand, so the layout params of
        // the root view are not applied by the inflater.
        View view = LayoutInflater.from(getApplicationContext()).inflate(id, null, false);
        bottomContent.addView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        recyFile = (RecyclerView) view.findViewById(R.id.recy_file);
        tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        etRemark = (MyEditText) view.findViewById(R.id.et_remark);

        layoutRemark = (LinearLayout) view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);

        // Revoke mode hides the attachment section, so the user cannot pick files for this
        // request; the refuse button becomes a cancel button.
        if (type.equals("is_reback")) {
            LinearLayout layoutFile = (LinearLayout) view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE rather than GONE keeps the space of the refuse button, so the confirm
            // button keeps its position.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }


        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Calls the overload with no arguments, which sets up the editable attachment grid, not
        // the read-only one used for the form's own files.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Only a successful capture is added; the inherited path field supplies its file
                // location.
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            // Request CHOOSE_FILE_CODE comes from chooseFile(CHOOSE_FILE_CODE) in the attachment grid. A null result, as when
            // the picker is cancelled, is ignored in getPath.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * Appends the placeholder tile. It is called once per grid setup, so the list starts as just
     * ["add"].
     */
    private void setAddPic(List<FilesType> types) {
        FilesType type = new FilesType();
        type.setName("add");
        types.add(type);
    }

    /**
     * Inserts at index 0 so the placeholder stays last. Example: ["add"] with a.jpg picked gives
     * ["a.jpg", "add"], then b.pdf gives ["b.pdf", "a.jpg", "add"].
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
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
            public void onClick(int position, View view) {
                // The placeholder is recognised by its name "add". Tapping it opens the file
                // chooser, whose result comes back through onActivityResult and addFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(JbsqdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a picked file but never the placeholder, so the picker
                // stays reachable.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Hands the whole attachment list, including the placeholder entry, to HttpUtil under the form
     * field "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    private void uploadApproval() {
        // A remark is required unless the action is an approval. isAgree is false for reject,
        // revoke and archive, so all three need text.
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(JbsqdDetailActivity.this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog stays up until either callback dismisses it.
        getDialog();
        dialog.show();
        // Revoke sends only the id and remark without attachments; any type other than
        // "is_approval" or "is_reback" falls through to archive.
        HttpManager manager = HttpManager.getInstance();
        // approve / reject, revoke, or archive depending on the entry type
        manager.request(type.equals("is_approval")
                ? (isAgree
                ? manager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class).rejectedJbsqd(id, etRemark.getText().toString(), getPart()))
                : (type.equals("is_reback")
                ? manager.getRetrofit1().create(HttpRequestOa.class).rebackJbsqd(id, etRemark.getText().toString())
                : manager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart())),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                // On success the screen closes.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String message) {
                dialog.dismiss();
                Toast.makeText(JbsqdDetailActivity.this, "审批失败" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                // Collapsing hides the opinion section and shows the expand icon; expanding does
                // the reverse.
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
                // Tapping anywhere in the remark row opens the keyboard for the remark box.
                CommonUtil.showSoftKey(this, etRemark);
                break;
            // Both the in-page link and the view with id R.id.message open the approval process
            // screen for this form under the code "overtime_application".
            case R.id.tv_approval_process:
            case R.id.message:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "overtime_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_refuse:
                // In approval mode refuse sends a rejection; in revoke mode the button reads
                // cancel and just closes the screen.
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.tv_agree:
                // Every mode submits here, but only approval mode marks the action as agreed;
                // revoke and archive go through with isAgree still false.
                if (type.equals("is_approval")) {
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    uploadApproval();
                } else {
                    uploadApproval();
                }
                break;
        }
    }

}
