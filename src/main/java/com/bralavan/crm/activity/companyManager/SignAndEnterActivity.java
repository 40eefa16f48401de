/*
 * Shows a company's sign-and-move-in record read-only and opens the edit screen for it. Each
 * onResume fetches the record by entId and fills seven text views, and onPause cancels the request
 * in flight. Because loading happens on resume, changes saved on SignAndEnterModifyActivity appear
 * on return. The last loaded bean is what the edit screen receives.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.SignAndEnterBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.view.ToastUtils;

import retrofit2.Call;

/**
 * 签约入驻
 */

public class SignAndEnterActivity extends BaseActivity {
    /**
     * Null until the first fetch succeeds; until then the title-bar click returns at once.
     */
    private SignAndEnterBean bean;
    /**
     * Latest request; it is replaced on each resume and cancelled in onPause.
     */
    private Call call;
    private String entId;
    /**
     * From the "limit" extra, false by default; together with function FN2005 it decides whether
     * the modify text appears.
     */
    private boolean limit = false;

    private TextView textView1;//所在园区
    private TextView textView2;//项目部门
    private TextView textView3;//管理人员
    private TextView textView4;//入驻日期
    private TextView textView5;//入驻楼号
    private TextView textView6;//项目类型
    private TextView textView7;//项目状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_and_enter);
        setTitle("签约入驻");
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit",false);
        // Both must hold, a true limit extra and FunctionManager reporting FN2005; otherwise
        // setRightTv is not called.
        if(limit && FunctionManager.isHaveFunction("FN2005")){
            setRightTv(getString(R.string.modify));
        }
        // The listener is attached whatever the check above found.
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean==null){
                    return;
                }
                Intent intent = new Intent(SignAndEnterActivity.this,SignAndEnterModifyActivity.class);
                intent.putExtra("entId",entId);
                // Passed as a Serializable; the edit screen reads it back with
                // getSerializableExtra and casts it to SignAndEnterBean.
                intent.putExtra("data",bean);
                startActivity(intent);
            }
        });
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(call!=null){
            call.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here rather than in onCreate so the data reloads after each return from the edit
        // screen.
        getData();
        setCompanyIntroduceText();
    }

    private void initView(){
        textView1 = (TextView) findViewById(R.id.textview1);
        textView2 = (TextView) findViewById(R.id.textview2);
        textView3 = (TextView) findViewById(R.id.textview3);
        textView4 = (TextView) findViewById(R.id.textview4);
        textView5 = (TextView) findViewById(R.id.textview5);
        textView6 = (TextView) findViewById(R.id.textview6);
        textView7 = (TextView) findViewById(R.id.textview7);
    }

    private void getData(){
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getSignAndEnter(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                bean = (SignAndEnterBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                ToastUtils.showToast(SignAndEnterActivity.this, "", ex);
            }
        });
    }

    private void setText(SignAndEnterBean bean){
        textView1.setText(bean.getParkName());
        textView2.setText(bean.getProjectDepart());
        textView3.setText(bean.getProjectManager());
        // inDate is a timestamp turned into display text; the edit screen shows it the same way
        // and parses that text back with DateUtil.dateStrToTimestamp.
        textView4.setText(DateUtil.timestampToDate(bean.getInDate()));
        textView5.setText(bean.getInBuild());
        textView6.setText(bean.getProjectType());
        // Project status is shown here but is not among the fields the edit screen sends.
        textView7.setText(bean.getProjectStatus());
    }
}
