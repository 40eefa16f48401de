/*
 * Lets the user fill in and send a vehicle-use application: owning company, passengers, reason,
 * start and end time, an in/out range choice, a remark and attached files. onCreate reads the id
 * and isModify extras; in modify mode getDetail loads the stored record and setData copies it into
 * the form. Click handlers and the passenger dialog keep view text in step with the fields
 * travelStaff, companyCode and isUseRange. canSubmit validates that text and packs it into an
 * AddYcsqdBean, which upload sends as JSON with the file parts, as an add or an update depending
 * on isModify.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddYcsqdBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.TravelStaffInfo;
import com.bralavan.crm.oa.bean.YcsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddYcsqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private LinearLayout layoutHide;
    /**
     * Starts false, so the extra base-info block stays hidden until layout_show_all is first
     * tapped.
     */
    private boolean isVisiable = false;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;
    private LinearLayout layoutRemark;
    private EditText etReason;
    private LinearLayout layoutIn;
    private LinearLayout layoutOut;
    private ImageView imgIn;
    private ImageView imgOut;
    private RelativeLayout layoutRider;
    private TextView tvRider;
    private RelativeLayout layoutBeginDate;
    private TextView tvStartDate;
    private RelativeLayout layoutEndDate;
    private TextView tvEndDate;
    private TextView tvSubmit;
    private TextView tvSave;
    private MyEditText etRemark;
    /**
     * Record id from the launching Intent; null when no "id" extra is given, and used both for
     * loading details and for the update call.
     */
    private String id;
    /**
     * Chooses the update request over the add request in upload, and triggers getDetail in
     * onCreate.
     */
    private boolean isModify = false;
    /**
     * Sent as useRange: false after tapping layout_in, true after layout_out, or taken from the
     * loaded record.
     */
    private boolean isUseRange = false;
    private ChoosePersonBottomDialog bottomDialog;
    private List<OaUserInfoBean> userInfoBeans = new ArrayList<>();
    /**
     * Comma-terminated ids of the chosen passengers, e.g. users 5 and 7 give "5,7,"; sent as
     * passengerUserIds.
     */
    private String travelStaff = "";
    /**
     * Space-separated display names matching travelStaff, shown in tvRider.
     */
    private String travelStaffStr = "";
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Starts true, so the approval opinion block starts visible and the first img_open tap hides
     * it.
     */
    private boolean isOpen = true;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private ImageView imgOpen;
    private AddYcsqdBean bean;
    private YcsqdDetailBean detailBean;
    /**
     * Attachment grid data: existing and newly picked files first, with the single "add" tile kept
     * last, because additions go in at index 0 and long press never removes the "add" entry.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of already stored attachments the user removed, sent as delFileIds so the update can
     * drop them.
     */
    private List<String> deleteFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_ycsqd);
        setTitle("编辑用车申请单");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Matches the default isUseRange of false, so the in option is marked until the user or
        // setData changes it.
        setImgBack("xx_in");
        getCompanyBeans();
        // A new record has nothing to load; in modify mode setData later overwrites the defaults
        // set above.
        if (isModify) {
            getDetail();
        }
        bottomDialog = new ChoosePersonBottomDialog();
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> beans) {
                // Replaces the whole selection with the dialog result, so a passenger dropped in
                // the dialog also drops out of travelStaff.
                userInfoBeans.clear();
                userInfoBeans.addAll(beans);
                getStaff();
                travelStaff = "";
                travelStaffStr = "";
                for (OaUserInfoBean bean : userInfoBeans) {
                    if (bean.isChoose()) {
                        travelStaff = travelStaff + bean.getUserId() + ",";
                        travelStaffStr = travelStaffStr + bean.getRealName() + " ";
                    }
                }
                tvRider.setText(travelStaffStr);
            }
        });
        // Runs whether or not an id was given.
        getApprovalDetail("vehicle_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etReason = (EditText) findViewById(R.id.et_reason);
        layoutIn = (LinearLayout) findViewById(R.id.layout_in);
        layoutOut = (LinearLayout) findViewById(R.id.layout_out);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);
        layoutRider = (RelativeLayout) findViewById(R.id.layout_rider);
        layoutRider.setOnClickListener(this);
        tvRider = (TextView) findViewById(R.id.tv_rider);
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_begin_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutBeginDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }


    /*----------------------------------------------图片上传部分----------------------------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is the field shared with the camera request, not a value read from
                    // data.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // CHOOSE_FILE_CODE is the request code passed to chooseFile for the add tile. getPath ignores a
                // null result Intent, so cancelling adds nothing.
                getPath(data);
                break;
        }
    }

    /**
     * Resolves the picked content Uri to a file path and adds it to the attachment grid.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }


    /**
     * Appends the sentinel entry whose name "add" makes the grid show and handle an add tile.
     */
    private void setAddPic(List<FilesType> type) {
        FilesType bean1 = new FilesType();
        bean1.setName("add");
        type.add(bean1);
    }

    private void addFile(String path) {
        FilesType bean1 = new FilesType();
        bean1.setName(path);
        // Inserting at 0 keeps the "add" tile last; with one file already shown the list goes from
        // [f1, add] to [new, f1, add].
        addFileTypes.add(0, bean1);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Compares names, so a real file whose path were exactly "add" would be treated as
                // the add tile too.
                if (addFileTypes.get(position).getName().equals("add")) {//添加文件
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddYcsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String path = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The add tile cannot be removed, so the grid always offers a way to add files.
                if (!path.equals("add")) {
                    // Only entries carrying an id were loaded from the server and need a delete
                    // request; freshly picked files are simply dropped from the list.
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Builds the multipart file parts from the whole grid list under the form name "files".
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.layout_begin_date:
                // Both date rows share the pvTime2 picker; setTimeEdit tells it which TextView
                // receives the chosen time.
                pvTime2.show();
                setTimeEdit(tvStartDate);
                break;
            case R.id.layout_belong_company:
                // An empty company list means it has not been loaded yet, so the load is started
                // again and the picker is not opened.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openPicker(companyStatus, tvBelongCompany);
                break;
            case R.id.layout_end_date:
                pvTime2.show();
                setTimeEdit(tvEndDate);
                break;
            case R.id.layout_in:
                isUseRange = false;
                setImgBack("xx_in");
                break;
            case R.id.layout_out:
                setImgBack("xx_out");
                isUseRange = true;
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_rider:
                bottomDialog.showDialog(this);
                break;
            case R.id.layout_show_all:
                if (isVisiable) {
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                } else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            case R.id.tv_save:
                // Save and submit share one path; the flag passed to the server is false for save
                // and true for submit.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * Shows a single-column picker preset to the current text; the chosen index is applied to both
     * list and companyBeans, so the two lists must be in the same order.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String text = textView.getText().toString();
        SingleOptionsPicker<String> regionOptions = new SingleOptionsPicker<>(this, text, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        textView.setText(list.get(options1));
                        companyCode = companyBeans.get(options1).getCode();
                    }
                }, textView);
        regionOptions.show();
    }


    /**
     * Checks the fields in form order and stops at the first empty one with a toast; on success it
     * also builds the bean that upload sends, so it must run before each request.
     */
    private boolean canSubmit() {
        String company = tvBelongCompany.getText().toString();
        String riders = tvRider.getText().toString();
        String reason = etReason.getText().toString();
        String startDate = tvStartDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the shown names are checked, so a loaded record with no passenger names fails here
        // even though travelStaff holds its ids.
        if (TextUtils.isEmpty(riders)) {
            Toast.makeText(this, "请选择乘车人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "请输入乘车事由", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(this, "请选择结束", Toast.LENGTH_SHORT).show();
            return false;
        }
        String format = "yyyy-MM-dd HH:mm";
        long start = DateUtil.dateToTimestamp(startDate, format);
        long end = DateUtil.dateToTimestamp(endDate, format);
        // The limit is one day minus 1 ms: start 10:00 and end 09:00 on the same day differ by
        // 3,600,000 ms, below 86,399,999, and pass, while start a full 24 hours after end is
        // rejected.
        if (start > end + 24 * 60 * 60 * 1000 - 1) {
            //开始时间比结束时间晚一天及以上才视为不合法
            Toast.makeText(this, "结束时间不能在开始时间之前", Toast.LENGTH_SHORT).show();
            return false;
        }
        bean = new AddYcsqdBean();
        bean.setCompanyCode(companyCode);
        // Passes the list itself, so removals made before this call are included.
        bean.setDelFileIds(deleteFile);
        bean.setPassengerUserIds(travelStaff);
        bean.setReason(reason);
        bean.setStartTime(DateUtil.dateStrToTimestamp(startDate, format));
        bean.setEndTime(DateUtil.dateStrToTimestamp(endDate, format));
        bean.setRemark(remark);
        bean.setUseRange(isUseRange);
        return true;
    }

    private void upload(boolean isActivity) {
        if (!canSubmit()) {
            return;
        }
        // The dialog is dismissed on both success and failure; success finishes the screen,
        // failure keeps the form so the user can retry.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa server = manager.getRetrofit1().create(HttpRequestOa.class);
        // The same bean JSON, flag and file parts go to both calls; only the update carries the
        // record id.
        manager.request(isModify ?
                server.updateYcsqd(id, GsonUtil.beanToGson(bean), isActivity, getPart())
                : server.addYcsqd(GsonUtil.beanToGson(bean), isActivity, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String responeThrowable) {
                dialog.dismiss();
                Toast.makeText(AddYcsqdActivity.this, responeThrowable, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa server = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(server.getYcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                detailBean = (YcsqdDetailBean) response;
                setData();
            }

            @Override
            public void onFail(String responeThrowable) {
                Toast.makeText(AddYcsqdActivity.this, responeThrowable, Toast.LENGTH_SHORT).show();
                // Without the record the form cannot be edited, so the screen closes after the
                // error toast.
                finish();
            }
        });

    }

    /**
     * Fills the form from detailBean and restores the fields that the submit path reads:
     * companyCode, travelStaff and isUseRange.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        // Shows names from the record while travelStaff takes its ids directly, so userInfoBeans
        // stays empty until the passenger dialog is confirmed.
        tvRider.setText(getTraveStaff(detailBean.getPassengerUserNames()));
        travelStaff = detailBean.getPassengerUserIds();
        tvStartDate.setText(DateUtil.timestampToDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        tvEndDate.setText(DateUtil.timestampToDate(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        etReason.setText(detailBean.getReason());
        etRemark.setText(detailBean.getRemark());
        isUseRange = detailBean.isUseRange();
        setImgBack(detailBean.isUseRange() ? "xx_out" : "xx_in");
        if (detailBean.getAttachList().size() > 0) {
            // Inserting at 0 puts the stored attachments ahead of the "add" tile; each keeps its
            // id so a later long press records it in deleteFile.
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks one of the two range options and clears the other; any other string leaves both images
     * unchanged.
     */
    private void setImgBack(String str) {
        switch (str) {
            case "xx_in":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "xx_out":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
                break;
        }
    }


    /**
     * Rebuilds travelStaff and travelStaffStr from the chosen entries of userInfoBeans, each item
     * followed by its separator, so the strings end in "," and " ".
     */
    private void getStaff() {
        travelStaff = "";
        travelStaffStr = "";
        for (OaUserInfoBean bean : userInfoBeans) {
            if (bean.isChoose()) {
                travelStaff = travelStaff + bean.getUserId() + ",";
                travelStaffStr = travelStaffStr + bean.getRealName() + " ";
            }
        }
    }

    /**
     * Joins passenger names with a trailing space after each, e.g. two names give "A B "; an empty
     * list gives "", which canSubmit then rejects.
     */
    private String getTraveStaff(List<TravelStaffInfo> bean) {
        String str = "";
        for (TravelStaffInfo info : bean) {
            str = str + info.getName() + " ";
        }
        return str;
    }
}
