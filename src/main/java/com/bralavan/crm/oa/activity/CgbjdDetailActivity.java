/*
 * Shows one record fetched by the intent's id, with a tab and fragment per detail item, a
 * read-only attachment grid and a summary of the approval progress. It can also show a bottom
 * panel for approving, rejecting, revoking or archiving. onCreate reads the extras and binds the
 * views, then starts two independent requests. The detail response drives setData, which builds
 * the tab titles, the pager fragments and the attachment grid. The approval-process response fills
 * the approval summary. In the bottom panel, chosen files come back through onActivityResult into
 * addFileTypes, and uploadApproval picks an endpoint from type and isAgree, then closes the screen
 * on success.
 */
package com.bralavan.crm.oa.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.FragmentPageAdapter;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.CgbjdDetailBean;
import com.bralavan.crm.oa.bean.ProcessDetailRsp;
import com.bralavan.crm.oa.fragment.CgbjdDetailFragment;
import com.bralavan.crm.oa.utils.ApprovalUtil;
import com.bralavan.crm.utils.ActivityListManager;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 采购比价单详情
 */

public class CgbjdDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in initView. tvAgree and tvRefuse are bound only when the bottom panel is inflated,
     * and stay null otherwise.
     */
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvApprovalProcess
            , tvCompanyName, tvRightBtn, tvAgree, tvRefuse, tvNoFile, tvApproval1, tvApproval2, tvTitle;
    private ImageView imgBack, imgOpen;
    private TabLayout tabLayout;
    private MyViewPager viewPager;
    private MyEditText etRemark;
    private FrameLayout bottomContent;
    private LinearLayout layoutRemark, layoutApproval, layoutApprovalOpinion;
    private RecyclerView recyFileShow, recyFile;
    /**
     * Backs the editable attachment list addFileTypes. It is created only when the bottom panel is
     * inflated.
     */
    private FollowRecordPictureAdapter fileAdapter;

    private FragmentPageAdapter adapter;
    /**
     * id identifies the record in every request made here. type selects the bottom-panel mode and
     * the submit endpoint; the code compares it with "is_approval", "is_reback" and "is_archive".
     */
    private String id, type;
    /**
     * Stays null until getDetail succeeds. The pager and tab listeners index into its detail list.
     */
    private CgbjdDetailBean detailBean;
    /**
     * mFragments and fragTitle run in parallel: index i holds the fragment and the commodity name
     * of detail item i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> fragTitle = new ArrayList<>();
    private ProcessDetailRsp detailRsp;
    /**
     * Tracks whether the approval opinion block is expanded. It starts true, matching the collapse
     * icon set when it is tapped open again.
     */
    private boolean isOpen = true;
    /**
     * Files the user attaches for submission. The "add" placeholder stays last because new files
     * are inserted at index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Chooses between approve and reject for "is_approval" and waives the required remark. Only
     * the agree button of that mode sets it true, so revoke and archive always need a remark.
     */
    private boolean isAgree = false;
    /**
     * Defaults to true when the extra is missing, which keeps the bottom panel hidden.
     */
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getBooleanExtra("status", true);
        setContentView(R.layout.activity_cgbjd_detail);
        // Hides the action bar; the layout supplies its own title bar with back, title and the
        // "message" button.
        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorTitle);
        ActivityListManager.getInstance().addActivity(this);
        initView();
        // Both requests run at once with no ordering between them, and each fills only its own
        // views.
        getDetail();
        getApprovalDetail("purchase_price_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvApprovalProcess = findViewById(R.id.tv_approval_process);
        tvApprovalProcess.setOnClickListener(this);
        tvCompanyName = findViewById(R.id.tv_belong_company);
        imgBack = findViewById(R.id.back);
        tvTitle = findViewById(R.id.title);
        tvTitle.setText("采购比价单详情");
        tvRightBtn = findViewById(R.id.message);
        tvRightBtn.setText("审批流程");
        tvRightBtn.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvNoFile = findViewById(R.id.tv_no_file);
        recyFileShow = findViewById(R.id.recy_file_show);
        // The action panel is inflated only for a non-empty type with status false. Otherwise
        // recyFile, etRemark and the action buttons are never bound, so none of the submit paths
        // can be reached.
        if (!TextUtils.isEmpty(type) && !status) {
            bottomContent = findViewById(R.id.frame_content);
            initBottomView(R.layout.layout_approval_bottom_view);
        }
        // These views belong to the main layout, so binding them after the optional panel is
        // inflated does not matter.
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    /**
     * Creates one fragment per title. fragTitle was built from the same detail list, so index i is
     * valid in both lists.
     */
    private void initAdapter() {
        for (int i = 0; i < fragTitle.size(); i++) {
            mFragments.add(CgbjdDetailFragment.getInstance(detailBean.getDetailList().get(i), i, viewPager));
        }
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragments, fragTitle);
        viewPager.setAdapter(adapter);
        // Resets the pager height for page 0, because no page-change callback fires for the first
        // page shown.
        viewPager.resetHeight(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the height follows that
                // page while scrolling.
                viewPager.resetHeight(position);
                CgbjdDetailFragment fragment1 = (CgbjdDetailFragment) mFragments.get(position);
                fragment1.getInstance(detailBean.getDetailList().get(position), position, viewPager);
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
                CgbjdDetailFragment fragment1 = (CgbjdDetailFragment) mFragments.get(position);
                fragment1.getInstance(detailBean.getDetailList().get(position), position, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tap resets the height for the tapped index and moves the pager there, which also
        // triggers onPageSelected.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.resetHeight(position);
                viewPager.setCurrentItem(position);
                CgbjdDetailFragment fragment1 = (CgbjdDetailFragment) mFragments.get(position);
                fragment1.getInstance(detailBean.getDetailList().get(position), position, viewPager);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Builds the tabs from the pager's adapter after it is set, so tab i lines up with
        // fragment i.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取明细
     */
    private void getDetail() {
        // Loads the record by id. On failure it only shows the server message, and the header,
        // tabs and attachments stay empty.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getCgbjdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                detailBean = (CgbjdDetailBean) result;
                setData();
            }

            @Override
            public void onFail(String result) {
                Toast.makeText(CgbjdDetailActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the header from the bean and converts the creation timestamp to a date string. It then
     * builds the tab titles before initAdapter, because their count decides how many fragments
     * exist.
     */
    private void setData() {
        tvCompanyName.setText(detailBean.getCompanyName());
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));
        fragTitle = getFragTitle();
        initAdapter();
        initFileAdapter(detailBean.getAttachList(), recyFileShow);
    }

    /**
     * Takes one title per detail item from its commodity name: three items give three tabs, and an
     * empty list gives no tabs or fragments.
     */
    private List<String> getFragTitle() {
        List<String> fragTitle = new ArrayList<>();
        for (int i = 0; i < detailBean.getDetailList().size(); i++) {
            fragTitle.add(detailBean.getDetailList().get(i).getCommodityName());
        }
        return fragTitle;
    }

    /**
     * Clears the frame and inflates the panel into it. The layout's default labels serve
     * "is_approval". "is_reback" hides the file section and relabels refuse and agree as cancel
     * and submit. "is_archive" hides refuse with INVISIBLE, which keeps its space. type is
     * non-empty here because the caller checks it first.
     */
    private void initBottomView(int layout) {
        bottomContent.removeAllViews();
        View view = LayoutInflater.from(getApplicationContext()).inflate(layout, null, false);
        bottomContent.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        recyFile = view.findViewById(R.id.recy_file);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        etRemark = view.findViewById(R.id.et_remark);
        layoutRemark = view.findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        if (type.equals("is_reback")) {
            LinearLayout layout_file = view.findViewById(R.id.layout_file);
            layout_file.setVisibility(View.GONE);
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
        // Runs last because it needs recyFile, which is bound from the inflated view above.
        initFileAdapter();
    }

    /**
     * Passed to addFile when a REQUEST_CODE_TAKE_PICTURE result returns RESULT_OK.
     */
    public String path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file-pick branch does not check resultCode. It relies on getPath ignoring a result
        // that carries no Intent.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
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
     * Turns the returned content Uri into a path with FileChooseUtil, then adds it to the list to
     * upload.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    /**
     * Appends a placeholder named "add". The click handler treats it as the add-file button, not
     * as a real file.
     */
    private void setAddPic(List<FilesType> picList) {
        FilesType add = new FilesType();
        add.setName("add");
        picList.add(add);
    }

    /**
     * Inserts at index 0 so the placeholder stays last: [add] becomes [a, add], then [b, a, add].
     * The local variable type hides the field of the same name.
     */
    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }


    /**
     * Read-only grid with four columns for the record's own attachments. tvNoFile shows for a null
     * or empty list. Tapping item index downloads or opens that entry through FileUtil.
     */
    private void initFileAdapter(List<FilesType> picList, RecyclerView pictureRecyclerView) {
        if (null == picList || picList.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, picList, true);
        pictureRecyclerView.setAdapter(adapter);
        GridLayoutManager pictureManager = new GridLayoutManager(CgbjdDetailActivity.this, 4);
        pictureRecyclerView.setLayoutManager(pictureManager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int index, View view) {
                FileUtil.downloadOaFile(CgbjdDetailActivity.this, picList.get(index), true);
            }
        });
    }

    /**
     * Editable grid for files to submit. Tapping the placeholder opens the file chooser, and
     * tapping any other entry opens it like an attachment. A long press removes an entry, except
     * the placeholder, and refreshes the grid.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager pictureManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(pictureManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int index, View view) {
                if (addFileTypes.get(index).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(CgbjdDetailActivity.this, addFileTypes.get(index), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int index, View view) {
                if (!addFileTypes.get(index).getName().equals("add")) {
                    addFileTypes.remove(index);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the multipart parts from addFileTypes under the form field name "files".
     */
    private List<MultipartBody.Part> getPart() {
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    /**
     * Refuses to submit an empty remark unless this is an approval being agreed.
     */
    private void uploadApproval() {
        if (!isAgree) {
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Builds a new loading dialog for each submit, replacing the field, so the callbacks
        // dismiss the one just shown.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Endpoint choice: "is_approval" with isAgree calls approvingTask, and without it calls
        // rejectedCgbjd. "is_reback" calls rebackCgbjd with the remark only and no files. Any
        // other type calls archive. Success closes the screen; failure keeps it open with the
        // message shown.
        httpManager.request(type.equals("is_approval")
                ? (isAgree
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).approvingTask(id, etRemark.getText().toString(), getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).rejectedCgbjd(id, etRemark.getText().toString(), getPart()))
                : type.equals("is_reback")
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).rebackCgbjd(id, etRemark.getText().toString())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).archive(id, etRemark.getText().toString(), getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String result) {
                dialog.dismiss();
                Toast.makeText(CgbjdDetailActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A single listener serves every clickable view here and dispatches on the view id.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_approval_process:
            case R.id.message:
                // The header link and the title-bar button both open the approval history for the
                // same workflow code and record id.
                Intent intent = new Intent(this, ApprovalProcessActivity.class);
                intent.putExtra("code", "purchase_price_application");
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // Flips isOpen, swaps the arrow icon and shows or hides the opinion block to match.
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
            // Only "is_approval" sets isAgree here. Revoke and archive submit with isAgree left
            // false, so they keep the remark check.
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
            // In "is_approval" this submits a rejection, and in "is_reback" it acts as cancel and
            // closes the screen. In archive mode the button is invisible, so nothing happens.
            case R.id.tv_refuse:
                if (type.equals("is_approval")) {
                    isAgree = false;
                    uploadApproval();
                } else if (type.equals("is_reback")) {
                    finish();
                }
                break;
            case R.id.layout_remark:
                // Tapping anywhere in the remark row focuses etRemark and raises the keyboard.
                CommonUtil.showSoftKey(this, etRemark);
                break;
        }
    }

    /**
     * Asks for any openable content of any MIME type through a system chooser. The argument is the
     * request code that onActivityResult matches. Without a handler activity it shows a toast
     * instead of crashing.
     */
    public void chooseFile(int notice) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Choose File"), notice);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "设备没有文件管理器!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int CHOOSE_PIC_CODE = 0x11;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x12;
    public static final int CHOOSE_FILE_CODE = 0x13;

    public Dialog dialog;

    /**
     * The loading dialog can be closed with the back key but not by tapping outside it.
     */
    public void getDialog() {
        dialog = new LoadingDialog.Builder(this)
                .setMessage("正在上传...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }


    /**
     * 获取审批过程
     */
    public void getApprovalDetail(String code, String id, TextView tvApproval1, TextView tvApproval2, LinearLayout layout) {
        // Loads the approval history for the given workflow code and id, and ApprovalUtil renders
        // it into the two text views and the layout. The parameters hide the fields of the same
        // names. Failure is ignored, leaving those views as the layout defines them.
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getApprovalProcess(code, id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                detailRsp = (ProcessDetailRsp) result;
                ApprovalUtil.getInfo(detailRsp, tvApproval1, tvApproval2, layout);
            }

            @Override
            public void onFail(String result) {

            }
        });
    }
}
