/*
 * Shows one enterprise's signed-but-not-settled project and, when the intent's limit flag is true,
 * lets the user edit and save it on this screen. onCreate binds twenty-six fields and fetches the
 * record once. getData stores the reply in bean, and setText fills the fields, turning timestamps
 * into dates. In edit mode the type, government and four date fields open pickers on tap. Saving
 * writes every field back into bean through getModifyData and posts it with the id. The load and
 * the save share one call field, which onPause cancels.
 */
package com.bralavan.crm.activity.companyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.ParkBean;
import com.bralavan.crm.bean.companyManager.SignNotEnterBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.SingleOptionsPicker;
import com.bralavan.crm.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 签约情况（签约未落户）。没有单独的修改页：limit为true时各项可编辑，右上角保存。
 */
public class SignNotEnterActivity extends BaseActivity implements View.OnClickListener {
    private String entId;
    /**
     * Defaults to read-only. The intent extra decides whether fields are enabled, whether the save
     * text is shown and whether the pickers are wired.
     */
    private boolean limit = false;
    /**
     * The loaded record. Saving writes the fields back into it, so its ids go back unchanged.
     */
    private SignNotEnterBean bean;
    /**
     * Holds the load request and later the save request, whichever started last; onResume checks
     * it to spot a cancelled load.
     */
    private Call call;
    /**
     * Refilled by getGovernment each time the government picker opens; openPicker reads ids from
     * it by the picked index.
     */
    private List<ParkBean> governments = new ArrayList<>();
    /**
     * Set only when a government is picked; otherwise the loaded id is sent back.
     */
    private String governmentId;
    private TextView textView1;//项目名称
    private TextView textView2;//项目类型
    private TextView textView3;//项目投资
    private TextView textView4;//项目内容
    private TextView textView5;//项目介绍
    private TextView textView6;//项目地址
    private TextView textView7;//项目面积
    private TextView textView8;//生产面积
    private TextView textView9;//生活服务面积
    private TextView textView10;//所属政府
    private TextView textView11;//签约生效日期
    private TextView textView12;//投资日期
    private TextView textView13;//装修日期
    private TextView textView14;//设备调试日期
    private TextView textView15;//第一年产值
    private TextView textView16;//第一年税收
    private TextView textView17;//第二年产值
    private TextView textView18;//第二年税收
    private TextView textView19;//第三年产值
    private TextView textView20;//第三年税收
    private TextView textView21;//第四年产值
    private TextView textView22;//第四年税收
    private TextView textView23;//第五年产值
    private TextView textView24;//第五年税收
    private TextView textView25;//第六年产值
    private TextView textView26;//第六年税收

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_sign_not_enter);
        setTitle("签约情况");
        entId = getIntent().getStringExtra("entId");
        limit = getIntent().getBooleanExtra("limit", false);
        if (limit) {
            setRightTv(getString(R.string.save));
        }
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadModifyData();
            }
        });
        // initView reads limit, so limit has to be set before it runs.
        initView();
        // Loaded once, so what was typed survives leaving the screen for a picker.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
        // Reloads only when a load was cancelled before any reply set bean. Example: the screen
        // opens and the user leaves before the reply; onPause cancels the call. On return bean is
        // null and the call is cancelled, so getData runs again. A load that failed without being
        // cancelled is not retried here. Once bean is set, by a load or by a save attempt, the
        // typed edits are kept.
        if (bean == null && call != null && call.isCanceled()) {
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            // Cancels the pending load or save, since both use this field; onResume never restarts
            // a cancelled save.
            call.cancel();
        }
    }

    private void initView() {
        textView1 = (TextView) findViewById(R.id.edittext1);
        textView2 = (TextView) findViewById(R.id.edittext2);
        textView3 = (TextView) findViewById(R.id.edittext3);
        textView4 = (TextView) findViewById(R.id.edittext4);
        textView5 = (TextView) findViewById(R.id.edittext5);
        textView6 = (TextView) findViewById(R.id.edittext6);
        textView7 = (TextView) findViewById(R.id.edittext7);
        textView8 = (TextView) findViewById(R.id.edittext8);
        textView9 = (TextView) findViewById(R.id.edittext9);
        textView10 = (TextView) findViewById(R.id.edittext10);
        textView11 = (TextView) findViewById(R.id.edittext11);
        textView12 = (TextView) findViewById(R.id.edittext12);
        textView13 = (TextView) findViewById(R.id.edittext13);
        textView14 = (TextView) findViewById(R.id.edittext14);
        textView15 = (TextView) findViewById(R.id.edittext15);
        textView16 = (TextView) findViewById(R.id.edittext16);
        textView17 = (TextView) findViewById(R.id.edittext17);
        textView18 = (TextView) findViewById(R.id.edittext18);
        textView19 = (TextView) findViewById(R.id.edittext19);
        textView20 = (TextView) findViewById(R.id.edittext20);
        textView21 = (TextView) findViewById(R.id.edittext21);
        textView22 = (TextView) findViewById(R.id.edittext22);
        textView23 = (TextView) findViewById(R.id.edittext23);
        textView24 = (TextView) findViewById(R.id.edittext24);
        textView25 = (TextView) findViewById(R.id.edittext25);
        textView26 = (TextView) findViewById(R.id.edittext26);
        // The six picker and date fields are not toggled here; they only react when limit adds
        // listeners below.
        textView1.setEnabled(limit);
        textView3.setEnabled(limit);
        textView4.setEnabled(limit);
        textView5.setEnabled(limit);
        textView6.setEnabled(limit);
        textView7.setEnabled(limit);
        textView8.setEnabled(limit);
        textView9.setEnabled(limit);
        textView15.setEnabled(limit);
        textView16.setEnabled(limit);
        textView17.setEnabled(limit);
        textView18.setEnabled(limit);
        textView19.setEnabled(limit);
        textView20.setEnabled(limit);
        textView21.setEnabled(limit);
        textView22.setEnabled(limit);
        textView23.setEnabled(limit);
        textView24.setEnabled(limit);
        textView25.setEnabled(limit);
        textView26.setEnabled(limit);
        // Pickers and dates are TextViews filled by a tap.
        if (limit) {
            // Without limit these six get no listener, so tapping them does nothing.
            textView2.setOnClickListener(this);
            textView10.setOnClickListener(this);
            textView11.setOnClickListener(this);
            textView12.setOnClickListener(this);
            textView13.setOnClickListener(this);
            textView14.setOnClickListener(this);
        }
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        // Unlike the save, the fetch shows no progress dialog.
        call = httpManager.getRetrofit1().create(HttpRequest.class).getSignNotEnter(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The reply is cast without a check, so it has to be a SignNotEnterBean.
                bean = (SignNotEnterBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                // bean stays null on failure, so a later save starts from a new, empty bean.
                ToastUtils.showToast(SignNotEnterActivity.this, "", ex);
            }
        });
    }

    /**
     * Amounts, areas and yearly values are shown exactly as returned, with no unit conversion;
     * only the four dates are formatted.
     */
    private void setText(SignNotEnterBean bean) {
        textView1.setText(bean.getProjectName());
        textView2.setText(bean.getProjectType());
        textView3.setText(bean.getProjectInvest());
        textView4.setText(bean.getProjectContent());
        textView5.setText(bean.getProjectIntroduce());
        textView6.setText(bean.getAddress());
        textView7.setText(bean.getProjectFloor());
        textView8.setText(bean.getProdFloor());
        textView9.setText(bean.getLivingService());
        textView10.setText(bean.getGovernmentName());
        textView11.setText(DateUtil.timestampToDate(bean.getEffectiveDate()));
        textView12.setText(DateUtil.timestampToDate(bean.getInvestDate()));
        textView13.setText(DateUtil.timestampToDate(bean.getDecorateDate()));
        textView14.setText(DateUtil.timestampToDate(bean.getEquipDebugDate()));
        textView15.setText(bean.getFirstOutputValue());
        textView16.setText(bean.getFirstTax());
        textView17.setText(bean.getSecondOutputValue());
        textView18.setText(bean.getSecondTax());
        textView19.setText(bean.getThirdOutputValue());
        textView20.setText(bean.getThirdTax());
        textView21.setText(bean.getFourthOutputValue());
        textView22.setText(bean.getFourthTax());
        textView23.setText(bean.getFifthOutputValue());
        textView24.setText(bean.getFifthTax());
        textView25.setText(bean.getSixthOutputValue());
        textView26.setText(bean.getSixthTax());
    }

    /**
     * Dates are turned back into timestamps, the reverse of setText.
     */
    private SignNotEnterBean getModifyData() {
        // When no load succeeded, a new bean is filled from the on-screen fields alone.
        if (bean == null) {
            bean = new SignNotEnterBean();
        }
        bean.setProjectName(textView1.getText().toString());
        bean.setProjectType(textView2.getText().toString());
        bean.setProjectInvest(textView3.getText().toString());
        bean.setProjectContent(textView4.getText().toString());
        bean.setProjectIntroduce(textView5.getText().toString());
        bean.setAddress(textView6.getText().toString());
        bean.setProjectFloor(textView7.getText().toString());
        bean.setProdFloor(textView8.getText().toString());
        bean.setLivingService(textView9.getText().toString());
        // The name comes from the field text and the id only from a pick, so both change together
        // when a government is chosen.
        bean.setGovernmentName(textView10.getText().toString());
        if (governmentId != null) {
            bean.setGovernmentId(governmentId);
        }
        // The field text has to be in a format dateStrToTimestamp can read, which setText and the
        // date picker both produce from this screen.
        bean.setEffectiveDate(DateUtil.dateStrToTimestamp(textView11.getText().toString()));
        bean.setInvestDate(DateUtil.dateStrToTimestamp(textView12.getText().toString()));
        bean.setDecorateDate(DateUtil.dateStrToTimestamp(textView13.getText().toString()));
        bean.setEquipDebugDate(DateUtil.dateStrToTimestamp(textView14.getText().toString()));
        bean.setFirstOutputValue(textView15.getText().toString());
        bean.setFirstTax(textView16.getText().toString());
        bean.setSecondOutputValue(textView17.getText().toString());
        bean.setSecondTax(textView18.getText().toString());
        bean.setThirdOutputValue(textView19.getText().toString());
        bean.setThirdTax(textView20.getText().toString());
        bean.setFourthOutputValue(textView21.getText().toString());
        bean.setFourthTax(textView22.getText().toString());
        bean.setFifthOutputValue(textView23.getText().toString());
        bean.setFifthTax(textView24.getText().toString());
        bean.setSixthOutputValue(textView25.getText().toString());
        bean.setSixthTax(textView26.getText().toString());
        return bean;
    }

    private void uploadModifyData() {
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        // Reassigns call, so a load still pending is no longer the one onPause cancels or onResume
        // checks.
        call = httpManager.getRetrofit1().create(HttpRequest.class).modifySignNotEnter(entId, getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // Closing on success returns to the previous screen.
                finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                // On failure the edits stay on screen and in bean for another try.
                ToastUtils.showToast(SignNotEnterActivity.this, "", ex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext2:
                // Project types are cached under "projectType" at login.
                openPicker(CommonUtil.getFollowType("projectType"), textView2, false);
                break;
            case R.id.edittext10:
                // getGovernment runs right before the picker opens, so governments holds the list
                // the shown names were built from.
                openPicker(getGovernment(), textView10, true);
                break;
            case R.id.edittext11:
            case R.id.edittext12:
            case R.id.edittext13:
            case R.id.edittext14:
                // All four date fields share pvTime; setTimeEdit is given the tapped view.
                pvTime.show();
                setTimeEdit((TextView) v);
                break;
        }
    }

    private void openPicker(final List<String> list, final TextView textView, final boolean isGovernment) {
        // The field's current text is handed to the picker along with the options.
        SingleOptionsPicker picker = new SingleOptionsPicker(this, textView.getText().toString(), list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only options1 is read here.
                textView.setText(list.get(options1));
                // options1 indexes governments too, because getGovernment builds the names from it.
                if (isGovernment) {
                    governmentId = governments.get(options1).getId();
                }
            }
        }, textView);
        picker.show();
    }

    /**
     * The government list is cached as JSON under "government" at login, in the same shape as
     * "park".
     */
    private List<String> getGovernment() {
        String government = (String) SharedPreferenceUtil.getInstance().getParam("government", 1, "");
        // Replaces governments, so the index-to-id lookup in openPicker uses the list parsed for
        // this opening.
        governments = GsonUtil.gsonToList(government, ParkBean.class);
        return StringUtil.getNameList(governments);
    }
}
