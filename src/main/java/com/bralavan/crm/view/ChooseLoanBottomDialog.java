/*
 * Shows a bottom dialog over a loan-application list supplied by the caller and reports the index
 * of the chosen row. No request is made here. setAdapter preselects the first entry whose isChoose
 * flag is set, and row taps then overwrite posi. Confirm passes posi to the ConfirmListener, which
 * maps the index back into the caller's own list. The window height follows the measured content,
 * capped at two thirds of the display height.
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
import com.bralavan.crm.oa.adapter.ChooseLoanAdapter;
import com.bralavan.crm.oa.bean.LoanApplicationForExpenseClaimList;

import java.util.List;

public class ChooseLoanBottomDialog {
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private TextView btnCancel;

    private ConfirmListener listener;
    private ChooseLoanAdapter adapter;
    /**
     * -1 until a row is tapped, or the row already chosen when the dialog opens.
     */
    private int posi = -1;

    /**
     * Only the first flagged entry is preselected; for flags [false, true, true], posi becomes 1.
     */
    private void setAdapter(Context context, List<LoanApplicationForExpenseClaimList> list) {
        posi = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                posi = i;
                break;
            }
        }
        // The caller's list itself backs the adapter, so row positions are the same indices the
        // listener receives.
        adapter = new ChooseLoanAdapter(context, list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Scrolling stays on, so rows beyond the height cap in showDialog remain reachable.
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A tap replaces any preselected index.
        adapter.setListener(new ChooseLoanAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                posi = position;
            }
        });

    }

    public void showDialog(final Activity context, final List<LoanApplicationForExpenseClaimList> list) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_cgsqd_bottom_view, null);
        dialog.setContentView(view);

        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);

        setAdapter(context,list);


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
        // measure(0, 0) passes UNSPECIFIED specs in both directions, so this is the content's
        // natural height.
        int measuredHeight = view.getMeasuredHeight();
        // With a 1920 px display the cap is 1280: content measuring 1500 px gets 1280 px, and
        // content measuring 900 px keeps 900 px.
        if (measuredHeight > maxHeight * 2 / 3) {
            lp.height = maxHeight * 2 / 3;  //!!!!!  注意点：  弹窗的高度一般不会超过屏幕高度的2/3
        } else {
            lp.height = view.getMeasuredHeight();
        }
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posi is -1 here only when no entry was preselected and no row has been tapped.
                if (posi == -1) {
                    Toast.makeText(context, "请选择项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null){
                    // The listener receives an index, not the entry itself.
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
        public void confirm(int s);
    }
}
