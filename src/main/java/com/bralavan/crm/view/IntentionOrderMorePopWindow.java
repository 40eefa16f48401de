/*
 * Builds and immediately shows a small popup of actions for one list item, showing only the
 * entries that suit the item's approval status. A tap is forwarded to the matching
 * OaBaseMoreClickListener method along with the item's position. The constructor inflates the
 * layout, makes this class the click handler of all six entries, sets visibility from status,
 * sizes the window and places it beside the anchor view. onClick dispatches by view id and then
 * dismisses. Constructing an instance is enough to display it.
 */
package com.bralavan.crm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ListPopupWindowAdapter;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.PopupWindowUtil;

public class IntentionOrderMorePopWindow extends PopupWindow implements View.OnClickListener{

    private ListPopupWindowAdapter mListPopupWindowAdapter;
    private Context context;
    private OaBaseMoreClickListener listener;
    /**
     * Index of the item the menu was opened for; it is passed unchanged to every listener call.
     */
    private int position;

    public IntentionOrderMorePopWindow(final Context context , View v, final OaBaseMoreClickListener listener,
                                       int position , String status) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.position = position;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popupwindow_3, null);
        LinearLayout layoutPop = view.findViewById(R.id.layout_pop);

        TextView tvRemind = view.findViewById(R.id.tv_remind);
        tvRemind.setOnClickListener(this);
        TextView tvReback = view.findViewById(R.id.tv_reback);
        tvReback.setOnClickListener(this);
        TextView tvEdit = view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        TextView tvClose = view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);

        // Entries are only ever switched to VISIBLE here, so any entry not matched keeps the
        // visibility the layout gives it. One status can match several blocks: REJECTED or
        // WITHDREW shows edit, submit and close; DRAFT shows edit, submit and delete; APPROVING
        // shows remind and reback. status must be non-null, since equals is called on it.
        if (status.equals("APPLICATION_STATUS.APPROVING")){
            tvRemind.setVisibility(View.VISIBLE);
            tvReback.setVisibility(View.VISIBLE);
        }
        if (status.equals("APPLICATION_STATUS.DRAFT") || status.equals("APPLICATION_STATUS.REJECTED")
                || status.equals("APPLICATION_STATUS.WITHDREW")){
            tvEdit.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        if (status.equals("APPLICATION_STATUS.REJECTED") || status.equals("APPLICATION_STATUS.WITHDREW")){
            tvClose.setVisibility(View.VISIBLE);
        }
        if (status.equals("APPLICATION_STATUS.DRAFT")){
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Focus, outside touchability and a transparent background drawable together let a touch
        // outside the popup close it.
        setFocusable(true);//设置PopupWindow获得焦点，点击周边可消失
        setContentView(view);
        // The size is fixed at 60 by 100 dp, converted through CommonUtil.dip2px, no matter how
        // many entries are visible.
        setWidth(CommonUtil.dip2px(context,60));
        setHeight(CommonUtil.dip2px(context , 100));
        setFocusable(true);//该参数表示当popupwindow弹出的时候，是否需要阻止其他的事件操作
        setOutsideTouchable(true);//点击其他任意窗口，popupwindow消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置popupwindow的背景色
        // The two values from calculatePopWindowPos are used as x and y offsets from the top-left
        // corner, because the gravity is TOP|START.
        int[] windowPos = PopupWindowUtil.calculatePopWindowPos(v, view, layoutPop);
        windowPos[0] = windowPos[0] - 0;
        showAtLocation(v, Gravity.TOP | Gravity.START, windowPos[0], windowPos[1]);
        update();
    }

    @Override
    public void onClick(View v) {
        // Each id maps to its own listener method. With a null listener, a tap only closes the
        // popup.
        switch (v.getId()){
            case R.id.tv_delete:
                if (listener != null){
                    listener.delete(position);
                }
                break;
            case R.id.tv_remind:
                if (listener != null){
                    listener.remind(position);
                }
                break;
            case R.id.tv_reback:
                if (listener != null){
                    listener.back(position);
                }
                break;
            case R.id.tv_edit:
                if (listener != null){
                    listener.update(position);
                }
                break;
            case R.id.tv_submit:
                if (listener != null){
                    listener.submit(position);
                }
                break;
            case R.id.tv_close:
                if (listener != null){
                    listener.close(position);
                }
                break;
        }
        // Runs after every tap on an entry wired to this handler, so the popup always closes after
        // a choice.
        dismiss();
    }
}
