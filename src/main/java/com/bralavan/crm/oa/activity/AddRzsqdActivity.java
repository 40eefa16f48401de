/*
 * Collects a job-onboarding application and sends it to the OA server, either as a new record or,
 * when the Intent carries isModify, as an update to the record named by the "id" extra. onCreate
 * binds the views and starts lookups for companies, the education dictionary, departments and
 * approval opinions, and on edit it loads the stored record into the form. Pickers write the shown
 * text into a TextView and keep the matching server code in zodiacCode, educationCode, employCode
 * or companyCode. The attachment grid shares addFileTypes with the adapter, and deleteFile
 * collects server ids removed by long press. Save and submit both run canSubmit, which builds
 * bean, and then upload sends it.
 */
package com.bralavan.crm.oa.activity;

import android.app.Activity;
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
import com.bralavan.crm.bean.Position;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.oa.bean.AddRzsqdBean;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.RzsqdDetailBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Screen for creating or editing one onboarding application; click handling for every tappable row
 * is routed through the single onClick below.
 */
public class AddRzsqdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvApplyPosition;    //申请岗位
    private TextView tvApplyCode;        //申请编号
    private TextView tvApplyPerson;     //申请人
    private TextView tvApplyDate;        //申请日期
    private LinearLayout layoutHide;
    private LinearLayout layoutShowAll;    //展示全部数据
    private ImageView imgCollapse;  //展开数据的箭头
    /**
     * Starts false, so the extra base-info block in layoutHide stays collapsed until
     * layout_show_all is tapped.
     */
    private boolean isVisiable = false; //控制是否展示更多数据

    private RelativeLayout layoutBelongCompany; //所属公司
    private TextView tvBelongCompany;
    private LinearLayout layoutRemark;
    private MyEditText etRemark;

    private RelativeLayout layoutZodiac;         //生肖
    private RelativeLayout layoutEducation;      //学历
    private RelativeLayout layoutEmployingDepartment;    //用人部门
    private RelativeLayout layoutEntryDate;      //入职日期
    private RelativeLayout layoutInterviewTime;   //面试时间
    private ImageView imgIn;          //男
    private ImageView imgOut;        //女
    private LinearLayout layoutIn;
    private LinearLayout layoutOut;
    private EditText etName;
    private EditText etAge;
    private EditText etBirthplace;
    private EditText etLiving;
    private EditText etApplyForPosition;
    private EditText etInterviewLocation;
    private EditText etConfirmationPosition;
    private EditText etTrialPeriodSalary;
    private EditText etPositivePay;
    private TextView tvEntryDate;            //入职日期
    private TextView tvZodiac;             //生肖
    private TextView tvEducation;         //学历
    private TextView tvEmployingDepartment;   //用人部门
    private TextView tvInterviewTime;    //面试时间
    private TextView tvSubmit;        //提交申请
    private TextView tvSave;        //保存

    /**
     * Starts true to match the setImgBack("xx_in") call in onCreate; canSubmit turns it into
     * gender "1" or "0".
     */
    private boolean isMan = true;

    /**
     * Rebuilt by every successful canSubmit call and then read by upload, so upload must never run
     * without canSubmit returning true first.
     */
    private AddRzsqdBean bean;

    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    /**
     * Backing list of the attachment grid, shared by reference with fileAdapter; the entry named
     * "add" is the tap-to-add tile and is kept as the last item because new files are inserted at
     * index 0.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();

    private LinearLayout layoutApproval;    //审批
    private LinearLayout layoutApprovalOpinion;
    private TextView tvApproval1;   //审批意见1
    private TextView tvApproval2;   //审批意见2
    private ImageView imgOpen;      //控制展开、关闭

    /**
     * Server ids of attachments removed by long press, sent as delFileIds so an update can drop
     * them.
     */
    private List<String> deleteFile = new ArrayList<>();

    private RzsqdDetailBean detailBean;

    /**
     * Null when the Intent has no "id" extra, which is the case used for a new application.
     */
    private String id;     //入职申请单id

    private boolean isModify = false;  //控制是否是编辑
    /**
     * Education dictionary entries; educationStatus holds their names in the same order, so a
     * picker index selects both the text and the code.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    private List<String> educationStatus = new ArrayList<>();  //学历
    /**
     * Department records; departStatus holds their getOrgName values in the same order, so
     * employCode is read from here by picker index.
     */
    private List<Position> positions = new ArrayList<>(); //部门
    private List<String> departStatus = new ArrayList<>(); //部门

    private String zodiacCode;//生肖code
    private String educationCode;//学历code
    private String employCode;//部门
    /**
     * Starts true, matching the approval opinion block being shown; img_open flips it.
     */
    private boolean isOpen = true;  //控制是否展开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_rzsqd);

        setTitle("编辑入职申请单");

        // id and isModify are read before any request is made, because getDetail, upload and
        // getApprovalDetail all use them.
        id = getIntent().getStringExtra("id");
        isModify = getIntent().getBooleanExtra("isModify", false);


        // Views must be bound before the calls below, since they write into tvApplyPosition,
        // tvApplyPerson, tvApplyDate and the gender images.
        initView();

        CommonUtil.setBaseInfo(tvApplyPosition, tvApplyPerson);

        setSystemTime(tvApplyDate);

        setImgBack("xx_in");

        // The three lookups run asynchronously and fill companyBeans, beans and positions; a
        // picker opened before its lookup returns has nothing to show.
        getCompanyBeans();

        getApplicationStatus();

        getDepart();

        // Only editing loads the stored record; a new application starts from the empty form with
        // male selected.
        if (isModify) {
            getDetail();
        }

        // Loads approval opinions for the "position_application" type into tvApproval1,
        // tvApproval2 and layoutApproval, using the same id as the detail request.
        getApprovalDetail("position_application", id, tvApproval1, tvApproval2, layoutApproval);
    }

    /**
     * A failed detail request shows the error and closes the form, so a blank form never sends an
     * update for this id.
     */
    private void getDetail() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getRzsqdDetail(id),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The listener result is cast straight to RzsqdDetailBean, so
                        // getRzsqdDetail must deliver that type.
                        detailBean = (RzsqdDetailBean) o;
                        setData();
                    }

                    @Override
                    public void onFail(String err) {
                        Toast.makeText(AddRzsqdActivity.this, err, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Copies the loaded record into the form, keeping the codes in fields so canSubmit can send
     * them even if the user never reopens a picker.
     */
    private void setData() {
        tvBelongCompany.setText(detailBean.getCompanyName());
        // companyCode is kept in a field rather than being local to this class, and openPicker
        // writes it too when a company is chosen.
        companyCode = detailBean.getCompanyCode();

        etName.setText(detailBean.getName());
        // Gender "1" maps to male; any other value selects the female image and isMan false, and
        // canSubmit writes it back as "0".
        isMan = detailBean.getGender().equals("1");
        setImgBack(detailBean.getGender().equals("1") ? "xx_in" : "xx_out");
        etAge.setText(detailBean.getAge());
        zodiacCode = detailBean.getZodiac();
        tvZodiac.setText(detailBean.getZodiacName());
        etBirthplace.setText(detailBean.getNativePlace());
        educationCode = detailBean.getDegree();
        tvEducation.setText(detailBean.getDegreeName());
        // Dates arrive as timestamps and are shown as yyyy-MM-dd; canSubmit parses the text with
        // the same pattern, so a saved date keeps only its day.
        tvEntryDate.setText(DateUtil.timestampToDate(detailBean.getOnJobDate(), "yyyy-MM-dd"));
        employCode = detailBean.getDepartmentId();
        tvEmployingDepartment.setText(detailBean.getDepartmentName());
        etLiving.setText(detailBean.getCurrentAddress());
        etApplyForPosition.setText(detailBean.getPositionApplied());
        tvInterviewTime.setText(DateUtil.timestampToDate(detailBean.getInterviewDate(), "yyyy-MM-dd"));
        etInterviewLocation.setText(detailBean.getInterviewAddress());
        etConfirmationPosition.setText(detailBean.getConfirmPosition());
        // Both salaries are shown through CommonUtil.fmtMicrometerStr, and canSubmit sends
        // whatever text the field then holds, formatted or not.
        etTrialPeriodSalary.setText(CommonUtil.fmtMicrometerStr(detailBean.getProbationSalary()));
        etPositivePay.setText(CommonUtil.fmtMicrometerStr(detailBean.getRegularWorkerSalary()));
        etRemark.setText(detailBean.getRemark());

        // Stored attachments are inserted at index 0 so the "add" tile, appended in
        // initFileAdapter, stays last in the grid.
        if (detailBean.getAttachList().size() > 0) {
            addFileTypes.addAll(0, detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }


    // 初始化View
    private void initView() {
        tvApplyPosition = findViewById(R.id.tv_apply_position);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvApplyPerson = findViewById(R.id.tv_apply_person);
        tvApplyDate = findViewById(R.id.tv_apply_date);

        layoutHide = findViewById(R.id.layout_base_info_hide);
        layoutShowAll = findViewById(R.id.layout_show_all);
        // Each clickable row registers this activity as its listener, and onClick tells them apart
        // by view id.
        layoutShowAll.setOnClickListener(this);
        imgCollapse = findViewById(R.id.img_is_collapse);

        layoutBelongCompany = findViewById(R.id.layout_belong_company);
        layoutBelongCompany.setOnClickListener(this);
        tvBelongCompany = findViewById(R.id.tv_belong_company);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        etRemark = findViewById(R.id.et_remark);

        layoutIn = findViewById(R.id.layout_in);
        layoutOut = findViewById(R.id.layout_out);
        layoutIn.setOnClickListener(this);
        layoutOut.setOnClickListener(this);
        imgIn = findViewById(R.id.img_in);
        imgOut = findViewById(R.id.img_out);
        tvEntryDate = findViewById(R.id.tv_entry_date);
        tvInterviewTime = findViewById(R.id.tv_interview_time);
        layoutEntryDate = findViewById(R.id.layout_entry_date);
        layoutInterviewTime = findViewById(R.id.layout_interview_time);
        layoutEntryDate.setOnClickListener(this);
        layoutInterviewTime.setOnClickListener(this);
        tvZodiac = findViewById(R.id.tv_zodiac);
        tvEducation = findViewById(R.id.tv_education);
        tvEmployingDepartment = findViewById(R.id.tv_employing_department);
        layoutZodiac = findViewById(R.id.layout_zodiac);
        layoutEducation = findViewById(R.id.layout_education);
        layoutEmployingDepartment = findViewById(R.id.layout_employing_department);
        layoutZodiac.setOnClickListener(this);
        layoutEducation.setOnClickListener(this);
        layoutEmployingDepartment.setOnClickListener(this);

        etName = findViewById(R.id.et_name);
        etAge = findViewById(R.id.et_age);
        etBirthplace = findViewById(R.id.et_birthplace);
        etLiving = findViewById(R.id.et_living);
        etApplyForPosition = findViewById(R.id.et_apply_for_position);
        etInterviewLocation = findViewById(R.id.et_interview_location);
        etConfirmationPosition = findViewById(R.id.et_confirmation_position);
        etTrialPeriodSalary = findViewById(R.id.et_trial_period_salary);
        etPositivePay = findViewById(R.id.et_positive_pay);

        tvSubmit = findViewById(R.id.tv_submit);
        tvSave = findViewById(R.id.tv_save);

        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        recyFile = findViewById(R.id.recy_file);

        // Must run after recyFile is bound, because it sets the adapter and layout manager on it.
        initFileAdapter();


        layoutApproval = findViewById(R.id.layout_approval);
        layoutApprovalOpinion = findViewById(R.id.layout_approval_opinion);
        tvApproval1 = findViewById(R.id.tv_approval_1);
        tvApproval2 = findViewById(R.id.tv_approval_2);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);
    }

    //控制男女性别图片背景的方法
    private void setImgBack(String type) {
        // Only "xx_in" and "xx_out" change anything; any other string leaves both images as they
        // are.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request REQUEST_CODE_TAKE_PICTURE adds the path field, and only on RESULT_OK. Request CHOOSE_FILE_CODE comes from
        // chooseFile(CHOOSE_FILE_CODE), and getPath skips a null Intent, such as a cancelled pick.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                // getPath resolves the returned content Uri to a file path through FileChooseUtil
                // before adding it.
                getPath(data);
                break;
        }
    }

    private void getPath(Intent data) {
        if (data != null) {
            String realPath = FileChooseUtil.getPath(this, data.getData());
            addFile(realPath);
        }
    }

    /**
     * Appends the placeholder entry whose name "add" the click handlers test for; it has no id, so
     * long press ignores it.
     */
    private void setAddPic(List<FilesType> filesBeans) {
        FilesType filesBean = new FilesType();
        filesBean.setName("add");

        filesBeans.add(filesBean);
    }

    // 添加文件
    private void addFile(String filePath) {
        // Local files are stored with their path as name and no id set, which is how the
        // long-press handler knows not to queue them for server deletion.
        FilesType filesBean = new FilesType();
        filesBean.setName(filePath);

        // Inserting at the front keeps the "add" tile at the end; for example with [stored, add],
        // a new file gives [new, stored, add].
        addFileTypes.add(0, filesBean);

        fileAdapter.notifyDataSetChanged();
    }

    private void initFileAdapter() {
        setAddPic(addFileTypes);

        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);

        recyFile.setAdapter(fileAdapter);

        // Four tiles per row in the attachment grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        recyFile.setLayoutManager(gridLayoutManager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Tapping the tile opens the file chooser (request CHOOSE_FILE_CODE); tapping any other entry
                // opens it through downloadOaFile.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddRzsqdActivity.this, addFileTypes.get(position), true);
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View v) {
                // name and id are read before removal because remove(position) shifts the later
                // entries.
                String name = addFileTypes.get(position).getName();

                String fileId = addFileTypes.get(position).getId();

                if (!name.equals("add")) {
                    // Only entries with a server id go into deleteFile; entries added in this
                    // session are just dropped from the list.
                    if (fileId != null) {
                        deleteFile.add(fileId);
                    }

                    addFileTypes.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //文件
    private List<MultipartBody.Part> getPart() {
        // Passes the whole attachment list, "add" tile and stored entries included, to
        // HttpUtil.getParts1 under the part name "files".
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    // View点击监听
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_show_all:
                // Toggles the extra base-info block and swaps the arrow icon between xiala
                // (collapsed) and shouqi (expanded).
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

            case R.id.layout_in:
                // The flag and the images are changed together so the value sent matches what the
                // user sees.
                isMan = true;
                setImgBack("xx_in");
                break;
            case R.id.layout_out:
                isMan = false;
                setImgBack("xx_out");
                break;

            case R.id.layout_entry_date:    //入职日期
                // One shared date picker serves both date rows; setTimeEdit is handed the TextView
                // that should receive the chosen date.
                pvTime.show();

                setTimeEdit(tvEntryDate);
                break;

            case R.id.layout_interview_time: //面试时间
                pvTime.show();

                setTimeEdit(tvInterviewTime);
                break;


            case R.id.layout_zodiac:    //生肖

                // Zodiac options come from StringUtil.getZodiac and need no server lookup, unlike
                // education and department.
                openPicker(StringUtil.getZodiac(), tvZodiac);
                break;

            case R.id.layout_education:    //学历

                openPicker(educationStatus, tvEducation);
                break;

            case R.id.layout_employing_department:   //用人部门
                openPicker(departStatus, tvEmployingDepartment);
                break;

            case R.id.layout_belong_company:    //所属公司
                // While the company list is still empty this starts a new fetch and asks the user
                // to try again, instead of opening an empty picker.
                if (companyBeans.size() == 0 || companyBeans == null) {
                    getCompanyBeans();

                    Toast.makeText(AddRzsqdActivity.this, "正在获取类型列表，请稍后再试!", Toast.LENGTH_SHORT).show();
                } else {
                    // companyStatus supplies the shown names; the chosen index is then used on
                    // companyBeans in openPicker, so both lists need the same order.
                    openPicker(companyStatus, tvBelongCompany);
                }

                break;

            case R.id.layout_remark:
                CommonUtil.showSoftKey(this, etRemark);
                break;

            case R.id.tv_save:  //保存
                // Save and submit differ only in the isSubmit flag sent to the server; both
                // validate and send the same data.
                upload(false);
                break;

            case R.id.tv_submit:    //提交申请
                upload(true);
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
        }
    }

    //条件选择器
    private void openPicker(final List<String> options, final TextView textView) {
        // The current text is passed to the picker, presumably to preselect it; options must not
        // be empty, since the chosen index is read from it.
        String text = textView.getText().toString();

        SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(this, text, options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(options.get(options1));

                // The target TextView decides which code field is updated; any field other than
                // zodiac, education or department is taken as the company row.
                if (textView == tvZodiac) {
                    zodiacCode = StringUtil.getZodiacCode(options.get(options1));
                } else if (textView == tvEducation) {
                    // Relies on educationStatus having been built from beans in the same order;
                    // for example picking index 2 shows educationStatus[2] and stores beans[2]'s
                    // code.
                    educationCode = beans.get(options1).getCode();
                } else if (textView == tvEmployingDepartment) {
                    employCode = positions.get(options1).getId();
                } else {
                    companyCode = companyBeans.get(options1).getCode();
                }
            }
        }, textView);

        picker.show();
    }

    // 对数据进行判断是否可以提交
    private boolean canSubmit() {
        // Reads every field first; the required ones are then checked in order and the first empty
        // one shows its toast and stops the check.
        String belongCompany = tvBelongCompany.getText().toString();

        String name = etName.getText().toString();
        String age = etAge.getText().toString();
        String zodiac = tvZodiac.getText().toString();
        String birthplace = etBirthplace.getText().toString();
        String education = tvEducation.getText().toString();
        String entryDate = tvEntryDate.getText().toString();
        String employingDeparment = tvEmployingDepartment.getText().toString();
        String living = etLiving.getText().toString();
        String applyForPosition = etApplyForPosition.getText().toString();
        String interviewTime = tvInterviewTime.getText().toString();
        String interviewLocation = etInterviewLocation.getText().toString();
        String confirmationPosition = etConfirmationPosition.getText().toString();
        String trialPeriodSalary = etTrialPeriodSalary.getText().toString();
        String positivePay = etPositivePay.getText().toString();

        // Remark, current address, interview time and interview location are not required and are
        // sent even when empty.
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(belongCompany)) {
            Toast.makeText(this, "请选择所属公司", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(age)) {
            Toast.makeText(this, "请输入年龄", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(zodiac)) {
            Toast.makeText(this, "请选择生肖", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(birthplace)) {
            Toast.makeText(this, "请输入籍贯", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(education)) {
            Toast.makeText(this, "请选择学历", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(entryDate)) {
            Toast.makeText(this, "请选择入职日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(employingDeparment)) {
            Toast.makeText(this, "请选择用人部门", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(applyForPosition)) {
            Toast.makeText(this, "请输入申请职位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(confirmationPosition)) {
            Toast.makeText(this, "请确认职位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(trialPeriodSalary)) {
            Toast.makeText(this, "请输入使用薪酬", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(positivePay)) {
            Toast.makeText(this, "请输入转正薪酬", Toast.LENGTH_SHORT).show();
            return false;
        }


        // A fresh bean is built on each call, so a failed validation leaves the previous bean
        // untouched but unused.
        bean = new AddRzsqdBean();

        // Codes come from the fields set by setData or the pickers, not from the TextView texts
        // checked above.
        bean.setCompanyCode(companyCode);

        // The same deleteFile list is sent on every attempt, so a retry after a failure still
        // carries the earlier removals.
        bean.setDelFileIds(deleteFile);

        bean.setName(name);
        bean.setGender(isMan ? "1" : "0");
        bean.setAge(age);
        bean.setZodiac(zodiacCode);
        bean.setNativePlace(birthplace);
        bean.setDegree(educationCode);
        // Date text is turned back into a timestamp with the yyyy-MM-dd pattern used for display
        // in setData.
        bean.setOnJobDate(DateUtil.dateStrToTimestamp(entryDate, "yyyy-MM-dd"));
        bean.setDepartmentId(employCode);
        bean.setCurrentAddress(living);
        bean.setPositionApplied(applyForPosition);
        bean.setInterviewDate(DateUtil.dateStrToTimestamp(interviewTime, "yyyy-MM-dd"));
        bean.setInterviewAddress(interviewLocation);
        bean.setConfirmPosition(confirmationPosition);
        bean.setProbationSalary(trialPeriodSalary);
        bean.setRegularWorkerSalary(positivePay);
        bean.setRemark(remark);
        return true;
    }

    //提交入职申请单
    private void upload(boolean isSubmit) {
        // Validation also builds bean, so it has to run before the request below is assembled.
        if (!canSubmit()) {
            return;
        }

        // getDialog is called before dialog.show so the dialog exists; both listener branches
        // dismiss it.
        getDialog();
        dialog.show();

        HttpManager manager = HttpManager.getInstance();

        //如果是编辑的情况下调用更新接口，否则新增
        manager.request(isModify
                        ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .updateRzsqd(id, GsonUtil.beanToGson(bean), isSubmit, getPart())
                        : manager.getRetrofit1().create(HttpRequestOa.class)
                        .addRzsqd(GsonUtil.beanToGson(bean), isSubmit, getPart()),
                new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();

                // Success closes the screen; failure only shows the error, leaving the form filled
                // so the user can retry.
                AddRzsqdActivity.this.finish();

            }

            @Override
            public void onFail(String err) {
                dialog.dismiss();

                Toast.makeText(AddRzsqdActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getApplicationStatus() {
        HttpManager manager = HttpManager.getInstance();
        // Asks for the "DEGREE" dictionary; the result feeds the education picker through
        // setStatus.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("DEGREE", null),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result replaces beans wholesale, and setStatus then rebuilds the
                        // matching name list.
                        beans = (List<DictionarySubItemBean>) o;

                        LogUtils.e(beans.toString());

                        setStatus();
                    }

                    // A failed lookup is ignored, leaving educationStatus empty so the education
                    // picker has no options.
                    @Override
                    public void onFail(String err) {

                    }
                });
    }

    private void setStatus() {
        // Clearing first keeps educationStatus index-aligned with beans even if the lookup result
        // arrives more than once.
        educationStatus.clear();

        for (int i = 0; i < beans.size(); i++) {
            educationStatus.add(beans.get(i).getName());
        }
    }

    private void getDepart() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getDepart(),
                new HttpManager.ResponeListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // positions is replaced by the server list, and departStatus is rebuilt
                        // from it in the same order.
                        positions = (List<Position>) o;
                        setDepartStatus();
                    }

                    // Failure is silent here too, so the department picker stays empty until the
                    // screen is reopened.
                    @Override
                    public void onFail(String err) {

                    }
                });
    }

    private void setDepartStatus() {
        // Cleared before refilling so index i always names positions.get(i), which openPicker
        // relies on for employCode.
        departStatus.clear();

        for (int i = 0; i < positions.size(); i++) {
            departStatus.add(positions.get(i).getOrgName());
        }
    }
}
