/*
 * Form screen for creating or editing a notice: it collects company, title, dates, type, content,
 * remark and attached files, checks them, and sends them to the server as one multipart request.
 * onCreate reads an edit flag and an id from the intent, binds the views, then starts several
 * asynchronous loads: applicant info from shared preferences, server time, the notice type
 * dictionary, the record itself when editing, companies and approval info. Each picker shows the
 * chosen name in a TextView and stores the matching code in statusCode or companyCode. canSubmit
 * copies those codes into the shared AddFbtzBean before upload posts it to either the update or
 * the add endpoint. The attachment list ends with an "add" placeholder tile that opens the file
 * chooser, and new files are inserted ahead of it.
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
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddFbtzBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.FbtzDetailBean;
import com.bralavan.crm.oa.bean.SystemCurrentTimeBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * One onClick serves every view registered in initView, and a switch on the view id sends each tap
 * to its handler.
 */
public class AddFbtzActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout layoutHide;            //基本信息详情
    private LinearLayout layoutContent;         //内容
    private LinearLayout layoutRemark;          //备注

    private LinearLayout layoutShowAll;
    private RelativeLayout layoutType;          //类型
    private RelativeLayout layoutBeginDate;     //开始时间
    private RelativeLayout layoutCutoffDate;    //截止时间
    private RelativeLayout layoutBelongCompany; //所属公司

    private RecyclerView recyFile;

    private EditText etTitle;           //标题
    private EditText etContent;         //内容
    private MyEditText etRemark;        //备注

    private TextView tvBelongCompany;   //所属公司
    private TextView tvShowAll;         //展开隐藏
    private TextView tvBeginDate;       //开始时间
    private TextView tvCutoffDate;      //截止时间
    private TextView tvType;            //类型
    private TextView tvSubmit;          //提交
    private TextView tvSave;            //保存

    private TextView tvApplyPosition;           //申请人部门
    private TextView tvApplyCode;               //申请人编码
    private TextView tvApplyPerson;             //申请人
    private TextView tvApplyDate;               //申请时间

    private TextView tvApproval1;
    private TextView tvApproval2;

    private ImageView imgCollapse;              //展开收起图片
    private ImageView imgOpen;

    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;

    /**
     * Tracks whether layoutHide is shown. It starts false and is flipped on each tap of
     * layout_show_all, together with the arrow image.
     */
    private boolean isVisiable = false;

    /**
     * Type dictionary entries and their names are kept in the same order, so the picker index
     * chosen from noticeStrs also indexes beans to get the code.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private List<String> noticeStrs = new ArrayList<>();
    /**
     * The same instance is reused for every save or submit, and canSubmit overwrites its fields
     * each time.
     */
    private AddFbtzBean bean = new AddFbtzBean();


    /**
     * When true, the detail is loaded on start and upload calls updateFbtz with id. When false,
     * upload calls addFbtz.
     */
    private boolean isModify = false;

    /**
     * Taken from the intent and used for the detail load, the update call and the approval lookup.
     * When creating, it may be null.
     */
    private String id;
    private boolean isOpen = true;      //展开隐藏
    private FbtzDetailBean detailBean;

    /**
     * Holds local file paths or server attachments, plus the trailing "add" placeholder.
     * fileAdapter shares this list, so each change must be followed by notifyDataSetChanged.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();   //添加文件
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Stays empty until a type is picked or the detail loads, and is sent as the notice type.
     */
    private String statusCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated layout.
        setChildView(R.layout.activity_add_fbtz);
        setTitle("发布通知");

        // Defaults to false when the extra is missing, so a plain launch opens a blank create
        // form.
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");

        // Views are bound before any request starts, because the callbacks write into tvApplyDate,
        // the form fields and the file adapter.
        initView();
        getBaseInfo();
        getSystemTime();
        // Loads types at start so the type picker is usually ready; the type row reloads them if
        // the list is still empty.
        getApplicationStatus();
        if (isModify){
            getDetail();
        }
        getCompanyBeans();
        // Approval info is looked up under the "notice" key with this record's id and shown in the
        // two approval TextViews inside layoutApproval.
        getApprovalDetail("notice",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutType = (RelativeLayout) findViewById(R.id.layout_type);
        layoutBeginDate = (RelativeLayout) findViewById(R.id.layout_begin_date);
        layoutCutoffDate = (RelativeLayout) findViewById(R.id.layout_cutoff_date);
        layoutBeginDate.setOnClickListener(this);
        layoutShowAll.setOnClickListener(this);
        layoutType.setOnClickListener(this);
        layoutCutoffDate.setOnClickListener(this);
        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        layoutContent.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);                      //所属公司

        tvShowAll = (TextView) findViewById(R.id.tv_show_all);                                  //展开隐藏
        tvBeginDate = (TextView) findViewById(R.id.tv__begin_date);                             //开始时间
        tvCutoffDate = (TextView) findViewById(R.id.tv_cutoff_date);                            //截至时间
        tvType = (TextView) findViewById(R.id.tv_choose_type);                                  //通知类型
        tvSubmit = (TextView) findViewById(R.id.tv_submit);                                     //提交
        tvSave = (TextView) findViewById(R.id.tv_save);                                         //保存
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etTitle = (EditText) findViewById(R.id.et_notice_title);                                    //标题
        etContent = (EditText) findViewById(R.id.et_notice_content);                                //内容
        etRemark = (MyEditText) findViewById(R.id.et_remark);                                        //备注

        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);                      //申请人部门、岗位
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);                              //申请人编码
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);                          //申请人
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);                              //申请时间

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);

        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);

        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_begin_date:                    //申请开始时间
                // Both date rows share the pvTime picker; setTimeEdit receives the TextView this
                // particular tap concerns.
                pvTime.show();
                setTimeEdit(tvBeginDate);
                break;
            case R.id.layout_belong_company:                    //所属公司
                // If companies have not loaded yet, the tap starts another fetch and returns with
                // a toast instead of opening an empty picker.
                if (companyBeans.size() == 0 || companyBeans == null){
                    getCompanyBeans();
                    Toast.makeText(AddFbtzActivity.this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picker shows companyStatus, and openPicker uses the picked index to read the
                // code from companyBeans.
                openPicker(companyStatus,tvBelongCompany);
                break;
            case R.id.layout_content:
                // Tapping anywhere on the row container brings up the keyboard for etContent, not
                // only tapping the edit text itself.
                CommonUtil.showSoftKey(AddFbtzActivity.this,etContent);
                break;
            case R.id.layout_cutoff_date:                   //申请截至时间
                pvTime.show();
                setTimeEdit(tvCutoffDate);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(AddFbtzActivity.this,etRemark);
                break;
            case R.id.layout_show_all:                      //展开、收起
                // Flips between collapsed (GONE, xiala icon) and expanded (VISIBLE, shouqi icon).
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
            case R.id.layout_type:                          //通知类型
                // Same guard as the company row: an empty type list triggers getApplicationStatus
                // again and the picker is skipped for this tap.
                if (noticeStrs.size() == 0 || noticeStrs == null){
                    getApplicationStatus();
                    Toast.makeText(AddFbtzActivity.this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                    return;
                }
                openPicker(noticeStrs,tvType);
                break;
            case R.id.tv_save:
                // Save and submit share one path; the boolean is passed to the server as isSubmit.
                upload(false);
                break;
            case R.id.tv_submit:                            //提交
                upload(true);
                break;
            case R.id.img_open:
                // isOpen starts true, so the first tap hides the approval opinion panel and
                // switches the icon to xiala.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICTURE:                 //拍摄
                // Only a successful capture adds the file at the inherited path field; a cancelled
                // capture adds nothing.
                if (resultCode == RESULT_OK){
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:               //选择文件
                // File chooser result, started by chooseFile(CHOOSE_FILE_CODE). data is null when the user
                // cancels, and getPath checks for that.
                getPath(data);
                break;
        }
    }

    private void getBaseInfo(){
        // Reads the stored user JSON under "userInfo". If nothing is stored, an empty UserInfoBean
        // is used so the setText calls below still run.
        String userInfo = (String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1,"");
        UserInfoBean bean ;
        if (!StringUtil.isEmpty(userInfo)){
            bean = GsonUtil.gsonToBean(userInfo,UserInfoBean.class);
        }else {
            bean = new UserInfoBean();
        }
        tvApplyPosition.setText(bean.getDeptName());
        tvApplyPerson.setText(bean.getRealName());
    }

    /**
     * 获取文件路径
     */
    private void getPath(Intent data){
        if (data != null){
            addFile(FileChooseUtil.getPath(AddFbtzActivity.this,data.getData()));
        }
    }

    /**
     * 添加文件选项
     */
    private void setAddPic(List<FilesType> list){
        // The placeholder is recognised only by the name "add", which both click listeners compare
        // against.
        FilesType type = new FilesType();
        type.setName("add");
        list.add(type);
    }

    /**
     * 添加文件
     */
    private void addFile(String path){
        // Inserting at index 0 keeps the placeholder last and puts the newest file first. Example:
        // [add] becomes [a, add] after adding "a", then [b, a, add] after adding "b".
        FilesType type = new FilesType();
        type.setName(path);
        addFileTypes.add(0,type);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化添加文件adapter
     */
    private void initFileAdapter(){
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this,addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        // Shows attachments in a grid of 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        recyFile.setLayoutManager(layoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file chooser with request code CHOOSE_FILE_CODE. Tapping any
                // other tile opens that file.
                if (addFileTypes.get(position).getName().equals("add")){
                    chooseFile(CHOOSE_FILE_CODE);
                }else {
                    FileUtil.downloadOaFile(AddFbtzActivity.this,addFileTypes.get(position),true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The placeholder ignores long presses, so it can never be removed. A long press
                // on a file removes it at once, without confirmation.
                if (!addFileTypes.get(position).getName().equals("add")){
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取当前系统时间
     */
    private void getSystemTime(){
        HttpManager httpManager = HttpManager.getInstance();
        // The apply date comes from the server's curTime, formatted as yyyy-MM-dd, rather than
        // from the device clock.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getSystemTime(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                SystemCurrentTimeBean systemCurrentTimeBean = (SystemCurrentTimeBean) obj;
                tvApplyDate.setText(DateUtil.timestampToDate(systemCurrentTimeBean.getCurTime(),"yyyy-MM-dd"));
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddFbtzActivity.this,msg,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取通知类型
     */
    private void getApplicationStatus(){
        HttpManager httpManager = HttpManager.getInstance();
        // Requests the dictionary entries under the "NOTICE_TYPE" key.
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("NOTICE_TYPE",null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // The response replaces beans entirely, and the name list is then rebuilt from it.
                beans = (List<DictionarySubItemBean>) obj;
                LogUtils.e(beans.toString());
                setStatus();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 将通知类型转为字符串数组
     */
    private void setStatus(){
        // Clearing first keeps a repeated fetch from duplicating names. Example: 3 dictionary
        // entries give exactly 3 names in the same order.
        noticeStrs.clear();
        for (int i = 0; i < beans.size(); i++) {
            noticeStrs.add(beans.get(i).getName());
        }
    }

    /**
     * 打开选择器
     * @param list       字符串数据
     * @param textView   赋值的textview
     */
    private void openPicker(final List<String> list, final TextView textView){
        // The current text is passed as the picker's preselected value, so reopening starts at the
        // last choice.
        String typeStr = textView.getText().toString();
        SingleOptionsPicker optionsPicker = new SingleOptionsPicker<>(this, typeStr, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                textView.setText(list.get(option1));
                // Compares object identity to decide which code to update. Example: picking index
                // 2 for tvType shows noticeStrs[2] and sets statusCode to beans[2].getCode(). For
                // any other TextView, companyCode comes from companyBeans at the same index.
                if (textView == tvType){
                    statusCode = beans.get(option1).getCode();
                }else {
                    companyCode = companyBeans.get(option1).getCode();
                }
            }
        },textView);
        optionsPicker.show();
    }

    /**
     * 检查信息完整
     */
    private boolean canSubmit(){
        // Reads every field first, then checks them in a fixed order. The first empty required
        // field shows a toast and stops the check.
        String belong_company = tvBelongCompany.getText().toString();
        String title = etTitle.getText().toString();
        String begin_date = tvBeginDate.getText().toString();
        String cutoff_date = tvCutoffDate.getText().toString();
        String type = tvType.getText().toString();
        String content = etContent.getText().toString();
        String remark = etRemark.getText().toString();
        // Company, title, both dates, type and content are required; remark may be empty.
        if (TextUtils.isEmpty(belong_company)){
            Toast.makeText(AddFbtzActivity.this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(title)){
            Toast.makeText(AddFbtzActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(begin_date)){
            Toast.makeText(AddFbtzActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(cutoff_date)){
            Toast.makeText(AddFbtzActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(type)){
            Toast.makeText(AddFbtzActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(content)){
            Toast.makeText(AddFbtzActivity.this,"标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The bean is filled only after every check passes. Dates are sent as the displayed
        // strings. Content is not stored in the bean, because upload sends it as a separate
        // argument.
        bean.setCompanyCode(companyCode);
        bean.setExpiredDate(cutoff_date);
        bean.setPublishDate(begin_date);
        bean.setTitle(title);
        bean.setType(statusCode);
        bean.setRemark(remark);
        return true;
    }

    /**
     * 转为MultipartBody.Part类型
     */
    private List<MultipartBody.Part> getPart(){
        List<MultipartBody.Part> list;
        // Builds the parts from the current attachment list under the form field name "files".
        list = HttpUtil.getParts1(addFileTypes,"files");
        return list;
    }

    /**
     * 提交
     */
    private void upload(final boolean isSubmit){
        // Validation also fills the bean, so it must run before the bean is serialized below.
        if (!canSubmit()){
            return;
        }
        // The progress dialog stays up until one of the two callbacks dismisses it.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Edit mode calls updateFbtz with id, and create mode calls addFbtz. Both receive the bean
        // as JSON, the content text, the isSubmit flag and the file parts.
        httpManager.request((isModify?httpManager.getRetrofit1().create(HttpRequestOa.class).updateFbtz(id,GsonUtil.beanToGson(bean),etContent.getText().toString(),isSubmit,getPart()):httpManager.getRetrofit1().create(HttpRequestOa.class).addFbtz(GsonUtil.beanToGson(bean),etContent.getText().toString(),isSubmit,getPart())), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                // A successful save or submit closes the form.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddFbtzActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取详情
     */
    private void getDetail(){
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getFbtzDetail(id,true), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                detailBean = (FbtzDetailBean) obj;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddFbtzActivity.this,msg,Toast.LENGTH_SHORT).show();
                // If the record cannot be loaded, the screen closes instead of leaving an empty
                // edit form.
                finish();
            }
        });
    }

    /**
     * 设置详情数据
     */
    private void setData(){
        // Restores both the display names and their codes, so resubmitting without new picks keeps
        // the original company and type.
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        etTitle.setText(detailBean.getTitle());
        // Server timestamps are shown as yyyy-MM-dd, the same format the dates are later sent back
        // in.
        tvBeginDate.setText(DateUtil.timestampToDate(detailBean.getPublishDate(),"yyyy-MM-dd"));
        tvCutoffDate.setText(DateUtil.timestampToDate(detailBean.getExpiredDate(),"yyyy-MM-dd"));
        tvType.setText(detailBean.getTypeName());
        statusCode = detailBean.getType();
        etContent.setText(detailBean.getContent());
        etRemark.setText(detailBean.getRemark());
        // Server attachments are inserted at the front, so the placeholder stays last. Example:
        // [add] with two attachments becomes [x, y, add].
        if (detailBean.getAttachList().size() > 0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
