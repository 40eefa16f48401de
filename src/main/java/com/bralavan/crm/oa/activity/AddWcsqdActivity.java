/*
 * Builds a form for an outgoing application: company, out and return times, destination, matter,
 * remark and attached files. It checks the entries and sends them either as a new record or as an
 * update to an existing one. onCreate reads isModify and id from the intent and wires the views;
 * in edit mode it loads the record, and setData fills the form from it. Attachments live in
 * addFileTypes, whose last entry is always the "add" placeholder. New files go in front of it, and
 * long-pressed files leave the list, with their ids gathered in deleteFile. upload runs canSubmit,
 * which builds addBean only when every check passes, then sends it with the file parts; save and
 * submit differ only in the isSubmit flag.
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
import com.bralavan.crm.oa.bean.AddWcsqdBean;
import com.bralavan.crm.oa.bean.WcsqdDetailBean;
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

public class AddWcsqdActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private ImageView imgCollapse;
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private RelativeLayout layoutOutTime;
    private RelativeLayout layoutRebackTime;
    private TextView tvOutTime;
    private TextView tvRebackTime;
    private TextView tvSave;
    private TextView tvSubmit;
    private EditText etOutPlace;
    private MyEditText etRemark;
    private MyEditText etOutMatters;
    private LinearLayout layoutRemark;
    private LinearLayout layoutOutMatters;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Whether layoutHide is shown; starts false and flips on each tap of layout_show_all.
     */
    private boolean isVisiable = false;
    /**
     * True when editing the record named by id: it triggers getDetail in onCreate and makes upload
     * call updateWcsqd instead of addWcsqd.
     */
    private boolean isModify = false;
    private String id;
    private WcsqdDetailBean bean;
    private ImageView imgOpen;
    /**
     * Starts true, meaning the approval opinions are visible; flips on each tap of img_open.
     */
    private boolean isOpen = true;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;
    private TextView tvApproval2;
    /**
     * The same list object is handed to fileAdapter, so every change here must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of attachments removed by long press, sent through addBean.setDelFileIds on the next
     * save or submit.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Rebuilt by each canSubmit that passes; upload reads it only after that call returns true.
     */
    AddWcsqdBean addBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setChildView(R.layout.activity_add_wcsqd);
        setTitle("编辑外出申请单");
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");
        initView();

        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Only edit mode fetches the stored record, while the company list is requested in both
        // modes so the picker has options.
        if(isModify){
            getDetail();
        }
        getCompanyBeans();
        getApprovalDetail("outgoing_application",id,tvApproval1,tvApproval2,layoutApproval);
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
        layoutOutTime = (RelativeLayout) findViewById(R.id.layout_out_time);
        layoutRebackTime = (RelativeLayout) findViewById(R.id.layout_reback_time);
        layoutOutTime.setOnClickListener(this);
        layoutRebackTime.setOnClickListener(this);
        tvOutTime = (TextView) findViewById(R.id.tv_out_time);
        tvRebackTime = (TextView) findViewById(R.id.tv_reback_time);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etOutPlace = (EditText) findViewById(R.id.et_out_place);
        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etOutMatters = (MyEditText) findViewById(R.id.et_out_matters);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutOutMatters = (LinearLayout) findViewById(R.id.layout_out_matters);
        layoutRemark.setOnClickListener(this);
        layoutOutMatters.setOnClickListener(this);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);
        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        initFileAdapter();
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
            case R.id.layout_show_all:
                // Each tap flips between hidden and shown, swapping the arrow icon to match the
                // new state.
                if(isVisiable){
                    layoutHide.setVisibility(View.GONE);
                    imgCollapse.setBackgroundResource(R.mipmap.xiala);
                    isVisiable = false;
                }else {
                    layoutHide.setVisibility(View.VISIBLE);
                    imgCollapse.setBackgroundResource(R.mipmap.shouqi);
                    isVisiable = true;
                }
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.layout_out_matters:
                CommonUtil.showSoftKey(this,etOutMatters);
                break;
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.layout_belong_company:
                // With no company list yet, the tap requests it again and asks the user to retry
                // rather than open a picker with no options.
                if(companyBeans == null||companyBeans.size() == 0){
                    getCompanyBeans();
                    Toast.makeText(this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                }else {
                    openPicker(companyStatus,tvBelongCompany);
                }
                break;
            case R.id.img_open:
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
            // Both time rows use the same pvTime2 picker; each case passes its own TextView to
            // setTimeEdit.
            case R.id.layout_out_time:
                pvTime2.show();
                setTimeEdit(tvOutTime);
                break;
            case R.id.layout_reback_time:
                pvTime2.show();
                setTimeEdit(tvRebackTime);
                break;
        }
    }

    private void upload(boolean isSubmit) {
        // canSubmit both validates the fields and fills addBean, so it must run before the request
        // is built; on failure it has already shown a toast and nothing is sent.
        if(canSubmit()){
            getDialog();
            dialog.show();
            HttpManager manager = HttpManager.getInstance();
            // isModify picks the call: an update sends id along with the bean JSON, the isSubmit
            // flag and the file parts, while a new record sends the same data without id.
            manager.request(isModify
                    ? manager.getRetrofit1().create(HttpRequestOa.class)
                            .updateWcsqd(id,GsonUtil.beanToGson(addBean),isSubmit,getPart())
                    : manager.getRetrofit1().create(HttpRequestOa.class)
                            .addWcsqd(GsonUtil.beanToGson(addBean),isSubmit,getPart()), new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object data) {
                    // The dialog is dismissed in both callbacks; success closes the screen, while
                    // failure keeps it open with its entries so the user can try again.
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String error) {
                    dialog.dismiss();
                    Toast.makeText(AddWcsqdActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {

        super.onActivityResult(requestCode, resultCode, date);
        // A camera result adds the inherited path only when the result is RESULT_OK. A file
        // chooser result goes to getPath, which ignores a null intent.
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICTURE:
                if(resultCode == RESULT_OK){
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(date);
                break;

        }
    }

    private void getPath(Intent date) {

        if (date != null) {
            Uri uri = date.getData();
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }
    // Placeholder entry that opens the file chooser when tapped
    private void setAddPic(List<FilesType> beans) {
        FilesType bean = new FilesType();
        bean.setName("add");
        beans.add(bean);
    }
    private void addFile(String path) {

        FilesType bean = new FilesType();
        bean.setName(path);
        // Inserting at index 0 keeps the "add" placeholder last and puts the newest file first:
        // [add] becomes [a, add] after a, then [b, a, add] after b.
        addFileTypes.add(0, bean);
        fileAdapter.notifyDataSetChanged();
    }
    private void initFileAdapter() {

        // The placeholder is added before the adapter exists, so the grid starts with a single add
        // tile.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes,true);
        recyFile.setAdapter(fileAdapter);
        // Four tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder is recognised only by its name "add". Tapping it opens the
                // chooser with request code CHOOSE_FILE_CODE, and tapping any other item opens that file.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddWcsqdActivity.this, addFileTypes.get(position),true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                // The placeholder cannot be removed. Any other item has its id, if it has one,
                // queued for deletion and leaves the list right away.
                if (!name.equals("add")) {
                    // Entries made by addFile set only a name, so their id is null and they are
                    // simply dropped from the list without being queued.
                    if (id != null) {
                        deleteFile.add(id);
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private List<MultipartBody.Part> getPart(){
        // Parts are built from the whole attachment list, placeholder included, under the form
        // field name "files"; HttpUtil.getParts1 decides what each entry becomes.
        return HttpUtil.getParts1(addFileTypes,"files");
    }
    private void openPicker(final List<String> options, final TextView textView){
        String content = textView.getText().toString();
        SingleOptionsPicker optionsPicker = new SingleOptionsPicker(this,content,options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both options and companyBeans, so the two lists must have the
                // same order and size for the shown name and the stored code to match.
                textView.setText(options.get(options1));
                if( companyCode != companyBeans.get(options1).getCode()){
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        },textView);
        optionsPicker.show();
    }

    private boolean canSubmit() {
        // The checks run in a fixed order, and the first empty or inconsistent field shows its own
        // toast and stops; remark is never checked, so it may be empty.
        String company = tvBelongCompany.getText().toString();
        String outTime = tvOutTime.getText().toString();
        String rebackTime = tvRebackTime.getText().toString();
        String outPlace = etOutPlace.getText().toString();
        String outMatter = etOutMatters.getText().toString();
        String remark = etRemark.getText().toString();
        if(TextUtils.isEmpty(company)){
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(outTime)){
            Toast.makeText(this, "请选择外出时间", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(rebackTime)){
            Toast.makeText(this, "请选择预计返回时间", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(outPlace)){
            Toast.makeText(this, "请输入外出地点", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(outMatter)){
            Toast.makeText(this, "请输入外出事项", Toast.LENGTH_SHORT).show();
            return false;
        }else if(DateUtil.dateToTimestamp(outTime,"yyyy-MM-dd HH:mm")<System.currentTimeMillis()){
            Toast.makeText(this, "外出时间应在当前时间之后", Toast.LENGTH_SHORT).show();
            return false;
        }else if(DateUtil.dateToTimestamp(rebackTime,"yyyy-MM-dd HH:mm")<DateUtil.dateToTimestamp(outTime,"yyyy-MM-dd HH:mm")){
            Toast.makeText(this, "预计返回时间应在外出时间之后", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            // A fresh bean is made on each pass, so values from an earlier failed or repeated
            // attempt never carry over; deleteFile is passed as the same list, not a copy.
            addBean = new AddWcsqdBean();
            addBean.setCompanyCode(companyCode);
            addBean.setDelFileIds(deleteFile);
            addBean.setOutTime(DateUtil.dateStrToTimestamp(outTime,"yyyy-MM-dd HH:mm"));
            addBean.setInTime(DateUtil.dateStrToTimestamp(rebackTime,"yyyy-MM-dd HH:mm"));
            addBean.setDestination(outPlace);

            addBean.setMatter(outMatter);
            addBean.setRemark(remark);
            return true;
        }
    }


    /**
     * A failed load shows the error and closes the form, so a blank form never updates the
     * record.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getWcsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The cast relies on getWcsqdDetail delivering a WcsqdDetailBean to this listener.
                bean = (WcsqdDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(AddWcsqdActivity.this, error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setData() {
        tvBelongCompany.setText(bean.getCompanyName());
        // companyCode is restored with the name, so saving without opening the picker again keeps
        // the stored company.
        companyCode = bean.getCompanyCode();
        tvOutTime.setText(DateUtil.timestampToDate(bean.getOutTime(),"yyyy-MM-dd HH:mm"));
        tvRebackTime.setText(DateUtil.timestampToDate(bean.getInTime(),"yyyy-MM-dd HH:mm"));
        etOutPlace.setText(bean.getDestination());
        etOutMatters.setText(bean.getMatter());
        etRemark.setText(bean.getRemark());
        // getAttachList is read without a null check, so the response must carry a list. Its
        // entries go in at index 0, ahead of any files already added, keeping the placeholder
        // last.
        if (bean.getAttachList().size() > 0) {
            addFileTypes.addAll(0,bean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
