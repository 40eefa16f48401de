/*
 * Runs a two-step form for creating or editing a leave-cancellation request tied to one earlier
 * leave request. In step one the user picks a company and then a leave request from
 * ChooseHolidayBottomDialog, whose conifrm callback fills read-only leave details. In step two the
 * user chooses cancel-time, upload-voucher or both, and enters dates, duration, remark and files.
 * Save and submit both go through upload, which needs canSubmit to build the bean before posting
 * to addXjsqd, or to updateXjsqd when the intent carried isModify. Edit mode loads the stored
 * record with getDetail and fills the form in setData.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddXjsqdBean;
import com.bralavan.crm.oa.bean.HolidayBottomBean;
import com.bralavan.crm.oa.bean.QjsqdDetailBean;
import com.bralavan.crm.oa.bean.XjsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.ChooseHolidayBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 新建-销假申请单界面
 */
public class AddXjsqdActivity extends BaseActivity implements View.OnClickListener, ChooseHolidayBottomDialog.ConfirmListener {
    /**
     * Step-one TextViews show the chosen company and leave request read-only; step-two TextViews
     * hold the cancellation dates and the save/submit buttons.
     */
    private TextView tvApplyCode, tvApplyPosition, tvApplyPerson, tvApplyDate, tvNextStep, tvPreviousStep, tvHolidayBegin, tvHolidayEnd, tvHolidayReason,
            tvHolidayTime, tvAgent, tvAgencyMatters, tvHolidayRemark, tvNoFile, tvBelongCompany, tvHolidayCode, tvApproval1, tvApproval2, tvSubmit, tvSave,
            tvBeginDate, tvEndDate;
    private LinearLayout layoutHide, layoutApproval, layoutApprovalOpinion, layoutIn, layoutOut, layoutTime, layoutCertificate, layoutRemark, layoutShowAll;
    private RelativeLayout layoutBelongCompany, layoutHolidayCode, layoutBeginDate, layoutEndDate;
    private EditText etDay, etHour;
    private MyEditText etRemark;
    private ScrollView layoutStep1, layoutStep2;
    private ImageView imgOpen, imgCollapse, imageIn, imageOut;
    /**
     * isIn and isOut are the two step-two options; onClick keeps at least one of them true, and
     * setData overwrites both in edit mode. isVisiable and isOpen track the two collapsible
     * sections.
     */
    private boolean isVisiable = false, isModify = false, isOpen = true, isIn = true, isOut = false;
    /**
     * Rebuilt by each successful canSubmit call and then serialized by upload, so it always
     * reflects the form at the moment of the last save or submit.
     */
    private AddXjsqdBean bean;
    private RecyclerView recyFile, recyHolidayFile, recyCertificate;
    private FollowRecordPictureAdapter holidayFileAdapter, fileAdapter, certificateAdapter;
    /**
     * Server ids of stored attachments and vouchers removed by long-press; they are sent as
     * delFileIds and delVoucherFileIds so the server can drop them.
     */
    private List<String> deleteCer = new ArrayList<>(), deleteFile = new ArrayList<>();
    private ChooseHolidayBottomDialog holidayBottomDialog;
    /**
     * id is the cancellation request being edited (null when creating). objId is the chosen leave
     * request, set by conifrm or by setData.
     */
    private String objId, id;//销假申请单ID
    private XjsqdDetailBean detailBean;
    /**
     * Chooses which list a picked file lands in: false means this form's attachments, true means
     * vouchers. It is set in each adapter's click listener just before chooseFile.
     */
    private boolean isCer = false;
    /**
     * Each list ends with a placeholder whose name is "add" (appended by setAddPic). Real entries
     * are inserted at index 0, so the placeholder stays last and drives the add-file tile.
     */
    private List<FilesType> addFileTypes = new ArrayList<>(), addCerTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be attached before initView can look up any view.
        setChildView(R.layout.activity_add_xjsqd);
        setTitle("编辑销假申请单");
        // Without an "id" extra, id stays null; the approval lookup below still runs with it.
        id = getIntent().getStringExtra("id");
        isModify=getIntent().getBooleanExtra("isModify",false);
        // Views must exist before setBaseInfo and setSystemTime write into them.
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Loads companyBeans and companyStatus, which the company picker needs; if they are still
        // empty when tapped, onClick starts the load again.
        getCompanyBeans();
        if (isModify){
            // Only edit mode fetches the stored record. Its callback fills the file lists, which
            // initView has already set up with their placeholders.
            getDetail();
        }
        getApprovalDetail("leave_resumption_application", id, tvApproval1, tvApproval2, layoutApproval);
        holidayBottomDialog = new ChooseHolidayBottomDialog();
        // Registers this activity so the dialog's confirm button calls conifrm.
        holidayBottomDialog.setListener(this);
    }

    private void initView() {
        layoutStep1 = (ScrollView) findViewById(R.id.layout_step1);
        layoutStep2 = (ScrollView) findViewById(R.id.layout_step2);
        // Step one is set up before step two. Both look up recyCertificate and recyFile, and step
        // two's adapter setup needs those views.
        initStep1View();
        initStep2View();

    }

    /**
     * 初始化第一步界面
     */
    private void initStep1View() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);//所属公司
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);//所属公司
        layoutHolidayCode = (RelativeLayout) findViewById(R.id.layout_holiday_code);//请假单号
        layoutHolidayCode.setOnClickListener(this);
        tvHolidayCode = (TextView) findViewById(R.id.tv_holiday_code);//请假单号
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);//审批过程
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);//审批意见
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);//审批过程内容1
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);//审批过程内容2
        imgOpen = (ImageView) findViewById(R.id.img_open);//展开
        imgOpen.setOnClickListener(this);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);//下一步
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);//上一步
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        tvHolidayBegin = (TextView) findViewById(R.id.tv_holiday_begin);//请假日期
        tvHolidayEnd = (TextView) findViewById(R.id.tv_holiday_end);//结束日期
        tvHolidayReason = (TextView) findViewById(R.id.tv_holiday_reason);//请假类型
        tvHolidayTime = (TextView) findViewById(R.id.tv_holiday_time);//请假时长
        tvAgent = (TextView) findViewById(R.id.tv_agent);//代理人
        tvAgencyMatters = (TextView) findViewById(R.id.tv_agency_matters);//代理事项
        tvHolidayRemark = (TextView) findViewById(R.id.tv_holiday_remark);//备注
        tvNoFile = (TextView) findViewById(R.id.tv_no_file);//附件为空
        recyHolidayFile = (RecyclerView) findViewById(R.id.recy_holiday_file);//请假附件
        recyCertificate = (RecyclerView) findViewById(R.id.recy_certificate_file);//凭证
        recyFile = (RecyclerView) findViewById(R.id.recy_file);//本单附件

    }

    /**
     * 初始化第二步界面
     */
    private void initStep2View() {
        layoutIn = (LinearLayout) findViewById(R.id.layout_in);
        layoutOut = (LinearLayout) findViewById(R.id.layout_out);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        imageIn = (ImageView) findViewById(R.id.img_in);
        imageOut = (ImageView) findViewById(R.id.img_out);
        // Cancel-time starts selected and upload-voucher starts cleared, matching the defaults
        // isIn = true and isOut = false.
        imageIn.setImageResource(R.mipmap.xuanzhong_dian);//销假
        layoutTime = (LinearLayout) findViewById(R.id.layout_time);//销假时间
        layoutCertificate = (LinearLayout) findViewById(R.id.layout_certificate);//凭证
        layoutCertificate.setVisibility(View.GONE);//默认隐藏
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_begin_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutBeginDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        tvBeginDate = (TextView) findViewById(R.id.tv_begin_date);//开始日期
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);//结束日期
        tvSubmit = (TextView) findViewById(R.id.tv_submit);//提交
        tvSave = (TextView) findViewById(R.id.tv_save);//保存
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etRemark = (MyEditText) findViewById(R.id.et_remark);//备注
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);//备注点击
        layoutRemark.setOnClickListener(this);
        etDay = (EditText) findViewById(R.id.et_day);//请假时长
        etHour = (EditText) findViewById(R.id.et_hour);//小时
        recyCertificate = (RecyclerView) findViewById(R.id.recy_certificate_file);//凭证
        recyFile = (RecyclerView) findViewById(R.id.recy_file);//本单附件
        // Both adapters are bound to the live addFileTypes and addCerTypes lists, so later changes
        // to those lists only need notifyDataSetChanged.
        initFileAdapter();
        initCerAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open://展开审批意见
                // Toggles the approval-opinion panel; the icon shows the action the next tap will
                // perform.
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
            case R.id.layout_belong_company://所属公司
                // With no companies loaded yet, this starts another load and asks the user to
                // retry instead of opening an empty picker.
                if ((companyBeans.size() == 0) || (companyBeans == null)) {
                    getCompanyBeans();
                    Toast.makeText(AddXjsqdActivity.this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_holiday_code://请假单号
                // The leave-request dialog lists requests for one company, so a company code must
                // already be chosen through the picker or by setData.
                if (TextUtils.isEmpty(companyCode)) {
                    Toast.makeText(AddXjsqdActivity.this, "请先选择企业", Toast.LENGTH_SHORT).show();
                } else {
                    holidayBottomDialog.showDialog(AddXjsqdActivity.this, companyCode);
                }
                break;
            case R.id.layout_in://销假
                // Tapping the only selected option is refused, so at least one of cancel-time and
                // upload-voucher stays selected. Otherwise the option toggles and its time section
                // shows or hides.
                if (isIn && !isOut) {
                    Toast.makeText(AddXjsqdActivity.this, "至少选中一项", Toast.LENGTH_SHORT).show();
                } else if (isIn) {
                    imageIn.setImageResource(R.mipmap.buxuanzhong_dian);
                    isIn = false;
                    layoutTime.setVisibility(View.GONE);
                } else {//未选中销假，此时点击销假，继续选中
                    imageIn.setImageResource(R.mipmap.xuanzhong_dian);
                    isIn = true;
                    layoutTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_out://出差
                // Mirror of the cancel-time case. Selecting upload-voucher shows the voucher grid,
                // and canSubmit then requires at least one voucher.
                if (!isIn && isOut) {
                    Toast.makeText(AddXjsqdActivity.this, "至少选中一项", Toast.LENGTH_SHORT).show();
                } else if (isOut) {
                    imageOut.setImageResource(R.mipmap.buxuanzhong_dian);
                    isOut = false;
                    layoutCertificate.setVisibility(View.GONE);
                } else {//未选中出差，此时点击出差，继续选中
                    imageOut.setImageResource(R.mipmap.xuanzhong_dian);
                    isOut = true;
                    layoutCertificate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_remark://备注
                CommonUtil.showSoftKey(AddXjsqdActivity.this, etRemark);
                break;
            case R.id.layout_show_all://显示全部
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
            // Moving between steps only swaps visibility; no input is checked and nothing entered
            // is cleared.
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);

                break;
            // Save and submit share one path. The flag is passed to the request as isSubmit.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.layout_begin_date:
                // Both date rows share the time picker pvTime2; setTimeEdit gets the TextView for
                // this row.
                pvTime2.show();
                setTimeEdit(tvBeginDate);
                break;
            case R.id.layout_end_date:
                pvTime2.show();
                setTimeEdit(tvEndDate);
                break;
        }
    }

    /**
     * 打开选择器
     */
    private void openPicker(final List<String> list, final TextView textView) {
        // The current text is passed so the picker can open on the value already shown.
        String s = textView.getText().toString();
        SingleOptionsPicker<String> picker = new SingleOptionsPicker<String>(AddXjsqdActivity.this, s, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                // The same index reads both lists, so companyStatus must hold the names of
                // companyBeans in the same order.
                companyCode = companyBeans.get(options1).getCode();
            }
        }, textView);
        picker.show();
    }

    /**
     * 底部弹起框确认监听
     */
    @Override
    public void conifrm(List<HolidayBottomBean> list) {
        // Only the first selected entry is used; an empty or null selection leaves the form
        // unchanged and shows a toast.
        if (list == null || list.size() == 0) {
            Toast.makeText(AddXjsqdActivity.this, "请选择对应请假单", Toast.LENGTH_SHORT).show();
        } else {
            LogUtils.e(list.get(0).getLeaveTypeName());
            HolidayBottomBean bean = list.get(0);
            // objId links this cancellation to the chosen leave request and is sent in the bean.
            objId = bean.getId();
            tvHolidayCode.setText(bean.getCode());
            tvHolidayBegin.setText(DateUtil.timestampToDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"));
            tvHolidayEnd.setText(DateUtil.timestampToDate(bean.getEndTime(), "yyyy-MM-dd HH:mm"));
            tvHolidayReason.setText(bean.getReason());
            // Duration is shown as days plus hours, e.g. 2 and 4 become "2天4小时".
            tvHolidayTime.setText(bean.getDurationDay() + "天" + bean.getDurationHour() + "小时");
            tvAgent.setText(bean.getAgentUserName());
            tvAgencyMatters.setText(bean.getAgentContent());
            tvHolidayRemark.setText(bean.getRemark());
            // Shows the leave request's attachments read-only in their own grid; tapping one
            // downloads it.
            initFileAdapter(bean.getAttachList(), recyHolidayFile);
        }
    }

    /**
     * 初始化附件adapter
     */
    private void initFileAdapter(final List<FilesType> types, RecyclerView view) {
        // The "no attachments" label is switched on the leave request's attachment list, the only
        // list this overload displays.
        if (types == null || types.size() == 0) {
            tvNoFile.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.GONE);
        }
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(AddXjsqdActivity.this, types, true);
        view.setAdapter(adapter);
        // Four columns, the same as the two editable grids.
        GridLayoutManager manager = new GridLayoutManager(AddXjsqdActivity.this, 4);
        view.setLayoutManager(manager);
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {//附件点击
                FileUtil.downloadOaFile(AddXjsqdActivity.this, types.get(position), true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds the file at the path field, but only when the result is RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // path is the inherited camera output path; the file lands in whichever list
                    // isCer currently selects.
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE://选择文件
                // getPath ignores a null result, e.g. when the chooser is cancelled.
                getPath(data);
                break;
            default:
                break;
        }
    }

    /**
     * 添加文件到本单附件或凭证列表
     */
    private void addFile(String path) {
        // A new entry holds only the local path in its name and no id, so removing it later adds
        // nothing to deleteFile or deleteCer.
        FilesType filesType = new FilesType();
        filesType.setName(path);
        if (isCer) {
            // Inserting at index 0 keeps the "add" placeholder as the last tile.
            addCerTypes.add(0, filesType);
            certificateAdapter.notifyDataSetChanged();
        } else {
            addFileTypes.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取文件路径
     */
    private void getPath(Intent data) {
        if (data != null) {
            // Turns the returned content Uri into a file path before adding it.
            String filePath = FileChooseUtil.getPath(this, data.getData());
            addFile(filePath);
        }
    }

    private void setAddPic(List<FilesType> types) {
        FilesType filesType = new FilesType();
        // The "add" name is the marker the click handlers test to open the file chooser instead of
        // downloading.
        filesType.setName("add");
        types.add(filesType);
    }

    /**
     * 初始化本单附件adapter
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(AddXjsqdActivity.this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager layoutmanager = new GridLayoutManager(AddXjsqdActivity.this, 4);
        recyFile.setLayoutManager(layoutmanager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                isCer = false;
                // Tapping the placeholder opens the file chooser; tapping any other tile downloads
                // that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddXjsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The placeholder cannot be removed. An entry with an id came from the server, so
                // its id is recorded for deletion; a local file is just dropped.
                if (!name.equals("add")) {//删除 记录ID 进行删除操作
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化凭证adapter
     */
    private void initCerAdapter() {
        setAddPic(addCerTypes);
        certificateAdapter = new FollowRecordPictureAdapter(AddXjsqdActivity.this, addCerTypes, true);
        recyCertificate.setAdapter(certificateAdapter);
        GridLayoutManager layoutmanager = new GridLayoutManager(AddXjsqdActivity.this, 4);
        recyCertificate.setLayoutManager(layoutmanager);
        certificateAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                isCer = true;
                // Same flow as the attachment grid, except isCer = true sends the chosen file into
                // addCerTypes.
                if (addCerTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddXjsqdActivity.this, addCerTypes.get(position), true);
                }
            }
        });
        certificateAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                String name = addCerTypes.get(position).getName();
                String id = addCerTypes.get(position).getId();
                // As for attachments: stored vouchers have their ids queued in deleteCer, local
                // ones are just removed.
                if (!name.equals("add")) {//删除 记录ID 进行删除操作
                    if (id != null) {
                        deleteCer.add(id);
                    }
                    addCerTypes.remove(position);
                    certificateAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * 本单附件
     */
    private List<MultipartBody.Part> getPart() {
        // Builds multipart parts from the whole attachment list under the form field "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * 上传凭证
     */
    private List<MultipartBody.Part> getCerPart() {
        // Same as getPart, but for vouchers under the form field "voucherFiles".
        return HttpUtil.getParts1(addCerTypes, "voucherFiles");
    }

    /**
     * 判断是否可以提交
     */
    private boolean canSubmit() {
        String companyName = tvBelongCompany.getText().toString();
        String timeBegin = tvBeginDate.getText().toString();
        String timeEnd = tvEndDate.getText().toString();
        String day = etDay.getText().toString();
        String hour = etHour.getText().toString();
        int durationDay = 0;//请假天
        float durationHour = 0;//请假小时
        // An empty field counts as 0 for the checks and is sent as the string "0". For example day
        // "" and hour "3.5" give durationDay 0, durationHour 3.5, and the bean gets "0" and "3.5".
        // Day must be a whole number because Integer.valueOf parses it.
        if (!TextUtils.isEmpty(day)) {
            durationDay = Integer.valueOf(day);
        } else {
            day = "0";
        }
        if (!TextUtils.isEmpty(hour)) {
            durationHour = Float.valueOf(hour);
        } else {
            hour = "0";
        }
        //保存和提交公共要素验证
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(AddXjsqdActivity.this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        //销假时长验证
        if (isIn) {
            // Duration and dates are checked only when cancel-time is selected. At least one of
            // day or hour must be filled in.
            if (TextUtils.isEmpty(etDay.getText().toString()) && TextUtils.isEmpty(etHour.getText().toString())) {
                Toast.makeText(AddXjsqdActivity.this, "请输入假期时长", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(timeBegin)) {
                Toast.makeText(AddXjsqdActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(timeEnd)) {
                Toast.makeText(AddXjsqdActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                return false;
            }

            // 999 days is the largest value accepted; 1000 is refused.
            if (durationDay > 999) {
                Toast.makeText(AddXjsqdActivity.this, "假期天数应小于1000", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Hours above 8 are refused; exactly 8 passes even though the message says "less than
            // 8".
            if (durationHour > 8) {
                Toast.makeText(AddXjsqdActivity.this, "假期小时数应小于8", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        //凭证验证
        if (isOut) {
            // A size of 1 means only the "add" placeholder is left, so no voucher has been added
            // yet.
            if (addCerTypes.size() <= 1) {
                Toast.makeText(AddXjsqdActivity.this, "请添加凭证", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The bean is built only after every check passes; a failed check keeps the earlier bean.
        bean = new AddXjsqdBean();
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        bean.setDelVoucherFileIds(deleteCer);
        bean.setDurationDay(day);
        bean.setDurationHour(hour);
        bean.setObjId(objId);
        // The dates are parsed back from the text set by the picker or by setData, using the same
        // "yyyy-MM-dd HH:mm" pattern.
        bean.setStartTime(DateUtil.dateStrToTimestamp(tvBeginDate.getText().toString(), "yyyy-MM-dd HH:mm"));
        bean.setEndTime(DateUtil.dateStrToTimestamp(tvEndDate.getText().toString(), "yyyy-MM-dd HH:mm"));
        // Both flags are sent so the server knows which parts of the request apply.
        bean.setReduceTime(isIn);
        bean.setUploadVoucher(isOut);
        bean.setRemark(etRemark.getText().toString());
        return true;
    }

    private void upload(boolean isSubmit) {
        // If a check fails, canSubmit has already shown a toast, so this simply stops.
        if (!canSubmit()) {
            return;
        }
        // getDialog prepares the inherited dialog field, which both callbacks dismiss.
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // Edit mode updates the record named by id; otherwise a new one is created. Both send the
        // bean as JSON plus the attachment and voucher parts.
        manager.request(isModify?manager.getRetrofit1().create(HttpRequestOa.class).updateXjsqd(id,GsonUtil.beanToGson(bean),
                isSubmit,getPart(),getCerPart()): manager.getRetrofit1().create(HttpRequestOa.class).addXjsqd(GsonUtil.beanToGson(bean), isSubmit,
                getPart(), getCerPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                // Closes the form once the server accepts it.
                finish();
            }
            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                // On failure the form stays open with all input kept, so the user can retry.
                Toast.makeText(AddXjsqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取销假申请详情
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        // Runs only in edit mode, with the id from the intent.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getXjsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                detailBean = (XjsqdDetailBean) object;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddXjsqdActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The form cannot be edited without the stored record, so a failed load closes it.
                finish();
            }
        });
    }

    /**
     * 填充详情数据
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // Restoring companyCode lets the leave-request dialog open without picking the company
        // again; restoring objId keeps the link to the leave request.
        companyCode= detailBean.getCompanyCode();
        objId= detailBean.getObjId();
        QjsqdDetailBean qjsqdDetailBean = detailBean.getLeaveApplication();
        // The linked leave request may be missing, in which case its read-only fields stay blank.
        if (qjsqdDetailBean!=null) {
            tvHolidayCode.setText(qjsqdDetailBean.getCode());
            tvHolidayBegin.setText(DateUtil.timestampToDate(qjsqdDetailBean.getStartTime(), "yyyy-MM-dd HH:mm"));
            tvHolidayEnd.setText(DateUtil.timestampToDate(qjsqdDetailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
            tvHolidayReason.setText(qjsqdDetailBean.getReason());
            tvHolidayTime.setText(qjsqdDetailBean.getDurationDay() + "天" + qjsqdDetailBean.getDurationHour() + "小时");
            tvAgent.setText(qjsqdDetailBean.getAgentUserName());
            tvAgencyMatters.setText(qjsqdDetailBean.getAgentContent());
            tvHolidayRemark.setText(qjsqdDetailBean.getRemark());
        }
        tvBeginDate.setText(DateUtil.timestampToDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        tvEndDate.setText(DateUtil.timestampToDate(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        etDay.setText( detailBean.getDurationDay());
        etHour.setText(detailBean.getDurationHour());
        etRemark.setText(detailBean.getRemark());
        // The stored choices replace the defaults, and the icons and sections are redrawn to
        // match. A record with neither flag set is shown with both cleared.
        isIn = detailBean.isReduceTime();
        isOut = detailBean.isUploadVoucher();
        if (detailBean.isReduceTime()){
            layoutTime.setVisibility(View.VISIBLE);
            imageIn.setImageResource(R.mipmap.xuanzhong_dian);
        }else {
            layoutTime.setVisibility(View.GONE);
            imageIn.setImageResource(R.mipmap.buxuanzhong_dian);
        }
        if (detailBean.isUploadVoucher()){
            layoutCertificate.setVisibility(View.VISIBLE);
            imageOut.setImageResource(R.mipmap.xuanzhong_dian);
        }else {
            layoutCertificate.setVisibility(View.GONE);
            imageOut.setImageResource(R.mipmap.buxuanzhong_dian);
        }
        // Stored files go in before the "add" placeholder. They carry server ids, so long-press
        // removal queues those ids for deletion.
        if(detailBean.getAttachList().size()>0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
        if(detailBean.getUploadVoucherList().size()>0){
            addCerTypes.addAll(0,detailBean.getUploadVoucherList());
            certificateAdapter.notifyDataSetChanged();
        }
        if (qjsqdDetailBean!=null) {
            // This also sets tvNoFile from the leave request's attachments.
            initFileAdapter(qjsqdDetailBean.getAttachList(),recyHolidayFile);
        }
    }

}
