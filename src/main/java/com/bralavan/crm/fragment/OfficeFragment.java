/*
 * Shows the office function menu as a vertical RecyclerView of OfficeItemBean groups, drawn by
 * FunctionAdpater from the shared officeItemBeans list. The list is built on view creation and
 * again on pull-to-refresh. Each build first fills it with the local OfficeConfig items, then
 * calls getList, which inserts the server's office items at the front, so server groups come
 * before local ones. listRequestId lets only the latest getList response change the list. Tapping
 * a function passes its code to CommonUtil.toNextAct to open the matching screen.
 */
package com.bralavan.crm.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralavan.crm.R;
import com.bralavan.crm.adapter.office.FunctionAdpater;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.bean.home.OfficeItemBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.OfficeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OfficeFragment extends Fragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyFunc;
    private SmartRefreshLayout smartRefreshLayout;
    View view;
    private FunctionAdpater functionAdpater;
    /**
     * Backing list handed to FunctionAdpater; it is only cleared and added to in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<OfficeItemBean> officeItemBeans = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    /** Incremented by each getList call. Only the newest request may change the list. */
    private int listRequestId;


    public OfficeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OfficeFragment.
     */
    public static OfficeFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle, so the framework restores them if it re-creates
        // the fragment through the empty constructor.
        OfficeFragment fragment = new OfficeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_office, container, false);
        initView(view);
        // onCreateView can run again on the same fragment instance, and officeItemBeans outlives
        // the view, so the list is emptied before it is refilled.
        officeItemBeans.clear();
        // The local items show at once; the server items are added in front of them when getList
        // answers.
        if(OfficeConfig.getList(getActivity()).size()>0){
            officeItemBeans.addAll(OfficeConfig.getList(getActivity()));
        }
        functionAdpater.notifyDataSetChanged();
        getList();
        return view;
    }

    private void initView(View view) {
        recyFunc = (RecyclerView)view.findViewById(R.id.recy_func);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smart_refresh);
        setAdapter();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same rebuild as on view creation: local items first, then getList puts the
                // server items in front.
                officeItemBeans.clear();
                if(OfficeConfig.getList(getActivity()).size()>0){
                    officeItemBeans.addAll(OfficeConfig.getList(getActivity()));
                }
                functionAdpater.notifyDataSetChanged();
                getList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setAdapter() {
        functionAdpater = new FunctionAdpater(getActivity(), officeItemBeans);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyFunc.setAdapter(functionAdpater);
        recyFunc.setLayoutManager(gridLayoutManager);
        recyFunc.setFocusable(false);


        functionAdpater.setListener(new FunctionAdpater.FunctionItemOnClickListener() {
            @Override
            public void onItemClick(int position, int subPosition, FunctionItemBean functionItemBean) {
                CommonUtil.toNextAct(getActivity(), functionItemBean.getCode());
            }
        });
    }

    private void getList() {
        // Example: the first load takes id 1, and a pull-to-refresh before it answers takes id 2.
        // The first response is then dropped and only the second adds its items, so the server
        // items are not inserted twice.
        final int requestId = ++listRequestId;
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getOfficeItem(), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                if (requestId != listRequestId) {
                    return;
                }
                List<OfficeItemBean> beans = (List<OfficeItemBean>) data;
                // Inserted at index 0, so the server items sit ahead of the local OfficeConfig
                // items already in the list.
                officeItemBeans.addAll(0,beans);
                functionAdpater.notifyDataSetChanged();
                // Also ends a pull-to-refresh animation if one is running.
                smartRefreshLayout.finishRefresh(500);
            }

            @Override
            public void onFail(String code) {
                // The response may arrive after the fragment is detached, when getActivity returns
                // null and no toast can be shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),code,Toast.LENGTH_SHORT).show();
                }
                // Ends any running pull-to-refresh as failed; the local items already on screen
                // stay.
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }
}
