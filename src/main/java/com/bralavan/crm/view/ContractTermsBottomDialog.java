/*
 * Builds a bottom-anchored dialog around a RecyclerView of contract terms each time showDialog
 * runs. Tapping a row records its index in posi, and confirm passes that index to the listener and
 * closes the dialog. The starting index comes from the terms' isChoose flags, and the window
 * height is capped at two thirds of the display.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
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
import com.bralavan.crm.oa.adapter.ContractTermsBottomAdapter;
import com.bralavan.crm.oa.bean.ContractTermsDetail;

import java.util.List;

/**
 * 合同条款弹窗
 * Bottom sheet over the caller's list of contract terms; confirm reports the tapped index, so the
 * caller resolves it against its own list.
 */
public class ContractTermsBottomDialog {
    /**
     * These view fields point at the views of the most recent showDialog call.
     */
    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private TextView btnCancel;

    private ConfirmListener listener;
    private ContractTermsBottomAdapter adapter;
    /**
     * -1 until a row is tapped.
     */
    private int posi = -1;

    private void setAdapter(Activity context, List<ContractTermsDetail> list) {
        // A new adapter is made for each showing, over the list the caller passed in.
        adapter = new ContractTermsBottomAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only the tapped index is stored here, and this class changes no isChoose flag.
        adapter.setListener(new ContractTermsBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                posi = position;
            }
        });
    }

    public void showDialog(final Activity context, List<ContractTermsDetail> list) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View view = View.inflate(context, R.layout.layout_cgsqd_bottom_view, null);
        dialog.setContentView(view);

        btnConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_budget);
        // A term chosen in an earlier showing stays marked in the list, and is the starting choice.
        posi = -1;
        // When several terms are flagged, the last one wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                posi = i;
            }
        }
        // Runs after posi is set, and the adapter's tap listener overwrites it later.
        setAdapter(context, list);

        Rect outRect = new Rect();
        // getRectSize fills in the display area, and its bottom edge is taken as the height.
        context.getWindowManager().getDefaultDisplay().getRectSize(outRect);
        int maxHeight = outRect.bottom;         //屏幕高度

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim);  //添加动画

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;   // 设置整个显示页面的宽
        // Two zero specs mean UNSPECIFIED, so the measured height is what the content wants with
        // no limit.
        view.measure(0, 0);                                    // 测量高度
        // Height follows content up to two thirds of the display.
        if (view.getMeasuredHeight() > maxHeight * 2 / 3) {
            // On a 1920-pixel display, for example, the dialog is at most 1280 pixels tall.
            lp.height = maxHeight * 2 / 3;
        } else {
            lp.height = view.getMeasuredHeight();
        }
        window.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming before any choice shows a toast and keeps the dialog open.
                if (posi == -1) {
                    Toast.makeText(context, "请选择合同条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    // The index only has meaning against the same list that was passed to
                    // showDialog.
                    listener.confirm(posi);
                }
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(int position);
    }
}
