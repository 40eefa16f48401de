/*
 * Shows a bottom sheet that lists budget detail rows and hands the index of the chosen row to a
 * ConfirmListener. showDialog inflates the layout and wires up the list through setAdapter.
 * setAdapter seeds posi from the first row already marked as chosen, and row taps update posi. The
 * window takes the full display width, and its height follows the content up to a cap of two
 * thirds of the display. Confirm is refused until a row is chosen, while cancel only dismisses the
 * dialog.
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
import com.bralavan.crm.oa.adapter.CgsqdBottomAdapter;
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;

import java.util.List;

public class CgsqdBottomDialog {

    private Context context;
    private TextView btnConfirm,btnCancel;
    private View view;
    private ConfirmListener listener;
    private CgsqdBottomAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Index of the last tapped row, or of the row already chosen when the dialog opens. It is -1
     * while no row is chosen, and confirm is refused then.
     */
    private int posi = -1;
    /**
     * Call only after recyclerView is set. Example: with rows 0 to 3 where rows 2 and 3 are both
     * marked chosen, posi becomes 2 because the loop stops at the first match. An empty list keeps
     * posi at -1.
     */
    private void setAdapter(final Context context,List<BudgetDetailListRsp> strs){
        posi = -1;
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).isChoose()) {
                posi = i;
                break;
            }
        }
        adapter = new CgsqdBottomAdapter(context,strs);
        // Vertical scrolling is disabled in this layout manager, which fits the content-based
        // sizing below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CgsqdBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The latest tap wins over the preselected row.
                posi = position;
            }
        });
    }


    public void showDialog(final Activity context, List<BudgetDetailListRsp> strs){

        final Dialog dialog = new Dialog(context, R.style.BottomDialog);

        View view = View.inflate(context, R.layout.layout_cgsqd_bottom_view,null);

        dialog.setContentView(view);


        btnConfirm = (TextView)view.findViewById(R.id.tv_confirm);
        btnCancel = (TextView)view.findViewById(R.id.tv_cancel);
        recyclerView = (RecyclerView)view.findViewById(R.id.recy_budget);
        setAdapter(context,strs);

        Rect outRect = new Rect();
        // outRect receives the display size at origin 0,0, so its bottom edge equals the display
        // height in pixels.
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
        // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its natural,
        // unconstrained size.
        view.measure(0,0);
        // Fit the content, but never taller than two thirds of the screen
        int recyHeight = view.getMeasuredHeight();
        // Example: a 1800 px display gives a cap of 1200 px. Content measured at 900 px keeps 900,
        // while content measured at 1500 px is cut to 1200.
        if(recyHeight > height*2/3){
            lp.height = height*2/3;
        }else{
            lp.height = view.getMeasuredHeight();
        }
        lp.alpha = 9.0f;

        dialogWindow.setAttributes(lp);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rejects confirm with a toast while posi is -1, leaving the dialog open.
                if(posi == -1){
                    Toast.makeText(context,"请选择项目",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog closes whether or not a listener is present.
                if(listener != null){
                    listener.confirm(posi);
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

        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * confirm gets an index into the list handed to showDialog.
     */
    public interface  ConfirmListener{
        void confirm(int posi);

    }
}
