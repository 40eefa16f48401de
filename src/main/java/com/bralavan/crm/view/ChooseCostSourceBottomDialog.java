/*
 * Shows a bottom sheet of business reception applications fetched from the server for a keyword,
 * and passes the tapped item to a ConfirmListener. showDialog sets up the adapter over the shared
 * rsp list before it sends the request, because the reply handler notifies that adapter.
 * getOaUserInfo refills rsp in place and resets posi, since an old index may point at a different
 * row after a reload. Confirm maps posi back to its item in rsp, and nothing is chosen until a row
 * is tapped.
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
import com.bralavan.crm.oa.adapter.ChooseCostSourceAdapter;
import com.bralavan.crm.oa.bean.BusinessReceptionApplicationListRsp;
import com.bralavan.crm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCostSourceBottomDialog {

    private Context context;
    private TextView btnConfirm,btnCancel;
    private View view;
    private ConfirmListener listener;
    private ChooseCostSourceAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Index into rsp of the last tapped row, or -1 when none is chosen. It is reset on every setup
     * and every reload.
     */
    private int posi = -1;
    /**
     * The adapter's backing list. It is refilled in place and is never replaced.
     */
    private List<BusinessReceptionApplicationListRsp> rsp = new ArrayList<>();
    private void setAdapter(final Context context){
        // Cleared again because the same object can be shown more than once.
        posi = -1;
        adapter = new ChooseCostSourceAdapter(context,rsp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ChooseCostSourceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                posi = position;
            }
        });
    }


    public void showDialog(final Activity context, String keyword){

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);

        View view = View.inflate(context, R.layout.layout_cost_source_bottom_view,null);

        dialog.setContentView(view);


        btnConfirm = (TextView)view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView)view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView)view.findViewById(R.id.recy_budget);
        // The adapter must exist before getOaUserInfo runs, because the success handler calls
        // notifyDataSetChanged on it.
        setAdapter(context);
        Rect outRect = new Rect();
        context.getWindowManager().getDefaultDisplay().getRectSize(outRect);

        int width = outRect.right;
        int height = outRect.bottom;


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        view.measure(0,0);
        // Height is two thirds of the display height, using integer division.
        lp.height = height*2/3;
        lp.alpha = 9.0f;

        dialogWindow.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No row tapped since the last load: a toast is shown and the dialog stays open.
                if(posi == -1){
                    Toast.makeText(context,"请选择项目",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(listener != null){
                    // posi is valid here because every reload sets it back to -1, so it can only
                    // hold an index that was tapped in the current list.
                    listener.confirm(rsp.get(posi));
                }
                dialog.dismiss();

            }
        });

        // The request is sent before the dialog is shown, and its result arrives later through the
        // callback. rsp is not cleared at setup, so a reopened dialog shows the previous rows
        // until the reply comes.
        getOaUserInfo(keyword);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface  ConfirmListener{
        void confirm(BusinessReceptionApplicationListRsp posi);

    }

    private void getOaUserInfo(String key){

        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(httpManager.getRetrofit1().create(HttpRequestOa.class).getYwzdsqdSource(key), new HttpManager.ResponeListener<List<BusinessReceptionApplicationListRsp>>() {
            @Override
            public void onSuccess(List<BusinessReceptionApplicationListRsp> data) {
                List<BusinessReceptionApplicationListRsp> rsps = data;
                // Replacing the contents makes any earlier tap meaningless, so posi is reset along
                // with the list.
                rsp.clear();
                rsp.addAll(rsps);
                posi = -1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // On failure the error is only logged, leaving the old rows and posi unchanged.
                LogUtils.e(error);
            }
        });
    }


}
