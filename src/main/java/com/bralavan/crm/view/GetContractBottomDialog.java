/*
 * Shows a bottom-anchored dialog listing contracts, lets the user pick one row, and reports the
 * picked index to a registered ConfirmListener. showDialog inflates the layout, binds the list
 * through setAdapter, sizes the window and then wires the two buttons. setAdapter seeds and
 * updates the shared posi field, which the confirm handler reads. The listener is read only at
 * click time, so setListener may be called any time before confirm is tapped.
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
import com.bralavan.crm.oa.adapter.ContractBottomAdapter;
import com.bralavan.crm.oa.bean.CompactForPaymentListRsp;

import java.util.List;

public class GetContractBottomDialog {
    private Context context;
    private TextView btnConfirm,btnCancel;
    private ConfirmListener listener;
    private View view;
    private RecyclerView recyclerView;
    private ContractBottomAdapter adapter;
    /**
     * Index last reported by the adapter, or of the row already chosen when the dialog opens. -1
     * means nothing is picked and confirm is blocked.
     */
    private int posi=-1;

    /**
     * Seeds posi from the first row whose isChoose() is true, so a dialog reopened with an earlier
     * choice can be confirmed without a new tap; for example, rows [false, true, true] give posi
     * 1. Resetting to -1 first stops an index from an earlier call surviving. The layout manager
     * refuses vertical scrolling, so the RecyclerView itself never scrolls.
     */
    private void setAdapter(Context context, List<CompactForPaymentListRsp> detailLists) {
        posi = -1;
        for (int i = 0; i < detailLists.size(); i++) {
            if (detailLists.get(i).isChoose()) {
                posi = i;
                break;
            }
        }
        adapter = new ContractBottomAdapter(context, detailLists);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The adapter reports the tapped index, and posi keeps only the latest one.
        adapter.setListener(new ContractBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                posi=i;
            }
        });
    }

    public void showDialog(final Activity context, List<CompactForPaymentListRsp> detailLists) {

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_contract_bottom_view, null);
        dialog.setContentView(view);
        btnConfirm =  view.findViewById(R.id.tv_confirm);
        btnCancel =  view.findViewById(R.id.tv_cancel);
        recyclerView =  view.findViewById(R.id.recy_budget);
        setAdapter(context, detailLists);

        //获取window并设置布局大小和窗口的位置
        Rect rect = new Rect();
        // rect.bottom of the display rectangle serves as the screen height for the two-thirds cap
        // below.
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
        // measure(0, 0) passes UNSPECIFIED specs on both axes, so the measured height is the
        // content's natural height.
        view.measure(0, 0);
        int heightDp = view.getMeasuredHeight();
        // Caps the window at two thirds of the screen height. On a 1920-pixel display the limit is
        // 1280, so content measuring 1500 gets 1280 and content measuring 900 keeps 900.
        // Multiplying before dividing keeps the integer result from losing precision early.
        if (heightDp > height * 2 / 3) {
            params.height = height * 2 / 3;
        } else {
            params.height = view.getMeasuredHeight();
        }
        //设置显示不透明度数值
        params.alpha = 9f;
        window.setAttributes(params);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no row is chosen, so a toast asks for one and the dialog stays open.
                if (posi==-1){
                    Toast.makeText(context, "请选择项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is optional; without one, confirm only dismisses the dialog.
                if (listener!=null){
                    listener.confirm(posi);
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
        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(int i);
    }
}
