/*
 * Lets a user fill in a recruitment demand form over two scrolling steps, attach files, and send
 * it to the OA server as either a save or a submit. The intent extras "id" and "isModify" decide
 * whether a saved form is loaded through getDetail and setData, and whether upload later calls
 * updateYrxqd or addYrxqd. onClick toggles panels, opens the company and date pickers and switches
 * the in/out range dots. The file grid is backed by a list whose last tile is an "add"
 * placeholder. canSubmit must run before every request, because it both checks the fields and
 * rebuilds the bean that upload sends. Company options, the time picker, the loading dialog and
 * the approval panel come from fields and methods of the base class.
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
import com.bralavan.crm.oa.bean.AddYrxqdBean;
import com.bralavan.crm.oa.bean.YrxqdDetailBean;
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

public class AddYrxqdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyPosition, tvApplyCode, tvApplyPerson, tvApplyDate;
    private TextView tvSubmit, tvSave, tvNextStep, tvPreviousStep, tvBelongCompany, tvArrivalDate, tvApproval1, tvApproval2;
    private ScrollView scrollStep1, scrollStep2;
    private RelativeLayout layoutBelongCompany, layoutArrivalDate;
    private EditText etRecruitmentChannels;//招聘渠道
    private ImageView imgCollapse;
    private LinearLayout layoutHide, layoutShowAll, layoutRemark,
            layoutJobResponsibilities, layoutQualifications, layoutIn, layoutOut, layoutApproval, layoutApprovalOpinion;
    private ImageView imgIn, imgOut, imgOpen;//起用范围
    /**
     * Tracks whether layoutHide was last made visible by the show-all toggle. It starts false, so
     * the first tap shows the block.
     */
    private boolean isVisiable = false;
    /**
     * True when the screen edits a saved form. It makes onCreate call getDetail and makes upload
     * call updateYrxqd with id.
     */
    private boolean isModify = false;
    /**
     * False means the "in" option, which matches the dot that onCreate selects. True means "out".
     */
    private boolean isUseRange = false;//起用范围
    /**
     * Tracks the approval opinion panel. It starts true, so the first tap on imgOpen hides the
     * panel.
     */
    private boolean isOpen = true;
    private EditText etRecruitmentPosition, etNumberOfPeople, etNumberOfJob, etSupplementaryReason,//招聘岗位 编制人数 在岗人数 增补理由
            etEducation, etProfession, etAge, etSex, etOther;//招聘条件
    private MyEditText etRemark, etJobResponsibilities, etQualifications;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Backing list of the file grid. initFileAdapter adds the "add" placeholder first, and every
     * later insert goes at index 0, so the placeholder stays the last tile.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Server ids of attachments removed by long-press. They are sent with the form as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();
    /**
     * Saved form returned by getDetail. Only setData reads it.
     */
    private YrxqdDetailBean detailBean;

    /**
     * Rebuilt by each successful canSubmit and turned into JSON by upload.
     */
    private AddYrxqdBean bean;
    /**
     * Form id from the intent. It is used to load the detail, to update the form and to look up
     * approvals.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_yrxqd);
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);
        setTitle("编辑用人需求单");
        initView();
        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);
        setSystemTime(tvApplyDate);
        // Selects the "in" dot so the screen agrees with isUseRange's starting value of false.
        setImgBack("xx_in");
        // Company options are fetched at start, so the picker usually has data by the time the
        // company row is tapped.
        getCompanyBeans();

        // Only editing loads saved data. A new form starts empty apart from the base info and the
        // system date.
        if (isModify) {
            getDetail();
        }

        // Approval info is requested for this form type in both modes, even for a new form, where
        // the "id" extra may be absent and id is then null.
        getApprovalDetail("talent_demand_application", id, tvApproval1, tvApproval2, layoutApproval);

    }

    /**
     * Binds each view and registers this activity as the click listener for the tappable ones.
     * setData and canSubmit depend on these fields being bound first.
     */
    private void initView() {
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);

        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);

        scrollStep1 = (ScrollView) findViewById(R.id.layout_step1);
        scrollStep2 = (ScrollView) findViewById(R.id.layout_step2);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        tvPreviousStep = (TextView) findViewById(R.id.tv_previous_step);
        tvNextStep.setOnClickListener(this);
        tvPreviousStep.setOnClickListener(this);

        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = (TextView) findViewById(R.id.tv_belong_company);

        layoutArrivalDate = (RelativeLayout) findViewById(R.id.layout_arrival_date);
        layoutArrivalDate.setOnClickListener(this);

        etRecruitmentChannels = (EditText) findViewById(R.id.et_recruitment_channels);

        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutJobResponsibilities = (LinearLayout) findViewById(R.id.layout_job_responsibilities);
        layoutQualifications = (LinearLayout) findViewById(R.id.layout_qualifications);
        layoutRemark.setOnClickListener(this);
        layoutShowAll.setOnClickListener(this);
        layoutJobResponsibilities.setOnClickListener(this);
        layoutQualifications.setOnClickListener(this);

        layoutIn = (LinearLayout) findViewById(R.id.layout_in);
        layoutOut = (LinearLayout) findViewById(R.id.layout_out);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        imgIn = (ImageView) findViewById(R.id.img_in);
        imgOut = (ImageView) findViewById(R.id.img_out);

        etRecruitmentPosition = (EditText) findViewById(R.id.et_recruitment_position);
        etNumberOfPeople = (EditText) findViewById(R.id.et_number_of_people);
        etNumberOfJob = (EditText) findViewById(R.id.et_number_of_job);
        etSupplementaryReason = (EditText) findViewById(R.id.et_supplementary_reason);

        etEducation = (EditText) findViewById(R.id.et_education);
        etProfession = (EditText) findViewById(R.id.et_profession);
        etAge = (EditText) findViewById(R.id.et_age);
        etSex = (EditText) findViewById(R.id.et_sex);
        tvArrivalDate = (TextView) findViewById(R.id.tv_arrival_date);
        etOther = (EditText) findViewById(R.id.et_other);

        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etJobResponsibilities = (MyEditText) findViewById(R.id.et_job_responsibilities);
        etQualifications = (MyEditText) findViewById(R.id.et_qualifications);

        recyFile = (RecyclerView) findViewById(R.id.recy_file);
        // recyFile must already be bound, because initFileAdapter attaches the adapter and layout
        // manager to it.
        initFileAdapter();
        layoutApproval = (LinearLayout) findViewById(R.id.layout_approval);
        layoutApprovalOpinion = (LinearLayout) findViewById(R.id.layout_approval_opinion);
        tvApproval1 = (TextView) findViewById(R.id.tv_approval_1);
        tvApproval2 = (TextView) findViewById(R.id.tv_approval_2);
        imgOpen = (ImageView) findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids with no case here do nothing.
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

            case R.id.layout_arrival_date:
                // Shows the shared time picker from the base class and gives setTimeEdit the
                // arrival-date view, whose text canSubmit later parses as yyyy-MM-dd.
                pvTime.show();
                setTimeEdit(tvArrivalDate);
                break;
            case R.id.layout_belong_company:
                // If the company options have not arrived yet, the fetch is started again and the
                // user is told to try later, so an empty picker is never opened.
                if (companyBeans == null || companyBeans.size() == 0) {
                    getCompanyBeans();
                    Toast.makeText(this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    openPicker(companyStatus, tvBelongCompany);
                }
                break;
            // The dot images and isUseRange are updated together, so canSubmit sends the option
            // the user sees.
            case R.id.layout_in:
                isUseRange = false;
                setImgBack("xx_in");
                break;
            case R.id.layout_out:
                setImgBack("xx_out");
                isUseRange = true;
                break;
            case R.id.layout_remark:
                // Taps on the remark row are passed on to etRemark through CommonUtil.showSoftKey.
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
            // Changing steps only swaps visibility, so values typed in either step are kept.
            case R.id.tv_next_step:
                scrollStep1.setVisibility(View.GONE);
                scrollStep2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_previous_step:
                scrollStep1.setVisibility(View.VISIBLE);
                scrollStep2.setVisibility(View.GONE);
                break;
            // Save and submit share one path and differ only in the isSubmit flag passed to the
            // request.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
        }
    }

    /**
     * Shows a one-column picker that starts from the current text. The chosen position indexes
     * both list and companyBeans, so list must be in the same order. For example, picking row 2
     * shows list.get(2) and stores companyBeans.get(2)'s code in companyCode.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String content = textView.getText().toString();
        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker(AddYrxqdActivity.this, content, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3, View v) {
                textView.setText(list.get(position1));
                companyCode = companyBeans.get(position1).getCode();
            }
        }, textView);
        singleOptionsPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code REQUEST_CODE_TAKE_PICTURE adds the file named by the path field, and only on RESULT_OK. Code CHOOSE_FILE_CODE is the
            // one chooseFile uses below; it returns the chosen Uri in data.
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
     * If data is null, no file is added. resultCode is not checked on this path.
     */
    private void getPath(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // FileChooseUtil turns the Uri into a file path, and that path becomes the new tile's
            // name.
            String path = FileChooseUtil.getPath(this, uri);
            addFile(path);
        }
    }

    /**
     * The placeholder is recognised only by the name "add", which the click and long-click
     * handlers compare against.
     */
    private void setAddPic(List<FilesType> list) {
        FilesType filesType = new FilesType();
        filesType.setName("add");
        list.add(filesType);
    }

    /**
     * A new local file carries only its path as its name and no id, so removing it later adds
     * nothing to deleteFile. Inserting at 0 keeps the placeholder last: [add] becomes [a, add],
     * then [b, a, add].
     */
    private void addFile(String path) {
        FilesType filesType = new FilesType();
        filesType.setName(path);
        addFileTypes.add(0, filesType);
        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        // Lays the tiles out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(manager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Tapping the placeholder opens the file chooser, whose result comes back through
                // onActivityResult under CHOOSE_FILE_CODE. Any other tile is passed to
                // FileUtil.downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddYrxqdActivity.this, addFileTypes.get(position), true);

                }

            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                // The placeholder cannot be removed. Any other tile is dropped from the grid, and
                // its id, if it has one, is kept in deleteFile, which canSubmit sends as delFileIds.
                if (!addFileTypes.get(position).getName().equals("add")) {
                    if (addFileTypes.get(position).getId() != null) {
                        deleteFile.add(addFileTypes.get(position).getId());
                    }
                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Builds the multipart parts from the whole grid list under the form field "files",
     * placeholder included; HttpUtil.getParts1 decides which entries become parts.
     */
    private List<MultipartBody.Part> getPart() {
        List<MultipartBody.Part> parts = HttpUtil.getParts1(addFileTypes, "files");
        return parts;
    }

    /**
     * Checks run first, and canSubmit also rebuilds bean, so the request below always sends the
     * current field values.
     */
    private void upload(boolean isSubmit) {
        if (!canSubmit()) return;

        // getDialog prepares the shared dialog field before it is shown. Both outcomes dismiss it.
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // With isModify, the id is passed so the saved form is updated; otherwise a new form is
        // created. Both calls send the same JSON, flag and parts.
        httpManager.request(isModify ?
            httpManager.getRetrofit1().create(HttpRequestOa.class).updateYrxqd(id, GsonUtil.beanToGson(bean), isSubmit, getPart()) :
            httpManager.getRetrofit1().create(HttpRequestOa.class).addYrxqd(GsonUtil.beanToGson(bean), isSubmit, getPart()),
            new HttpManager.ResponeListener() {
                @Override
                public void onSuccess(Object o) {
                    dialog.dismiss();
                    // On success the screen closes. On failure it stays open with all input kept,
                    // so the user can try again.
                    finish();
                }

                @Override
                public void onFail(String s) {
                    dialog.dismiss();
                    Toast.makeText(AddYrxqdActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Reads each field, then checks the required ones in a fixed order. It stops at the first
     * empty one with that field's own toast, so only one message shows per attempt. Remark and
     * other are optional. Only when every check passes is a new bean filled and true returned.
     */
    private boolean canSubmit() {
        String belongCompany = tvBelongCompany.getText().toString();
        String recruitmentPosition = etRecruitmentPosition.getText().toString();
        String numberOfPeople = etNumberOfPeople.getText().toString();
        String numberOfJob = etNumberOfJob.getText().toString();
        String supplementaryReason = etSupplementaryReason.getText().toString();
        String education = etEducation.getText().toString();
        String profession = etProfession.getText().toString();
        String age = etAge.getText().toString();
        String sex = etSex.getText().toString();
        String arrivalDate = tvArrivalDate.getText().toString();
        String other = etOther.getText().toString();

        String jobResponsibilities = etJobResponsibilities.getText().toString();
        String qualifications = etQualifications.getText().toString();
        String recruitmentChannels = etRecruitmentChannels.getText().toString();

        // TextUtils.isEmpty treats only null or zero-length text as empty, so a field holding only
        // spaces passes.
        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(recruitmentPosition)) {
            Toast.makeText(this, "请输入招聘岗位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(recruitmentChannels)) {
            Toast.makeText(this, "请输入招聘渠道", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(numberOfPeople)) {
            Toast.makeText(this, "请输入编制人数", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(numberOfJob)) {
            Toast.makeText(this, "请输入在岗人数", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(supplementaryReason)) {
            Toast.makeText(this, "请输入增补理由", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(education)) {
            Toast.makeText(this, "请输入学历", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(profession)) {
            Toast.makeText(this, "请输入专业", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(age)) {
            Toast.makeText(this, "请输入年龄", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(sex)) {
            Toast.makeText(this, "请输入性别", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(arrivalDate)) {
            Toast.makeText(this, "请选择到岗时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(jobResponsibilities)) {
            Toast.makeText(this, "请输入岗位职责", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(qualifications)) {
            Toast.makeText(this, "请输入任职要求", Toast.LENGTH_SHORT).show();
            return false;
        }
        bean = new AddYrxqdBean();
        // companyCode comes from the picker or from setData, not from the company text shown.
        bean.setCompanyCode(companyCode);
        bean.setPosition(recruitmentPosition);
        bean.setRecruitmentChannels(recruitmentChannels);
        bean.setAuthorizedStrengthNum(numberOfPeople);
        bean.setStaffNum(numberOfJob);
        bean.setAddReason(supplementaryReason);
        bean.setRemark(etRemark.getText().toString());

        bean.setDegree(education);
        bean.setMajor(profession);
        bean.setAge(age);
        bean.setGender(sex);
        // The date text, shown as yyyy-MM-dd, is turned back into a timestamp. setData uses the
        // same pattern in the other direction.
        bean.setArrivalDate(DateUtil.dateStrToTimestamp(arrivalDate, "yyyy-MM-dd"));
        bean.setOther(other);
        // type is true for 编制内, the reverse of isUseRange, as setData reads it.
        bean.setType(!isUseRange);

        bean.setResponsibilities(jobResponsibilities);
        bean.setQualifications(qualifications);
        // Sends the ids collected by long-press removals during this screen's life.
        bean.setDelFileIds(deleteFile);
        return true;
    }

    /**
     * Selects exactly one of the two dots. Any other string leaves both images unchanged.
     */
    private void setImgBack(String type) {
        switch (type) {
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
     * Loads the saved form by id and fills the views through setData. On failure only a toast is
     * shown, and the form stays as it was.
     */
    private void getDetail() {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class)
                .getYrxqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                detailBean = (YrxqdDetailBean) o;
                setData();
            }

            @Override
            public void onFail(String s) {
                Toast.makeText(AddYrxqdActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies each saved value into its view. It also restores companyCode and isUseRange, so a
     * later canSubmit sends them back unchanged unless the user edits them.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        etRecruitmentPosition.setText(detailBean.getPosition());
        // A true type shows the "in" dot selected and false the "out" dot. isUseRange is set to
        // match.
        setImgBack(detailBean.isType() ? "xx_in" : "xx_out");
        isUseRange = !detailBean.isType();
        etRecruitmentChannels.setText(detailBean.getRecruitmentChannels());
        etNumberOfPeople.setText(detailBean.getAuthorizedStrengthNum());
        etNumberOfJob.setText(detailBean.getStaffNum());
        etSupplementaryReason.setText(detailBean.getAddReason());
        etRemark.setText(detailBean.getRemark());

        etEducation.setText(detailBean.getDegree());
        etProfession.setText(detailBean.getMajor());
        etAge.setText(detailBean.getAge());
        etSex.setText(detailBean.getGender());
        tvArrivalDate.setText(DateUtil.timestampToDate(detailBean.getArrivalDate(), "yyyy-MM-dd"));

        etOther.setText(detailBean.getOther());
        etJobResponsibilities.setText(detailBean.getResponsibilities());
        etQualifications.setText(detailBean.getQualifications());

        // Saved attachments are inserted before the placeholder. Long-pressing one that has an id
        // records that id in deleteFile.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
