/*
 * Lets a user fill in, save or submit a leave application, either a new one or, when the intent's
 * isModify extra is true, the existing record named by the id extra. onCreate binds the views and
 * then starts separate asynchronous requests: the leave-type dictionary, the existing record, the
 * company list and the approval history. Their callbacks fill the form and the lists that the
 * pickers read later. Each picker writes both the shown name and a matching code (statusCode,
 * companyCode), so the form displays names but sends codes. Attachments live in addFileTypes,
 * whose placeholder tile named "add" stays last. Save and Submit both run canSubmit to validate
 * the form and build an AddQjsqdBean, then send it with the files as multipart parts.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bralavan.crm.oa.bean.AddQjsqdBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.QjsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddQjsqdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate, tvBelongCompany,
            tvAgent, tvHolidayType, tvStartDate, tvEndDate, tvSubmit, tvSave;
    private EditText etTimeDay,etTimeHour,etAgencyMatters;
    /**
     * isVisiable records whether the hidden base-info section is expanded. isModify picks update
     * or add in upload and decides whether the detail is fetched. isOpen records whether the
     * approval-opinion panel is shown, and it starts as true.
     */
    private boolean isVisiable = false, isModify = false, isOpen = true;
    private ImageView imgCollapse,imgOpen;
    private LinearLayout layoutHide, layoutRemark, layoutShowAll, layoutReason,layoutApproval,layoutApprovalOpinion;
    private RelativeLayout layoutHolidayType, layoutBeginDate, layoutEndDate,layoutAgent,layoutBelongCompany;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    private MyEditText etReason, etRemark;
    /**
     * id is the record id from the intent and is null when the extra is absent. userId is the
     * chosen agent's user id, set by the person dialog or by setData. It is sent as agentUserId
     * and stays null until one of those sets it.
     */
    private String id, userId;
    private QjsqdDetailBean detailBean;
    /**
     * addFileTypes is the same list object the file adapter displays, so every change to it must
     * be followed by notifyDataSetChanged. deleteFile collects the ids of server-side attachments
     * removed by long press, and canSubmit sends them as delFileIds.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    private List<String> deleteFile = new ArrayList<>();
    /**
     * beans and status are kept index-aligned: status.get(i) is the name of beans.get(i). This
     * lets a picker index chosen in status be mapped back to a code through beans. Both lists are
     * rebuilt on each dictionary fetch.
     */
    List<DictionarySubItemBean> beans = new ArrayList<>();
    List<String> status = new ArrayList<>();
    //请假类型编码
    private String statusCode = "";
    /**
     * Rebuilt by every canSubmit that passes, and read by upload right after.
     */
    private AddQjsqdBean bean;
    private TextView tvApproval1,tvApproval2,point1,point2;
    private ChoosePersonBottomDialog bottomDialog;

    /**
     * initView must run before anything that touches the view fields, including setBaseInfo and
     * setSystemTime. The detail is fetched only when editing, and its setData callback may
     * overwrite fields set here. The requests are asynchronous, so their callbacks can arrive in
     * any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_qjsqd);
        setTitle("编辑请假申请单");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        getApplicationStatus();
        if (isModify){
            getDetail();
        }
        getCompanyBeans();
        bottomDialog = new ChoosePersonBottomDialog();
        // Only the first selected person is used. A pick whose real name equals the applicant name
        // shown in tvApplyPerson is rejected with a toast, and the previous agent stays unchanged.
        // Because names are compared, a different person with the same name is also rejected.
        bottomDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> infoBeans) {
                if (tvApplyPerson.getText().toString().equals(infoBeans.get(0).getRealName())){
                    Toast.makeText(AddQjsqdActivity.this, "请选择除本人以外的工作代理人", Toast.LENGTH_SHORT).show();
                    return;
                }
                tvAgent.setText(infoBeans.get(0).getRealName());
                userId = infoBeans.get(0).getUserId();
            }
        });
        // "leave_application" is the business key passed to the inherited approval loader,
        // together with this record's id. That id may be null for a new form.
        getApprovalDetail("leave_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    /**
     * Binds every view field and registers this activity as the click handler. initFileAdapter
     * runs after recyFile is bound because it sets the adapter on it. setEditListener runs last
     * because it needs etTimeDay and both point markers.
     */
    private void initView() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        tvAgent = (TextView) findViewById(R.id.tv_agent);
        layoutAgent = (RelativeLayout) findViewById(R.id.layout_agent);
        etAgencyMatters = (EditText) findViewById(R.id.et_agency_matters);
        layoutAgent.setOnClickListener(this);
        layoutHolidayType = (RelativeLayout) findViewById(R.id.layout_holiday_type);
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_begin_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutHolidayType.setOnClickListener(this);
        layoutBeginDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        tvHolidayType = (TextView) findViewById(R.id.tv_holiday_type);
        etReason = (MyEditText) findViewById(R.id.et_holiday_reason);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etTimeHour = (EditText) findViewById(R.id.et_hour);
        etTimeDay = (EditText) findViewById(R.id.et_day);
        layoutReason = (LinearLayout) findViewById(R.id.layout_holiday_reason);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        layoutReason.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_begin_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
        point1 = (TextView) findViewById(R.id.point1);
        point2 = (TextView) findViewById(R.id.point2);
        setEditListener();
    }

    /**
     * Watches the day field and shows the point1/point2 markers when the value parsed as a float
     * is 3 or more. For example, "2.5" hides them and "3" shows them. This matches canSubmit,
     * which requires an agent and agency matters from 3 days up. An empty field hides the markers.
     */
    private void setEditListener() {
        etTimeDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())){
                    float fl = Float.valueOf(editable.toString());
                    if (fl >= 3){
                        point1.setVisibility(View.VISIBLE);
                        point2.setVisibility(View.VISIBLE);
                    }else {
                        point1.setVisibility(View.GONE);
                        point2.setVisibility(View.GONE);
                    }
                }else {
                    point1.setVisibility(View.GONE);
                    point2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler serves all registered views, dispatching on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Toggles the approval-opinion panel together with its arrow icon, keeping isOpen in
            // step with the visibility.
            case R.id.img_open:
                if (isOpen){
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);

                }
                break;
            // Save and Submit share one path and differ only in the isCommit flag sent to the
            // server.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            // Tapping the surrounding row focuses the multi-line editor and opens the soft
            // keyboard.
            case R.id.layout_holiday_reason:
                CommonUtil.showSoftKey(this,etReason);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            // If the company list has not arrived yet, this asks for it again and tells the user
            // to retry, instead of opening an empty picker.
            case R.id.layout_belong_company:
                if (companyBeans.size() == 0 || companyBeans == null){
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openPicker(companyStatus, tvBelongCompany);
                break;
            case R.id.layout_agent:
                bottomDialog.showDialog(this,true);
                break;
            // Same retry pattern for the leave-type list: the picker opens only once status has
            // entries.
            case R.id.layout_holiday_type:
                if (status == null || status.size() == 0){
                    getApplicationStatus();
                    Toast.makeText(this, "正在获取配置项，请稍后重试", Toast.LENGTH_SHORT).show();
                }else {
                    openPicker(status, tvHolidayType);
                }
                break;
            // Shows the shared inherited time picker, then setTimeEdit tells it which text view
            // the chosen time goes into. The begin and end rows differ only in that target.
            case R.id.layout_begin_date:
                pvTime2.show();
                setTimeEdit(tvStartDate);
                break;
            case R.id.layout_end_date:
                pvTime2.show();
                setTimeEdit(tvEndDate);
                break;
            // Expands or collapses the extra base-info block and swaps the arrow icon.
            case R.id.layout_show_all:
                if (isVisiable){
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                }else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用相机或文件取照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is added only on RESULT_OK, using the inherited path field. A chooser
        // result is passed on whatever the resultCode, and getPath skips it when data is null.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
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
     * Resolves the returned content Uri to a file path with FileChooseUtil and adds it as a new
     * attachment.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    /**
     * 添加加号
     */
    private void setAddPic(List<FilesType> addFileTypes) {
        // Adds the placeholder entry once, during adapter setup, so it starts as the only item.
        // The click handlers recognise it by the name "add".
        FilesType addType = new FilesType();
        addType.setName("add");
        addFileTypes.add(addType);
    }

    /**
     * 添加图片
     */
    private void addFile(String path) {
        // Inserts at index 0 so the placeholder stays last. For example, [add] becomes [p, add],
        // then [q, p, add]. No duplicate check is made, so choosing the same file twice gives two
        // entries.
        FilesType addType = new FilesType();
        addType.setName(path);
        addFileTypes.add(0, addType);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化FileAdapter
     */
    private void initFileAdapter() {
        // Shows the attachments in a four-column grid; the adapter is built over addFileTypes.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // The "add" entry is the placeholder tile, not a file. Tapping it opens the
                // chooser with request code CHOOSE_FILE_CODE, and onActivityResult hands that result to getPath.
                if (addFileTypes.get(pos).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddQjsqdActivity.this, addFileTypes.get(pos), true);
                }
            }
        });
        // A long press on any tile except the placeholder removes it at once. Server attachments
        // carry an id, which goes into deleteFile so the server can drop them on the next save.
        // Local files have no id and are simply discarded.
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View view) {
                String name = addFileTypes.get(pos).getName();
                String id = addFileTypes.get(pos).getId();
                if (!name.equals("add")) {
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 构造file的body
     */
    private List<MultipartBody.Part> getPart() {
        // Builds the multipart file parts from the current addFileTypes under the form field name
        // "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * Loads the LEAVE_TYPE dictionary. On success it replaces beans and rebuilds status. A failure
     * is silent; tapping the holiday-type row triggers another try.
     */
    private void getApplicationStatus(){
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("LEAVE_TYPE",null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                beans = (List<DictionarySubItemBean>) o;
                LogUtils.e(beans.toString());
                setStatus();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Clearing first keeps status the same length and order as beans, which openPicker relies on.
     */
    private void setStatus() {
        status.clear();
        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    /**
     * Opens a single-column picker preset to the text currently shown. The chosen index is turned
     * into a code: through beans for the holiday-type view, through the inherited companyBeans for
     * any other view. For example, picking index 2 under tvHolidayType sets statusCode to
     * beans.get(2).getCode(). The type list passed in must match the bean list for that view index
     * by index.
     */
    private void openPicker(List<String> type, TextView textView) {
        String edit = textView.getText().toString();
        SingleOptionsPicker<String> singleOptionsPicker = new SingleOptionsPicker<>(this, edit, type, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(type.get(options1));
                if (textView == tvHolidayType) {
                    statusCode = beans.get(options1).getCode();
                }else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);
        singleOptionsPicker.show();
    }

    /**
     * 检验表单
     */
    private boolean canSubmit() {
        // Checks the fields in a fixed order, shows a toast for the first problem and returns
        // false. The bean is built only when every check passes.
        String belongCompany = tvBelongCompany.getText().toString();
        String holidayType = tvHolidayType.getText().toString();
        String begin = tvStartDate.getText().toString();
        String end = tvEndDate.getText().toString();
        String reason = etReason.getText().toString();
        String day = etTimeDay.getText().toString();
        String hour = etTimeHour.getText().toString();
        String agent = tvAgent.getText().toString();
        String agentMeatters = etAgencyMatters.getText().toString();
        int dayInt;
        float hourInt;
        // Empty day or hour fields default to "0". This lets the numeric checks below run without
        // parsing an empty string, and the same "0" text is what gets sent.
        if (!TextUtils.isEmpty(day)){
            dayInt = Integer.valueOf(day);
        }else {
            day = "0";
            dayInt = 0;
        }
        if (!TextUtils.isEmpty(hour)){
            hourInt = Float.valueOf(hour);
        }else {
            hour = "0";
            hourInt = 0;
        }

        if (TextUtils.isEmpty(belongCompany)){
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(holidayType)){
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(begin)){
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(end)){
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(reason)){
            Toast.makeText(this, "请输入请假事由", Toast.LENGTH_SHORT).show();
            return false;
        }
        // An agent and agency matters are required only from 3 whole days up. For example, day "3"
        // with no agent stops here, while "2" passes.
        if (dayInt >= 3 && TextUtils.isEmpty(agent)){
            Toast.makeText(this, "请选择工作代理人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (dayInt >= 3 && TextUtils.isEmpty(agentMeatters)){
            Toast.makeText(this, "请输入代理事项", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Tests the raw fields, not the defaulted values, so leaving both blank fails. Typing "0"
        // in either one passes.
        if (TextUtils.isEmpty(etTimeDay.getText()) && TextUtils.isEmpty(etTimeHour.getText())){
            Toast.makeText(this, "请输入假期时长", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Day values above 999 and hour values above 8 are rejected. For example, hour "8" passes
        // and "8.5" fails.
        if (dayInt > 999){
            Toast.makeText(this, "假期天数应小于1000", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (hourInt > 8){
            Toast.makeText(this, "假期小时数应小于8", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Dates are parsed with the same "yyyy-MM-dd HH:mm" pattern that setData uses to display
        // them. The codes and agent id come from fields that pickers, the dialog or setData filled
        // in earlier. agentUserId may still be null when no agent was chosen.
        bean = new AddQjsqdBean();
        bean.setAgentContent(agentMeatters);
        bean.setAgentUserId(userId);
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        bean.setDurationDay(day);
        bean.setDurationHour(hour);
        bean.setStartTime(DateUtil.dateStrToTimestamp(begin, "yyyy-MM-dd HH:mm"));
        bean.setEndTime(DateUtil.dateStrToTimestamp(end, "yyyy-MM-dd HH:mm"));
        bean.setReason(reason);
        bean.setRemark(etRemark.getText().toString());
        bean.setLeaveType(statusCode);
        return true;
    }

    /**
     * With isModify set it calls the update endpoint with the record id; otherwise it calls add.
     * Both send the bean as JSON, the isCommit flag and the file parts. Success closes the screen.
     * Failure dismisses the progress dialog and shows the message, keeping the form and deleteFile
     * so the user can try again.
     */
    private void upload(final boolean isCommit) {
        if (!canSubmit()){
            return;
        }
        getDialog();
        dialog.show();
        HttpManager instance = HttpManager.getInstance();
        instance.request(isModify ? instance.getRetrofit1().create(HttpRequestOa.class).updateQjsqd(id, GsonUtil.beanToGson(bean), isCommit, getPart())
                : instance.getRetrofit1().create(HttpRequestOa.class).addQjsqd(GsonUtil.beanToGson(bean), isCommit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                AddQjsqdActivity.this.finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddQjsqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the record being edited and fills the form from it. If the load fails, the screen
     * shows the message and closes.
     */
    private void getDetail(){
        HttpManager instance = HttpManager.getInstance();
        instance.request(instance.getRetrofit1().create(HttpRequestOa.class).getQjsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                detailBean = (QjsqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddQjsqdActivity.this, msg, Toast.LENGTH_SHORT).show();
                AddQjsqdActivity.this.finish();
            }
        });
    }

    /**
     * Restores both the display names and the codes, so a save without re-picking still sends
     * valid codes. Setting etTimeDay fires its watcher, so the agent markers match the loaded
     * duration. Server attachments are inserted before the placeholder. Each carries an id, so a
     * later long press records it in deleteFile.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvHolidayType.setText(detailBean.getLeaveTypeName());
        statusCode = detailBean.getLeaveType();
        tvStartDate.setText(DateUtil.timestampToDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        tvEndDate.setText(DateUtil.timestampToDate(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        etReason.setText(detailBean.getReason());
        etRemark.setText(detailBean.getRemark());
        String day = detailBean.getDurationDay();
        etTimeDay.setText(day);
        etTimeHour.setText(detailBean.getDurationHour());
        etAgencyMatters.setText(detailBean.getAgentContent());
        userId = detailBean.getAgentUserId();
        tvAgent.setText(detailBean.getAgentUserName());
        if (detailBean.getAttachList().size() > 0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

}
