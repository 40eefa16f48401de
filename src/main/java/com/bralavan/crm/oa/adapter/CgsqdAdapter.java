/*
 * Lists purchase applications as rows of code, budget type, status, time spent and creation date.
 * Each row has a "more" button that opens a popup menu, and the row itself reports taps. Both
 * actions go to an OaBaseMoreClickListener that the screen registers with setListener. The screen
 * calls removeData to drop a row.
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
import com.bralavan.crm.oa.bean.CgsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class CgsqdAdapter extends BaseRecyclerAdapter<CgsqdBean, CgsqdAdapter.CgsqdHolder> {
    private List<CgsqdBean> list;
    private Context context;
    /**
     * Set from outside and may stay null. A row tap is ignored while it is null, but the popup
     * still receives whatever value the field has.
     */
    private OaBaseMoreClickListener listener;

    public CgsqdAdapter(Context context, List<CgsqdBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected CgsqdHolder createHolder(View view) {
        return new CgsqdHolder(view);
    }

    @Override
    protected void bindHolder(CgsqdHolder holder, int position, CgsqdBean bean) {
        // Click handlers are set again on each bind, replacing the ones from the row's previous
        // item.
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, because
                // removeData shifts later rows without rebinding them. NO_POSITION means the
                // holder is no longer tied to a row, so the click is dropped.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The popup gets the current position and status so that what it reports back
                // refers to this row.
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current, bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }

    /**
     * Removes from the list this adapter was constructed with and animates only that row. The
     * index must be inside the list, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class CgsqdHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        TextView tvTitle;
        TextView tvOrder;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public CgsqdHolder(@NonNull View itemView) {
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

        public void setData(CgsqdBean data) {
            // CommonUtil.setStatus styles the status view for this status code. Its text is set to
            // the status name further down.
            CommonUtil.setStatus(context, data.getStatus(), tvStatus);
            // Applications with status APPLICATION_STATUS.ARCHIVED or APPLICATION_STATUS.CLOSED
            // get no "more" button. All other statuses show it again, which resets recycled rows.
            if (data.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || data.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(data.getCode());
            tvTitle.setText(data.getBudgetTypeName());
            tvStatus.setText(data.getStatusName());
            // The raw duration is turned into display text by StringUtil.getTimeFormatText.
            tvStayTime.setText(StringUtil.getTimeFormatText(data.getDuration()));
            // The creation timestamp is shown as a calendar date only, for example 2-digit month
            // and day after a 4-digit year, with no time of day.
            tvTime.setText(DateUtil.timestampToDate(data.getCreatedDate(), "yyyy-MM-dd"));
        }
    }
}
