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
    private boolean limit = false;
    /**
     * The loaded record. Saving writes the fields back into it, so its ids go back unchanged.
     */
    private SignNotEnterBean bean;
    private Call call;
    private List<ParkBean> governments = new ArrayList<>();
    /**
     * Set only when a government is picked; otherwise the loaded id is sent back.
     */
    private String governmentId;
    /**
     * edittext1..26. Index 1 (项目类型) and 9 (所属政府) are pickers, 10 to 13 are dates; all others
     * are typed.
     */
    private TextView[] textViews = new TextView[26];
    private static final int[] IDS = {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4,
            R.id.edittext5, R.id.edittext6, R.id.edittext7, R.id.edittext8, R.id.edittext9, R.id.edittext10,
            R.id.edittext11, R.id.edittext12, R.id.edittext13, R.id.edittext14, R.id.edittext15, R.id.edittext16,
            R.id.edittext17, R.id.edittext18, R.id.edittext19, R.id.edittext20, R.id.edittext21, R.id.edittext22,
            R.id.edittext23, R.id.edittext24, R.id.edittext25, R.id.edittext26};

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
        initView();
        // Loaded once, so what was typed survives leaving the screen for a picker.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCompanyIntroduceText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            call.cancel();
        }
    }

    private void initView() {
        for (int i = 0; i < IDS.length; i++) {
            textViews[i] = (TextView) findViewById(IDS[i]);
            if (i == 1 || (i >= 9 && i <= 13)) {
                // Pickers and dates are TextViews filled by a tap.
                if (limit) {
                    textViews[i].setOnClickListener(this);
                }
            } else {
                textViews[i].setEnabled(limit);
            }
        }
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).getSignNotEnter(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                bean = (SignNotEnterBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                ToastUtils.showToast(SignNotEnterActivity.this, "", ex);
            }
        });
    }

    private void setText(SignNotEnterBean bean) {
        String[] values = {bean.getProjectName(), bean.getProjectType(), bean.getProjectInvest(),
                bean.getProjectContent(), bean.getProjectIntroduce(), bean.getAddress(), bean.getProjectFloor(),
                bean.getProdFloor(), bean.getLivingService(), bean.getGovernmentName(),
                DateUtil.timestampToDate(bean.getEffectiveDate()), DateUtil.timestampToDate(bean.getInvestDate()),
                DateUtil.timestampToDate(bean.getDecorateDate()), DateUtil.timestampToDate(bean.getEquipDebugDate()),
                bean.getFirstOutputValue(), bean.getFirstTax(), bean.getSecondOutputValue(), bean.getSecondTax(),
                bean.getThirdOutputValue(), bean.getThirdTax(), bean.getFourthOutputValue(), bean.getFourthTax(),
                bean.getFifthOutputValue(), bean.getFifthTax(), bean.getSixthOutputValue(), bean.getSixthTax()};
        for (int i = 0; i < values.length; i++) {
            textViews[i].setText(values[i]);
        }
    }

    private String text(int index) {
        return textViews[index].getText().toString();
    }

    /**
     * Dates are turned back into timestamps, the reverse of setText.
     */
    private SignNotEnterBean getModifyData() {
        if (bean == null) {
            bean = new SignNotEnterBean();
        }
        bean.setProjectName(text(0));
        bean.setProjectType(text(1));
        bean.setProjectInvest(text(2));
        bean.setProjectContent(text(3));
        bean.setProjectIntroduce(text(4));
        bean.setAddress(text(5));
        bean.setProjectFloor(text(6));
        bean.setProdFloor(text(7));
        bean.setLivingService(text(8));
        bean.setGovernmentName(text(9));
        if (governmentId != null) {
            bean.setGovernmentId(governmentId);
        }
        bean.setEffectiveDate(DateUtil.dateStrToTimestamp(text(10)));
        bean.setInvestDate(DateUtil.dateStrToTimestamp(text(11)));
        bean.setDecorateDate(DateUtil.dateStrToTimestamp(text(12)));
        bean.setEquipDebugDate(DateUtil.dateStrToTimestamp(text(13)));
        bean.setFirstOutputValue(text(14));
        bean.setFirstTax(text(15));
        bean.setSecondOutputValue(text(16));
        bean.setSecondTax(text(17));
        bean.setThirdOutputValue(text(18));
        bean.setThirdTax(text(19));
        bean.setFourthOutputValue(text(20));
        bean.setFourthTax(text(21));
        bean.setFifthOutputValue(text(22));
        bean.setFifthTax(text(23));
        bean.setSixthOutputValue(text(24));
        bean.setSixthTax(text(25));
        return bean;
    }

    private void uploadModifyData() {
        getDialog();
        dialog.show();
        HttpManager httpManager = HttpManager.getInstance();
        call = httpManager.getRetrofit1().create(HttpRequest.class).modifySignNotEnter(entId, getModifyData());
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String ex) {
                dialog.dismiss();
                ToastUtils.showToast(SignNotEnterActivity.this, "", ex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext2:
                // Project types are cached under "projectType" at login.
                openPicker(CommonUtil.getFollowType("projectType"), textViews[1], false);
                break;
            case R.id.edittext10:
                openPicker(getGovernment(), textViews[9], true);
                break;
            case R.id.edittext11:
            case R.id.edittext12:
            case R.id.edittext13:
            case R.id.edittext14:
                pvTime.show();
                setTimeEdit((TextView) v);
                break;
        }
    }

    private void openPicker(final List<String> list, final TextView textView, final boolean isGovernment) {
        SingleOptionsPicker picker = new SingleOptionsPicker(this, textView.getText().toString(), list, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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
        governments = GsonUtil.gsonToList(government, ParkBean.class);
        return StringUtil.getNameList(governments);
    }
}
