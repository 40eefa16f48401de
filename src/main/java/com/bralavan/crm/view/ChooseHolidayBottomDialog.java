/*
 * Shows a bottom dialog listing holiday entries fetched for a key and lets the user mark several
 * of them. Confirm passes every entry whose isChoose flag is set to the ConfirmListener.
 * showDialog builds the views, wires the adapter over strs, starts the request, sizes the window
 * to full width and two thirds of the display height, and attaches the handlers. isShow stops a
 * second dialog from opening while one is on screen. It is cleared by confirm with a listener, by
 * the cancel button, or by a system cancel.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.ChooseHolidayAdapter;
import com.bralavan.crm.oa.bean.HolidayBottomBean;
import com.bralavan.crm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseHolidayBottomDialog {
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private TextView btnCancel;

    private ConfirmListener listener;
    /**
     * The adapter holds this same instance, so getCoopInfo refills it in place instead of
     * replacing it.
     */
    private List<HolidayBottomBean> strs = new ArrayList<>();
    private ChooseHolidayAdapter adapter;
    /**
     * True from showDialog until the dialog closes; while true, further showDialog calls do
     * nothing.
     */
    private boolean isShow = false;

    private void setAdapter(Context context) {
        adapter = new ChooseHolidayAdapter(context, strs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true; // 不禁止滑动，可以滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void showDialog(final Activity context, String key) {
        // A repeated call while the dialog is open returns before anything is created.
        if (isShow)
            return;
        isShow = true;
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_choose_holiday_bottom_view, null);
        dialog.setContentView(view);

        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);

        setAdapter(context);

        // The request runs asynchronously, and its rows appear once notifyDataSetChanged is called
        // in onSuccess.
        getCoopInfo(key);


        Rect outRect1 = new Rect();
        context.getWindowManager().getDefaultDisplay().getRectSize(outRect1);

        int maxWidth = outRect1.right;                 //屏幕宽度
        int maxHeight = outRect1.bottom;         //屏幕高度

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim);  //添加动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;   // 设置整个显示页面的宽
        view.measure(0, 0);                                    // 测量高度
        lp.height = maxHeight * 2 / 3;  //!!!!!  注意点：  弹窗的高度一般不会超过屏幕高度的2/3
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored: the dialog stays open and isShow stays
                // true.
                if (listener != null) {
                    // Cleared before the callback so that a listener which calls showDialog again
                    // is not blocked.
                    isShow = false;
                    listener.conifrm(getStrs());
                    dialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = false;
                dialog.dismiss();
            }
        });

        // The back key or a touch outside cancels the dialog without going through the cancel
        // button. Without this hook, isShow would stay true and block every later showDialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isShow = false;
            }
        });

        dialog.show();
    }

    /**
     * Builds a new list of the entries flagged as chosen, in display order, or an empty list if
     * none are flagged. For example, if four entries have rows 1 and 3 flagged, the result is
     * those two entries.
     */
    private List<HolidayBottomBean> getStrs() {
        List<HolidayBottomBean> rsp = new ArrayList<>();
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).isChoose()) {
                rsp.add(strs.get(i));
            }
        }
        return rsp;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
        public void conifrm(List<HolidayBottomBean> s);
    }


    /**
     * Refills strs with the entries returned for key. The choice flags come with the fetched
     * beans. On failure the message is only logged and the list is left unchanged.
     */
    private void getCoopInfo(String key) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa httpRequestOA = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(httpRequestOA.getXjList(key), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                List<HolidayBottomBean> rsp = (List<HolidayBottomBean>) o;
                strs.clear();
                strs.addAll(rsp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
            }
        });
    }
}
