/*
 * Collects a new customer company's details from a form, three attachment grids and four option
 * pickers, checks them, and submits everything as one multipart upload. The level, source,
 * business-type and nature options are read from JSON stored in shared preferences when the screen
 * is created. The index chosen in each picker is kept and later used to look up the option's code
 * when the request body is built. Each grid list starts with an "add" placeholder: tapping it
 * records the target grid in typeChoose and opens a chooser, and onActivityResult hands the
 * resulting path to addFile, which files it into that grid. The submit and verify requests both
 * store their Call in one shared field.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.CustomerSourceBean;
import com.bralavan.crm.bean.CustomerStatusBean;
import com.bralavan.crm.bean.companyManager.AddCompanyBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.bean.companyManager.VerifyCodeBean;
import com.bralavan.crm.http.GetConfiguration;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.CustomDialog;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class AddCompanyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Form fields follow layout order. The TextView ones (2, 3, 6, 7 and 18) are not typed into:
     * onClick fills them from a picker or the date picker, and match checks their text to see
     * whether a choice was made.
     */
    private EditText editText1;
    private TextView editText2;
    private TextView editText3;
    private EditText editText4;
    private EditText editText5;
    private TextView editText6;
    private TextView editText7;
    private EditText editText8;
    private EditText editText9;
    private EditText editText10;
    private EditText editText11;
    private EditText editText12;
    private EditText editText13;
    private EditText editText14;
    private EditText editText15;
    private EditText editText16;
    private EditText editText17;
    private TextView editText18;
    private EditText editText19;
    /**
     * Holds this activity so anonymous listeners can pass it as a Context without writing
     * AddCompanyActivity.this.
     */
    private AddCompanyActivity context;
    private AddCompanyBean bean;
    private TextView tvVerify;

    /**
     * These are the positions last chosen in the level, business-type, source and nature pickers.
     * They stay 0 until a pick is made. getAddData reads them only after match has required the
     * matching picker text to be non-empty, and a pick sets the text and the index together.
     */
    private int level, type, source, character;
    /**
     * beans holds level options, beans1 business types, sourceBeans sources and beans2 nature.
     * Each customer* list holds the display names the pickers show, and getAddData indexes the
     * bean list with the picker position.
     */
    private List<CustomerStatusBean> beans;
    private List<CustomerStatusBean> beans1;
    private List<CustomerSourceBean> sourceBeans;
    private List<CustomerStatusBean> beans2;
    private List<String> customerLevel;
    private List<String> customerType;
    private List<String> customerSource;
    private List<String> customerCharacter;
    /**
     * Holds whichever request was started last, submit or verify, so onDestroy cancels only that
     * one.
     */
    private Call call;
    private RecyclerView recyWithLead;
    private RecyclerView recyRelPicture;
    private RecyclerView recyRelFile;
    /**
     * These lists back the three grids. setAddPic appends the "add" placeholder first, and addFile
     * inserts at index 0, so the placeholder stays the last element.
     */
    private List<FilesType> entRelFile = new ArrayList<>();
    private List<FilesType> entPhotoWithLead = new ArrayList<>();
    private List<FilesType> entRelPicture = new ArrayList<>();
    private FollowRecordPictureAdapter fileAdapter;
    private FollowRecordPictureAdapter picAdapter;
    private FollowRecordPictureAdapter picLeadAdapter;
    /**
     * These tags are stored in typeChoose to tell addFile which grid a pending chooser or camera
     * result belongs to. They are not request codes.
     */
    private static final int typeRelFile=33;
    private static final int typeRelPicture=34;
    private static final int typePhotoWithLead=35;
    /**
     * Set by each grid's click listener before the chooser opens, and read later when the result
     * arrives. Only the most recent tap counts.
     */
    private int typeChoose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_add_company);
        setTitle("新增客户");
        setRightTv("提交");

        context = this;

        // The right-hand title text is the submit button. uploadAdd runs validation before it
        // sends anything.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadAdd();
            }
        });

        // initView must run before the adapter setup, because the init*Adapter methods call
        // setAdapter on the RecyclerView fields it assigns.
        initView();
        initWithLeadAdapter();
        initRelPictureAdapter();
        initRelFileAdapter();
        getLevel();
        getType();
        getSource();
        getCharacter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null){
            call.cancel();
        }
    }

    /**
     * Binds the form views. Only the picker-driven fields and the verify button register this
     * activity as a listener, and onClick tells them apart by view id.
     */
    private void initView() {
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (TextView) findViewById(R.id.edittext2);
        editText2.setOnClickListener(this);
        editText3 = (TextView) findViewById(R.id.edittext3);
        editText3.setOnClickListener(this);
        editText4 = (EditText) findViewById(R.id.edittext4);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (TextView) findViewById(R.id.edittext6);
        editText6.setOnClickListener(this);
        editText7 = (TextView) findViewById(R.id.edittext7);
        editText7.setOnClickListener(this);
        editText8 = (EditText) findViewById(R.id.edittext8);
        editText9 = (EditText) findViewById(R.id.edittext9);
        editText10 = (EditText) findViewById(R.id.edittext10);
        editText11 = (EditText) findViewById(R.id.edittext11);
        editText12 = (EditText) findViewById(R.id.edittext12);
        editText13 = (EditText) findViewById(R.id.edittext13);
        editText14 = (EditText) findViewById(R.id.edittext14);
        editText15 = (EditText) findViewById(R.id.edittext15);
        editText16 = (EditText) findViewById(R.id.edittext16);
        editText17 = (EditText) findViewById(R.id.edittext17);
        editText18 = (TextView) findViewById(R.id.edittext18);
        editText18.setOnClickListener(this);
        editText19 = (EditText) findViewById(R.id.edittext19);
        tvVerify = (TextView) findViewById(R.id.tv_verify);
        tvVerify.setOnClickListener(this);

        recyWithLead = (RecyclerView) findViewById(R.id.recycler1);
        recyRelPicture = (RecyclerView) findViewById(R.id.recycler2);
        recyRelFile = (RecyclerView) findViewById(R.id.recycler3);
    }

    /**
     * Builds the request body from the form. It depends on the picker indices being in range for
     * beans, sourceBeans, beans1 and beans2, which holds once match has passed.
     */
    private AddCompanyBean getAddData() {
        bean = new AddCompanyBean();
        bean.setName(editText1.getText().toString());
        bean.setLevelCode(beans.get(level).getCode());
        bean.setSourceCode(sourceBeans.get(source).getCode());
        // The credit code is upper-cased here, as it is in match and in the verify click, so the
        // value that was checked is the value that is sent.
        bean.setCreditCode(editText4.getText().toString().toUpperCase());
        bean.setLegalPerson(editText5.getText().toString());
        bean.setBusiTypeCode(beans1.get(type).getCode());
        // The registration date is sent as a timestamp, so the text the date picker writes into
        // editText7 must be in a format DateUtil.dateStrToTimestamp parses.
        bean.setRegDate(DateUtil.dateStrToTimestamp(editText7.getText().toString()));
        bean.setRegCapital(StringUtil.wanToYuan(editText8.getText().toString(),1));
        bean.setBusiRange(editText9.getText().toString());
        bean.setShareholder(editText10.getText().toString());
        bean.setRegAddress(editText11.getText().toString());
        bean.setBusiAddress(editText12.getText().toString());
        bean.setManager(editText13.getText().toString());
        bean.setDepartment(editText14.getText().toString());
        bean.setLinkMan(editText15.getText().toString());
        bean.setLinkPosition(editText16.getText().toString());
        bean.setLinkPhone(editText17.getText().toString());
        bean.setNatureCode(beans2.get(character).getCode());

        // The controller ratio is optional and is typed as a percentage. For example, "35" becomes
        // 35/100 = 0.35, is turned into the string "0.35", and is passed to precisionCalculate
        // with 4. match has already rejected any non-empty text that fails StringUtil.isRatio.
        if (!StringUtil.isEmpty(editText19.getText().toString())){
            bean.setControllerRatio(StringUtil.precisionCalculate(Float.valueOf(editText19
                    .getText().toString())/ 100 + "", 4));}
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOOSE_PIC_CODE and CHOOSE_FILE_CODE deliver a picked Uri; REQUEST_CODE_TAKE_PICTURE uses the stored path
        switch (requestCode) {
            // Unlike REQUEST_CODE_TAKE_PICTURE, these cases do not check resultCode. A cancelled chooser normally returns
            // null data, and getPath ignores that.
            case CHOOSE_PIC_CODE:
                getPath(data);
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == RESULT_OK){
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
     * Sets up the group-photo grid. The placeholder is added before the adapter is created, so the
     * grid opens with a single add cell.
     */
    private void initWithLeadAdapter() {
        setAddPic(entPhotoWithLead);
        picLeadAdapter = new FollowRecordPictureAdapter(context, entPhotoWithLead,false);
        recyWithLead.setAdapter(picLeadAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyWithLead.setLayoutManager(manager);

        picLeadAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View v) {
                // typeChoose is set before showDialog, so that the picture that later comes back
                // through addFile lands in this list rather than another grid's.
                typeChoose = typePhotoWithLead;
                if (entPhotoWithLead.get(pos).getName().equals("add")) {
                    showDialog();
                } else {
                    // A real item's name holds the local path that addFile stored, so it is passed
                    // as "path" with isLocal true.
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putExtra("path", entPhotoWithLead.get(pos).getName());
                    intent.putExtra("id", entPhotoWithLead.get(pos).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });

        // A long press removes an item. The placeholder is skipped, so the add cell can never be
        // removed and the grid always has a way to add more.
        picLeadAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View v) {
                if (!entPhotoWithLead.get(pos).getName().equals("add")){
                    entPhotoWithLead.remove(pos);
                    picLeadAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows the same pattern as the group-photo grid but for related pictures. Both grids open
     * the same showDialog, and only typeChoose tells their results apart.
     */
    private void initRelPictureAdapter() {
        setAddPic(entRelPicture);
        picAdapter = new FollowRecordPictureAdapter(context, entRelPicture,false);
        recyRelPicture.setAdapter(picAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyRelPicture.setLayoutManager(manager);

        picAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View v) {
                typeChoose = typeRelPicture;
                if (entRelPicture.get(pos).getName().equals("add")) {
                    showDialog();
                } else {
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putExtra("path", entRelPicture.get(pos).getName());
                    intent.putExtra("id", entRelPicture.get(pos).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });

        picAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View v) {
                if (!entRelPicture.get(pos).getName().equals("add")){
                    entRelPicture.remove(pos);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The true constructor flag marks this adapter as the file grid, unlike the two picture grids.
     */
    private void initRelFileAdapter() {
        setAddPic(entRelFile);
        fileAdapter = new FollowRecordPictureAdapter(context, entRelFile,true);
        recyRelFile.setAdapter(fileAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyRelFile.setLayoutManager(manager);

        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, View v) {
                typeChoose = typeRelFile;
                if (entRelFile.get(pos).getName().equals("add")) {
                    // Files use request code CHOOSE_FILE_CODE, which onActivityResult routes through getPath to
                    // addFile.
                    chooseFile(CHOOSE_FILE_CODE);
                } else {
                    // Tapping an existing file hands its FilesType to FileUtil.downloadFile
                    // instead of opening the picture viewer.
                    FileUtil.downloadFile(AddCompanyActivity.this,entRelFile.get(pos));
                }
            }
        });

        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int pos, View v) {
                if (!entRelFile.get(pos).getName().equals("add")){
                    entRelFile.remove(pos);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The parameter name comes from one of the three lists, but all three init methods pass their
     * own list here. Each list is set up once, so each holds exactly one "add" entry.
     */
    private void setAddPic(List<FilesType> entRelFile) {
        FilesType dataBean = new FilesType();
        dataBean.setName("add");
        entRelFile.add(dataBean);
    }

    /**
     * Returns without adding anything when the intent is null or FileChooseUtil cannot turn its
     * Uri into a path.
     */
    private void getPath(Intent data) {
        if (data == null) {
            return;
        }
        String photo_path = FileChooseUtil.getPath(this, data.getData());
        if (photo_path == null) {
            return;
        }
        addFile(photo_path);
    }

    /**
     * The path is added as-is. If typeChoose
     * matches no grid, the item is dropped.
     */
    private void addFile(String path) {
        FilesType dataBean = new FilesType();
        dataBean.setName(path);

        if (typeChoose == typePhotoWithLead){
            // Inserting at 0 puts the newest item first and keeps the placeholder last.
            entPhotoWithLead.add(0,dataBean);
            picLeadAdapter.notifyDataSetChanged();
        }else if (typeChoose == typeRelPicture){
            entRelPicture.add(0,dataBean);
            picAdapter.notifyDataSetChanged();

        }else if (typeChoose == typeRelFile){
            entRelFile.add(0,dataBean);
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext2:
                openPicker(customerLevel,editText2);
                break;
            case R.id.edittext3:
                openPicker(customerSource,editText3);
                break;
            case R.id.edittext6:
                openPicker(customerType,editText6);
                break;
            case R.id.edittext7:
                // The date picker writes into editText7, and getAddData later converts that text
                // with DateUtil.
                pvTime.show();
                setTimeEdit(editText7);
                break;
            case R.id.edittext18:
                openPicker(customerCharacter,editText18);
                break;
            // The code is checked locally first, and verifyCode is called only if
            // MatchUtil.isLicense15 or isLicense18 accepts it. Otherwise the user sees a toast and
            // no request is made.
            case R.id.tv_verify:
                String creditCode = editText4.getText().toString().toUpperCase();

                if (MatchUtil.isLicense15(creditCode) || MatchUtil.isLicense18(creditCode)) {
                    verifyCode(creditCode);
                } else {
                    ToastUtils.showToast(this, "", "不是有效的统一社会信用编码");
                }
                break;
        }
    }

    /**
     * The empty list assigned first is replaced by getNameList's result. getAddData's
     * beans.get(level) relies on that name list keeping the order of beans.
     */
    private void getLevel() {
        customerLevel = new ArrayList<>();
        // Reads the JSON string stored under "customerLevel" with "" as the default and parses it
        // into CustomerStatusBean items.
        beans = GsonUtil.gsonToList((String) SharedPreferenceUtil.getInstance().getParam("customerLevel",
                1, ""), CustomerStatusBean.class);
        customerLevel = StringUtil.getNameList(beans);
    }

    private void getType() {
        customerType = new ArrayList<>();
        beans1 = GsonUtil.gsonToList((String)
                SharedPreferenceUtil.getInstance().getParam("customerType",
                        1, ""), CustomerStatusBean.class);
        customerType = StringUtil.getNameList(beans1);
    }

    private void getSource() {
        customerSource = new ArrayList<>();
        sourceBeans = GsonUtil.gsonToList((String)
                SharedPreferenceUtil.getInstance().getParam("customerSource",
                        1, ""), CustomerSourceBean.class);
        customerSource = StringUtil.getNameList(sourceBeans);
    }

    /**
     * Unlike the other three loaders, this one checks for empty stored JSON. When it is empty it
     * only asks GetConfiguration to fetch the data. This screen then keeps an empty nature list
     * and an unassigned beans2, because the preference is not read again here.
     */
    private void getCharacter() {
        customerCharacter = new ArrayList<>();
        String param = (String)
                SharedPreferenceUtil.getInstance().getParam("customerCharacter",
                        1, "");
        if (!StringUtil.isEmpty(param)){
            beans2 = GsonUtil.gsonToList(param, CustomerStatusBean.class);
            // Names are added in the same order as beans2, so a picker position picks the matching
            // bean.
            for (CustomerStatusBean bean : beans2){
                customerCharacter.add(bean.getName());
            }
        }else {
            GetConfiguration.getCustomerCharacter();
        }
    }

    /**
     * Checks run in a fixed order and the method returns on the first failure, so the user sees
     * only one toast at a time. Shareholder, registered address, manager and department are read
     * but not required, and the controller ratio is required only to be valid when present.
     */
    private boolean match() {
        String name = editText1.getText().toString();
        String level = editText2.getText().toString();
        String source = editText3.getText().toString();
        String creditCode = editText4.getText().toString().toUpperCase();
        String legalPerson = editText5.getText().toString();
        String busiType = editText6.getText().toString();
        String regDate = editText7.getText().toString();
        String regCapital = editText8.getText().toString();
        String nature = editText18.getText().toString();
        String busiRange = editText9.getText().toString();
        String controllerIden = editText10.getText().toString();
        String regAddress = editText11.getText().toString();
        String busiAddress = editText12.getText().toString();
        String manager = editText13.getText().toString();
        String department = editText14.getText().toString();
        String linkMan = editText15.getText().toString();
        String linkPosition = editText16.getText().toString();
        String linkPhone = editText17.getText().toString();
        String controllerRatio = editText19.getText().toString();


        if (StringUtil.isEmpty(name)) {
            ToastUtils.showToast(this, "", "企业名称不能为空");
            return false;
        }
        if (StringUtil.isEmpty(level)) {
            ToastUtils.showToast(this, "", "请选择客户等级");
            return false;
        }
        if (StringUtil.isEmpty(source)) {
            ToastUtils.showToast(this, "", "请选择客户来源");
            return false;
        }
        if (StringUtil.isEmpty(creditCode)) {
            ToastUtils.showToast(this, "", "社会信用代码不能为空");
            return false;
        }
        if (StringUtil.isEmpty(legalPerson)) {
            ToastUtils.showToast(this, "", "企业法人不能为空");
            return false;
        }
        if (StringUtil.isEmpty(busiType)) {
            ToastUtils.showToast(this, "", "请选择行业类型");
            return false;
        }
        if (StringUtil.isEmpty(regDate)) {
            ToastUtils.showToast(this, "", "请选择注册日期");
            return false;
        }
        if (StringUtil.isEmpty(regCapital)) {
            ToastUtils.showToast(this, "", "注册资本不能为空");
            return false;
        }
        if (StringUtil.isEmpty(nature)) {
            ToastUtils.showToast(this, "", "请选择企业性质");
            return false;
        }
        if (StringUtil.isEmpty(busiRange)) {
            ToastUtils.showToast(this, "", "经营范围不能为空");
            return false;
        }
        if (StringUtil.isEmpty(busiAddress)) {
            ToastUtils.showToast(this, "", "企业经营地址不能为空");
            return false;
        }
        if (StringUtil.isEmpty(linkMan)) {
            ToastUtils.showToast(this, "", "联系人不能为空");
            return false;
        }
        if (StringUtil.isEmpty(linkPosition)) {
            ToastUtils.showToast(this, "", "联系人职位不能为空");
            return false;
        }
        if (StringUtil.isEmpty(linkPhone)) {
            ToastUtils.showToast(this, "", "联系人电话不能为空");
            return false;
        }
        // The placeholder counts toward the size. With only the add cell the size is 1 and the
        // check fails; with one real photo the size is 2 and it passes.
        if (entPhotoWithLead.size()<2){
            ToastUtils.showToast(this, "", "请添加合影图片");
            return false;
        }

        // The format check comes after all the emptiness checks, so an empty code gets the "cannot
        // be empty" toast rather than this one.
        if (!MatchUtil.isLicense15(creditCode) && !MatchUtil.isLicense18(creditCode)) {
            ToastUtils.showToast(this, "", "不是有效的统一社会信用编码");
            return false;
        }

        // An empty ratio is allowed. Only text that StringUtil.isRatio rejects fails here.
        if (!StringUtil.isRatio(controllerRatio) && !StringUtil.isEmpty(controllerRatio)){
            ToastUtils.showToast(this, "", "不是有效的控股比例");
            return false;
        }

        // The phone passes if either MatchUtil.isPhoneNum or MatchUtil.isPhone accepts it.
        if (!MatchUtil.isPhoneNum(linkPhone) && !MatchUtil.isPhone(linkPhone)) {
            ToastUtils.showToast(this, "", "请填写有效的电话号码");
            return false;
        }
        return true;
    }

    /**
     * Validation runs before the progress dialog is shown, so a rejected form never shows the
     * dialog. Both callbacks dismiss the dialog, and only success closes the screen.
     */
    private void uploadAdd() {
        if (!match()){
            return;
        }
        getDialog();
        dialog.show();

        // Each list is turned into multipart parts under its own field name.
        List<MultipartBody.Part> parts1 = HttpUtil.getParts1(entRelFile, "entRelFile");
        List<MultipartBody.Part> parts2 = HttpUtil.getParts1(entPhotoWithLead, "entPhotoWithLead");
        List<MultipartBody.Part> parts3 = HttpUtil.getParts1(entRelPicture, "entRelPicture");

        HttpManager instance = HttpManager.getInstance();
        // The part lists go in the order group photos, related pictures, then files, so this call
        // must follow uploadAddCompany's parameter order. getAddData runs here, after match, which
        // is the state it depends on.
        call = instance.getRetrofit1().create(HttpRequest.class).uploadAddCompany(getAddData(),parts2,parts3,parts1);
        instance.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String result) {
                dialog.dismiss();
                ToastUtils.showToast(AddCompanyActivity.this, "", result);
            }
        });
    }

    /**
     * The field's current text becomes the picker title. The picker writes the chosen name back
     * into the field and stores the index by checking which field it is. Any field other than
     * editText2, editText3 or editText18 is treated as business type, which in onClick means
     * editText6.
     */
    private void openPicker(final List<String> list, final TextView textView) {
        String title = textView.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker(this,
                title, list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                textView.setText(list.get(options1));
                if (textView == editText2){
                    level = options1;
                }else if (textView == editText3){
                    source = options1;
                    sourceBeans.get(options1).getCode();
                }else if (textView == editText18){
                    character = options1;
                    beans2.get(options1).getCode();
                }else {
                    type = options1;
                    beans1.get(options1).getCode();
                }
            }
        },textView);
        picker.show();
    }

    private boolean isEmpty(){
        if (StringUtil.isEmpty(editText1.getText().toString()) ||
                StringUtil.isEmpty(editText2.getText().toString()) ||
                StringUtil.isEmpty(editText3.getText().toString()) ||
                StringUtil.isEmpty(editText4.getText().toString()) ||
                StringUtil.isEmpty(editText5.getText().toString()) ||
                StringUtil.isEmpty(editText6.getText().toString()) ||
                StringUtil.isEmpty(editText7.getText().toString()) ||
                StringUtil.isEmpty(editText8.getText().toString()) ||
                StringUtil.isEmpty(editText9.getText().toString()) ||
                StringUtil.isEmpty(editText10.getText().toString()) ||
                StringUtil.isEmpty(editText11.getText().toString()) ||
                StringUtil.isEmpty(editText12.getText().toString()) ||
                StringUtil.isEmpty(editText13.getText().toString()) ||
                StringUtil.isEmpty(editText14.getText().toString()) ||
                StringUtil.isEmpty(editText15.getText().toString()) ||
                StringUtil.isEmpty(editText16.getText().toString()) ||
                StringUtil.isEmpty(editText17.getText().toString()) ||
                StringUtil.isEmpty(editText18.getText().toString())
                ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * The new Call replaces the one in the shared field.
     */
    private void verifyCode(String code) {
        HttpManager instance = HttpManager.getInstance();
        call = instance.getRetrofit1().create(HttpRequestSec.class).verifyCode(code);
        instance.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object t) {
                // The response is cast to VerifyCodeBean. A non-empty creditCode in it is treated
                // as a failed check and shown in a style 6 CustomDialog built with that bean. An
                // empty one counts as passed and shows a long toast.
                VerifyCodeBean bean1 = (VerifyCodeBean) t;
                LogUtils.e(bean1.toString());
                if (!TextUtils.isEmpty(bean1.getCreditCode())){
                    new CustomDialog.Builder(AddCompanyActivity.this)
                            .setMessage("该企业统一社会信用代码未通过，请与相关人员联系!")
                            .setStyle(6).setVerify(bean1).setOutSide(true).create().show();
                }else {
                    Toast.makeText(AddCompanyActivity.this, "通过验证", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }
}
