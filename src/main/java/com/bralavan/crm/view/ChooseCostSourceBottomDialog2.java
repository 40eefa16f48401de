/*
 * Shows a bottom-anchored dialog listing cost sources fetched from the server for a key, lets the
 * user tap one row, and hands that row's ReceptionApplication to a ConfirmListener. showDialog
 * inflates the layout, binds the views, calls setAdapter to attach a list over the shared rsp
 * list, and sizes the window to full width and two thirds of the display height. It then starts
 * the request. A successful response refills rsp in place and resets the selection. posi is the
 * selection state that the adapter's tap callback, the confirm button and the request callback all
 * share. The listener is read at click time, so setListener may be called before or after
 * showDialog.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.ChooseCostSourceAdapter2;
import com.bralavan.crm.oa.bean.ReceptionApplication;
import com.bralavan.crm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCostSourceBottomDialog2 {
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private TextView btnCancel;

    private ConfirmListener listener;
    /**
     * The adapter is given this same list instance, so responses must refill it with clear/addAll;
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<ReceptionApplication> rsp = new ArrayList<>();
    private ChooseCostSourceAdapter2 adapter;
    /**
     * Index into rsp of the last tapped row, or -1 while nothing is chosen.
     */
    private int posi = -1;

    private void setAdapter(Context context) {
        // Reset so that a choice left over from an earlier list cannot index into the rows of the
        // new adapter.
        posi = -1;
        adapter = new ChooseCostSourceAdapter2(context, rsp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter reports the tapped row here; nothing is sent out until confirm is pressed.
        adapter.setListener(new ChooseCostSourceAdapter2.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                posi = position;
            }
        });
    }

    public void showDialog(final Activity context, String key) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_cost_source_bottom_view2, null);
        dialog.setContentView(view);

        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);

        setAdapter(context);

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
        // The height ignores the content size and is always two thirds of the display; with
        // integer math a 1920 px display gives 3840 / 3 = 1280 px.
        lp.height = maxHeight * 2 / 3;  //!!!!!  注意点：  弹窗的高度一般不会超过屏幕高度的2/3
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a choice the dialog stays open and only a toast is shown.
                if (posi == -1) {
                    Toast.makeText(context, "请选择项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing listener does not keep the dialog open; it is dismissed either way.
                if (listener != null)
                    listener.confirm(rsp.get(posi));
                dialog.dismiss();
            }
        });

        // The response arrives asynchronously and fills the list after the dialog is already
        // built.
        getOaUserInfo(key);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
        public void confirm(ReceptionApplication bean);
    }


    /**
     * Fetches the sources for key and replaces the list contents. A failure is only logged, so the
     * list keeps its previous rows, which are none on first open.
     */
    private void getOaUserInfo(String key) {
        HttpManager manager = HttpManager.getInstance();
        HttpRequestOa httpRequestOA = manager.getRetrofit1().create(HttpRequestOa.class);
        manager.request(httpRequestOA.getYwzdsqdSource2(key), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object o) {
                // This local list shadows the field, so the field is reached through the qualified
                // this.
                List<ReceptionApplication> rsp = (List<ReceptionApplication>) o;
                ChooseCostSourceBottomDialog2.this.rsp.clear();
                ChooseCostSourceBottomDialog2.this.rsp.addAll(rsp);
                // A stale index could point at a different row, or past the end of a shorter list.
                posi = -1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
            }
        });
    }
}
