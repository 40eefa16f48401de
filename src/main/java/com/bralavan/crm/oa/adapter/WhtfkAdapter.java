/*
 * Lists application records in a RecyclerView through the shared item layout. Each row shows the
 * code, an amount formatted by CommonUtil.fmtMicrometerStr, the status, a formatted duration and
 * the creation day. bindHolder delegates filling to the holder's setData, then attaches the
 * more-button and row click handlers. Both handlers resolve the row's live adapter position and
 * use the listener set through setListener. removeData removes from the list supplied at
 * construction and notifies that one slot.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.bean.WhtfkBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class WhtfkAdapter extends BaseRecyclerAdapter<WhtfkBean,WhtfkAdapter.WhtfkHolder> {

    /**
     * The same list the base class holds; removeData alters it directly.
     */
    private List<WhtfkBean> list;
    /**
     * Used by the inner holder class through the enclosing adapter instance, and passed to the pop
     * window.
     */
    private Context context;

    /**
     * Stays null until setListener runs; in that state, row taps are skipped.
     */
    private OaBaseMoreClickListener listener;

    public WhtfkAdapter(Context ctx, List<WhtfkBean> list) {
        super(ctx, list);
        context = ctx;
        this.list = list;
    }

    /**
     * List.remove throws for an index outside 0..size-1. notifyItemRemoved moves later rows
     * without rebinding them, so their bound indices go stale.
     */
    public void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected WhtfkHolder createHolder(View itemView) {
        return new WhtfkAdapter.WhtfkHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected void bindHolder(WhtfkHolder holder, final int position, final WhtfkBean bean) {

        holder.setData(bean);
        // Assigned on each bind so a reused holder's handler matches its current bean.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // NO_POSITION while the row is being removed; the tap is then ignored rather than
                // reported at a wrong index.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The live index, the listener and the bound bean's status string go to the pop
                // window together with the button view.
                IntentionOrderMorePopWindow orderMorePopWindow = new IntentionOrderMorePopWindow(context,holder.tvMore,listener,currentPosition,bean.getStatus());

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a row bound at 1 reports 0 after removeData(0), because this reads the
                // current position.
                int currentPosition = holder.getAdapterPosition();
                if(listener!=null && currentPosition != RecyclerView.NO_POSITION){
                    listener.OnItemClick(currentPosition);
                }
            }
        });

    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    class WhtfkHolder extends RecyclerView.ViewHolder {

        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;

        RelativeLayout layoutContent;

        public WhtfkHolder(@NonNull View itemView) {
            super(itemView);

            tvOrder = itemView.findViewById(R.id.tv_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvStayTime = itemView.findViewById(R.id.tv_stay_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMore = itemView.findViewById(R.id.tv_more);
            tvDelete = itemView.findViewById(R.id.tv_delete);

            layoutContent = itemView.findViewById(R.id.layout_content);

        }

        /**
         * equals is called on getStatus directly, so it must be non-null.
         */
        public void setData(WhtfkBean bean) {

            // Because the text is set further down, tvStatus always ends up showing getStatusName.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);

            // Only the archived and closed statuses hide the more button; the else branch restores
            // it on reused holders.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(bean.getCode());

            // The title slot shows the amount after CommonUtil.fmtMicrometerStr formatting.
            tvTitle.setText(CommonUtil.fmtMicrometerStr(bean.getAmount()));

            tvStatus.setText(bean.getStatusName());

            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));

            // Only the date part of the creation timestamp is shown.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));

        }

    }

}
