/*
 * Shows a list of YssqdBean records with the same layout_oa_base_item rows and the same tap
 * handling as YrxqdAdapter, except that the title column shows the total amount formatted by
 * CommonUtil.fmtMicrometerStr. bindHolder fills a row via setData and wires two handlers: the More
 * button opens an IntentionOrderMorePopWindow, and the row itself calls the listener's
 * OnItemClick. Both look up the holder's adapter position at tap time. setListener supplies the
 * OaBaseMoreClickListener, and removeData deletes a row from the constructor's list and notifies
 * the removal.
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
import com.bralavan.crm.oa.bean.YssqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class YssqdAdapter extends BaseRecyclerAdapter<YssqdBean, YssqdAdapter.YssqdHolder> {

    private Context context;

    private OaBaseMoreClickListener listener;

    private List<YssqdBean> list;

    public YssqdAdapter(Context context, List<YssqdBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected YssqdHolder createHolder(View itemView) {
        return new YssqdHolder(itemView);

    }

    @Override
    protected void bindHolder(final YssqdHolder holder, final int position, final YssqdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position, not the captured one, goes to the pop window so
                // that actions target the right row after earlier removals. A tap during a removal
                // yields NO_POSITION and is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current,bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // A row tap needs both a listener and a valid position; otherwise it is silently
                // ignored.
                if (listener != null && current != RecyclerView.NO_POSITION){
                    listener.OnItemClick(current);
                }
            }
        });
    }

    class YssqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public YssqdHolder(@NonNull View eqdHolder) {
            super(eqdHolder);
            tvOrder = eqdHolder.findViewById(R.id.tv_num);
            tvTitle = eqdHolder.findViewById(R.id.tv_title);
            tvStatus = eqdHolder.findViewById(R.id.tv_status);
            tvStayTime = eqdHolder.findViewById(R.id.tv_stay_time);
            tvTime = eqdHolder.findViewById(R.id.tv_time);
            tvMore = eqdHolder.findViewById(R.id.tv_more);
            tvDelete = eqdHolder.findViewById(R.id.tv_delete);
            layoutContent = eqdHolder.findViewById(R.id.layout_content);
        }

        public void setData(YssqdBean bean){
            CommonUtil.setStatus(context,bean.getStatus(), tvStatus);

            // The More button is hidden for the two statuses APPLICATION_STATUS.ARCHIVED and
            // APPLICATION_STATUS.CLOSED and shown for every other status. Both branches are needed
            // because recycled holders keep the last visibility set.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED")
                    || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")){
                tvMore.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(bean.getCode());
            tvTitle.setText(CommonUtil.fmtMicrometerStr(bean.getTotalAmount()));
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // Both times become display text here: the duration through
            // StringUtil.getTimeFormatText, and the creation timestamp as a yyyy-MM-dd day with no
            // time part.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }

    }

    /**
     * Removes from the list reference given to the constructor. position must be in range, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }
}
