/*
 * Shows a bottom-sheet Dialog listing dictionary entries fetched by two server requests, lets the
 * user tap one, and passes the last tapped name to a ConfirmListener on confirm. showDialog
 * inflates the view and wires the RecyclerView through setAdapter. It sizes the window to full
 * width and two thirds of the display height, then starts both requests. Each successful response
 * appends its entries to the shared itemBeans and refreshes the adapter.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.YssqdBottomRecyAdapter;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;

import java.util.ArrayList;
import java.util.List;

public class YssqdBottomDialog {
    private TextView btnConfirm;
    private TextView btnCancel;
    private YssqdBottomRecyAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backs the adapter; only the two request callbacks fill it, and showDialog empties it.
     */
    private List<DictionarySubItemBean> itemBeans = new ArrayList<>();
    /**
     * Last name reported by the adapter's click listener, null until a row is tapped. It is not
     * reset between showDialog calls, so confirming without a new tap passes the earlier choice.
     */
    private String name;
    private View view;
    private Context context;


    /**
     * Needs recyclerView to be found first, which is why showDialog calls this after findViewById.
     */
    private void setAdapter(Context context) {
        adapter = new YssqdBottomRecyAdapter(context, itemBeans);
        // Vertical scrolling is disabled on the layout manager, so the RecyclerView itself does
        // not scroll.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new YssqdBottomRecyAdapter.OnItemClickListener() {

            @Override
            public void onClick(String name) {
                // Only stores the choice; the confirm button reads it later.
                YssqdBottomDialog.this.name = name;
            }
        });
    }

    /**
     * Each call inflates a fresh view and adapter over the same itemBeans, which is cleared before
     * the requests append to it.
     */
    public void showDialog(Activity activity) {
        //初始化
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
       final View view =  View
                .inflate(activity, R.layout.layout_yssqd_bottom_view, null);
        dialog.setContentView(view);
       btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
            recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);
        setAdapter(activity);

        Rect outRect2 = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(outRect2);
        int width = outRect2.right;
         int   height = outRect2.bottom;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;

        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) d.widthPixels;
        view.measure(0, 0);
        // Two thirds of the display height in integer math, e.g. 1920 px gives 1280 px.
        lp.height = height*2/3;
        lp.alpha = 9.0f; // 透明度
        window.setAttributes(lp);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset; the dialog closes either way.
                if (listener != null) {
                    listener.confirm(name);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Without the clear, each reopen would append the fetched entries again after the earlier
        // ones.
        itemBeans.clear();
        getApplicationStatus();
        getApplicationStatus1();
        dialog.show();
    }

    /**
     * Set through setListener and read only when the confirm button is tapped.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void confirm(String name);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Requests the EXPENSE_TYPE dictionary; a failure is ignored and leaves the list as it is.
     */
    private void getApplicationStatus() {
        final HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa requestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        httpManager.request(requestOa.getApplicationStatus("EXPENSE_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                // The unchecked cast relies on HttpManager delivering a List of
                // DictionarySubItemBean for this request.
                itemBeans.addAll((List<DictionarySubItemBean>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    /**
     * Same as getApplicationStatus but for BUSINESS_TRIP_COST_TYPE; both append to the same
     * itemBeans.
     */
    private void getApplicationStatus1() {
        final HttpManager httpManager = HttpManager.getInstance();
        HttpRequestOa requestOa = httpManager.getRetrofit1().create(HttpRequestOa.class);
        httpManager.request(requestOa.getApplicationStatus("BUSINESS_TRIP_COST_TYPE", null), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object data) {
                itemBeans.addAll((List<DictionarySubItemBean>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
            }
        });
    }
}
