/*
 * Creates a new resignation handover form or edits an existing one, based on the "isModify" and
 * "id" intent extras. The screen has two scrolling steps: base information such as company, dates,
 * position, contact and ID number, and handover details with checklist groups from LzjjdItemConfig
 * plus an attachment grid. Base info is prefilled from a server call, and in edit mode the saved
 * record is also loaded. On save or submit, canSubmit validates the fields and builds an
 * AddLzjjdBean. upload then sends that bean as JSON with the attachments as multipart parts and
 * closes the screen on success.
 */
package com.bralavan.crm.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bralavan.crm.oa.adapter.LzjjdStepAdapter;
import com.bralavan.crm.oa.bean.AddLzjjdBean;
import com.bralavan.crm.oa.bean.DimissionApplication;
import com.bralavan.crm.oa.bean.LzjjdDetailBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;
import com.bralavan.crm.oa.utils.LzjjdItemConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Several members used here come from BaseActivity: pvTime, setTimeEdit, chooseFile, companyCode,
 * companyBeans, dialog, path and the request codes.
 */
public class AddLzjjdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only one step is visible at a time; the next and previous buttons swap them.
     */
    private ScrollView layoutStep1, layoutStep2;
    private TextView tvApplyPerson, tvApplyPosition, tvApplyDate, tvApplyCode, tvNextStep,
            tvPreviousStep, tvSubmit, tvSave, tvBelongCompany, tvEntryDate, tvResignationDate,
            tvStopPayDate, tvAddProject, tvApproval1, tvApproval2;
    private EditText etPosition, etContactWay, etIDCard;
    private ImageView imgCollapse, imgOpen;
    private LinearLayout layoutShowAll, layoutRemark, layoutHandDepart, layoutHandOtherDepart,
            layoutHide, layoutApproval, layoutApprovalOpinion;
    private RelativeLayout layoutBelongCompany, layoutEntryDate, layoutResignationDate,
            layoutStopPayDate;
    private MyEditText etRemark, etHandDepart, etHandOtherDepart;
    private RecyclerView recyFile, recyLzjj;
    private LzjjdStepAdapter adapter;
    /**
     * Tracks whether the collapsible base-info block layoutHide is shown. The step buttons also
     * set it.
     */
    private boolean isVisiable = false;
    /**
     * Replaced in onCreate by LzjjdItemConfig's list, and the same instance is handed to
     * LzjjdStepAdapter. setDefaultChoose marks entries in place and canSubmit reads the chosen
     * ones back. That is why the list must not be reassigned after the adapter exists.
     */
    private List<LzjjdItemBean> lzjjdItemBeans = new ArrayList<>();
    /**
     * Picks the update endpoint over the add endpoint in upload, and decides whether the saved
     * record is fetched.
     */
    private boolean isModify = false;
    /**
     * Record key used for the detail request, the update request and the approval lookup; it can
     * be null when creating.
     */
    private String id;
    private DimissionApplication dimissionApplication;
    /**
     * Stays null until the detail response arrives; getDimiss checks it to avoid overwriting the
     * loaded record.
     */
    private LzjjdDetailBean detailBean;
    /**
     * Rebuilt only when canSubmit passes every check, so upload always sends the values just
     * validated.
     */
    private AddLzjjdBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_lzjjd);
        isModify = getIntent().getBooleanExtra("isModify", false);
        id = getIntent().getStringExtra("id");
        setTitle("编辑离职交接单");

        // Must run before initView, because setLzjjdAdapter binds the adapter to whatever list
        // this field holds at that moment.
        lzjjdItemBeans = LzjjdItemConfig.getLzjjdBean();
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // getDimiss and getDetail both run asynchronously, and both write the company,
        // companyCode, entry and resignation dates and position. When editing, the detail response
        // decides those fields.
        getDimiss();
        if (isModify) {
            getDetail();
        }
        getCompanyBeans();
        // Loads the approval trail for this form type and record into the two approval text views
        // and their container.
        getApprovalDetail("dimission_handover_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    private void initView() {
        layoutStep1 = findViewById(R.id.layout_step1);
        layoutStep2 = findViewById(R.id.layout_step2);
        layoutHide = findViewById(R.id.layout_base_info_hide);

        layoutShowAll = findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvNextStep = findViewById(R.id.tv_next_step);
        tvPreviousStep = findViewById(R.id.tv_previous_step);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);
        imgCollapse = findViewById(R.id.img_is_collapse);
        tvSave = findViewById(R.id.tv_save);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = findViewById(R.id.et_remark);

        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        tvBelongCompany = findViewById(R.id.tv_belong_company);

        layoutHandDepart = findViewById(R.id.layout_hand_depart);
        layoutHandOtherDepart = findViewById(R.id.layout_hand_other_depart);
        etHandDepart = findViewById(R.id.et_hand_depart);
        etHandOtherDepart = findViewById(R.id.et_hand_other_depart);
        layoutHandDepart.setOnClickListener(this);
        layoutHandOtherDepart.setOnClickListener(this);

        layoutEntryDate = findViewById(R.id.layout_entry_date);
        layoutResignationDate = findViewById(R.id.layout_resignation_date);
        layoutStopPayDate = findViewById(R.id.layout_stop_pay_date);
        layoutStopPayDate.setOnClickListener(this);

        tvEntryDate = findViewById(R.id.tv_entry_date);
        tvResignationDate = findViewById(R.id.tv_resignation_date);
        tvStopPayDate = findViewById(R.id.tv_stop_pay_date);

        etPosition = findViewById(R.id.et_position);
        // The position is filled from server data and cannot be typed, yet canSubmit still rejects
        // it when empty.
        etPosition.setEnabled(false);

        etContactWay = findViewById(R.id.et_contact_way);
        etIDCard = findViewById(R.id.et_ID_card);

        recyFile = findViewById(R.id.recy_file);
        initFileAdapter();

        recyLzjj = findViewById(R.id.recy_lzjj);
        setLzjjdAdapter();

        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

    }

    /**
     * Vertical scrolling is switched off in the layout manager, so the checklist scrolls with the
     * enclosing ScrollView.
     */
    private void setLzjjdAdapter() {
        adapter = new LzjjdStepAdapter(this, lzjjdItemBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyLzjj.setAdapter(adapter);
        recyLzjj.setLayoutManager(layoutManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result adds the inherited path only on RESULT_OK. A picked file goes through
        // getPath, which ignores a null intent. The CHOOSE_FILE_CODE case has no break and falls
        // into default, which only breaks.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data);
            default:
                break;
        }
    }

    /**
     * FileChooseUtil turns the returned content Uri into a path string, which is stored as the
     * tile name.
     */
    private void getPath(Intent data) {
        if (data != null) {
            addFile(FileChooseUtil.getPath(this, data.getData()));
        }
    }

    /**
     * Appends a sentinel entry named "add". The grid's click handler treats it as the add tile,
     * and the long-press handler refuses to remove it.
     */
    private void setAddPic(List<FilesType> addTypes) {
        FilesType addType = new FilesType();
        addType.setName("add");
        addTypes.add(addType);
    }

    /**
     * Inserting at index 0 keeps the "add" sentinel as the last tile; for example, [add] becomes
     * [new, add].
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Shows addFileTypes as a four-column grid with remove and download actions.
     */
    private FollowRecordPictureAdapter fileAdapter;

    /**
     * Holds new local files, where the name is a path, and saved attachments from the detail
     * response, which may carry an id, plus the trailing sentinel.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of saved attachments the user removed; canSubmit passes this list as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Tapping the sentinel opens the file chooser; tapping any other tile hands the
                // entry to FileUtil to download or open.
                if (addFileTypes.get(pos).getName().equals("add")) {
                    // Request code CHOOSE_FILE_CODE is the one handled by getPath in onActivityResult.
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddLzjjdActivity.this, addFileTypes.get(pos), true);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View view) {
                // A long press removes the tile. Only entries with a non-null id are recorded for
                // server deletion; local files are just dropped from the list.
                String path = addFileTypes.get(pos).getName();
                String url = addFileTypes.get(pos).getId();
                if (!path.equals("add")) {
                    if (url != null) {
                        deleteFile.add(url);
                    }
                    addFileTypes.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Converts every entry of addFileTypes into multipart parts under the field name "files".
     */
    private List<MultipartBody.Part> getPart() {
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    /**
     * Whether the approval-opinion panel is expanded; it starts true, so the first tap on imgOpen
     * collapses it.
     */
    private boolean isOpen = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_show_all:
                // Toggles the hidden base-info block and swaps the arrow icon to match.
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
            // Each date row opens the shared time picker, then setTimeEdit points it at the text
            // view that should receive the chosen date.
            case R.id.layout_entry_date:
                pvTime.show();
                setTimeEdit(tvEntryDate);
                break;
            case R.id.layout_resignation_date:
                pvTime.show();
                setTimeEdit(tvResignationDate);
                break;
            case R.id.layout_stop_pay_date:
                pvTime.show();
                setTimeEdit(tvStopPayDate);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(AddLzjjdActivity.this, etRemark);
                break;
            case R.id.layout_hand_depart:
                CommonUtil.showSoftKey(AddLzjjdActivity.this, etHandDepart);
                break;
            case R.id.layout_hand_other_depart:
                CommonUtil.showSoftKey(AddLzjjdActivity.this, etHandOtherDepart);
                break;
            // Moves to step two and marks the base-info block as visible.
            case R.id.tv_next_step:
                layoutStep2.setVisibility(View.VISIBLE);
                layoutStep1.setVisibility(View.GONE);
                isVisiable = true;
                break;
            case R.id.tv_previous_step:
                layoutStep2.setVisibility(View.GONE);
                layoutStep1.setVisibility(View.VISIBLE);
                isVisiable = false;
                break;
            // Submit and save follow the same path; only the isSubmit flag sent to the server
            // differs.
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.tv_save:
                upload(false);
                break;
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
            default:
                break;
        }
    }

    //选项选择器
    private void openPicker(final List<String> list, final TextView textView) {
        String pick = textView.getText().toString();
        new SingleOptionsPicker<String>(this, pick, list,
                new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        textView.setText(list.get(option1));
                        companyCode = companyBeans.get(option1).getCode();
                    }
                }, textView)
                .show();
    }


    /**
     * Stops early when validation fails, so no dialog or request happens. Otherwise it sends the
     * bean as JSON with the file parts, to updateLzjjd with id when editing or to addLzjjd when
     * creating. Success closes the dialog and the screen. Failure closes the dialog, toasts the
     * server message and leaves the form open for another try.
     */
    private void upload(boolean isSubmit) {
        if (!canSubmit()) {
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // getPart is built at call time, so it reflects every add and remove made up to this tap.
        manager.request(isModify
                        ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .updateLzjjd(id, GsonUtil.beanToGson(bean), isSubmit, getPart())
                        : manager.getRetrofit1().create(HttpRequestOa.class)
                        .addLzjjd(GsonUtil.beanToGson(bean), isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(AddLzjjdActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure with a matching
     * toast, leaving bean untouched. For example, contact "abc" passes the empty check but fails
     * both phone matchers, so only the valid-phone toast shows. Remark and both handover texts may
     * be empty.
     */
    private boolean canSubmit() {
        String belongCompany = tvBelongCompany.getText().toString();
        String entryDate = tvEntryDate.getText().toString();
        String resignationDate = tvResignationDate.getText().toString();
        String stopPayDate = tvStopPayDate.getText().toString();
        String position = etPosition.getText().toString();
        String contactWay = etContactWay.getText().toString();
        String idCard = etIDCard.getText().toString();
        String remark = etRemark.getText().toString();
        String handLetter = etHandDepart.getText().toString();
        String handOtherLetter = etHandOtherDepart.getText().toString();

        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(entryDate)) {
            Toast.makeText(this, "请选择入职日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(resignationDate)) {
            Toast.makeText(this, "请选择离职日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(stopPayDate)) {
            Toast.makeText(this, "请选择停止记薪日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(position)) {
            Toast.makeText(this, "请输入职位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contactWay)) {
            Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A contact passes if it satisfies either of the two MatchUtil phone checks.
        if (!MatchUtil.isPhoneNum(contactWay) && !MatchUtil.isPhone(contactWay)) {
            Toast.makeText(this, "请填写有效的电话号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!MatchUtil.isIDNumber(idCard)) {
            Toast.makeText(this, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        bean = new AddLzjjdBean();
        bean.setCompanyCode(companyCode);
        bean.setDelFileIds(deleteFile);
        // The date views hold text in yyyy-MM-dd form, which is converted to timestamps for the
        // request, the reverse of setData and setDimiss.
        bean.setOnJobDate(DateUtil.dateStrToTimestamp(entryDate, "yyyy-MM-dd"));
        bean.setDimissionDate(DateUtil.dateStrToTimestamp(resignationDate, "yyyy-MM-dd"));
        bean.setStopPayDate(DateUtil.dateStrToTimestamp(stopPayDate, "yyyy-MM-dd"));
        bean.setPosition(position);
        bean.setContact(contactWay);
        bean.setIdNumber(idCard);
        bean.setRemark(remark);
        bean.setDeptHandover(handLetter);
        bean.setOtherDeptHandover(handOtherLetter);
        // Each group is looked up by the same type key that setDefaultChoose uses, so the keys on
        // both sides must stay in sync.
        bean.setToolsHandover(LzjjdItemConfig.getChooseItem(lzjjdItemBeans, "toolsHandover"));
        bean.setInsuranceHandover(LzjjdItemConfig.getChooseItem(lzjjdItemBeans, "insuranceHandover"));
        bean.setFrontDeskHandover(LzjjdItemConfig.getChooseItem(lzjjdItemBeans, "frontDeskHandover"));
        bean.setHumanResourcesHandover(LzjjdItemConfig.getChooseItem(lzjjdItemBeans, "humanResourcesHandover"));
        bean.setFinancialHandover(LzjjdItemConfig.getChooseItem(lzjjdItemBeans, "financialHandover"));
        return true;
    }


    /**
     * Only called in edit mode. A failure is toasted, and the fields keep whatever getDimiss
     * filled in.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getLzjjdDetail(id),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Assigned before setData runs, so a base-info response that arrives later sees a
                // non-null detailBean and does not overwrite the form.
                detailBean = (LzjjdDetailBean) result;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(AddLzjjdActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the saved record into every field, including the stop-pay date, contact and handover
     * texts that setDimiss leaves alone. It also restores the companyCode that canSubmit will
     * send.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvEntryDate.setText(DateUtil.timestampToDate(detailBean.getOnJobDate(), "yyyy-MM-dd"));
        tvResignationDate.setText(DateUtil.timestampToDate(detailBean.getDimissionDate(), "yyyy-MM-dd"));
        tvStopPayDate.setText(DateUtil.timestampToDate(detailBean.getStopPayDate(), "yyyy-MM-dd"));
        etPosition.setText(detailBean.getPosition());
        etContactWay.setText(detailBean.getContact());
        etIDCard.setText(detailBean.getIdNumber());
        etRemark.setText(detailBean.getRemark());
        etHandDepart.setText(detailBean.getDeptHandover());
        etHandOtherDepart.setText(detailBean.getOtherDeptHandover());
        setDefaultChoose(detailBean.getToolsHandover(), "toolsHandover");
        setDefaultChoose(detailBean.getInsuranceHandover(), "insuranceHandover");
        setDefaultChoose(detailBean.getFrontDeskHandover(), "frontDeskHandover");
        setDefaultChoose(detailBean.getHumanResourcesHandover(), "humanResourcesHandover");
        setDefaultChoose(detailBean.getFinancialHandover(), "financialHandover");
        // Called once, after all five groups have been marked in place, so the checklist redraws
        // with the restored choices.
        adapter.notifyDataSetChanged();
        // Saved attachments go in front of the list, keeping the "add" sentinel last.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the first checklist group whose type equals the key, splits the saved value on commas,
     * and marks each item whose name equals one of the parts. For example, "A,C" against items A,
     * B and C marks A and C; parts with no matching name are ignored. Matching items are only ever
     * set to chosen, never cleared.
     */
    private void setDefaultChoose(String string, String type) {
        List<LzjjdItemBean2> beans = null;
        for (int i = 0; i < lzjjdItemBeans.size(); i++) {
            if (type.equals(lzjjdItemBeans.get(i).getType())) {
                beans = lzjjdItemBeans.get(i).getList();
                break;
            }
        }
        String[] splits = string.split(",");
        for (int j = 0; j < splits.length; j++) {
            for (int k = 0; k < beans.size(); k++) {
                if (splits[j].equals(beans.get(k).getName())) {
                    beans.get(k).setChoose(true);
                }
            }
        }
    }

    /**
     * Fetches the applicant's base resignation info; a failure is ignored silently.
     */
    private void getDimiss() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getLzjjdBaseInfo(),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dimissionApplication = (DimissionApplication) result;
                // Fills the form only when no detail record has arrived yet.
                if (detailBean == null) {
                    setDimiss();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Fills only company, company code, entry date, resignation date and position. The stop-pay
     * date, contact and ID number are left for the user to enter.
     */
    private void setDimiss() {
        tvBelongCompany.setText(dimissionApplication.getCompanyName());
        companyCode = dimissionApplication.getCompanyCode();
        tvEntryDate.setText(DateUtil.timestampToDate(dimissionApplication.getOnJobDate(), "yyyy-MM-dd"));
        tvResignationDate.setText(DateUtil.timestampToDate(dimissionApplication.getDimissionDate(), "yyyy-MM-dd"));
        etPosition.setText(dimissionApplication.getPosition());
    }
}
