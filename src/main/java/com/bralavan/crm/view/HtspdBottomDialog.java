/*
 * Shows a bottom dialog that loads purchase detail rows for an id from the server, lists them, and
 * hands a list to the ConfirmListener on confirm. showDialog builds the view and an adapter over
 * the shared detailLists, starts the request, and then shows the dialog. The request callback
 * refills detailLists in place and notifies the adapter, so the adapter must exist before any
 * response arrives. The adapter's click callback replaces chooseLists with the selection it
 * reports.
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

import com.bralavan.crm.R;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestOa;
import com.bralavan.crm.oa.adapter.CgsqdBottomRecyAdapter;
import com.bralavan.crm.oa.bean.PurchaseDetailList;

import java.util.ArrayList;
import java.util.List;

public class HtspdBottomDialog {
    private Context context;
    private TextView btnConfirm,btnCancel;
    private ConfirmListener listener;
    private View view;
    /**
     * The adapter holds this same list instance. getRspList refills it rather than reassigning it,
     * so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<PurchaseDetailList> detailLists=new ArrayList<>();
    private List<PurchaseDetailList> chooseLists=new ArrayList<>();
    private RecyclerView recyclerView;
    private CgsqdBottomRecyAdapter adapter;

    private void setAdapter(Context context) {
        adapter = new CgsqdBottomRecyAdapter(context, detailLists);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CgsqdBottomRecyAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<PurchaseDetailList> chooseLists) {
                // Takes the adapter-supplied list as it is, replacing any earlier selection rather
                // than merging with it.
                HtspdBottomDialog.this.chooseLists=chooseLists;
            }
        });
    }

    public void showDialog(Activity context,String id ) {

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_htspd_bottom_view, null);
        dialog.setContentView(view);
        btnConfirm =  view.findViewById(R.id.tv_confirm);
        btnCancel =  view.findViewById(R.id.tv_cancel);
        recyclerView =  view.findViewById(R.id.recy_budget);
        setAdapter(context);

        //获取window并设置布局大小和窗口的位置
        Rect rect = new Rect();
        WindowManager wm = (WindowManager)context.getWindowManager();
        wm.getDefaultDisplay().getRectSize(rect);
        int width = rect.right;
        int height = rect.bottom;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//弹出位置
        window.setWindowAnimations(R.style.bottom_anim); //弹出动画
        final WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = context.getResources().getDisplayMetrics().widthPixels; //宽度
        view.measure(0, 0);
        // The height is fixed at two thirds of the screen height whatever the content measures,
        // for example 1280 on a 1920-pixel display. The rows are still empty when the window is
        // sized, because they arrive later.
        params.height = height * 2 / 3;
        //设置显示不透明度数值
        params.alpha = 9f;
        window.setAttributes(params);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes detailLists, the rows filled in by getRspList; if the request has not
                    // answered yet, this list is empty.
                    listener.confirm(detailLists);
                }
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The request starts before show(), and its answer may come before or after the dialog
        // appears. Either way the adapter already exists, because setAdapter ran above.
        getRspList(id);
        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(List<PurchaseDetailList> purchaseLists);
    }

    //物品明细详情
    private void getRspList(String id) {
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getPurchaseList(id), new HttpManager.ResponeListener() {
            @Override
            public void onSuccess(Object result) {
                // Clearing before adding makes a later response replace the rows instead of
                // appending to them. The unchecked cast requires the request to yield a List of
                // PurchaseDetailList.
                detailLists.clear();
                List<PurchaseDetailList> lists= (List<PurchaseDetailList>) result;
                detailLists.addAll(lists);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
}
