/*
 * Edits a company's sign-and-move-in record and saves it. onCreate reads the current
 * SignAndEnterBean and entId from the Intent and fills six fields once. Two of those fields are
 * text views that open a picker when tapped, one for the park and one for the date. Save runs
 * filter, which stops at the first empty field, and then uploadModifyData, which builds a
 * SignAndEnterModifyBean from the field text plus parkId and sends it with entId. The park picker
 * and the save share infos and parkId: picking a park sets both the shown name and parkId from
 * infos, which is loaded from shared preferences.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.ParkBean;
import com.bralavan.crm.bean.companyManager.SignAndEnterBean;
import com.bralavan.crm.bean.companyManager.SignAndEnterModifyBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.SpinnerWindow;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 签约入驻修改
 */

public class SignAndEnterModifyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the values shown on open, from the "data" extra; it must be non-null, since
     * initDefaultData reads it directly.
     */
    private SignAndEnterBean data;
    private SignAndEnterModifyBean bean;
    private String entId;
    /**
     * Set only when a park is picked; until then it is null, and getModifyData passes it on as
     * null.
     */
    private String parkId;
    private Call call;
    /**
     * A TextView rather than an EditText, because the park is chosen by tapping and not typed;
     * editText4 works the same way for the date.
     */
    private TextView editText1;//所在园区
    private EditText editText2;//项目部门
    private EditText editText3;//管理人员
    private TextView editText4;//入驻日期
    private EditText editText5;//入驻楼号
    private EditText editText6;//项目类型
    private SpinnerWindow spinnerWindow;
    private SpinnerWindow.SelectListener listener;
    /**
     * Park list behind the picker, reloaded by getPark on each tap; its order must match the name
     * list the picker shows.
     */
    private List<ParkBean> infos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_and_enter_modify);
        setTitle("签约入驻");
        setRightTv(getString(R.string.save));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filter shows its own toast and blocks the upload when any field is empty.
                if(!filter()) return;
                uploadModifyData();
            }
        });
        data = (SignAndEnterBean) getIntent().getSerializableExtra("data");
        entId = getIntent().getStringExtra("entId");
        initView();
        // Filled once, so what was typed or picked before leaving stays.
        initDefaultData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    private void initView(){
        editText1 = (TextView) findViewById(R.id.edittext1);
        editText1.setOnClickListener(this);
        editText2 = (EditText) findViewById(R.id.edittext2);
        editText3 = (EditText) findViewById(R.id.edittext3);
        editText4 = (TextView) findViewById(R.id.edittext4);
        editText4.setOnClickListener(this);
        editText5 = (EditText) findViewById(R.id.edittext5);
        editText6 = (EditText) findViewById(R.id.edittext6);
    }

    private void initDefaultData(){
        editText1.setText(data.getParkName());
        editText2.setText(data.getProjectDepart());
        editText3.setText(data.getProjectManager());
        editText4.setText(DateUtil.timestampToDate(data.getInDate()));
        editText5.setText(data.getInBuild());
        editText6.setText(data.getProjectType());
    }

    /**
     * Also stores the result in the bean field. The date text is turned back into a timestamp
     * here, so the date field's text must stay in a form dateStrToTimestamp accepts.
     */
    private SignAndEnterModifyBean getModifyData(){
        bean = new SignAndEnterModifyBean();
        bean.setParkName(editText1.getText().toString());
        bean.setParkId(parkId);
        bean.setProjectDepart(editText2.getText().toString());
        bean.setProjectManager(editText3.getText().toString());
        bean.setInDate(DateUtil.dateStrToTimestamp(editText4.getText().toString()));
        bean.setInBuild(editText5.getText().toString());
        bean.setProjectType(editText6.getText().toString());
        return bean;
    }

    private void uploadModifyData(){
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // getModifyData runs here, after filter has passed, so all six fields are non-empty when
        // they are read.
        call = httpManager.getRetrofit1().create(HttpRequest.class).modifySignAndEnter(entId,getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                SignAndEnterModifyActivity.this.finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                ToastUtils.showToast(SignAndEnterModifyActivity.this, "", ex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext4:
                // pvTime is shown and editText4 is passed to setTimeEdit as the field for the
                // chosen date; getModifyData later parses that text.
                pvTime.show();
                setTimeEdit(editText4);
                break;
            case R.id.edittext1:
                // getPark runs before the picker opens, which refreshes infos so an index chosen
                // in the picker lines up with it.
                openPicker(getPark(),editText1);
                break;
        }
    }

    private void initSpinner(List<String> list , TextView textView){
        initListener(textView);
        spinnerWindow = null;
        spinnerWindow = new SpinnerWindow(this, listener, textView, list);
    }

    private void initListener(final TextView textView){
        listener=null;
        listener= new SpinnerWindow.SelectListener() {
            @Override
            public void selectItem(int position) {
                parkId = infos.get(position).getId();
                editText1.setText(infos.get(position).getName());
            }
        };
    }

    private void openPicker(final List<String> list , final TextView textView){
        String text = textView.getText().toString();
        // The current field text is passed to the picker along with the list of names.
        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker(this,text,list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both list and infos, and getPark builds list from infos, so
                // both must keep the same order and size. For example, picking the third name
                // takes the id from infos.get(2).
                textView.setText(list.get(options1));
                parkId = infos.get(options1).getId();
            }
        },textView);
        singleOptionsPicker.show();
    }

    private List<String> getPark(){
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        String park = (String) sharedPreferenceUtil.getParam("park", 1, "");
        infos = GsonUtil.gsonToList(park,ParkBean.class);
        List<String> list = StringUtil.getNameList(infos);
        return list;
    }

    /**
     * Checks the six fields from top to bottom and returns false at the first empty one, so each
     * press shows at most one toast; parkId is not checked.
     */
    private boolean filter(){
        String name1 = editText1.getText().toString();
        String name2 = editText2.getText().toString();
        String name3 = editText3.getText().toString();
        String name4 = editText4.getText().toString();
        String name5 = editText5.getText().toString();
        String name6 = editText6.getText().toString();
        if(StringUtil.isEmpty(name1)){
            ToastUtils.showToast(this,"","请选择签约园区");
            return false;
        }
        if(StringUtil.isEmpty(name2)){
            ToastUtils.showToast(this,"","项目部门不能为空");
            return false;
        }
        if(StringUtil.isEmpty(name3)){
            ToastUtils.showToast(this,"","管理人员不能为空");
            return false;
        }
        if(StringUtil.isEmpty(name4)){
            ToastUtils.showToast(this,"","请选择入驻日期");
            return false;
        }
        if(StringUtil.isEmpty(name5)){
            ToastUtils.showToast(this,"","入驻楼号不能为空");
            return false;
        }
        if(StringUtil.isEmpty(name6)){
            ToastUtils.showToast(this,"","项目类型不能为空");
            return false;
        }
        return true;
    }
}
