/*
 * Builds three grids of shortcut tiles for one enterprise, and each tile appears only when
 * FunctionManager reports its function code. onCreateView reads entId and binds each tile list to
 * its adapter in a four-column grid. Each onResume rebuilds the lists in place, notifies the
 * adapters, and then shows or hides each section from the enterprise record cached as JSON in
 * SharedPreferences. A tap maps the tile's numeric id to an activity and passes entId plus a
 * "limit" flag taken from that record's edit-auth object.
 */
package com.bralavan.crm.fragment.companyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.BaseInformationActivity;
import com.bralavan.crm.activity.companyManager.CompanyDecorateActivity;
import com.bralavan.crm.activity.companyManager.CompanyEnterSubsidiesActivity;
import com.bralavan.crm.activity.companyManager.CompanyProposalActivity;
import com.bralavan.crm.activity.companyManager.CompanyRegisterActivity;
import com.bralavan.crm.activity.companyManager.CompanySurveyActivity;
import com.bralavan.crm.activity.companyManager.DetailInformationActivity;
import com.bralavan.crm.activity.companyManager.MaintenanceActivity;
import com.bralavan.crm.activity.companyManager.ProjectFileActivity;
import com.bralavan.crm.activity.companyManager.ProjectInvestmentActivity;
import com.bralavan.crm.activity.companyManager.ProjectSubsidiesActivity;
import com.bralavan.crm.activity.companyManager.ProjectSubsidiesFinalActivity;
import com.bralavan.crm.activity.companyManager.SignAndEnterActivity;
import com.bralavan.crm.activity.companyManager.SignNotEnterActivity;
import com.bralavan.crm.activity.companyManager.TrialProductionActivity;
import com.bralavan.crm.adapter.RecyclerViewGridAdapter;
import com.bralavan.crm.bean.RecyclerBean;
import com.bralavan.crm.bean.companyManager.EnterpriseInfoBeanRsp;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailRecordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailRecordFragment extends Fragment {

    /**
     * Argument keys used only by newInstance and onCreate; entId travels under its own "entId" key
     * instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Comes from the "entId" argument and is put on every Intent the tile clicks start; it stays
     * null if the caller never set that key.
     */
    private String entId;
    private LinearLayout layoutZhaoShang;
    private LinearLayout layoutSignNoEnter;
    private RelativeLayout layoutTrackingService;
    private RecyclerView recyZhaoShang;
    private RecyclerView recySignNoEnter;
    private RecyclerView recyTrackingService;
    private RecyclerViewGridAdapter zhaoShangAdapter;
    private RecyclerViewGridAdapter signNoEnterAdapter;
    private RecyclerViewGridAdapter trackingServiceAdapter;
    /**
     * These three lists are cleared and refilled on every resume but never reassigned, because the
     * click listeners keep references to these same objects.
     */
    private List<RecyclerBean> zhaoShangBeans = new ArrayList<>();
    private List<RecyclerBean> signNoEnterBeans = new ArrayList<>();
    private List<RecyclerBean> trackingServiceBeans = new ArrayList<>();

    /**
     * Parsed from the cached JSON in setRecyVisibility; while it is null, tile taps do nothing.
     */
    EnterpriseInfoBeanRsp rsp;


    public DetailRecordFragment() {
        // Required empty public constructor
    }


    /**
     * Stores param1 and param2 only; a caller that needs entId must add it to the arguments bundle
     * separately under "entId".
     */
    public static DetailRecordFragment newInstance(String param1, String param2) {
        DetailRecordFragment fragment = new DetailRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail_record, container, false);
        // A missing bundle or key leaves entId null, and that null is then forwarded unchanged to
        // the launched activities.
        Bundle bundle = getArguments();
        if (bundle != null) {
            entId = bundle.getString("entId");
        }

        // The adapters and listeners must exist before onResume, because initData notifies the
        // adapters created here.
        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a detail activity picks up changed function
        // rights and a changed cached record; the data must be built before setRecyVisibility
        // because visibility depends on the list sizes.
        initData();
        setRecyVisibility();
    }

    private void initView(View view) {

        layoutZhaoShang = (LinearLayout) view.findViewById(R.id.layout_zhaoshang);
        layoutSignNoEnter = (LinearLayout) view.findViewById(R.id.layout_sign_no_enter);
        layoutTrackingService = (RelativeLayout) view.findViewById(R.id.layout_tracking_service);

        recyZhaoShang = (RecyclerView) view.findViewById(R.id.recy_zhaoshang);
        recySignNoEnter = (RecyclerView) view.findViewById(R.id.recy_sign_no_enter);
        recyTrackingService = (RecyclerView) view.findViewById(R.id.recy_tracking_service);

        zhaoShangAdapter = new RecyclerViewGridAdapter(getActivity(), zhaoShangBeans);
        signNoEnterAdapter = new RecyclerViewGridAdapter(getActivity(), signNoEnterBeans);
        trackingServiceAdapter = new RecyclerViewGridAdapter(getActivity(), trackingServiceBeans);

        initAdapterView(recyZhaoShang, zhaoShangAdapter, zhaoShangBeans);
        initAdapterView(recySignNoEnter, signNoEnterAdapter, signNoEnterBeans);
        initAdapterView(recyTrackingService, trackingServiceAdapter, trackingServiceBeans);
    }

    /**
     * Clearing first stops tiles from being duplicated each time the fragment resumes.
     */
    private void initData() {
        zhaoShangBeans.clear();
        signNoEnterBeans.clear();
        trackingServiceBeans.clear();

        initZhaoShangData();
        initSignNoEnterData();
        initTrackingServiceData();
        zhaoShangAdapter.notifyDataSetChanged();
        signNoEnterAdapter.notifyDataSetChanged();
        trackingServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Adds up to six tiles with ids 0 to 5 in a fixed order; each id must match a case in
     * setItemClick's switch.
     */
    private void initZhaoShangData() {
        if (FunctionManager.isHaveFunction("FN2095")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.jibenxinxi, "基本信息", 0);
            zhaoShangBeans.add(zhaoShangBean);
        }
        if (FunctionManager.isHaveFunction("FN2029")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.fujiaxinxi, "详细信息", 1);
            zhaoShangBeans.add(zhaoShangBean);
        }
        if (FunctionManager.isHaveFunction("FN2016")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.xiangmutouzi, "项目投资", 2);
            zhaoShangBeans.add(zhaoShangBean);
        }
        if (FunctionManager.isHaveFunction("FN2051")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.xiangmubutie, "项目补贴", 3);
            zhaoShangBeans.add(zhaoShangBean);
        }
        if (FunctionManager.isHaveFunction("FN2045")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.qiyejintiao, "企业尽调", 4);
            zhaoShangBeans.add(zhaoShangBean);
        }
        if (FunctionManager.isHaveFunction("FN2065")) {
            RecyclerBean zhaoShangBean = new RecyclerBean(R.mipmap.xiangmujianyishu, "项目建议书", 5);
            zhaoShangBeans.add(zhaoShangBean);
        }
    }

    /**
     * Ids 6, 7 and 14 live in this section, so an id does not equal a grid position; the list
     * order alone sets the tile order.
     */
    private void initSignNoEnterData() {
        if (FunctionManager.isHaveFunction("FN2053")) {
            RecyclerBean signNoEnterBean = new RecyclerBean(R.mipmap.qianyueqingkuan, "签约情况", 6);
            signNoEnterBeans.add(signNoEnterBean);
        }
        if (FunctionManager.isHaveFunction("FN2097")) {
            RecyclerBean signNoEnterBean = new RecyclerBean(R.mipmap.xiangmubutie, "最终项目补贴", 7);
            signNoEnterBeans.add(signNoEnterBean);
        }
        if (FunctionManager.isHaveFunction("FN2017")) {
            RecyclerBean signNoEnterBean = new RecyclerBean(R.mipmap.project_file, "项目地文件", 14);
            signNoEnterBeans.add(signNoEnterBean);
        }
    }

    /**
     * Adds up to six tiles with ids 8 to 13, checked in ascending id order.
     */
    private void initTrackingServiceData() {
        if (FunctionManager.isHaveFunction("FN2099")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.qiyezhuce, "企业注册", 8);
            trackingServiceBeans.add(trackingServiceBean);
        }
        if (FunctionManager.isHaveFunction("FN2004")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.qianyueruzhu, "签约入驻", 9);
            trackingServiceBeans.add(trackingServiceBean);
        }
        if (FunctionManager.isHaveFunction("FN2082")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.qiyezhuangxui, "企业装修", 10);
            trackingServiceBeans.add(trackingServiceBean);
        }
        if (FunctionManager.isHaveFunction("FN2044")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.xiangmubutie, "企业补贴", 11);
            trackingServiceBeans.add(trackingServiceBean);
        }
        if (FunctionManager.isHaveFunction("FN2073")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.qiyeyunying, "企业试产", 12);
            trackingServiceBeans.add(trackingServiceBean);
        }
        if (FunctionManager.isHaveFunction("FN2101")) {
            RecyclerBean trackingServiceBean = new RecyclerBean(R.mipmap.houqiweihu, "后期维护", 13);
            trackingServiceBeans.add(trackingServiceBean);
        }
    }

    /**
     * With four columns, six tiles lay out as a row of four and a row of two.
     */
    private void initAdapterView(RecyclerView recyclerView, RecyclerViewGridAdapter adapter, List<RecyclerBean> list) {

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // The listener is bound to the list object, not to a snapshot, so refills done later in
        // initData are seen by taps.
        setItemClick(list, adapter);
    }

    /**
     * If nothing is cached, only the first section's visibility is set, and the other two keep
     * whatever visibility they had before.
     */
    private void setRecyVisibility() {
        String data = (String) SharedPreferenceUtil.getInstance().getParam("EnterpriseInfoBeanRsp", 1, "");

        if (! StringUtil.isEmpty(data)) {
            rsp = GsonUtil.gsonToBean(data, EnterpriseInfoBeanRsp.class);
            // The other two sections are updated only when the status equals "entStatusSigned";
            // otherwise they keep their earlier visibility.
            if (rsp.getStatusId().equals("entStatusSigned")) {
                // The tracking section also needs a non-empty project manager, or its visibility
                // is left unchanged.
                if (!StringUtil.isEmpty(rsp.getProjectManager())) {
                    if(trackingServiceBeans.size() == 0 || trackingServiceBeans == null){
                        layoutTrackingService.setVisibility(View.GONE);
                    }else{
                        layoutTrackingService.setVisibility(View.VISIBLE);
                    }
                }
                if (signNoEnterBeans.size() == 0 || signNoEnterBeans == null) {
                    layoutSignNoEnter.setVisibility(View.GONE);
                }else{
                    layoutSignNoEnter.setVisibility(View.VISIBLE);
                }
            }
        }
        // This section depends only on its tile count and not on the cached record.
        if(zhaoShangBeans.size() == 0 || zhaoShangBeans == null){
            layoutZhaoShang.setVisibility(View.GONE);
        }else{
            layoutZhaoShang.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches on the tile's id rather than its position, since missing rights shift positions;
     * for example, without FN2095, position 0 holds id 1 and opens DetailInformationActivity.
     */
    private void setItemClick(final List<RecyclerBean> beans, RecyclerViewGridAdapter adapter) {
        adapter.setOnItemClickListener(new RecyclerViewGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // rsp is set only after a non-empty cached record has been parsed on resume, and
                // it supplies the "limit" flag for every case.
                if (rsp == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("entId", entId);
                switch (beans.get(position).getId()) {
                    case 0:
                        intent.setClass(getActivity(), BaseInformationActivity.class);
                        // The flag is chosen per group: ids 0 to 3 and 5 use isBusiEntInfo, id 4
                        // uses isBusiEntInfoMinistryofLaw, ids 6, 7 and 14 use isSignNoSettle, and
                        // ids 8 to 13 use isParkTrackService.
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfo());
                        break;
                    case 1:
                        intent.setClass(getActivity(), DetailInformationActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfo());
                        break;
                    case 2:
                        intent.setClass(getActivity(), ProjectInvestmentActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfo());
                        break;
                    case 3:
                        intent.setClass(getActivity(), ProjectSubsidiesActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfo());
                        break;
                    case 4:
                        intent.setClass(getActivity(), CompanySurveyActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfoMinistryofLaw());
                        break;
                    case 5:
                        intent.setClass(getActivity(), CompanyProposalActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isBusiEntInfo());
                        break;
                    case 6:
                        intent.setClass(getActivity(), SignNotEnterActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isSignNoSettle());
                        break;
                    case 7:
                        intent.setClass(getActivity(), ProjectSubsidiesFinalActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isSignNoSettle());
                        break;
                    case 8:
                        intent.setClass(getActivity(), CompanyRegisterActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 9:
                        intent.setClass(getActivity(), SignAndEnterActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 10:
                        intent.setClass(getActivity(), CompanyDecorateActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 11:
                        intent.setClass(getActivity(), CompanyEnterSubsidiesActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 12:
                        intent.setClass(getActivity(), TrialProductionActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 13:
                        intent.setClass(getActivity(), MaintenanceActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isParkTrackService());
                        break;
                    case 14:
                        intent.setClass(getActivity(), ProjectFileActivity.class);
                        intent.putExtra("limit",rsp.getEnterpriseInfoEditAuthRsp().isSignNoSettle());
                        break;
                }
                startActivity(intent);
            }
        });
    }


}
