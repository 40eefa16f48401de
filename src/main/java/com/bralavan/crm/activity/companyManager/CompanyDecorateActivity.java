/*
 * Lists a company's move-in decoration records fetched by entId and opens
 * CompanyDecorateModifyActivity to add or change one. onCreate reads entId and the limit flag from
 * the launching intent and wires the add button and list taps. onResume reloads the list on every
 * return, so a record saved on the edit screen, which finishes itself on success, shows up here.
 * The bean field holds the last response, and both navigation paths index into it, with "A"
 * meaning add and "U" meaning update.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.CompanyDecorateAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyDecorateBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.view.ToastUtils;

import java.io.Serializable;

import retrofit2.Call;

/**
 * 入园装修
 */

public class CompanyDecorateActivity extends BaseActivity{
    private ListView listView;
    private RelativeLayout layoutModel;
    /**
     * Starts as an empty instance and is replaced by each successful response from getData.
     */
    private CompanyDecorateBean bean = new CompanyDecorateBean();
    private Call call;
    private String entId;
    /**
     * Gates editing: when false, list taps do nothing and the add text is not shown.
     */
    private  boolean limit = false;
    private String operationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_decorate);
        setTitle("入园装修");
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        if (limit&&FunctionManager.isHaveFunction("FN2077")){
            setRightTv(getString(R.string.add));
        }
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new record's number is one past the current count. With 3 records loaded, 4
                // is passed, and toNextActivity sends it as the string "4".
                int position=bean.getEntDecorateRspList().size()+1;
                toNextActivity(position,"A");
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate refreshes the list after the edit screen
        // closes.
        getData();
        setCompanyIntroduceText(layoutModel);
    }

    private void initView(){
        listView = (ListView) findViewById(R.id.list);
        layoutModel = (RelativeLayout) findViewById(R.id.model1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without the limit flag the list is read-only.
                if (!limit)
                    return;
                toNextActivity(position,"U");

            }
        });
    }
    private void toNextActivity(int position,String type){
        Intent intent = new Intent(CompanyDecorateActivity.this, CompanyDecorateModifyActivity.class);
        intent.putExtra("entId", entId);
        intent.putExtra("type",type);
        if(type.equals("U")){
            // For updates the number sent is the record's own number rather than the list index.
            // The whole record travels as a Serializable extra so the edit screen can prefill its
            // fields without another request.
            intent.putExtra("position", bean.getEntDecorateRspList().get(position).getNumber());
            intent.putExtra("data", (Serializable) bean.getEntDecorateRspList().get(position));
        }else{
            intent.putExtra("position", ""+position);
        }

        startActivity(intent);
    }
    private void getData(){
        final HttpManager manager = HttpManager.getInstance();
        call = manager.getRetrofit1().create(HttpRequest.class).getCompanyDecorate(entId);
        manager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Keeping the response in bean makes later taps and the add count use the same
                // list the adapter shows.
                bean = (CompanyDecorateBean) result;
                setAdapter(bean);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(CompanyDecorateActivity.this, "", error);
            }
        });
    }

    private void setAdapter(CompanyDecorateBean bean){
        // A new adapter is built on each load instead of updating the old one.
        CompanyDecorateAdapter adapter = new CompanyDecorateAdapter(this, bean.getEntDecorateRspList());
        listView.setAdapter(adapter);
    }
}
