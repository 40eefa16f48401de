/*
 * Edits a company's basic-information record and sends it back to the server. onCreate reads the
 * record, the entId and a limit flag from the launching Intent, fills the form, and seeds three
 * attachment lists that each end with an "add" placeholder. It then resolves the record's level,
 * industry and nature codes to indices into option lists cached in SharedPreferenceUtil. Pickers,
 * the file chooser and long-click deletion change those indices, the lists and removePic. Saving
 * runs match() first, then modifyData(), then a multipart upload whose Call is kept so onDestroy
 * can cancel it.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.CustomerStatusBean;
import com.bralavan.crm.bean.companyManager.BaseInformationBean;
import com.bralavan.crm.bean.companyManager.BaseInformationModifyBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpUtil;
import com.bralavan.crm.utils.BitmapCompressionUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.MatchUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinnerWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * 基本信息 -修改
 */
public class BaseInformationModifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "entId" extra and passed as the first argument of modifyBaseInformation;
     * nothing here checks it for null.
     */
    private String entId;
    private BaseInformationModifyActivity context;
    /**
     * Each of the three attachment lists holds existing or newly picked files followed by one
     * placeholder named "add"; each backs one adapter and becomes one group of upload parts.
     */
    private List<FilesType> entRelFile = new ArrayList<>();//企业相关
    private List<FilesType> entPhotoWithLead = new ArrayList<>();//领导照片合影
    private List<FilesType> entRelPicture = new ArrayList<>();//企业相关照片
    /**
     * Record shown in the form; onCreate replaces a missing extra with an empty bean, so it is
     * never null afterwards.
     */
    private BaseInformationBean data;
    /**
     * Rebuilt from scratch on every modifyData() call, so nothing from an earlier failed save
     * carries over.
     */
    private BaseInformationModifyBean bean;

    private RelativeLayout layoutModel;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private TextView editText4;
    private EditText editText5;
    private EditText editText6;
    private EditText editText7;
    private EditText editText8;
    private EditText editText9;
    private EditText editText10;
    private EditText editText11;
    private EditText editText12;
    private EditText editText13;
    private EditText editText14;
    private EditText editText15;

    private SpinnerWindow spinnerWindow;//弹窗
    private List<String> customerLevel;
    private List<String> customerType;
    private List<String> customerCharacter;
    private SpinnerWindow.SelectListener listener;

    private RecyclerView recyWithLead;
    private RecyclerView recyRelPicture;
    private RecyclerView recyRelFile;

    private FollowRecordPictureAdapter picAdapter;
    private FollowRecordPictureAdapter fileAdapter;
    private FollowRecordPictureAdapter picLeadAdapter;

    private List<CustomerStatusBean> beans;//客户等级
    private List<CustomerStatusBean> beans1;//行业类型
    private List<CustomerStatusBean> beans2;//企业性质

    /**
     * Left at 0 when no cached option matches the record's code, so the first option is then sent
     * on save.
     */
    private int level;
    private int type;
    private int character;
    /**
     * Set by a tap in one of the three grids and read later by addFile, so a picked file lands in
     * the grid that was last tapped.
     */
    private int typeChoose;//确认是哪一个recyclerView
    /**
     * True by default; when false, Save only shows a toast and the related-picture and
     * related-file placeholders ignore taps.
     */
    private boolean limit;
    /**
     * Kept only so onDestroy can cancel an upload still in flight.
     */
    private Call call;
    /**
     * These three values only tell the grids apart through typeChoose and have no other meaning.
     */
    private static final int typeRelFile = 33;
    private static final int typeRelPicture = 34;
    private static final int typePhotoWithLead = 35;

    //删除的附件id
    private List<String> removePic = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_base_information_modify);
        context = this;
        setTitle("基本信息");
        setRightTv(getString(R.string.save));

        entId = getIntent().getStringExtra("entId");
        data = (BaseInformationBean) getIntent().getSerializableExtra("data");
        // An empty bean stands in for a missing extra so that the later getters and the adapter
        // setup do not fail on a null record.
        if (data == null) {
            data = new BaseInformationBean();
        }
        limit = getIntent().getBooleanExtra("limit", true);

        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is blocked when limit is false; otherwise uploadModifyData validates and
                // sends.
                if (limit) {
                    uploadModifyData();
                } else {
                    ToastUtils.showToast(BaseInformationModifyActivity.this, "", "已进行到下一阶段，不可更改内容");
                }
            }
        });

        // initView must run first, because the adapters and setDefaultData use the views it looks
        // up.
        initView();
        initWithLeadAdapter();
        initRelPictureAdapter();
        initRelFileAdapter();
        setDefaultData();
        // The option lookups must run after data is set, because they compare each cached code
        // with the record's codes to find the starting index.
        getLevel();
        getType();
        getCharacter();
    }

    /**
     * 获取客户等级
     */
    private void getLevel() {
        // Builds the names list and finds the start index in one pass: with cached codes A, B, C
        // and a record level code B, the list size is 1 when B is reached, so level = 1, the same
        // position as B in beans.
        customerLevel = new ArrayList<>();
        String level = (String) SharedPreferenceUtil.getInstance().getParam("customerLevel", 1, "");
        beans = GsonUtil.gsonToList(level, CustomerStatusBean.class);
        for (CustomerStatusBean item : beans) {
            // If two cached items share the record's code, the later one wins; if none matches,
            // level keeps its previous value.
            if (item.getCode().equals(data.getLevelCode())) {
                this.level = customerLevel.size();
            }
            customerLevel.add(item.getName());
        }
    }

    /**
     * 获取行业类型
     */
    private void getType() {
        // Same pass as getLevel, matching the record's business-type code against the
        // "customerType" cache.
        customerType = new ArrayList<>();
        String type = (String) SharedPreferenceUtil.getInstance().getParam("customerType", 1, "");
        beans1 = GsonUtil.gsonToList(type, CustomerStatusBean.class);
        for (CustomerStatusBean item : beans1) {
            if (item.getCode().equals(data.getBusiTypeCode())) {
                this.type = customerType.size();
            }
            customerType.add(item.getName());
        }
    }

    /**
     * 获取企业性质
     */
    private void getCharacter() {
        // Same pass as getLevel, matching the record's nature code against the "customerCharacter"
        // cache.
        customerCharacter = new ArrayList<>();
        String character = (String) SharedPreferenceUtil.getInstance().getParam("customerCharacter", 1, "");
        beans2 = GsonUtil.gsonToList(character, CustomerStatusBean.class);
        for (CustomerStatusBean item : beans2) {
            if (item.getCode().equals(data.getNatureCode())) {
                this.character = customerCharacter.size();
            }
            customerCharacter.add(item.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText(layoutModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload that is still running when the screen is destroyed. After
        // that, neither callback can dismiss the dialog or finish the screen.
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        layoutModel = (RelativeLayout) findViewById(R.id.model1);
        textView1 = (TextView) findViewById(R.id.textview_level);
        textView2 = (TextView) findViewById(R.id.textview_type);
        textView3 = (TextView) findViewById(R.id.textview_character);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4 = (TextView) findViewById(R.id.textView4);
        editText1 = (EditText) findViewById(R.id.edittext1);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (TextView) findViewById(R.id.textview5);
        editText4.setOnClickListener(this);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (EditText) findViewById(R.id.edittext6);
        editText7 = (EditText) findViewById(R.id.edittext7);
        editText8 = (EditText) findViewById(R.id.edittext8);
        editText9 = (EditText) findViewById(R.id.edittext9);
        editText10 = (EditText) findViewById(R.id.edittext10);
        editText11 = (EditText) findViewById(R.id.edittext11);
        editText12 = (EditText) findViewById(R.id.edittext12);
        editText13 = (EditText) findViewById(R.id.edittext13);
        editText14 = (EditText) findViewById(R.id.edittext14);
        editText15 = (EditText) findViewById(R.id.edittext15);

        recyWithLead = (RecyclerView) findViewById(R.id.recycler1);
        recyRelPicture = (RecyclerView) findViewById(R.id.recycler2);
        recyRelFile = (RecyclerView) findViewById(R.id.recycler3);
    }

    /**
     * 设置默认值
     */
    private void setDefaultData() {
        editText1.setText(data.getName());
        textView1.setText(data.getLevel());
        editText2.setText(data.getCreditCode());
        editText3.setText(data.getLegalPerson());
        textView2.setText(data.getBusiType());
        // The registration date is shown as yyyy-MM-dd text; modifyData turns that text back into
        // a timestamp with DateUtil.dateStrToTimestamp.
        editText4.setText(DateUtil.timestampToDate(data.getRegDate(), "yyyy-MM-dd"));
        // Capital is shown through StringUtil.yuanToWan, and modifyData sends the edited text back
        // through its counterpart wanToYuan; an empty value stays empty in both directions.
        editText5.setText(StringUtil.isEmpty(data.getRegCapital()) ? "" : StringUtil.yuanToWan(data.getRegCapital(), 1));
        textView3.setText(data.getNature());
        editText6.setText(data.getBusiRange());
        editText7.setText(data.getShareholder());
        editText8.setText(data.getRegAddress());
        editText9.setText(data.getBusiAddress());
        editText10.setText(data.getManager());
        editText11.setText(data.getDepartment());
        editText12.setText(data.getLinkMan());
        editText13.setText(data.getLinkPosition());
        editText14.setText(data.getLinkPhone());
        // The stored ratio is shown multiplied by 100 at 2 decimals, e.g. 0.25 appears as 25;
        // modifyData divides by 100 again and keeps 4 decimals.
        editText15.setText(StringUtil.precisionCalculate(data.getControllerRatio() * 100 + "", 2));
        textView4.setText(data.getConsultant());
    }

    /**
     * level, type and character index into beans, beans1 and beans2. They start at the record's
     * own codes and openPicker changes them.
     */
    private BaseInformationModifyBean modifyData() {
        bean = new BaseInformationModifyBean();
        // The list is attached by reference, so every id collected by long-clicks before saving
        // goes with this request.
        bean.setAttachDeleteIdList(removePic);
        bean.setName(editText1.getText().toString());
        // The picker text is not sent; the code is looked up from beans with the index the picker
        // or getLevel stored.
        bean.setLevelCode(beans.get(level).getCode());
        // Upper-cased here just as match() does before its format checks, so the validated value
        // and the sent value agree.
        bean.setCreditCode(editText2.getText().toString().toUpperCase());
        bean.setLegalPerson(editText3.getText().toString());
        bean.setBusiTypeCode(beans1.get(type).getCode());
        bean.setRegDate(DateUtil.dateStrToTimestamp(editText4.getText().toString()));
        String regCapital = editText5.getText().toString();   //注册资本
        bean.setRegCapital(StringUtil.isEmpty(regCapital) ? "" : StringUtil.wanToYuan(regCapital, 1));
        bean.setNatureCode(beans2.get(character).getCode());
        bean.setBusiRange(editText6.getText().toString());
        bean.setShareholder(editText7.getText().toString());
        bean.setRegAddress(editText8.getText().toString());
        bean.setBusiAddress(editText9.getText().toString());
        bean.setManager(editText10.getText().toString());
        bean.setDepartment(editText11.getText().toString());
        bean.setLinkMan(editText12.getText().toString());
        bean.setLinkPosition(editText13.getText().toString());
        bean.setLinkPhone(editText14.getText().toString());
        // When the ratio field is blank no ratio is set on the bean; otherwise, e.g. "25" becomes
        // 25 / 100 = 0.25 at 4 decimals.
        if (!StringUtil.isEmpty(editText15.getText().toString())) {
            bean.setControllerRatio(StringUtil.precisionCalculate((Float.valueOf(editText15.getText().toString()) / 100) + "", 4));
        }
        return bean;
    }

    @Override
    public void onClick(View v) {
        // The three category views open a single-choice picker over their names; the date view
        // shows the inherited time picker bound to editText4.
        switch (v.getId()) {
            case R.id.textview_level:
                openPicker(customerLevel, textView1);
                break;
            case R.id.textview_type:
                openPicker(customerType, textView2);
                break;
            case R.id.textview_character:
                openPicker(customerCharacter, textView3);
                break;
            case R.id.textview5: //注册日期
                pvTime.show();
                setTimeEdit(editText4);
                break;
        }
    }

    /**
     * 弹出单项选择器，选中项写入对应的文本框
     */
    private void openPicker(final List<String> s, final TextView tv) {
        // The view's current text is given to the picker as its tag, and the chosen position is
        // written back into the same view.
        String tag = tv.getText().toString();
        SingleOptionsPicker pickerView = new SingleOptionsPicker(this, tag, s, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv.setText(s.get(options1));
                // options1 indexes both s and the matching beans list, because getLevel, getType
                // and getCharacter fill the names in the same order as the beans.
                if (tv == textView1) {
                    level = options1;
                } else if (tv == textView3) {
                    character = options1;
                    //企业性质
                    String nature = beans2.get(options1).getCode();
                } else {
                    // openPicker is only called with textView1, textView2 or textView3, so this
                    // branch stands for the industry type, textView2.
                    type = options1;
                    //行业类型
                    String businessType = beans1.get(options1).getCode();
                }
            }

        }, tv);
        pickerView.show();
    }

    /**
     * Builds a SpinnerWindow over the given names, with a fresh listener that writes the chosen
     * name into whichever category view v is.
     */
    private void initSpinner(List<String> s, final View v) {
        initListener(v);
        spinnerWindow = null;
        spinnerWindow = new SpinnerWindow(this, listener, v, s);
    }

    /**
     * Unlike openPicker, this listener only changes the displayed text and leaves level, type and
     * character as they were.
     */
    private void initListener(final View v) {
        listener = null;
        listener = new SpinnerWindow.SelectListener() {
            @Override
            public void selectItem(int index) {
                if (v == textView1) {
                    textView1.setText(customerLevel.get(index));
                } else if (v == textView2) {
                    textView2.setText(customerType.get(index));
                } else if (v == textView3) {
                    textView3.setText(customerCharacter.get(index));
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes CHOOSE_PIC_CODE and CHOOSE_FILE_CODE read the picked file from the result intent, and getPath ignores a null
        // intent. Code REQUEST_CODE_TAKE_PICTURE adds the path field, and only on RESULT_OK.
        switch (requestCode) {
            case CHOOSE_PIC_CODE:
                getPath(data);
                break;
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
     * 合影
     */
    private void initWithLeadAdapter() {
        if (data.getEntPhotoWithLeadFiles() != null) {
            // Existing server photos go first so that the placeholder added by setAddPic ends up
            // in the last cell.
            entPhotoWithLead.addAll(0, data.getEntPhotoWithLeadFiles());
        }
        setAddPic(entPhotoWithLead);
        picLeadAdapter = new FollowRecordPictureAdapter(context, entPhotoWithLead, false);
        recyWithLead.setAdapter(picLeadAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyWithLead.setLayoutManager(gridLayoutManager);
        picLeadAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                typeChoose = typePhotoWithLead;
                // The placeholder opens the pick dialog; any real photo opens ShowPictureActivity
                // with its name as the path and its id.
                if (entPhotoWithLead.get(position).getName().equals("add")) {
                    showDialog();
                } else { //点击图片查看大图
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putExtra("path", entPhotoWithLead.get(position).getName());
                    intent.putExtra("id", entPhotoWithLead.get(position).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });
        picLeadAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String name = entPhotoWithLead.get(position).getName();
                String id = entPhotoWithLead.get(position).getId();
                // The placeholder cannot be deleted; a real item is dropped from the grid, and its
                // id, if it has one, is queued in removePic for the server.
                if (!name.equals("add")) {
                    if (!StringUtil.isEmpty(id)) {
                        removePic.add(id);
                    }
                    entPhotoWithLead.remove(position);
                    picLeadAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 企业相关照片
     */
    private void initRelPictureAdapter() {
        if (data.getEntRelPictureFiles() != null) {
            entRelPicture.addAll(0, data.getEntRelPictureFiles());
        }
        setAddPic(entRelPicture);
        picAdapter = new FollowRecordPictureAdapter(context, entRelPicture, false);
        recyRelPicture.setAdapter(picAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyRelPicture.setLayoutManager(gridLayoutManager);
        picAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                typeChoose = typeRelPicture;
                if (entRelPicture.get(position).getName().equals("add")) {
                    // When editing is locked the placeholder does nothing, but existing pictures
                    // can still be opened.
                    if (!limit) {
                        return;
                    }
                    showDialog();
                } else { //点击图片查看大图
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putExtra("path", entRelPicture.get(position).getName());
                    intent.putExtra("id", entRelPicture.get(position).getId());
                    intent.putExtra("isLocal", true);
                    startActivity(intent);
                }
            }
        });
        picAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String name = entRelPicture.get(position).getName();
                String id = entRelPicture.get(position).getId();
                if (!name.equals("add")) {
                    if (!StringUtil.isEmpty(id)) {
                        removePic.add(id);
                    }
                    entRelPicture.remove(position);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 企业相关文件
     */
    private void initRelFileAdapter() {
        if (data.getEntRelFileFiles() != null) {
            // The list is still empty here, so appending gives the same order as the other grids:
            // server files first, placeholder last.
            entRelFile.addAll(data.getEntRelFileFiles());
        }
        setAddPic(entRelFile);
        fileAdapter = new FollowRecordPictureAdapter(context, entRelFile, true);
        recyRelFile.setAdapter(fileAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyRelFile.setLayoutManager(gridLayoutManager);
        fileAdapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                typeChoose = typeRelFile;
                // Only the placeholder reacts to a tap. It opens the file chooser with request
                // code CHOOSE_FILE_CODE, and tapping an existing file does nothing.
                if (entRelFile.get(position).getName().equals("add")) {
                    if (!limit) {
                        return;
                    }
                    chooseFile(CHOOSE_FILE_CODE);
                }
            }
        });
        fileAdapter.setLongClickListener(new FollowRecordPictureAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, View view) {
                String name = entRelFile.get(position).getName();
                String id = entRelFile.get(position).getId();
                if (!name.equals("add")) {
                    if (!StringUtil.isEmpty(id)) {
                        removePic.add(id);
                    }
                    entRelFile.remove(position);
                    fileAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends the placeholder cell with the name "add"; the click, long-click and addFile logic
     * all rely on it staying last.
     */
    private void setAddPic(List<FilesType> value) { //创建默认“加号”，用来加照片
        FilesType filesType = new FilesType();
        filesType.setName("add");
        value.add(filesType);
    }

    private void getPath(Intent data) {
        if (data != null) {
            // A returned intent's Uri is turned into a file path by FileChooseUtil; a cancelled
            // chooser with no intent adds nothing.
            String filePath = FileChooseUtil.getPath(context, data.getData());
            addFile(filePath);
        }
    }

    private void addFile(String path) {
        // A null path, for example one FileChooseUtil could not resolve, is ignored and no empty
        // cell is added.
        if (path == null) {
            return;
        }
        FilesType filesType = new FilesType();
        filesType.setName(path);
        if (typeChoose == typePhotoWithLead) {
            BitmapCompressionUtil.getImage(path);
            // Inserting at position 0 keeps the "add" placeholder in the last cell and shows the
            // newest file first.
            entPhotoWithLead.add(0, filesType);
            picLeadAdapter.notifyDataSetChanged();
        } else if (typeChoose == typeRelPicture) {
            entRelPicture.add(0, filesType);
            picAdapter.notifyDataSetChanged();
        } else if (typeChoose == typeRelFile) {
            entRelFile.add(0, filesType);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 本地匹配
     */
    private boolean match() {
        String name = editText1.getText().toString();
        String level = textView1.getText().toString();
        // Upper-cased before the licence checks, so a lowercase code that is otherwise valid
        // passes.
        String creditCode = editText2.getText().toString().toUpperCase();
        String legalPerson = editText3.getText().toString();
        String busitype = textView2.getText().toString();
        String regDate = editText4.getText().toString();
        String regCapital = editText5.getText().toString();   //注册资本
        String natrue = textView3.getText().toString();
        String busiRange = editText6.getText().toString();
        String shareholder = editText7.getText().toString();
        String regAddress = editText8.getText().toString();
        String busiAddress = editText9.getText().toString();
        String manager = editText10.getText().toString();
        String department = editText11.getText().toString();
        String LinkMan = editText12.getText().toString();
        String LinkPosition = editText13.getText().toString();
        String LinkPhone = editText14.getText().toString();
        String ControllerRatio = editText15.getText().toString();

        if (StringUtil.isEmpty(name)) {
            ToastUtils.showToast(context, "", "企业名称不能为空");
            return false;
        }
        if (StringUtil.isEmpty(level)) {
            ToastUtils.showToast(context, "", "请选择客户等级");
            return false;
        }
        if (StringUtil.isEmpty(creditCode)) {
            ToastUtils.showToast(context, "", "社会信用代码不能为空");
            return false;
        }
        if (StringUtil.isEmpty(legalPerson)) {
            ToastUtils.showToast(context, "", "企业法人不能为空");
            return false;
        }
        if (StringUtil.isEmpty(busitype)) {
            ToastUtils.showToast(context, "", "请选择行业类型");
            return false;
        }
        if (StringUtil.isEmpty(regDate)) {
            ToastUtils.showToast(context, "", "请选择注册日期");
            return false;
        }
        if (StringUtil.isEmpty(regCapital)) {
            ToastUtils.showToast(context, "", "注册资本不能为空");
            return false;
        }
        if (StringUtil.isEmpty(natrue)) {
            ToastUtils.showToast(context, "", "请选择企业性质");
            return false;
        }
        if (StringUtil.isEmpty(busiRange)) {
            ToastUtils.showToast(context, "", "经营范围不能为空");
            return false;
        }
        if (StringUtil.isEmpty(busiAddress)) {
            ToastUtils.showToast(context, "", "企业经营地址不能为空");
            return false;
        }
        if (StringUtil.isEmpty(LinkMan)) {
            ToastUtils.showToast(context, "", "联系人不能为空");
            return false;
        }
        if (StringUtil.isEmpty(LinkPosition)) {
            ToastUtils.showToast(context, "", "联系人职位不能为空");
            return false;
        }
        if (StringUtil.isEmpty(LinkPhone)) {
            ToastUtils.showToast(context, "", "联系人电话不能为空");
            return false;
        }
        // The list always holds the placeholder, so a size under 2 means no real photo with the
        // leaders; one photo gives size 2 and passes.
        if (entPhotoWithLead.size() < 2) {
            ToastUtils.showToast(context, "", "请添加合影图片");
            return false;
        }
        // The credit code must satisfy either MatchUtil.isLicense15 or MatchUtil.isLicense18.
        if (!MatchUtil.isLicense15(creditCode) && !MatchUtil.isLicense18(creditCode)) {
            ToastUtils.showToast(context, "", "不是有效的统一社会信用编码");
            return false;
        }
        // An empty ratio is allowed; a non-empty one must pass StringUtil.isRatio before
        // modifyData parses it with Float.valueOf.
        if (!StringUtil.isRatio(ControllerRatio) && !StringUtil.isEmpty(ControllerRatio)) {
            ToastUtils.showToast(context, "", "不是有效的控股比例");
            return false;
        }
        // The phone passes if either MatchUtil.isPhoneNum or MatchUtil.isPhone accepts it.
        if (!MatchUtil.isPhoneNum(LinkPhone) && !MatchUtil.isPhone(LinkPhone)) {
            ToastUtils.showToast(context, "", "请填写有效的电话号码");
            return false;
        }
        return true;
    }

    /**
     * 修改基本信息
     */
    private void uploadModifyData() {
        // Validation runs first, so modifyData only reads fields that match() has already checked,
        // including the ratio it parses.
        if (!match()) {
            return;
        }
        getDialog();
        dialog.show();
        // Each list is passed whole, placeholder included, to HttpUtil.getParts1 under its own
        // part name.
        List<MultipartBody.Part> partList = HttpUtil.getParts1(entRelFile, "entRelFile");
        List<MultipartBody.Part> partList2 = HttpUtil.getParts1(entPhotoWithLead, "entPhotoWithLead");
        List<MultipartBody.Part> partList3 = HttpUtil.getParts1(entRelPicture, "entRelPicture");
        HttpManager manager = HttpManager.getInstance();
        // The Call is stored in the field before it is queued so that onDestroy can cancel it.
        call = manager.getRetrofit1().create(HttpRequest.class)
                .modifyBaseInformation(entId, modifyData(), partList2, partList3, partList);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // On success the dialog is dismissed and the screen closes; no result is set for
                // the caller.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String mes) {
                // On failure the server message is shown and the screen stays open with all edits
                // and removePic kept, so Save can be pressed again.
                dialog.dismiss();
                ToastUtils.showToast(context, "", mes);
            }
        });

    }
}
