/*
 * Shows a form for creating or editing a business reception application, then saves it as a draft
 * or submits it. onCreate reads isModify and id from the intent. In edit mode getDetail fetches
 * the stored record and setData fills the form with it. Pickers, a person dialog and a file grid
 * feed the fields that upload sends. Save and submit both run canSubmit, which checks the inputs
 * and builds addBean. The request then goes to the add or the update endpoint, and the screen
 * closes on success.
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
import com.bralavan.crm.oa.bean.AddYwzdsqdBean;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.oa.bean.YwzdsqdDetailBean;
import com.bralavan.crm.oa.utils.JdsqdConfig;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.view.ChoosePersonBottomDialog;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class AddYwzdsqdActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout layoutHide;
    /**
     * Tracks whether layoutHide is shown. The layout_show_all row flips it along with the collapse
     * icon.
     */
    private boolean isVisiable = false;
    /**
     * True in edit mode. It makes onCreate load the record and makes upload call updateYwzdsqd
     * instead of addYwzdsqd.
     */
    private boolean isModify = false;
    private LinearLayout layoutShowAll;
    private TextView tvApplyPosition;
    private TextView tvApplyPerson;
    private TextView tvApplyDate;
    private ImageView imgCollapse;
    private TextView tvSave;
    private TextView tvSubmit;
    private MyEditText etRemark, etHospitality, etCounterpartyDetails;
    private EditText etEntertainAddress;
    private EditText etApplyDrink;
    private LinearLayout layoutRemark;
    private LinearLayout layoutHospitality;
    private LinearLayout layoutCounterpartyDetails;
    private RelativeLayout layoutEntertainTime;
    private RelativeLayout layoutReceptionLevel;
    private RelativeLayout layoutAccompanyingPerson;
    private TextView tvEntertainTime;
    private TextView tvReceptionLevel;
    private TextView tvAccompanyingPerson;
    private RelativeLayout layoutBelongCompany;
    private TextView tvBelongCompany;
    private TextView tvApplyCode;
    private RecyclerView recyFile;
    private FollowRecordPictureAdapter fileAdapter;
    private LinearLayout layoutApproval, layoutApprovalOpinion;
    /**
     * Starts true, so the first tap on imgOpen hides the approval opinion section.
     */
    private boolean isOpen = true;
    private TextView tvApproval1, tvApproval2;
    private ImageView imgOpen;
    /**
     * Set only when getDetail succeeds, and read only by setData.
     */
    private YwzdsqdDetailBean detailBean;
    /**
     * Rebuilt by canSubmit on every successful check. upload serializes it with GsonUtil as the
     * request body.
     */
    private AddYwzdsqdBean addBean;
    /**
     * Record id taken from the intent. It is used for the detail fetch, the approval lookup and
     * the update call.
     */
    private String id;
    /**
     * Reception level sent as standardStar. The picker stores the chosen index as text, so the
     * third option gives "2". In edit mode it is replaced by the server value.
     */
    private String starCode = "";
    private ChoosePersonBottomDialog escortDialog;
    /**
     * Ids of the accompanying staff. They come from the dialog's confirm callback, or from the
     * record in edit mode.
     */
    private String escortId;
    /**
     * Backs the file grid. initFileAdapter adds the "add" placeholder first, and files are always
     * inserted ahead of it, so it stays the last cell.
     */
    private List<FilesType> addFileTypes = new ArrayList<>();
    /**
     * Ids of attachments the server already holds that the user long-pressed away. canSubmit sends
     * them as delFileIds.
     */
    private List<String> deleteFile = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_ywzdsqd);
        setTitle("编辑业务招待申请单");
        isModify = getIntent().getBooleanExtra("isModify",false);
        id = getIntent().getStringExtra("id");
        initView();
        // Fills in the current user and time as defaults. In edit mode setData later overwrites
        // them with the record's creator and creation date once the detail response arrives.
        CommonUtil.setBaseInfo(tvApplyPosition,tvApplyPerson);
        setSystemTime(tvApplyDate);
        if (isModify){
            getDetail();
        }
        // Loaded in both modes, so the belonging-company picker has options.
        getCompanyBeans();
        // Loads the approval history for this form type and id into the two approval text views
        // and their container.
        getApprovalDetail("business_reception_application",id,tvApproval1,tvApproval2,layoutApproval);
        // The dialog is created after initView because its callback writes the chosen names into
        // tvAccompanyingPerson. JdsqdConfig.getUserId returns the id string kept in escortId.
        escortDialog =new ChoosePersonBottomDialog();
        escortDialog.setListener(new ChoosePersonBottomDialog.ConfirmListener() {
            @Override
            public void conifrm(List<OaUserInfoBean> oaUserInfoBeans) {
                escortId = JdsqdConfig.getUserId(tvAccompanyingPerson,oaUserInfoBeans);
            }
        });
    }

    /**
     * Binds the views and registers this activity as the click handler for every tappable row.
     * initFileAdapter must run after recyFile is found.
     */
    private void initView (){
        layoutHide = (LinearLayout) findViewById(R.id.layout_base_info_hide);
        layoutShowAll = (LinearLayout) findViewById(R.id.layout_show_all);
        layoutShowAll.setOnClickListener(this);
        tvApplyPosition = (TextView) findViewById(R.id.tv_apply_position);
        tvApplyCode = (TextView) findViewById(R.id.tv_apply_code);
        tvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        imgCollapse = (ImageView) findViewById(R.id.img_is_collapse);

        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etRemark = (MyEditText) findViewById(R.id.et_remark);
        etHospitality = (MyEditText) findViewById(R.id.et_hospitality);
        etCounterpartyDetails = (MyEditText) findViewById(R.id.et_counterparty_details);
        etEntertainAddress = (EditText) findViewById(R.id.et_entertain_address);
        etApplyDrink = (EditText) findViewById(R.id.et_apply_drink);


        // These wrapper rows have no action of their own. onClick uses them to focus the matching
        // multi-line editor and open the keyboard.
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        layoutHospitality = (LinearLayout) findViewById(R.id.layout_hospitality);
        layoutCounterpartyDetails = (LinearLayout) findViewById(R.id.layout_counterparty_details);
        layoutRemark.setOnClickListener(this);
        layoutHospitality.setOnClickListener(this);
        layoutCounterpartyDetails.setOnClickListener(this);

        layoutEntertainTime = (RelativeLayout) findViewById(R.id.layout_entertain_time);
        layoutReceptionLevel = (RelativeLayout) findViewById(R.id.layout_reception_level);
        layoutAccompanyingPerson = (RelativeLayout) findViewById(R.id.layout_accompanying_person);
        layoutBelongCompany = (RelativeLayout) findViewById(R.id.layout_belong_company);
        layoutEntertainTime.setOnClickListener(this);
        layoutReceptionLevel.setOnClickListener(this);
        layoutAccompanyingPerson.setOnClickListener(this);
        layoutBelongCompany.setOnClickListener(this);
        tvEntertainTime = (TextView) findViewById(R.id.tv_entertain_time);
        tvReceptionLevel = (TextView) findViewById(R.id.tv_reception_level);
        tvAccompanyingPerson = (TextView) findViewById(R.id.tv_accompanying_person);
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
    public void onClick(View v) {
        switch (v.getId()){
            // Expands or collapses the extra base-info block and swaps the arrow icon to match.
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
            // Save and submit follow the same path. They differ only in the isCommit flag passed
            // to the server.
            case R.id.tv_save:
                upload(false);
                break;
            case R.id.tv_submit:
                upload(true);
                break;
            case R.id.layout_remark:
                CommonUtil.showSoftKey(this,etRemark);
                break;
            case R.id.layout_hospitality:
                CommonUtil.showSoftKey(this,etHospitality);
                break;
            case R.id.layout_counterparty_details:
                CommonUtil.showSoftKey(this,etCounterpartyDetails);
                break;
            // pvTime and setTimeEdit come from BaseActivity. tvEntertainTime is passed as the view
            // that should receive the picked date.
            case R.id.layout_entertain_time:
                pvTime.show();
                setTimeEdit(tvEntertainTime);
                break;
            // Options come from JdsqdConfig.getStar. openPicker stores the chosen index in
            // starCode.
            case R.id.layout_reception_level:
                openPicker(JdsqdConfig.getStar(),tvReceptionLevel);
                break;
            case R.id.layout_accompanying_person:
                escortDialog.showDialog(this);
                break;
            // If the company list has not arrived yet, the request is sent again and a wait
            // message is shown instead of the picker. companyStatus supplies the labels, and
            // companyBeans supplies the codes at the same index.
            case R.id.layout_belong_company:
                if (companyBeans.size() == 0 || companyBeans == null){
                    getCompanyBeans();
                    Toast.makeText(this,"正在获取类型列表，请稍后再试!",Toast.LENGTH_SHORT).show();
                }else {
                    openPicker(companyStatus,tvBelongCompany);
                }
                break;

            // Collapses or expands the approval opinion list and flips isOpen and the icon
            // together.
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
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code REQUEST_CODE_TAKE_PICTURE reads the inherited path field and adds it only when resultCode is -1, which is
        // Activity.RESULT_OK. Code CHOOSE_FILE_CODE takes the file from the returned intent instead.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == -1) {
                    addFile(path);
                }
                break;
            case CHOOSE_FILE_CODE:
                getPath(data); //路径地址
                break;
            default:break;
        }
    }


    /**
     * A null intent is ignored, so nothing is added. Otherwise the returned URI is turned into a
     * file path by FileChooseUtil.
     */
    private void getPath (Intent intent){
        if (intent != null) {
            Uri originalUri = intent.getData();
            String filePath = FileChooseUtil.getPath(this, originalUri);
            addFile(filePath);
        }
    }

    /**
     * The entry named "add" is the grid cell that opens the file chooser. The click and long-click
     * handlers recognise it by that name.
     */
    private void setAddPic(List<FilesType> oldBeans) {
        FilesType addBean = new FilesType();
        addBean.setName("add");
        oldBeans.add(addBean);
    }

    /**
     * Inserting at index 0 puts the newest file first and keeps the placeholder at the end. For
     * example, [a, add] plus b becomes [b, a, add].
     */
    private void addFile(String path) {
        FilesType addBean = new FilesType();
        addBean.setName(path);
        addFileTypes.add(0, addBean);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * The placeholder is added before the adapter is built, so the grid starts with one cell. The
     * grid has four columns.
     */
    private void initFileAdapter() {
        setAddPic(addFileTypes);
        fileAdapter = new FollowRecordPictureAdapter(this, addFileTypes, true);
        recyFile.setAdapter(fileAdapter);
        GridLayoutManager rManager = new GridLayoutManager(this, 4);
        recyFile.setLayoutManager(rManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Items are told apart by name. The placeholder opens the file chooser with
                // request code CHOOSE_FILE_CODE, which onActivityResult sends to getPath. Any other item is
                // opened through FileUtil.
                if (addFileTypes.get(position).getName().equals("add")) {
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    FileUtil.downloadOaFile(AddYwzdsqdActivity.this,addFileTypes.get(position),true);
                }
            }
        });
        // Long-pressing the placeholder does nothing. An entry with an id came from the server's
        // attach list, so its id is queued for deletion. Files added through addFile get no id and
        // are only dropped from the list.
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String type = addFileTypes.get(position).getName();
                String id = addFileTypes.get(position).getId();
                if (!type.equals("add")) {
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
     * Passes the whole grid list to HttpUtil.getParts1 under the form field name "files",
     * including the placeholder and any attachments already stored.
     */
    private List<MultipartBody.Part> getPart (){
        return HttpUtil.getParts1(addFileTypes, "files");
    }

    /**
     * The field's current text is passed in as the preselected value. When an option is chosen,
     * the text is set from the same list index. The target view decides what that index means:
     * tvBelongCompany takes the company code at that index, and any other view writes the index
     * into starCode.
     */
    private void openPicker (final List<String> list, final TextView textView){
        String type = textView.getText().toString();
        SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(this, type, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                textView.setText(list.get(option1));
                if (textView == tvBelongCompany){
                    companyCode = companyBeans.get(option1).getCode();
                }else {
                    starCode = option1 + "";
                }
            }
        },textView);
        picker.show();
    }

    /**
     * Stops early when validation fails, so the progress dialog is never shown for bad input. On
     * failure the server's message is shown and the screen stays open, so the user can try again.
     */
    private void upload (boolean isCommit){
        if (!canSubmit()){
            return;
        }
        getDialog();
        dialog.show();
        HttpManager manager = HttpManager.getInstance();
        // isModify picks the endpoint. Update also sends this.id. Both calls carry the serialized
        // addBean, isCommit and the file parts built at this moment.
        manager.request(isModify
                ? manager.getRetrofit1().create(HttpRequestOa.class)
                        .updateYwzdsqd(this.id,GsonUtil.beanToGson(addBean),isCommit,getPart())
                : manager.getRetrofit1().create(HttpRequestOa.class)
                        .addYwzdsqd(GsonUtil.beanToGson(addBean),isCommit, getPart()), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                dialog.dismiss();
                Toast.makeText(AddYwzdsqdActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the required fields in screen order. The first empty one shows its own message and
     * returns false. The remark is the only optional field. addBean is replaced only after every
     * check passes.
     */
    private boolean canSubmit (){
        String belongCompany = tvBelongCompany.getText().toString();
        String entertainTime = tvEntertainTime.getText().toString();
        String entertainAddress = etEntertainAddress.getText().toString();
        String receptionLevel = tvReceptionLevel.getText().toString();
        String accompanyingPerson = tvAccompanyingPerson.getText().toString();
        String drink = etApplyDrink.getText().toString();
        String hospitality = etHospitality.getText().toString();
        String details = etCounterpartyDetails.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(belongCompany)){
            Toast.makeText(this,"请选择所属公司",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(entertainTime)){
            Toast.makeText(this,"请选择应酬日期",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(entertainAddress)){
            Toast.makeText(this,"请输入应酬地点",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(receptionLevel)){
            Toast.makeText(this,"请选择招待等级",Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(accompanyingPerson)){
            Toast.makeText(this,"请选择我方陪同人员",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(drink)){
            Toast.makeText(this,"请输入申请酒水",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(hospitality)){
            Toast.makeText(this,"请输入招待事由",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(details)){
            Toast.makeText(this,"请输入对方详情",Toast.LENGTH_SHORT).show();
            return false;
        }
        // companyCode and starCode come from openPicker or setData, and escortId comes from the
        // dialog or setData. They are not re-read from the text views.
        addBean = new AddYwzdsqdBean();
        addBean.setCompanyCode(companyCode);
        addBean.setDelFileIds(deleteFile);
        // The date text, set by the time picker or by setData in "yyyy-MM-dd" form, is turned back
        // into a timestamp for the server.
        addBean.setReceptionTime(DateUtil.dateStrToTimestamp(entertainTime));
        addBean.setReceptionPlace(entertainAddress);
        addBean.setStandardStar(starCode);
        addBean.setEscortUserIds(escortId);
        addBean.setApplyForBeverage(drink);
        addBean.setReason(hospitality);
        addBean.setOtherSideDetail(details);
        addBean.setRemark(remark);
        return true;
    }

    /**
     * Runs asynchronously, and setData runs only on success. On failure a message is shown, and
     * the form keeps the defaults from onCreate.
     */
    private void getDetail (){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class)
                .getYwzdsqdDetail(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                detailBean = (YwzdsqdDetailBean) data;
                setData();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(AddYwzdsqdActivity.this,"获取详情信息失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Besides the visible text, setData restores companyCode, starCode and escortId. This lets an
     * unchanged record be saved again with its original codes.
     */
    private void setData (){
        tvBelongCompany.setText(detailBean.getCompanyName());
        companyCode = detailBean.getCompanyCode();
        tvApplyCode.setText(detailBean.getCode());
        tvApplyPosition.setText(detailBean.getCreatedDeptName());
        tvApplyPerson.setText(detailBean.getCreatedUserName());
        tvApplyDate.setText(DateUtil.timestampToDate(detailBean.getCreatedDate()));

        // Only the date part of the reception time is shown, in "yyyy-MM-dd" form, which canSubmit
        // converts back.
        tvEntertainTime.setText(DateUtil.timestampToDate(detailBean.getReceptionTime(),"yyyy-MM-dd"));
        etEntertainAddress.setText(detailBean.getReceptionPlace());
        tvReceptionLevel.setText(JdsqdConfig.setStar(detailBean.getStandardStar()));
        starCode = detailBean.getStandardStar();
        tvAccompanyingPerson.setText(JdsqdConfig.getStaff(detailBean.getEscortUserInfo()));
        escortId = detailBean.getEscortUserIds();
        etApplyDrink.setText(detailBean.getApplyForBeverage());
        etHospitality.setText(detailBean.getReason());
        etCounterpartyDetails.setText(detailBean.getOtherSideDetail());
        etRemark.setText(detailBean.getRemark());


        // Stored attachments are inserted at index 0 in one step, so they come before any file the
        // user adds and the placeholder stays last. These entries carry ids, so long-pressing them
        // queues deletions.
        if (detailBean.getAttachList().size() > 0){
            addFileTypes.addAll(0,detailBean.getAttachList());
            fileAdapter.notifyDataSetChanged();
        }
    }
}
