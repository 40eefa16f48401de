/*
 * Lets the user create or edit a sign-card application: the company the record belongs to, the
 * sign time, the reason, a remark and a grid of attachments. onCreate reads the record id and an
 * edit flag from the launching intent. In edit mode it loads the saved record and fills the form.
 * It always requests the company list and the approval details for the same id. Save and Submit
 * both pass through canSubmit, which checks the fields and builds the request bean. upload then
 * sends that bean with the attachment parts and closes the screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.bralavan.crm.oa.bean.AddQksqdBean;
import com.bralavan.crm.oa.bean.QksqdDetailBean;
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
 * This one listener handles every clickable view wired in initView, and it tells them apart by
 * view id in onClick.
 */
public class AddQksqdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate, tvBelongCompany,tvSignTime, tvSubmit, tvApproval1, tvApproval2,tvSave;
    private RelativeLayout layoutBelongCompany,layoutTime;
    private LinearLayout layoutHide, layoutShowAll, layoutReason,layoutRemark,layoutApproval, layoutApprovalOpinion;
    private ImageView imgCollapse, imgOpen;
    private MyEditText etReason,etRemark;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * isVisiable tracks whether the collapsible base-info block is shown, and isOpen whether the
     * approval-opinion panel is expanded. isOpen starts true. isModify comes from the intent and
     * picks between the update and add requests.
     */
    private boolean isVisiable=false, isModify=false, isOpen=true;
    /**
     * Backs the attachment grid. Its last element is always the placeholder named "add", because
     * every insertion goes to the front and the long-click handler refuses to remove the
     * placeholder. Entries loaded from the server carry ids; files picked on the device do not.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of server-side attachments the user removed. They are sent with the next save or submit.
     */
    private List<String> deleteFile=new ArrayList<>();
    /**
     * The record id from the intent. getDetail, updateQksqd and the approval lookup all use it;
     * with no "id" extra it is null.
     */
    private String id;
    private QksqdDetailBean detailBean;
    /**
     * Rebuilt from the form on each successful canSubmit. upload serialises it.
     */
    private AddQksqdBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_qksqd);
        setTitle("编辑签卡申请单");
        id=getIntent().getStringExtra("id");
        isModify =getIntent().getBooleanExtra("isModify",false);
        initView();
        // The apply date is filled from the system clock on both new and edited records.
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Only edit mode fetches the saved record. Its fields are filled later, in the
        // asynchronous callback, so they stay empty until the response arrives.
        if(isModify){
            getDetail();
        }
        getCompanyBeans();
        getApprovalDetail("sign_in_supply_application",id,tvApproval1,tvApproval2,layoutApproval);
    }

    private void initView() {
        tvApplyPosition=(TextView)findViewById(R.id.tv_apply_position);
        tvApplyCode=(TextView)findViewById(R.id.tv_apply_code);
        tvApplyPerson=(TextView)findViewById(R.id.tv_apply_person);
        tvApplyDate=(TextView)findViewById(R.id.tv_apply_date);
        layoutHide=(LinearLayout)findViewById(R.id.layout_base_info_hide);
        layoutShowAll=(LinearLayout)findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        layoutBelongCompany=(RelativeLayout)findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany=(TextView)findViewById(R.id.tv_belong_company);
        layoutTime=(RelativeLayout)findViewById(R.id.layout_signing_card_time);
        layoutReason=(LinearLayout)findViewById(R.id.layout_signing_card_reason);
        layoutRemark=(LinearLayout)findViewById(R.id.layout_remark);
        layoutReason.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        tvSave=(TextView)findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgCollapse=(ImageView)findViewById(R.id.img_is_collapse);
        tvSignTime=(TextView)findViewById(R.id.tv_signing_card_time);
        etReason=(MyEditText)findViewById(R.id.et_signing_card_reason);
        etRemark=(MyEditText)findViewById(R.id.et_remark);
        recyFile=(RecyclerView)findViewById(R.id.recy_file);
        // initFileAdapter needs recyFile, so it must run after that view is found above.
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen=(ImageView)findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picture path comes from the path field, not from the result intent. It is added
            // only when the camera returns RESULT_OK.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    addFile(path);
                }
                break;
            // CHOOSE_FILE_CODE is the request code that the "add" tile passes to chooseFile; a null result
            // intent adds nothing.
            case CHOOSE_FILE_CODE://选取文件
                getPath(data);
                break;
        }
    }

    /**
     * Resolves the chosen content Uri to a path with FileChooseUtil and adds it to the grid.
     */
    private void getPath(Intent data) {
        if (data != null) {
            String path = FileChooseUtil.getPath(this, data.getData());
            addFile(path);
        }
    }

    /**
     * The name "add" is the marker that both click handlers check to recognise the placeholder
     * tile.
     */
    private void setAddPic(List<FilesType> types) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        types.add(filesType);
    }

    private void addFile(String path) {
        FilesType type = new FilesType();
        type.setName(path);
        // Inserting at index 0 keeps the placeholder last. For example, [add] becomes [a, add],
        // and a second pick gives [b, a, add].
        addFileTypes.add(0, type);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Attachments are shown four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // An entry's name is both its path or url and, for the placeholder, its marker.
                String url = addFileTypes.get(position).getName();
                if (url.equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    // Every tile other than the placeholder is opened with
                    // FileUtil.downloadOaFile.
                    FileUtil.downloadOaFile(AddQksqdActivity.this,addFileTypes.get(position),true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String url = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The placeholder cannot be removed. Every other removed entry has its id, if it
                // has one, queued in deleteFile, which canSubmit sends as delFileIds.
                if (!url.equals("add")) {
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    // Removal happens after the id is queued, so the position still points at the
                    // entry that was long-pressed.
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds fresh multipart parts named "files" from the current attachment list on each upload.
     */
    private List<MultipartBody.Part> getPart(){
        return HttpUtil.getParts1(addFileTypes,"files");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the approval-opinion panel and swaps the arrow icon to match the new state.
            case R.id.img_open:
                if(isOpen){
                    isOpen=false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion.setVisibility(View.GONE);
                }else{
                    isOpen=true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_belong_company:
                // The company list may not have arrived yet. This starts another fetch and asks
                // the user to try again, instead of opening an empty picker.
                if(companyBeans==null||companyBeans.size()==0){
                    getCompanyBeans();
                    Toast.makeText(this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                }else{
                    openPicker(companyStatus,tvBelongCompany);
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.layout_show_all:
                // Shows or hides the extra base-info rows, with the arrow reflecting the new
                // state.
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
            case R.id.layout_signing_card_reason:
                CommonUtil.showSoftKey(this,etReason);
                break;
            case R.id.layout_signing_card_time:
                // Opens the shared time picker, with tvSignTime passed to setTimeEdit as the field
                // to edit.
                pvTime2.show();
                setTimeEdit(tvSignTime);
                break;
            case R.id.tv_save:
                // Save and Submit differ only in the isSubmit flag passed to the request.
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * The picker starts on the current text. On selection it writes the label at options1 and
     * takes companyCode from companyBeans at the same index, so the label list and companyBeans
     * must be in the same order.
     */
    private void openPicker(final List<String> list,final TextView textView){
        final String name= textView.getText().toString();
        SingleOptionsPicker picker=new SingleOptionsPicker<>(this, name, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                companyCode=companyBeans.get(options1).getCode();
            }
        },textView);
        picker.show();
    }


    /**
     * Checks company, sign time and reason in that order. The first empty one shows a toast and
     * returns false, leaving bean unchanged. Remark may be empty.
     */
    private boolean canSubmit(){
        String company=tvBelongCompany.getText().toString();
        String signTime=tvSignTime.getText().toString();
        String reason=etReason.getText().toString();
        String remark=etRemark.getText().toString();
        if(TextUtils.isEmpty(company)){
            Toast.makeText(this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(signTime)){
            Toast.makeText(this,"请选择签卡时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(reason)){
            Toast.makeText(this,"请输入签卡事由",Toast.LENGTH_SHORT).show();
            return false;
        }
        bean=new AddQksqdBean();
        bean.setCompanyCode(companyCode);
        // Passes the deleteFile list itself, so the ids removed so far all go with this request.
        bean.setDelFileIds(deleteFile);
        // Parses the "yyyy-MM-dd HH:mm" text back into a timestamp. This is the same pattern
        // setData uses to display a loaded sign time.
        bean.setSignTime(DateUtil.dateStrToTimestamp(signTime,"yyyy-MM-dd HH:mm"));
        bean.setReason(reason);
        bean.setRemark(remark);
        return true;
    }

    /**
     * Stops silently, apart from the validation toast, when canSubmit fails. Otherwise it shows
     * the progress dialog and sends either an update for id or a new record. Both requests carry
     * the bean as JSON, the submit flag and the file parts.
     */
    private void upload(boolean isSubmit){
        if(!canSubmit()){
            return;
        }
        getDialog();
        dialog.show();
        HttpManager httpManager=HttpManager.getInstance();
        httpManager.request(isModify
                ? httpManager.getRetrofit1().create(HttpRequestOa.class).updateQksqd(id, GsonUtil.beanToGson(bean),isSubmit,getPart())
                : httpManager.getRetrofit1().create(HttpRequestOa.class).addQksqd(GsonUtil.beanToGson(bean),isSubmit,getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // On success the dialog closes and the screen finishes. On failure the form stays
                // open with its data, so the user can retry.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                Toast.makeText(AddQksqdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the saved record for id. A failed load shows the message and finishes, because the
     * edit form cannot be filled.
     */
    private void getDetail(){
        HttpManager httpManager=HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getQksqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                detailBean = (QksqdDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(AddQksqdActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setData(){
        tvBelongCompany.setText(detailBean.getCompanyName());
        // Restores companyCode as well as the label, so a record saved without touching the picker
        // still sends its company code.
        companyCode=detailBean.getCompanyCode();
        tvSignTime.setText(DateUtil.timestampToDate(detailBean.getSignTime(),"yyyy-MM-dd HH:mm"));
        etReason.setText(detailBean.getReason());
        etRemark.setText(detailBean.getRemark());
        // Saved attachments go in front of the placeholder and keep their ids. Long-pressing one
        // later therefore queues its id in deleteFile.
        if(detailBean.getAttachList().size()>0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
