/*
 * Shows an enterprise's basic record, read-only: nineteen text rows and three attachment grids
 * filled from one BaseInformationBean. The record is fetched by entId on every resume, and the
 * request is cancelled on pause. The modify button hands entId, the last loaded bean and the limit
 * flag to BaseInformationModifyActivity. Pictures in the first two grids open full screen, and
 * entries in the third are downloaded.
 */
package com.bralavan.crm.activity.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.companyManager.FollowRecordPictureAdapter;
import com.bralavan.crm.base.BaseActivity;
import com.bralavan.crm.bean.companyManager.BaseInformationBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.ToastUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 基本信息
 */
public class BaseInformationActivity extends BaseActivity {
    /**
     * Holds the last loaded record and is passed to the modify screen. It stays null until the
     * first load succeeds; the modify screen then starts from an empty bean.
     */
    private BaseInformationBean bean;
    /**
     * The pending load, kept so that onPause can cancel it; each getData call replaces it.
     */
    private Call call;
    /**
     * Enterprise id from the launching intent, used both for the load and as an extra for the
     * modify screen.
     */
    private String entId;
    private boolean limit = false;

    private TextView textView1;//企业名称
    private TextView textView2;//客户等级
    private TextView textView3;//社会信用代码
    private TextView textView4;//企业法人
    private TextView textView5;//行业类型
    private TextView textView6;//注册日期
    private TextView textView7;//注册资本
    private TextView textView8;//企业性质
    private TextView textView9;//经营范围
    private TextView textView10;//股东
    private TextView textView11;//注册地址
    private TextView textView12;//经营地址
    private TextView textView13;//负责人
    private TextView textView14;//所属部门
    private TextView textView15;//联系人
    private TextView textView16;//联系人职位
    private TextView textView17;//联系人电话
    private TextView textView18;//控股比例
    private TextView textView19;//招商顾问
    private RecyclerView recyWithLead;
    private RecyclerView recyRelPicture;
    private RecyclerView recyRelFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildView(R.layout.activity_base_information);
        setTitle("基本信息");
        entId = getIntent().getStringExtra("entId");
        // The modify screen is always offered. limit goes with it, and there a false limit refuses
        // the save with its own message.
        limit = getIntent().getBooleanExtra("limit", false);
        setRightTv(getString(R.string.modify));
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseInformationActivity.this, BaseInformationModifyActivity.class);
                intent.putExtra("entId", entId);
                intent.putExtra("data", bean);
                intent.putExtra("limit", limit);
                startActivity(intent);
            }
        });
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (call != null) {
            // Leaving the screen drops the pending load, and onResume starts a new one when the
            // screen returns.
            call.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes saved in the modify screen show when it closes.
        getData();
        setCompanyIntroduceText();
    }

    /**
     * Only looks up the views; nothing is filled in until the first load returns.
     */
    private void initView() {
        textView1 = (TextView) findViewById(R.id.textview1);
        textView2 = (TextView) findViewById(R.id.textview2);
        textView3 = (TextView) findViewById(R.id.textview3);
        textView4 = (TextView) findViewById(R.id.textview4);
        textView5 = (TextView) findViewById(R.id.textview5);
        textView6 = (TextView) findViewById(R.id.textview6);
        textView7 = (TextView) findViewById(R.id.textview7);
        textView8 = (TextView) findViewById(R.id.textview8);
        textView9 = (TextView) findViewById(R.id.textview9);
        textView10 = (TextView) findViewById(R.id.textview10);
        textView11 = (TextView) findViewById(R.id.textview11);
        textView12 = (TextView) findViewById(R.id.textview12);
        textView13 = (TextView) findViewById(R.id.textview13);
        textView14 = (TextView) findViewById(R.id.textview14);
        textView15 = (TextView) findViewById(R.id.textview15);
        textView16 = (TextView) findViewById(R.id.textview16);
        textView17 = (TextView) findViewById(R.id.textview17);
        textView18 = (TextView) findViewById(R.id.textview18);
        textView19 = (TextView) findViewById(R.id.textview19);
        recyWithLead = (RecyclerView) findViewById(R.id.recycler1);
        recyRelPicture = (RecyclerView) findViewById(R.id.recycler2);
        recyRelFile = (RecyclerView) findViewById(R.id.recycler3);
    }

    private void getData() {
        HttpManager httpManager = HttpManager.getInstance();
        // The call is built through getRetrofit1 and handed to HttpManager.request. Its listener
        // receives either the parsed result object or an error text.
        call = httpManager.getRetrofit1().create(HttpRequest.class).getBaseInformation(entId);
        httpManager.request(call, new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast without a check, so the getBaseInformation endpoint must
                // yield a BaseInformationBean. The bean is stored for the modify button before the
                // views are filled.
                bean = (BaseInformationBean) result;
                setText(bean);
            }

            @Override
            public void onFail(String ex) {
                // On failure the old values stay on screen and only the error text is shown in a
                // toast.
                ToastUtils.showToast(BaseInformationActivity.this, "", ex);
            }
        });
    }

    /**
     * Units follow the modify screen: capital in wan, holding ratio as a percentage.
     */
    private void setText(BaseInformationBean bean) {
        textView1.setText(bean.getName());
        textView2.setText(bean.getLevel());
        textView3.setText(bean.getCreditCode());
        textView4.setText(bean.getLegalPerson());
        textView5.setText(bean.getBusiType());
        // regDate is a timestamp, rendered as a yyyy-MM-dd date.
        textView6.setText(DateUtil.timestampToDate(bean.getRegDate(), "yyyy-MM-dd"));
        // Empty capital shows as blank rather than as a bare unit. Any other value is converted
        // with yuanToWan at precision 1; for example, 1500000 yuan is 150 wan.
        textView7.setText(StringUtil.isEmpty(bean.getRegCapital()) ? "" : StringUtil.yuanToWan(bean.getRegCapital(), 1) + "万元");
        textView8.setText(bean.getNature());
        textView9.setText(bean.getBusiRange());
        textView10.setText(bean.getShareholder());
        textView11.setText(bean.getRegAddress());
        textView12.setText(bean.getBusiAddress());
        textView13.setText(bean.getManager());
        textView14.setText(bean.getDepartment());
        textView15.setText(bean.getLinkMan());
        textView16.setText(bean.getLinkPosition());
        textView17.setText(bean.getLinkPhone());
        // The ratio is a fraction and is scaled by 100 first, so 0.5 reaches precisionCalculate as
        // "50.0" with precision 2 and then gets a % sign appended.
        textView18.setText(StringUtil.precisionCalculate(bean.getControllerRatio() * 100 + "", 2) + "%");
        textView19.setText(bean.getConsultant());
        // Each load builds new adapters over the lists in the bean, and the third grid is the only
        // one in file mode.
        initAdapter(bean.getEntPhotoWithLeadFiles(), recyWithLead, false);
        initAdapter(bean.getEntRelPictureFiles(), recyRelPicture, false);
        initAdapter(bean.getEntRelFileFiles(), recyRelFile, true);
    }

    /**
     * Pictures open in ShowPictureActivity, files are downloaded.
     */
    private void initAdapter(final List<FilesType> types, RecyclerView recyclerView, final boolean isFile) {
        // The adapter is built in file mode for documents and picture mode otherwise, and a
        // 3-column grid lays out the tiles.
        FollowRecordPictureAdapter adapter = new FollowRecordPictureAdapter(this, types, isFile);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnClickListener(new FollowRecordPictureAdapter.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // types is the same list given to the adapter, so position matches the tapped
                // tile.
                if (isFile) {
                    FileUtil.downloadFile(BaseInformationActivity.this, types.get(position));
                } else {
                    Intent intent = new Intent(BaseInformationActivity.this, ShowPictureActivity.class);
                    // Pictures are opened by id and name with isLocal false, since every entry
                    // here comes from the server response.
                    intent.putExtra("id", types.get(position).getId());
                    intent.putExtra("path", types.get(position).getName());
                    intent.putExtra("isLocal", false);
                    startActivity(intent);
                }
            }
        });
    }
}
