/*
 * Lists an enterprise's registration records and opens CompanyRegisterModifyActivity to add or
 * edit one. Each onResume refetches the list, so changes made on the edit screen show up on
 * return. The adapter's list carries a header row at index 0, inserted by initData. This is why
 * taps at position 0 are ignored and other positions index infos directly.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.CompanyRegisterAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.CompanyRegisterBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyRegisterActivity extends BaseActivity {

    private ListView listView;
    /**
     * After a fetch this holds the response list with the header bean at index 0, so list
     * positions and indexes into it are the same.
     */
    private List<CompanyRegisterBean> infos = new ArrayList<>();
    private String entId;
    private boolean limit;
    private RelativeLayout layoutModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_company_register);
        setTitle("企业注册");
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        if (limit && FunctionManager.isHaveFunction("FN2094")) {
            setRightTv(getString(R.string.add));
        }
        initView();
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode passes -1, which toNextActivity never uses as an index because isAdd
                // skips the data extra.
                toNextActivity(-1, true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 is the header bean added by initData, not a record.
                if (position == 0) {
                    return;
                }
                // Editing needs both the limit extra and function "FN2099"; without them, taps on
                // records do nothing.
                if (limit && FunctionManager.isHaveFunction("FN2099")){
                    toNextActivity(position, false);
                }
            }
        });
    }

    private void toNextActivity(int position, boolean isAdd) {
        Intent intent = new Intent(this, CompanyRegisterModifyActivity.class);
        intent.putExtra("entId", entId);
        if (!isAdd) {
            // Example: with two records from the server, infos holds header, first and second, so
            // a tap at position 2 sends the second record.
            intent.putExtra("data", infos.get(position));
        }
        intent.putExtra("isAdd", isAdd);
        startActivity(intent);
    }

    private void initData() {
        CompanyRegisterBean bean = new CompanyRegisterBean();
        bean.setCompany("公司");
        bean.setLegalPerson("公司法人");
        bean.setRegCapital("注册资金");
        // Inserted at the front of infos, the same list that setAdapter hands to the adapter right
        // after, so the header is the first row drawn.
        infos.add(0, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        infos.clear();
        getRegisterData();
        setCompanyIntroduceText(layoutModel);
    }

    private void initView() {
        listView = findViewById(R.id.list);
        layoutModel = findViewById(R.id.model1);
    }

    private void getRegisterData() {
        HttpManager manager = HttpManager.getInstance();
        manager.request(manager.getRetrofit1().create(HttpRequest.class).getCompanyRegisterList(entId), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object obj) {
                // The response list replaces infos, so entries from an earlier load are not kept.
                infos = (List<CompanyRegisterBean>) obj;
                setAdapter(infos);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(CompanyRegisterActivity.this, "", error);
            }
        });
    }

    private void setAdapter(List<CompanyRegisterBean> list) {
        // initData has to run before the adapter is built so the header row is already in the
        // list.
        initData();
        CompanyRegisterAdapter adapter = new CompanyRegisterAdapter(this, list);
        listView.setAdapter(adapter);
    }

}
