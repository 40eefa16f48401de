/*
 * Shows JpgqdBean records in the shared layout_oa_base_item layout: the code, the change reason as
 * title, the status, the formatted duration and the creation date. The base adapter drives
 * createHolder and bindHolder. bindHolder fills the row through JpgqdHolder.setData and connects
 * the more button and content area to the OaBaseMoreClickListener from setListener. The caller
 * uses removeData to take out a row after acting on it.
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
import com.bralavan.crm.oa.bean.JpgqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class JpgqdAdapter extends BaseRecyclerAdapter<JpgqdBean, JpgqdAdapter.JpgqdHolder> {

    private Context context;
    private List<JpgqdBean> list;
    private OaBaseMoreClickListener listener;

    public JpgqdAdapter(Context context, List<JpgqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected JpgqdHolder createHolder(View view) {
        return new JpgqdHolder(view);
    }

    @Override
    protected void bindHolder(final JpgqdHolder holder, final int position, final JpgqdBean bean) {
        // Listeners are set again on each bind, keeping the captured bean in step with the
        // holder's current row.
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read because removals after binding shift rows;
                // a holder bound at 3 reports 2 once an earlier row is gone.
                int current = holder.getAdapterPosition();
                // NO_POSITION marks a holder with no current item, for example during a removal
                // animation, so nothing is opened.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The popup is built with the anchor, the listener (which can be null), the
                // position and the status string. What it offers is decided inside
                // IntentionOrderMorePopWindow.
                IntentionOrderMorePopWindow popWindow = new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current,bean.getStatus());
            }
        });
        // Item clicks come only from the layout_content area, not from the full row.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // Clicks are dropped while no listener is set or while the holder is detached.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }

    /**
     * The position must be valid for the constructor's list, or List.remove throws. Notifying a
     * single removal lets later rows slide up by one instead of the whole list redrawing.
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

    class JpgqdHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvOrder;
        private final TextView tvStatus;
        private final TextView tvStayTime;
        private final TextView tvMore;//更多
        private final TextView tvDelete;
        private final RelativeLayout layoutContent;

        public JpgqdHolder(@NonNull View itemView) {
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

        public void setData(JpgqdBean bean) {
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // Archived and closed statuses hide the more button. The else branch is required so a
            // reused holder shows it again for other statuses.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            // The title slot shows the change reason as given.
            tvTitle.setText(bean.getChangeReason());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }

    }
}
