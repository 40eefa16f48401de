/*
 * Builds a form screen for creating or editing an overtime application, then saves or submits it
 * to the OA server together with attached files. In edit mode onCreate fetches the existing record
 * by id and setData copies it into the form. Attachments live in addFileTypes, whose last entry is
 * always an "add" placeholder tile; long-pressed server files have their ids gathered in
 * deleteFile. On save or submit, canSubmit validates the fields and fills addBean, and upload
 * sends that bean as JSON with the file parts, finishing the activity on success.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddJbsqdBean;
import com.bralavan.crm.oa.bean.JbsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 加班申请单
 */
public class AddJbsqdActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutHide;
    private ImageView imgCollapse;
    private LinearLayout layoutShowAll;
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private TextView tvSave;
    private TextView tvSubmit;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;
    private RelativeLayout layoutBeginTime;
    private RelativeLayout layoutEndTime;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private LinearLayout layoutRemark;
    private LinearLayout layoutOverReason;
    private EditText etOverTime;
    private MyEditText etRemark;
    private MyEditText etOverReason;
    private RecyclerView recyFile;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    private ImageView imgOpen;
    /**
     * Starts false, so the first tap on layoutShowAll reveals the collapsed base-info section and
     * swaps the arrow icon.
     */
    private boolean isVisiable = false;
    private boolean isModify = false;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Backing list of the attachment grid and the source of the uploaded file parts; each new
     * entry goes in before the trailing "add" placeholder.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of attachments removed by long press; canSubmit passes this list to addBean as the files
     * to delete.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Starts true, matching an expanded approval-opinion section, so the first tap on imgOpen
     * collapses it.
     */
    private boolean isOpen = true;
    /**
     * Record id from the launching Intent, used for the detail fetch, the update call and the
     * approval lookup; getStringExtra yields null when the extra is absent.
     */
    private String id;
    /**
     * Filled afresh by each successful canSubmit and read by upload straight after, so it is never
     * sent without passing validation first.
     */
    AddJbsqdBean addBean;
    private JbsqdDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_jbsqd);
        setTitle("编辑加班申请单");
        // isModify decides between editing an existing record (update call plus detail fetch) and
        // creating a new one (add call).
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // The detail request is asynchronous, so the fields stay empty until setData runs in its
        // success callback.
        if (isModify) {
            getDetail();
        }
        // The company list is requested up front so the picker can open at once; if it has not
        // arrived yet, tapping the company row asks for it again.
        getCompanyBeans();
        getApprovalDetail("overtime_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutBeginTime = (RelativeLayout) findViewById(R.id.layout_begin_time);
        layoutEndTime = (RelativeLayout) findViewById(R.id.layout_end_time);
        layoutBeginTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);

        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etOverTime = (EditText) findViewById(R.id.et_over_time);
        etRemark = (MyEditText)findViewById(R.id.et_remark);
        etOverReason = (MyEditText)findViewById(R.id.et_overtime_reason);

        layoutRemark = (LinearLayout)findViewById(R.id.layout_remark);
        layoutOverReason = (LinearLayout) findViewById(R.id.layout_overtime_reason);
        layoutRemark.setOnClickListener(this);
        layoutOverReason.setOnClickListener(this);

        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);


        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();

        layoutApproval = (LinearLayout)findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout)findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen =(ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_begin_time:
                // One shared time picker serves both begin and end; setTimeEdit is called with the
                // TextView that this tap targets.
                pvTime2.show();
                setTimeEdit(tvBeginTime);
                break;
            case R.id.layout_end_time:
                pvTime2.show();
                setTimeEdit(tvEndTime);
                break;
            case R.id.layout_belong_company:
                // While the company list is null or empty the picker is not opened; a fresh fetch
                // starts and the user is told to retry.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_overtime_reason:
            // Both ids fall through to the same handler, which focuses the overtime-reason field
            // and shows the soft keyboard.
            case R.id.layout_out_matters:
                CommonUtil.showSoftKey(this, etOverReason);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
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
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.img_open:
                // Flips isOpen and swaps both the arrow image and the opinion section's visibility
                // together, so icon and state stay in step.
                if(isOpen){
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void upload(boolean isSubmit) {

        // canSubmit must run first: it shows the validation message and builds addBean, which the
        // request below serialises.
        if(!canSubmit()){
            return;
        }
        // The progress dialog is dismissed in both callbacks, so it never stays on screen after
        // the request ends.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // isModify picks updateJbsqd, which also sends id, or addJbsqd; isSubmit tells the server
        // whether to save a draft or submit. On success the screen closes, and on failure the
        // message is shown and the form stays filled in.
        httpManager.request(isModify ? httpManager.getRetrofit1().create(HttpRequestOa.class).updateJbsqd(id, GsonUtil.beanToGson(addBean), isSubmit, getPart()) : httpManager.getRetrofit1().create(HttpRequestOa.class).addJbsqd(GsonUtil.beanToGson(addBean), isSubmit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddJbsqdActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The file chooser result is handled whatever the result code, while a camera result only
        // adds the inherited path field when it is RESULT_OK.
        switch (requestCode) {
            case CHOOSE_FILE_CODE://本地文件
                getPath(data);
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
        }
    }

    /**
     * 选择的文件路径
     *
     * @param data
     */
    private void getPath(Intent data) {
        // If no Intent comes back, no file is added.
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * 添加一个添加图标
     *
     * @param filesTypes
     */
    private void setAddPic(List<FilesType> filesTypes) {
        // The name "add" marks the placeholder tile; the click and long-click handlers test for
        // this exact string.
        FilesType filesType = new FilesType();
        filesType.setName("add");
        filesTypes.add(filesType);
    }

    /**
     * 添加文件
     *
     * @param path
     */
    private void addFile(String path) {
        //在添加图标前添加一个文件进模型对象
        FilesType filesType = new FilesType();
        filesType.setName(path);
        // Inserting at index 0 keeps the placeholder last: starting from [add], adding A gives [A,
        // add] and adding B gives [B, A, add].
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();

    }


    /**
     * 初始化附件适配器
     */
    private void initFileAdapter() {
        // The placeholder goes in before the adapter is built, so the four-column grid opens with
        // a single add tile.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder is recognised by its name "add"; tapping it opens the file
                // chooser with request code CHOOSE_FILE_CODE, which onActivityResult handles. Any other item is
                // downloaded or opened.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddJbsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String path = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The "add" placeholder can never be removed; any other item is dropped from the
                // grid and its id, if it has one, is queued for deletion.
                if (!path.equals("add")) {
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    // The item is removed by position before the adapter is notified, so the grid
                    // and addFileTypes stay aligned.
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<MultipartBody.Part> getPart() {
        // Parts are built from the whole addFileTypes list under the form field name "files".
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    /**
     * 选项选择器
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String string = textView.getText().toString();
        // options1 indexes both list and companyBeans, so the shown names and the company codes
        // must be in the same order.
        SingleOptionsPicker<String> singleOptionsPicker = new SingleOptionsPicker<String>(this, string, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                // The displayed company name and companyCode are updated together, so the code
                // sent in addBean matches the name on screen.
                if(companyCode != companyBeans.get(options1).getCode()){
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        },textView);
        singleOptionsPicker.show();
    }

    //提交部分信息校验
    private boolean canSubmit(){
        // Checks run in screen order and stop at the first failure, so one toast names one missing
        // field; remark is the only field that may be left empty.
        String company = tvBelongCompany.getText().toString();
        String begin = tvBeginTime.getText().toString();
        String end = tvEndTime.getText().toString();
        String overTime = etOverTime.getText().toString();
        String reason = etOverReason.getText().toString();
        String remark = etRemark.getText().toString();
        if(TextUtils.isEmpty(company)){
            Toast.makeText(this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(begin)){
            Toast.makeText(this,"请选择开始时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(end)){
            Toast.makeText(this,"请选择结束时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(overTime)){
            Toast.makeText(this,"请输入加班时长",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(reason)){
            Toast.makeText(this,"请输入加班事由",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both times are parsed as yyyy-MM-dd HH:mm, so a begin time earlier than the present
        // minute is rejected.
        if(DateUtil.dateToTimestamp(begin,"yyyy-MM-dd HH:mm")<System.currentTimeMillis()){
            Toast.makeText(this,"开始时间应在当前时间之后",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only an end strictly before the begin fails: begin 19:00 with end 18:00 the same day is
        // rejected, while begin and end both 19:00 pass.
        if(DateUtil.dateToTimestamp(end,"yyyy-MM-dd HH:mm")<DateUtil.dateToTimestamp(begin,"yyyy-MM-dd HH:mm")){
            Toast.makeText(this,"结束时间应在开始时间之后",Toast.LENGTH_SHORT).show();
            return false;
        }
        // A new bean is built on every valid attempt, so a failed request followed by a retry
        // sends the current field values.
        addBean = new AddJbsqdBean();
        addBean.setCompanyCode(companyCode);
        addBean.setDelFileIds(deleteFile);
        addBean.setStartTime(DateUtil.dateStrToTimestamp(begin,"yyyy-MM-dd HH:mm"));
        addBean.setEndTime(DateUtil.dateStrToTimestamp(end,"yyyy-MM-dd HH:mm"));
        // The overtime duration is converted by CommonUtil.fmtMicrometerStr before it is stored;
        // the other text fields go in as typed.
        addBean.setOvertimeDuration(CommonUtil.fmtMicrometerStr(overTime));
        addBean.setReason(reason);
        addBean.setRemark(remark);
        return true;
    }

    /**
     * Only called in edit mode; a failure shows a toast and leaves the form empty.
     */
    private void getDetail(){
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getJbsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                 bean = (JbsqdDetailBean) o;
                 setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddJbsqdActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(){
        tvBelongCompany.setText(bean.getCompanyName());
        // companyCode is restored together with the name, so saving without opening the picker
        // keeps the record's company.
        companyCode = bean.getCompanyCode();
        // Server timestamps are shown in the same yyyy-MM-dd HH:mm pattern that canSubmit parses
        // back.
        tvBeginTime.setText(DateUtil.timestampToDate(bean.getStartTime(),"yyyy-MM-dd HH:mm"));
        tvEndTime.setText(DateUtil.timestampToDate(bean.getEndTime(),"yyyy-MM-dd HH:mm"));

        etOverTime.setText(bean.getOvertimeDuration());
        etOverReason.setText(bean.getReason());
        etRemark.setText(bean.getRemark());
        // Server attachments go in at index 0 ahead of everything already in the list, so the
        // placeholder stays last: [add] becomes [S1, S2, add].
        if(bean.getAttachList().size()>0){
            addFileTypes.addAll(0,bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

}
