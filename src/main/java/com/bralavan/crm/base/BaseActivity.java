/*
 * Base screen that puts each child layout inside a shared frame with a title bar, a back arrow, a
 * cancel button and a right-side action button. onCreate sets up the frame, looks up the bar
 * views, checks storage, camera, location and phone permissions, and builds three date pickers.
 * All three pickers write into whichever text view was last passed to setTimeEdit. Subclasses also
 * get helpers for file and camera pickers and for loading dialogs. There are also server calls for
 * the system time, the company dictionary and approval details, whose results land in public
 * fields or in views passed in.
 */
package com.bralavan.crm.base;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bralavan.crm.R;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.ProcessDetailRsp;
import com.bralavan.crm.oa.bean.SystemCurrentTimeBean;
import com.bralavan.crm.oa.utils.ApprovalUtil;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileChooseUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.PermissionsUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StatusBarUtils;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.LoadingDialog;
import com.bralavan.crm.view.PictureChooseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseActivity extends ListActivity {
    private FrameLayout content;
    private ImageView back;
    private TextView title;
    private Button cancle;
    private Button rightTv;
    private TextView timeText;
    public TimePickerView pvTime;

    public TimePickerView pvTime1;

    public TimePickerView pvTime2;

    /**
     * Checked together in onCreate. forbitPermissons finishes the activity, so a refusal reported
     * by PermissionsUtils closes the screen.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE};
    private int requestCode = 1000;
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * Request codes for startActivityForResult: 19 for any file, 17 for a gallery picture (used by
     * showDialog) and 18 for a camera shot (used by openCamera).
     */
    public static final int CHOOSE_FILE_CODE = 19;

    public static final int CHOOSE_PIC_CODE = 17;

    public static final int REQUEST_CODE_TAKE_PICTURE = 18;

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            // A refusal closes the screen; passPermissons does nothing.
            finish();
        }
    };

    public Dialog dialog;

    /**
     * Holds the target file of the latest openCamera call; each call overwrites it.
     */
    public String path;

    ProcessDetailRsp detailRsp;

    /**
     * Filled by getCompanyBeans. companyStatus holds their names at the same indices.
     */
    public List<DictionarySubItemBean> companyBeans = new ArrayList<>();

    public List<String> companyStatus = new ArrayList<>();

    public String companyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be set before initView, because the bar views are looked up in it.
        setContentView(R.layout.activity_base);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.colorTitle);
        initView();
        FileChooseUtil.initPhotoError();
        PermissionsUtils.getInstance().chekPermissions(this,permissions,permissionsResult);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three pickers are built up front. Their callbacks write into timeText, so
        // setTimeEdit must be called before any picker is shown.
        initPickerTime();
        initPickerTime1();
        initPickerTime2();
    }

    private void initView() {
        content = findViewById(R.id.content);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        rightTv = findViewById(R.id.message);
        cancle = findViewById(R.id.cancle);
    }

    protected void setChildView(int layoutResId) {
        // Inflated with the application context and no parent. The result then replaces whatever
        // the content frame held.
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutResId, null, false);
        setChildView(view);
    }

    protected void setChildView(View view) {
        // Removing first keeps only one child in the frame, so calling this again swaps the page
        // instead of stacking it.
        content.removeAllViews();
        content.addView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public ImageView getBack() {
        return back;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitles(){
        return title;
    }

    public void setRightTv(String text) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
    }

    public void setCancleBtn(String text){
        // Hides the back arrow and shows a text cancel button in its place. Callers attach their
        // own listener through getCancleBtn.
        back.setVisibility(View.GONE);
        cancle.setVisibility(View.VISIBLE);
        cancle.setText(text);
    }

    public Button getCancleBtn(){
        return cancle;
    }

    public Button getRightTv(){
        return rightTv;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void chooseFile(int requestCode){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type, limited to openable content, shown through a system chooser. If
        // no app can handle it, a toast says the device has no file manager.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Choose File"),requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "设备没有文件管理器!", Toast.LENGTH_SHORT).show();
        }
    }

    public void openCamera() {
        String filePath;
        String fileName;
        Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond clock gives each shot its own name: a call at millisecond time T writes
        // T.png under FileUtil.BASE_PIC_PATH.
        fileName = System.currentTimeMillis() + ".png";//每次产生一个新名字
        filePath = FileUtil.BASE_PIC_PATH + fileName;
        path = filePath;
        File file = new File(filePath);
        Uri outUri = Uri.fromFile(file);
        // The camera app is asked to save the full picture to this file URI.
        takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(takePictureFromCameraIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    public void showDialog() {
        PictureChooseDialog pictureChooseDialog = new PictureChooseDialog();
        String item1 = "拍照";
        String item2 = "从相册中选取";
        pictureChooseDialog.showDialog(this, item1, item2);
        // The camera choice calls openCamera, and the image choice calls chooseFile with
        // CHOOSE_PIC_CODE.
        pictureChooseDialog.setListener(new PictureChooseDialog.ChooseListener() {
            @Override
            public void chooseImg() {
                chooseFile(CHOOSE_PIC_CODE);
            }

            @Override
            public void chooseCamera() {
                openCamera();
            }
        });
    }

    /**
     * 设置公司介绍信息
     */
    public void setCompanyIntroduceText(RelativeLayout companyIntroduce) {
        // Reads the cached enterprise JSON. An empty value means nothing is cached, and the views
        // are left untouched.
        String string = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 0x01, "");
        if (StringUtil.isEmpty(string)){
            return;
        }

        EnterpriseInfoBeanRsp beanRsp = GsonUtil.gsonToBean(string, EnterpriseInfoBeanRsp.class);
        // The first five children must be TextViews in this order: name, consultant, source,
        // status, level. Any other child type makes the cast fail.
        TextView text1 = (TextView) companyIntroduce.getChildAt(0);
        TextView text2 = (TextView) companyIntroduce.getChildAt(1);
        TextView text3 = (TextView) companyIntroduce.getChildAt(2);
        TextView text4 = (TextView) companyIntroduce.getChildAt(3);
        TextView text5 = (TextView) companyIntroduce.getChildAt(4);
        text1.setText(beanRsp.getName());
        text2.setText(beanRsp.getConsultant());
        text3.setText(beanRsp.getSource());
        text4.setText(beanRsp.getStatus());
        text5.setText(beanRsp.getLevel());
    }

    public void setCompanyIntroduceText() {
        // Works only on pages whose child layout contains a RelativeLayout with id model1.
        RelativeLayout companyIntroduce = findViewById(R.id.model1);
        setCompanyIntroduceText(companyIntroduce);
    }

    private void initPickerTime(){
        // Date-only picker (year, month, day) that starts at the current date and writes the
        // choice as yyyy-MM-dd.
        Calendar selectedDate = Calendar.getInstance();
        //设置时间
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeText.setText(DateUtil.date2Str(date,"yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).build();
    }

    private void initPickerTime1(){
        // Date-and-time picker to the minute. Unlike pvTime2, it refuses times less than a day
        // past the reference below.
        Calendar selectedDate = Calendar.getInstance();
        //设置时间
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Milliseconds between the chosen time and DateUtil.getTimesmorning(); anything
                // under 86,400,000 (one day) is refused. Example: a choice 12 hours past that
                // reference gives 43,200,000, so a toast asks for a date after today and timeText
                // keeps its old text.
                long l = date.getTime()- DateUtil.getTimesmorning().getTime();
                if (l <  24*60*60*1000){
                    Toast.makeText(BaseActivity.this,"请选择当天之后的日期",Toast.LENGTH_LONG).show();
                }else {
                    timeText.setText(DateUtil.date2Str(date,"yyyy-MM-dd HH:mm"));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setDate(selectedDate).build();
    }

    private void initPickerTime2(){
        // Same minute-level picker as pvTime1 but without the one-day check, so any date and time
        // is accepted.
        Calendar selectedDate = Calendar.getInstance();
        //设置时间
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeText.setText(DateUtil.date2Str(date,"yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setDate(selectedDate).build();
    }

    public void setTimeEdit(TextView timeText){
        // Hides the keyboard for the field and makes it the target of every picker callback until
        // the next call.
        CommonUtil.hideKeyboard(timeText);
        this.timeText = timeText;
    }

    // 弹出加载显示
    public Dialog getProgressDialog(String message){
        // Returns a new dialog on each call without showing it; it is built cancelable, with
        // cancel-outside turned off.
        Dialog dialog = new LoadingDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        return dialog;
    }

    // 弹出加载显示
    public void getDialog(){
         // Stores the upload dialog in the public dialog field without showing it; a later call
         // replaces the reference.
         dialog = new LoadingDialog.Builder(this)
                .setMessage("正在上传...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }

    /**
     * 获取系统时间
     */
    public void setSystemTime(final TextView textView){
        HttpManager manager = HttpManager.getInstance();
        // Asks the server for its current time through the Retrofit instance from getRetrofit1.
        // The reply's timestamp is shown as yyyy-MM-dd, and a failure is shown as a toast.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getSystemTime(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                SystemCurrentTimeBean bean = (SystemCurrentTimeBean) response;
                textView.setText(DateUtil.timestampToDate(bean.getCurTime(),"yyyy-MM-dd"));
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(BaseActivity.this,error,Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getCompanyBeans(){
        HttpManager manager = HttpManager.getInstance();
        // Loads the BELONG_COMPANY dictionary. On failure, both lists keep their previous
        // contents.
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApplicationStatus("BELONG_COMPANY",null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                companyBeans =  (List<DictionarySubItemBean>) response;
                setStatus();
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void setStatus(){
        // Cleared first so that repeated loads do not duplicate names. Index i here matches index
        // i in companyBeans.
        companyStatus.clear();
        for (int i=0;i<companyBeans.size();i++){
            companyStatus.add(companyBeans.get(i).getName());
        }
    }

    public void getApprovalDetail(String code,String type,TextView tvFirst, TextView tvSecond, LinearLayout ll){
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequestOa.class).getApprovalProcess(code,type), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object response) {
                // Kept in detailRsp, then handed with the two text views and the layout to
                // ApprovalUtil.getInfo. Failures are ignored.
                detailRsp = (ProcessDetailRsp) response;
                ApprovalUtil.getInfo(detailRsp,tvFirst,tvSecond,ll);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

}
