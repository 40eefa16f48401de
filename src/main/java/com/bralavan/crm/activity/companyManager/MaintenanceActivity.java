/*
 * Shows an enterprise's actual output and tax figures for six periods as a list of label and value
 * rows, loaded from the server for the "entId" extra. The data is fetched again on every onResume,
 * so values saved in MaintenanceModifyActivity appear on return; the right title button opens that
 * editor with the last loaded bean. filterData rebuilds `infos`, the row labels as string resource
 * ids in display order, and `map`, each label id mapped to its formatted value. It then hands both
 * to a new adapter. The latest request is kept in `call` and cancelled in onPause.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.ProjeceSubsidiesFinalAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.MaintenanceBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 企业维护
 */
public class MaintenanceActivity extends BaseActivity {

  private ListView listView;
  private String entId;
  /**
   * Set by the caller; together with function "FN2041" it decides whether the modify label is
   * shown.
   */
  private boolean limit = false;

  private MaintenanceBean bean;
  /**
   * Keyed by string resource id; each value is the display text, or "" when the figure is empty.
   */
  private Map<Integer, String> map = new HashMap<>();
  /**
   * Fixes the row order: first output, first tax, second output, and so on through sixth tax,
   * twelve rows in all.
   */
  private List<Integer> infos = new ArrayList<>();
  private Call call;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setChildView(R.layout.activity_maintenance);
    setTitle("企业维护");
    entId = getIntent().getStringExtra("entId");
    limit = getIntent().getBooleanExtra("limit",false);
    // The label appears only when the caller allows editing and the user has function FN2041.
    if (limit && FunctionManager.isHaveFunction("FN2041")){
      setRightTv(getString(R.string.modify));
    }
    getRightTv().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MaintenanceActivity.this, MaintenanceModifyActivity.class);
        // Passes the bean from the last getData response; it is null until one has arrived.
        intent.putExtra("data",bean);
        intent.putExtra("entId",entId);
        startActivity(intent);
      }
    });
    initView();
  }

  private void initView() {
    listView = (ListView) findViewById(R.id.list);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here instead of in onCreate refreshes the figures each time the editor returns to
    // this screen.
    getData();
    setCompanyIntroduceText();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (call != null) {
      call.cancel();
    }
  }

  private void getData() {
    HttpManager manager = HttpManager.getInstance();
    call = manager.getRetrofit1().create(HttpRequest.class).getMaintenance(entId);
    manager.request(call, new HttpManager.ResponeListener() {
      @Override public void onSuccess(Object object) {
        bean = (MaintenanceBean) object;
        filterData(bean);
      }

      // On failure the list keeps whatever rows it had before.
      @Override public void onFail(String str) {

      }
    });
  }

  private void filterData(MaintenanceBean bean) {
    // Clearing first keeps repeated loads on resume from piling up duplicate rows.
    infos.clear();
    map.clear();
    String firstActualOutput = bean.getFirstActualOutput();
    infos.add(R.string.maintenance_first_actual_output);
    // An empty figure, as judged by StringUtil.isEmpty, becomes ""; otherwise the text from
    // StringUtil.yuanToWan with 2 as its second argument gets the unit 亿元 appended. The same rule
    // repeats for every field below.
    map.put(R.string.maintenance_first_actual_output,
        StringUtil.isEmpty(firstActualOutput) ? "" : StringUtil.yuanToWan(firstActualOutput,2) + "亿元");
    String firstActualTax = bean.getFirstActualTax();
    infos.add(R.string.maintenance_first_actual_tax);
    map.put(R.string.maintenance_first_actual_tax,
        StringUtil.isEmpty(firstActualTax) ? "" : StringUtil.yuanToWan(firstActualTax,2) + "亿元");
    String secondActualOutput = bean.getSecondActualOutput();
    infos.add(R.string.maintenance_second_actual_output);
    map.put(R.string.maintenance_second_actual_output,
        StringUtil.isEmpty(secondActualOutput) ? "" : StringUtil.yuanToWan(secondActualOutput,2) + "亿元");
    String secondActualTax = bean.getSecondActualTax();
    infos.add(R.string.maintenance_second_actual_tax);
    map.put(R.string.maintenance_second_actual_tax,
        StringUtil.isEmpty(secondActualTax) ? "" : StringUtil.yuanToWan(secondActualTax,2) + "亿元");
    String thirdActualOutput = bean.getThirdActualOutput();
    infos.add(R.string.maintenance_third_actual_output);
    map.put(R.string.maintenance_third_actual_output,
        StringUtil.isEmpty(thirdActualOutput) ? "" : StringUtil.yuanToWan(thirdActualOutput,2) + "亿元");
    String thirdActualTax = bean.getThirdActualTax();
    infos.add(R.string.maintenance_third_actual_tax);
    map.put(R.string.maintenance_third_actual_tax,
        StringUtil.isEmpty(thirdActualTax) ? "" : StringUtil.yuanToWan(thirdActualTax,2) + "亿元");
    String fourthActualOutput = bean.getFourthActualOutput();
    infos.add(R.string.maintenance_fourth_actual_output);
    map.put(R.string.maintenance_fourth_actual_output,
        StringUtil.isEmpty(fourthActualOutput) ? "" : StringUtil.yuanToWan(fourthActualOutput,2) + "亿元");
    String fourthActualTax = bean.getFourthActualTax();
    infos.add(R.string.maintenance_fourth_actual_tax);
    map.put(R.string.maintenance_fourth_actual_tax,
        StringUtil.isEmpty(fourthActualTax) ? "" : StringUtil.yuanToWan(fourthActualTax,2) + "亿元");
    String fifthActualOutput = bean.getFifthActualOutput();
    infos.add(R.string.maintenance_fifth_actual_output);
    map.put(R.string.maintenance_fifth_actual_output,
        StringUtil.isEmpty(fifthActualOutput) ? "" : StringUtil.yuanToWan(fifthActualOutput,2) + "亿元");
    String fifthActualTax = bean.getFifthActualTax();
    infos.add(R.string.maintenance_fifth_actual_tax);
    map.put(R.string.maintenance_fifth_actual_tax,
        StringUtil.isEmpty(fifthActualTax) ? "" : StringUtil.yuanToWan(fifthActualTax,2) + "亿元");
    String sixthActualOutput = bean.getSixthActualOutput();
    infos.add(R.string.maintenance_sixth_actual_output);
    map.put(R.string.maintenance_sixth_actual_output,
        StringUtil.isEmpty(sixthActualOutput) ? "" : StringUtil.yuanToWan(sixthActualOutput,2) + "亿元");
    String sixthActualTax = bean.getSixthActualTax();
    infos.add(R.string.maintenance_sixth_actual_tax);
    map.put(R.string.maintenance_sixth_actual_tax,
        StringUtil.isEmpty(sixthActualTax) ? "" : StringUtil.yuanToWan(sixthActualTax,2) + "亿元");
    // Every load sets a new adapter over the refilled map and list rather than updating the old
    // one.
    setAdapter();
  }

  private void setAdapter() {
    // The adapter takes the label ids from infos and looks up each row's value in map.
    ProjeceSubsidiesFinalAdapter adapter = new ProjeceSubsidiesFinalAdapter(map, infos, this);
    listView.setAdapter(adapter);
  }
}
