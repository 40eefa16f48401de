/*
 * Form for creating or editing a seal-use application (用印申请单). onCreate reads "id" and "isModify"
 * from the intent, fills the applicant header, requests the SEAL_NAME dictionary, calls
 * getCompanyBeans and the approval lookup, and for an edit loads the saved record into the fields.
 * Each picker writes its display text into a TextView and its code into statusCode or companyCode.
 * Attachments live in addFileTypes, which ends with an "add" placeholder, and ids of saved files
 * removed by long-press collect in deleteFile. Save and submit both run canSubmit, which builds an
 * AddYysqdBean; upload then sends it with file parts to the add or update endpoint chosen by
 * isModify and closes the screen on success.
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
import com.bralavan.crm.oa.bean.AddYysqdBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.YysqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 用印申请单添加
 */

public class AddYysqdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgCollapse;
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;
    private TextView tvApplyPosition;
    private TextView tvApplyCode;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private EditText etSealUse;
    private TextView tvSealType;
    private LinearLayout layoutIn;
    private LinearLayout layoutOut;
    private ImageView imgIn;
    private ImageView imgOut;
    private RelativeLayout layoutSealType;
    private RelativeLayout layoutReturnDate;
    private TextView tvReturnDate;
    private MyEditText etDetailedInstructions;
    private LinearLayout layoutDetailedInstructions;
    private MyEditText etRemark;
    private RecyclerView recyFile;
    private TextView tvSubmit;
    private TextView tvSave;
    /**
     * Whether layoutHide is currently shown; it starts false and layout_show_all flips it together
     * with the arrow icon.
     */
    private boolean isVisiable = false;
    private String id;
    /**
     * Read from the intent; true makes onCreate call getDetail and makes upload call updateYysqd
     * with id instead of addYysqd.
     */
    private boolean isModify = false;
    /**
     * Set true by layout_in and false by layout_out, and sent as takeOutStatus; it starts false,
     * so a new form first marks the "xx_out" option.
     */
    private boolean isTakeout = false;
    private FollowRecordPictureAdapter fileAdapter;
    private LinearLayout layoutRemark;
    /**
     * Backing list of the attachment grid; new files are inserted at index 0, so the placeholder
     * added by setAddPic stays the last cell.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of listed attachments removed by long-press, sent as delFileIds on the next save or
     * submit; removed entries without an id are not recorded.
     */
    private List<String> deleteFile = new ArrayList<>();
    private TextView tvApproval1;
    private TextView tvApproval2;
    private LinearLayout layoutApproval;
    private LinearLayout layoutApprovalOpinion;
    private YysqdDetailBean detailBean;
    private ImageView imgOpen;
    /**
     * Expanded state of the approval opinion panel; it starts true and img_open toggles it.
     */
    private boolean isOpen = true;
    /**
     * Seal-type dictionary items from getApplicationStatus, in the same order as status, so a
     * picker index maps straight back to an item's code.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private List<String> status = new ArrayList<>();
    /**
     * Code of the chosen seal type, sent as sealName; it stays empty until the picker or setData
     * sets it.
     */
    private String statusCode = "";
    /**
     * Rebuilt by canSubmit only when every required field is filled; upload reads it right after
     * that check.
     */
    private AddYysqdBean bean;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_yysqd);
        setTitle("编辑用印申请单");
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // isTakeout is still false here, so this marks the "out" option; for an edit, setData
        // repaints both dots once the record arrives.
        setImgBack(isTakeout ? "xx_in" : "xx_out");
        // The dictionary request is asynchronous; if it has not filled beans by the time the
        // seal-type row is tapped, the tap sends it again.
        getApplicationStatus();
        // Only an edit loads the saved record; a new form keeps its defaults and the
        // placeholder-only file grid.
        if (isModify){
            getDetail();
        }
        getCompanyBeans();
        getApprovalDetail("use_seal_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        //申请人信息头
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        layoutHide = findViewById(R.id.layout_base_info_hide);
        layoutShowAll = findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        imgCollapse = findViewById(R.id.img_is_collapse);
        etSealUse = findViewById(R.id.et_seal_use);
        layoutIn = findViewById(R.id.layout_in);
        layoutOut = findViewById(R.id.layout_out);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        layoutSealType = findViewById(R.id.layout_seal_type);
        layoutReturnDate = findViewById(R.id.layout_return_date);
        layoutSealType.setOnClickListener(this);
        layoutReturnDate.setOnClickListener(this);
        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = findViewById(R.id.tv_belong_company);
        layoutDetailedInstructions = findViewById(R.id.layout_detailed_instructions);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutDetailedInstructions.setOnClickListener(this);
        layoutRemark.setOnClickListener(this);
        tvSealType = findViewById(R.id.tv_seal_type);
        tvReturnDate = findViewById(R.id.tv_return_date);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etRemark = findViewById(R.id.et_remark);
        etDetailedInstructions = findViewById(R.id.et_detailed_instructions);
        recyFile = findViewById(R.id.recy_file);
        // initFileAdapter uses recyFile, so it has to run after recyFile is looked up.
        initFileAdapter();
        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request REQUEST_CODE_TAKE_PICTURE adds the file at path, and only when the result is RESULT_OK (-1), so a
            // cancelled result adds nothing.
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == -1) {
                    addFile(path);
                }
                break;
            // Request CHOOSE_FILE_CODE is started by chooseFile(CHOOSE_FILE_CODE) from the grid. getPath ignores a null
            // Intent, so a result without data adds nothing.
            case CHOOSE_FILE_CODE:
                getPath(data);
                break;
            default:
                break;
        }
    }

    /**
     * Converts the Uri returned by the chooser into a path with FileChooseUtil and lists it as a
     * new attachment.
     */
    private void getPath(Intent data) {
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * Appends an entry named "add", which the grid's click and long-click handlers treat as the
     * add-file cell rather than a file.
     */
    private void setAddPic(List<FilesType> addPics) {
        FilesType type = new FilesType();
        type.setName("add");
        addPics.add(type);
    }

    /**
     * 添加文件
     */
    private void addFile(String path) {
        // Inserting at index 0 keeps the placeholder last; for example [add] becomes [a, add] and
        // then [b, a, add] after two additions.
        FilesType pic = new FilesType();
        pic.setName(path);
        addFileTypes.add(0, pic);
        fileAdapter.notifyDataSetChanged();
    }

    // 初始化文件列表适配器
    private void initFileAdapter() {
        // The placeholder is added before the adapter is built, so the four-column grid shows the
        // add cell from the start.
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The placeholder opens the chooser with request CHOOSE_FILE_CODE. Any other cell is opened
                // through downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    //添加文件，打开文件选择页面
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddYysqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {

            @Override
            public void onLongClick(int position, View view) {
                // The placeholder cannot be removed. Removing a file that has an id also queues
                // that id in deleteFile; the grid is then redrawn in full.
                String name = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                if (!name.equals("add")) {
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
     * Hands the whole addFileTypes list, placeholder and loaded attachments included, to
     * HttpUtil.getParts1 under the form field "files".
     */
    private List<MultipartBody.Part> getPart() {
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open:
                //展开或者收起审核意见栏
                if (isOpen) {
                    isOpen = false;
                    imgOpen.setImageResource(R.mipmap.xiala);
                    layoutApprovalOpinion .setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    imgOpen.setImageResource(R.mipmap.shouqi);
                    layoutApprovalOpinion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_belong_company:
                //所属公司
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            case R.id.layout_detailed_instructions:
                CommonUtil.showSoftKey(this, etDetailedInstructions);
                break;
            case R.id.layout_in:
                isTakeout = true;
                setImgBack("xx_in");
                break;
            case R.id.layout_out:
                isTakeout = false;
                setImgBack("xx_out");
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;
            case R.id.layout_return_date:
                // The date chosen here is later parsed by canSubmit with the pattern yyyy-MM-dd,
                // so the text must keep that form.
                pvTime.show();
                setTimeEdit(tvReturnDate);
                break;
            case R.id.layout_seal_type:
                //选择印章类型
                if (beans.size() == 0) {
                    getApplicationStatus();
                    Toast.makeText(this, "正在获取配置信息，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    openPicker(status, tvSealType);
                }
                break;
            case R.id.layout_show_all:
                //显示或隐藏基本信息栏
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
                //保存
                upload(false);
                break;
            case R.id.tv_submit:
                //提交
                upload(true);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the company, seal type, return date, use and details in that order; the first empty
     * one shows its own toast and returns false, so only one message appears per tap. The remark
     * is optional. On success it builds bean as a side effect, using the codes chosen in the
     * pickers and the pending deletions.
     */
    private boolean canSubmit() {
        String belongCompany = tvBelongCompany.getText().toString();
        String sealType = tvSealType.getText().toString();
        String returnDate = tvReturnDate.getText().toString();
        String sealUse = etSealUse.getText().toString();
        String detailedInstructions = etDetailedInstructions.getText().toString();

        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(sealType)) {
            Toast.makeText(this, "请选择印章类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(returnDate)) {
            Toast.makeText(this, "请选择印章预期归还时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(sealUse)) {
            Toast.makeText(this, "请输入印章用途", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(detailedInstructions)) {
            Toast.makeText(this, "请输入印章使用详细说明", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            bean = new AddYysqdBean();
            bean.setCompanyCode(companyCode);
            bean.setDelFileIds(deleteFile);
            bean.setTakeOutStatus(isTakeout);
            bean.setSealName(statusCode);
            // The return date text becomes a timestamp with yyyy-MM-dd; setData formats it back
            // with the same pattern, so an edited record keeps its date unchanged.
            bean.setExpectedReturnDate(DateUtil.dateStrToTimestamp(returnDate, "yyyy-MM-dd"));
            bean.setUseReason(sealUse);
            bean.setUseDetails(detailedInstructions);
            bean.setRemark(etRemark.getText().toString());
            return true;
        }

    }

    /**
     * Validation runs before the progress dialog appears, so a rejected form shows only the toast.
     */
    private void upload(boolean isSubmit) {
        if (!canSubmit()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // isModify selects updateYysqd with the record id or addYysqd. On failure the form stays
        // open with addFileTypes and deleteFile intact, so the user can try again.
        manager.request(isModify ? manager.getRetrofit1().create(HttpRequestOa.class)
                .updateYysqd(id, GsonUtil.beanToGson(bean),isSubmit, getPart()) : manager.getRetrofit1().create(HttpRequestOa.class)
                .addYysqd(GsonUtil.beanToGson(bean),isSubmit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String message) {
                dialog.dismiss();
                Toast.makeText(AddYysqdActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A failed load shows the error and closes the form.
     */
    private void getDetail() {
        // On success, setData copies the record into the form. A failed load shows the message and
        // closes the form, so an edit never starts from empty fields.
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getYysqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                detailBean = (YysqdDetailBean) object;
                setData();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(AddYysqdActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setData() {
        // Names and codes are both restored, so a picker the user leaves untouched still sends its
        // code on save.
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        // isTakeout is restored as well as the dot icons, so resaving keeps the stored take-out
        // choice.
        isTakeout = detailBean.isTakeOutStatus();
        setImgBack(detailBean.isTakeOutStatus() ? "xx_in" : "xx_out");
        tvSealType.setText(detailBean.getSealDicName());
        statusCode = detailBean.getSealName();
        tvReturnDate.setText(DateUtil.timestampToDate(detailBean.getExpectedReturnDate(), "yyyy-MM-dd"));
        etSealUse.setText(detailBean.getUseReason());
        etDetailedInstructions.setText(detailBean.getUseDetails());
        etRemark.setText(detailBean.getRemark());
        // Saved attachments go in ahead of the placeholder and keep their ids, so long-pressing
        // one queues it for deletion.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * "xx_in" marks imgIn as selected and "xx_out" marks imgOut; any other string leaves both
     * icons unchanged.
     */
    private void setImgBack(String isOk) {
        switch (isOk) {
            case "xx_in":
                imgIn.setBackgroundResource(R.mipmap.xuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                break;
            case "xx_out":
                imgIn.setBackgroundResource(R.mipmap.buxuanzhong_dian);
                imgOut.setBackgroundResource(R.mipmap.xuanzhong_dian);
            default:
                break;
        }
    }

    /**
     * Requests the SEAL_NAME dictionary; success replaces beans and rebuilds status, while failure
     * is silent and leaves both lists as they were.
     */
    private void getApplicationStatus() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getApplicationStatus("SEAL_NAME", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object object) {
                beans = (List<DictionarySubItemBean>) object;
                LogUtils.e(beans.toString());
                setStatus();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Clearing first means repeated loads from onCreate and from taps never duplicate names, and
     * status stays index-aligned with beans.
     */
    private void setStatus() {
        status.clear();
        for (int i = 0; i < beans.size(); i++) {
            status.add(beans.get(i).getName());
        }
    }

    /**
     * Shows a single-column picker over list, passing the view's current text to it. The selected
     * text goes into textView, and an identity check against tvSealType decides which code to
     * store: for example, index 2 on the seal row sets statusCode to beans.get(2).getCode(), and
     * any other view stores companyBeans.get(index).getCode() into companyCode. The list must be
     * in the same order as beans or companyBeans.
     */
    private void openPicker(List<String> list, TextView textView) {
        String listName = textView.getText().toString();
        SingleOptionsPicker pickerView = new SingleOptionsPicker(this, listName, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1));
                if (textView == tvSealType) {
                    statusCode = beans.get(options1).getCode();
                } else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);
        pickerView.show();
    }
}
