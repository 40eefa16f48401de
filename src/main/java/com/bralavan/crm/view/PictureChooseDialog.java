/*
 * Shows a bottom sheet built in code on every showDialog call: two labelled rows, an 8 dp grey
 * gap, then a cancel row. addItem gives each row a height of 50 dp and puts a 1 px divider above
 * every child after the first. The window sits at the bottom at full screen width and wraps its
 * content's height. The listener is read only when a row is tapped, so it may be set or replaced
 * after the sheet is shown. When it is null, the two choices just close the sheet.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;

/**
 * Bottom sheet with two choices and a cancel row. The first choice calls chooseCamera, the second
 * chooseImg; either closes the sheet first.
 */
public class PictureChooseDialog {
    private ChooseListener listener;

    public void showDialog(Activity context, String item1, String item2) {
        // A fresh Dialog is made on each call and nothing keeps it, so repeated calls show
        // separate sheets.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        TextView tvItem1 = addItem(view, item1);
        TextView tvItem2 = addItem(view, item2);
        View gap = new View(context);
        gap.setBackgroundColor(0xffefefef);
        // The gap counts as a child, so the cancel row added next also gets a divider. The
        // children in order are row 1, line, row 2, gap, line, cancel.
        view.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
        TextView tvCancel = addItem(view, "取消");
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The width is set in raw pixels from the display, so the sheet spans edge to edge
        // whatever width the theme would give.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.chooseCamera();
                }
            }
        });
        tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.chooseImg();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private TextView addItem(LinearLayout parent, String text) {
        TextView item = new TextView(parent.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xff383838);
        item.setGravity(Gravity.CENTER);
        // Only the first child gets no line. Every later row is preceded by a 1 px divider, which
        // stays 1 px at any density.
        if (parent.getChildCount() > 0) {
            View line = new View(parent.getContext());
            line.setBackgroundColor(0xffefefef);
            parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        parent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent.getContext(), 50)));
        return item;
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 50 dp gives 75
        // px. At 2.625 it gives 131.25 + 0.5 = 131.75, which becomes 131.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks are tied to row position, not to label text, so callers must pass the camera
     * label as item1 and the gallery label as item2.
     */
    public interface ChooseListener {
        void chooseImg();

        void chooseCamera();
    }
}
