/*
 * Shows one resignation handover form, fetched by the "id" extra, as read-only details. When the
 * caller passes a non-empty "type" and a "status" of false, it also adds a bottom bar for
 * approving, rejecting, revoking or confirming an archive. onCreate builds the views first, then
 * getDetail loads the form asynchronously and setData fills the header, the key/value detail list,
 * the attachment grid and the handover checklist. The bottom bar keeps its own list of files to
 * upload, with an "add" placeholder kept last. uploadApproval sends the remark and those files to
 * the request that matches type and closes the screen on success.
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
import com.bralavan.crm.oa.adapter.LzjjdStepAdapter;
import com.bralavan.crm.oa.adapter.OaDetailKeyValueAdapter;
import com.bralavan.crm.oa.bean.LzjjdDetailBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;
import com.bralavan.crm.oa.utils.LzjjdItemConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class LzjjdDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "status" extra and defaults to true; the bottom action bar is built only when
     * this is false and type is non-empty.
     */
    private boolean status;
    private TextView tvApplyCode;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvNoFile;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private RecyclerView recyApplyDetail;
    private RecyclerView recyFileShow;
    private RecyclerView recyLzjj;
    //底部布局
    private FrameLayout bottomContent;
    private LzjjdStepAdapter stepAdapter;
    //详情数据
    private List<OaDetailKeyValueItemBean> beanList = new ArrayList<>();
    private OaDetailKeyValueAdapter adapter;
    private ImageView imgOpen;
    private LzjjdDetailBean bean;
    private String id;
    private TextView tvApprovalProcess;

    /**
     * Tracks whether layoutApprovalOpinion is shown; it starts true, so the first tap on img_open
     * collapses the section.
     */
    private boolean isOpen = true;
    /**
     * Compared against "is_approval", "is_reback" and "is_archive"; any other non-empty value
     * falls into the archive branches of uploadApproval and onClick.
     */
    private String type;
    //底部view
    private TextView tvAgree;
    private TextView tvRefuse;
    private LinearLayout layoutRemark;
    private MyEditText etRemark;
    private RecyclerView recyFile;

    /**
     * Checklist groups from LzjjdItemConfig. setDefaultChoose marks entries in this list and
     * stepAdapter displays the same instance, so a notify on the adapter is enough to show the
     * marks.
     */
    private List<LzjjdItemBean> lzjjdItemBeans = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Files chosen for upload in the bottom bar; new files go to index 0 and the "add" placeholder
     * stays at the end.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Set only in onClick for "is_approval"; while it is false uploadApproval demands a remark, so
     * revoke and archive always need one.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_lzjjd_detail);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setTitle("离职交接单详情");
        setRightTv("审批流程");
        getRightTv().setOnClickListener(this);
        // Must run before initView, because setLzjjdAdapter hands this list to stepAdapter.
        lzjjdItemBeans = LzjjdItemConfig.getLzjjdBean();
        initView();
        // Both requests are asynchronous and write into views, so initView has to have run first.
        getDetail();
        // Uses the same process code that onClick passes to ApprovalProcessActivity.
        getApprovalDetail("dimission_handover_application", id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNoFile = findViewById(R.id.tv_no_file);

        recyApplyDetail = findViewById(R.id.recy_apply_detail);
        setApplyDetailAdapter();
        recyFileShow = findViewById(R.id.recy_file_show);
        // The bottom bar exists only for an actionable open, that is a non-empty type with status
        // false; otherwise bottomContent and the bar's views stay null.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        recyLzjj = findViewById(R.id.recy_lzjj);
        setLzjjdAdapter();
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    private void setLzjjdAdapter() {
        stepAdapter = new LzjjdStepAdapter(this, lzjjdItemBeans);
        // Vertical scrolling is switched off so that touch scrolling never moves this list on its
        // own.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        stepAdapter.canChoose(false);
        recyLzjj.setAdapter(stepAdapter);
        recyLzjj.setLayoutManager(layoutManager);
    }

    /**
     * Runs only from getDetail's success callback, after bean has been assigned.
     */
    private void setData() {
        tvApplyCode.setText(bean.getCode());
        tvApplyPosition.setText(bean.getCreatedDeptName());
        tvApplyPerson.setText(bean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // These are the form's existing attachments, shown separately from the upload list in the
        // bottom bar.
        initFileAdapter(bean.getAttachList(), recyFileShow);
        //初始化申请详情
        initApplyDetailData();
        //初始化离职交接单时间线
        setDefaultChoose(bean.getToolsHandover(), "toolsHandover");
        setDefaultChoose(bean.getInsuranceHandover(), "insuranceHandover");
        setDefaultChoose(bean.getFrontDeskHandover(), "frontDeskHandover");
        setDefaultChoose(bean.getHumanResourcesHandover(), "humanResourcesHandover");
        setDefaultChoose(bean.getFinancialHandover(), "financialHandover");
        // One refresh after all five groups are marked, since setDefaultChoose only changes the
        // beans and does not notify.
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * Appends ten label/value rows in a fixed order to beanList, which starts empty, so one loaded
     * bean gives exactly ten rows. These dates use the yyyy-MM-dd pattern, while the header date
     * in setData uses DateUtil's default format.
     */
    private void initApplyDetailData() {
        OaDetailKeyValueItemBean item0 = new OaDetailKeyValueItemBean(getResources().getString(R.string.belong_company), bean.getCompanyName());
        OaDetailKeyValueItemBean item1 = new OaDetailKeyValueItemBean(getResources().getString(R.string.entry_date),
                DateUtil.timestampToDate(bean.getOnJobDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean item2 = new OaDetailKeyValueItemBean(getResources().getString(R.string.resignation_date),
                DateUtil.timestampToDate(bean.getDimissionDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean item3 = new OaDetailKeyValueItemBean(getResources().getString(R.string.department), bean.getPosition());
        OaDetailKeyValueItemBean item4 = new OaDetailKeyValueItemBean(getResources().getString(R.string.stop_pay_date),
                DateUtil.timestampToDate(bean.getStopPayDate(), "yyyy-MM-dd"));
        OaDetailKeyValueItemBean item5 = new OaDetailKeyValueItemBean(getResources().getString(R.string.contact_way), bean.getContact());
        OaDetailKeyValueItemBean item6 = new OaDetailKeyValueItemBean(getResources().getString(R.string.ID_card), bean.getIdNumber());
        OaDetailKeyValueItemBean item7 = new OaDetailKeyValueItemBean(getResources().getString(R.string.remark), bean.getRemark());
        OaDetailKeyValueItemBean item8 = new OaDetailKeyValueItemBean(getResources().getString(R.string.hand_depart), bean.getDeptHandover());
        OaDetailKeyValueItemBean item9 = new OaDetailKeyValueItemBean(getResources().getString(R.string.hand_other_depart), bean.getOtherDeptHandover());

        beanList.add(item0);
        beanList.add(item1);
        beanList.add(item2);
        beanList.add(item3);
        beanList.add(item4);
        beanList.add(item5);
        beanList.add(item6);
        beanList.add(item7);
        beanList.add(item8);
        beanList.add(item9);
        // The adapter already holds beanList, so notifying it is enough to show the new rows.
        adapter.notifyDataSetChanged();
    }

    private void setApplyDetailAdapter() {
        adapter = new OaDetailKeyValueAdapter(this, beanList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyApplyDetail.setAdapter(adapter);
        recyApplyDetail.setLayoutManager(layoutManager);
    }

    /**
     * Shows attachments in a four-column grid, and tapping a cell downloads that attachment
     * through FileUtil. tvNoFile is shown for a null or empty list; types is final because the
     * click listener captures it.
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        if (types==null||types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter showAdapter = new FollowRecordPictureAdapter(this, types, true);
        view.setAdapter(showAdapter);
        view.setLayoutManager(new GridLayoutManager(this,4));
        showAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                FileUtil.downloadOaFile(LzjjdDetailActivity.this, types.get(position), true);
            }
        });
    }


    /**
     * Loads the form by id. On success the response is cast to LzjjdDetailBean and fills the
     * screen; on failure only a toast appears and the views stay empty.
     */
    private void getDetail() {
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getLzjjdDetail(id)
                , new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object object) {
                        bean = (LzjjdDetailBean) object;
                        setData();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        Toast.makeText(LzjjdDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void initBottomView(int layoutId) {
        // Clearing first means the frame holds only the newly inflated bar.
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


        // type is non-empty here, because initView calls this method only after that check.
        if (type.equals("is_reback")) {
            // Revoking sends no files, so the upload section is hidden and the buttons are
            // relabelled submit/cancel.
            LinearLayout layoutFile = view.findViewById(R.id.layout_file);
            layoutFile.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.revoke_reason));
            etRemark.setHint(getString(R.string.input_revoke_reason));
            tvRefuse.setText(getString(R.string.cancle));
            tvAgree.setText(getString(R.string.submit));
        } else if (type.equals("is_archive")) {
            // INVISIBLE rather than GONE keeps the refuse button's space in the layout; approval
            // mode keeps the layout's own texts.
            tvRefuse.setVisibility(View.INVISIBLE);
            tvAgree.setText(getString(R.string.confirm));
            tvTitle.setText(getString(R.string.archive_confirm));
            etRemark.setHint(getString(R.string.input_archive_confirm));
        }
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        // The upload grid can be set up only after recyFile has been found in the inflated view.
        initFileAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_TAKE_PICTURE adds path only on RESULT_OK. CHOOSE_FILE_CODE is the picker started from the grid; it ignores
        // resultCode, but adds nothing when data is null.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);

                break;
            default:
        }
    }

    /**
     * Null data adds nothing; otherwise the returned Uri is resolved to a file path by
     * FileChooseUtil and added to the upload list.
     */
    private void getPath(Intent data) {
        if (data != null) {
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * Appends the placeholder cell whose name "add" the click and long-click handlers test, to
     * open the picker and to block deletion.
     */
    private void setAddPic(List<FilesType> types) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        types.add(filesType);
    }

    /**
     * Inserts at index 0 so the placeholder stays last: starting from [add], adding a and then b
     * gives [b, a, add].
     */
    private void addFile(String picturePath) {
        FilesType filesType = new FilesType();
        filesType.setName(picturePath);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        // The placeholder is added before the adapter is created, so an empty selection still
        // shows the add cell.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file picker, whose result comes back through
                // onActivityResult as CHOOSE_FILE_CODE; tapping a real file downloads it.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(LzjjdDetailActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // A long press removes a chosen file by its position; the placeholder is never
                // removed.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart parts under the form field "files" from the whole current selection
        // list.
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Requires a remark unless this is an agree in approval mode, then shows the progress dialog
     * and sends the request chosen by type. Approval sends the remark and files to approvingTask
     * or rejectedLzjjd depending on isAgree, revoke sends only the remark, and any other type
     * archives with remark and files.
     */
    private void uploadApproval() {
        if (!isAgree && TextUtils.isEmpty(etRemark.getText().toString())) {
            Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
            return;
        }
        getDialog();
        dialog.show();
        HttpManager instance = HttpManager.getInstance();
        if (type.equals("is_approval")) {
            instance.request((isAgree ? instance.getRetrofit1().create(HttpRequestOa.class)
                    .approvingTask(id, etRemark.getText().toString(), getPart()) : instance.getRetrofit1()
                    .create(HttpRequestOa.class).rejectedLzjjd(id, etRemark.getText().toString(), getPart()))
                    , new HttpManager.ResponeListener() {
                        @Override
                        public void onSuccess(Object object) {
                            // Each callback dismisses the dialog; success closes the screen, while
                            // failure keeps it open with a toast so the user can try again.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            dialog.dismiss();
                            Toast.makeText(LzjjdDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (type.equals("is_reback")) {
            //离职交接单撤回
            instance.request(instance.getRetrofit1().create(HttpRequestOa.class).rebackLzjjd(id, etRemark.getText().toString())
                    , new HttpManager.ResponeListener() {
                        @Override
                        public void onSuccess(Object object) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            dialog.dismiss();
                            Toast.makeText(LzjjdDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            instance.request(instance.getRetrofit1().create(HttpRequestOa.class).archive(id,etRemark.getText().toString(),getPart())
                    , new HttpManager.ResponeListener() {
                        @Override
                        public void onSuccess(Object object) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            dialog.dismiss();
                            Toast.makeText(LzjjdDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids open the approval history with this form's id and the process code used in
            // onCreate.
            case R.id.tv_approval_process:
            case R.id.message:
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "dimission_handover_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.img_open:
                // Toggles the approval-opinion section and swaps the arrow icon in step with
                // isOpen.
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
                // A tap anywhere in the remark area opens the keyboard on etRemark.
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.tv_agree:
                // isAgree must be set before uploadApproval, because it decides both the remark
                // check and which endpoint is called.
                if (type.equals("is_approval")) {
                    //同意
                    isAgree = true;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    //撤回
                    uploadApproval();
                } else {//归档确认
                    uploadApproval();
                }
                break;
            case R.id.tv_refuse:
                // In revoke mode this button reads cancel and only closes the screen; in archive
                // mode it is invisible and no branch handles it.
                if (type.equals("is_approval")) {
                    //拒绝
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    //取消
                    finish();
                }
                break;
        }
    }

    /**
     * 设置每个item的默认选项
     * @param str 以逗号分隔的已选项名称
     * @param type 交接项类型
     */
    private void setDefaultChoose(String str, String type) {
        // Finds the checklist group whose type equals the key, then marks each entry whose name
        // exactly matches one comma-separated piece. For example, "A,B" marks A and B, but "A, B"
        // marks only A, because the second piece keeps its leading space. Entries are only ever
        // marked, never cleared.
        List<LzjjdItemBean2> list = null;
        for (int i = 0; i < lzjjdItemBeans.size(); i++) {
            if (type.equals(lzjjdItemBeans.get(i).getType())) {
                list = lzjjdItemBeans.get(i).getList();
                break;
            }
        }
        String[] strs = str.split(",");
        for (int i = 0; i < strs.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (strs[i].equals(list.get(j).getName())) {
                    list.get(j).setChoose(true);
                }
            }
        }
    }

}
