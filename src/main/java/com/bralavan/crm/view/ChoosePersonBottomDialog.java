/*
 * Shows a bottom dialog of users fetched from the server, with a search box, and returns the users
 * whose isChoose flag is set. showDialog builds the views, wires the adapter in single- or
 * multi-choice mode, and loads the list with an empty name. It then sizes the window to full width
 * and two thirds of the display height and attaches the handlers. The search button reloads strs
 * with the typed name. isShow works as a guard against a second dialog and is cleared by confirm
 * with a listener, by the cancel button, or by a system cancel.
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
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.BasePagingBean;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.ChoosePersonAdapter;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePersonBottomDialog {
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private TextView btnCancel;
    private EditText etKey;
    private TextView tvSearch;

    private ConfirmListener listener;
    private List<OaUserInfoBean> strs = new ArrayList<>();
    private ChoosePersonAdapter adapter;
    /**
     * True while a dialog from this instance is open; it blocks repeated showDialog calls.
     */
    private boolean isShow = false;

    /**
     * singleChoose is only passed on to the adapter; this class still collects chosen users from
     * every bean's isChoose flag.
     */
    private void setAdapter(Context context, boolean singleChoose) {
        adapter = new ChoosePersonAdapter(context, strs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true; // 不禁止滑动，可以滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setSigleChoose(singleChoose);
    }

    /**
     * Shorthand that passes false for singleChoose.
     */
    public void showDialog(Activity context) {
        showDialog(context, false);
    }
    public void showDialog(Activity context, boolean singleChoose) {
        if (isShow)
            return;
        isShow = true;
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_choose_person_bottom_view, null);
        dialog.setContentView(view);

        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        etKey = (EditText) view.findViewById(R.id.et_search_key);

        setAdapter(context, singleChoose);

        // An empty name is sent for the first load, before anything is typed.
        getOaUserInfo("");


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
        lp.height = maxHeight * 2 / 3; // !!!!!  注意点：  弹窗的高度一般不会超过屏幕高度的2/3
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the dialog stays open with isShow
                // still true.
                if (listener != null) {
                    // Cleared before the callback so the listener can reopen the dialog.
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

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search runs only when a listener has been registered, and sends the raw text of
                // the search box as the name.
                if (listener != null) {
                    getOaUserInfo(etKey.getText().toString());
                }
            }
        });

        // Handles closes by the back key or a touch outside, which skip the buttons; otherwise
        // isShow would stay true and block later opens.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isShow = false;
            }
        });

        dialog.show();
    }

    /**
     * Collects the flagged users in list order into a new list, which is empty when none are
     * flagged.
     */
    private List<OaUserInfoBean> getStrs() {
        List<OaUserInfoBean> rsp = new ArrayList<>();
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
        public void conifrm(List<OaUserInfoBean> s);
    }


    /**
     * The two false arguments are sent unchanged with name. Because choice flags live on the
     * beans, each new result replaces the beans in strs, and earlier marks are not kept.
     */
    private void getOaUserInfo(String name) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa httpRequestOA = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(httpRequestOA.getOaUserInfo(false, false, name), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // The response is a paging wrapper; only its list is used, and it replaces the
                // contents of the shared strs instance.
                List<OaUserInfoBean> rsp = ((BasePagingBean) o).getList();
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
