/*
 * Lists application records in a RecyclerView, one row of the shared item layout per bean. Each
 * row shows the code, reason, status, formatted duration and creation day. bindHolder hands each
 * bean to the holder's setData and then installs a more-button handler and a row handler. Both
 * handlers fetch the holder's current adapter position and work through the listener stored by
 * setListener. removeData deletes from the list given at construction and notifies that one row.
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
import com.bralavan.crm.oa.bean.YcsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

/**
 * @desc : 异常申请单
 */
public class YcsqdAdapter extends BaseRecyclerAdapter<YcsqdBean,YcsqdAdapter.YcsqdHolder> {

    /**
     * Also held by the base class; removeData edits this same list.
     */
    private List<YcsqdBean> list;
    /**
     * The inner holder class reaches this through its enclosing adapter to style the status view.
     */
    private Context context;

    /**
     * Null until setListener; the row handler checks it, but the pop window is given it as is.
     */
    private OaBaseMoreClickListener listener;

    public YcsqdAdapter(Context ctx, List<YcsqdBean> list) {
        super(ctx, list);
        context = ctx;
        this.list = list;
    }

    /**
     * Valid only for 0..size-1, as List.remove throws otherwise. Rows after the removed one shift
     * without rebinding, so they keep stale bound positions.
     */
    public void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected YcsqdHolder createHolder(View itemView) {
        return new YcsqdAdapter.YcsqdHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected void bindHolder(YcsqdHolder holder, final int position, final YcsqdBean bean) {

        holder.setData(bean);
        // A handler is attached on every bind so a recycled row's button always acts on the bean
        // it now shows.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position read at tap time reflects removals; NO_POSITION marks a row being
                // removed, and the tap is skipped.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The button view, the listener, the live index and the bound bean's status string
                // are handed to the pop window.
                IntentionOrderMorePopWindow orderMorePopWindow = new IntentionOrderMorePopWindow(context,holder.tvMore,listener,current,bean.getStatus());

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: after removeData(0), the row bound at 1 reports 0, which matches its
                // list entry.
                int current = holder.getAdapterPosition();
                if(listener!=null && current != RecyclerView.NO_POSITION){
                    listener.OnItemClick(current);
                }
            }
        });

    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    class YcsqdHolder extends RecyclerView.ViewHolder {

        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;

        RelativeLayout layoutContent;

        public YcsqdHolder(@NonNull View itemView) {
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
         * Needs a non-null getStatus because equals is called on it.
         */
        public void setData(YcsqdBean bean) {

            // tvStatus gets getStatusName as its text further down, overriding any text set here.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);

            // Restoring VISIBLE in the else branch keeps reused holders from hiding the button for
            // open records.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(bean.getCode());

            // The reason fills the title slot of the shared layout.
            tvTitle.setText(bean.getReason());

            tvStatus.setText(bean.getStatusName());

            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));

            // The creation timestamp is shown as year, month and day only.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));

        }

    }
}
