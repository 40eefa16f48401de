/*
 * Binds QjsqdBean records into layout_oa_base_item rows, using the leave type name as the row
 * title, and supports deleting a row through removeData. setData fills the code, status, duration
 * and created date. The more view opens an IntentionOrderMorePopWindow, and tapping the row body
 * goes to OnItemClick. Both handlers look up the holder's adapter position when tapped, so a row
 * that moved up after a removal reports its current index instead of the index it was bound at. If
 * the position is unknown, the tap does nothing.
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
import com.bralavan.crm.oa.bean.QjsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

/**
 * 请假申请单
 */

public class QjsqdAdapter extends BaseRecyclerAdapter<QjsqdBean, QjsqdAdapter.QjsqdHolder> {
    /**
     * Handed to the popup and to CommonUtil.setStatus.
     */
    private Context context;
    /**
     * The same reference given to super, so removals here change the list the base class was built
     * with.
     */
    private List<QjsqdBean> list;
    /**
     * Stays null until setListener runs; row-body taps are then ignored.
     */
    private OaBaseMoreClickListener listener;


    public QjsqdAdapter(Context context, List<QjsqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Deletes one entry and announces only that removal, so the rows after it shift up without a
     * rebind. This is why the click handlers read the position at tap time. Indexes outside the
     * list make List.remove throw.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected QjsqdHolder createHolder(View view) {
        return new QjsqdHolder(view);
    }

    @Override
    protected void bindHolder(final QjsqdHolder holder, final int position, final QjsqdBean bean) {
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets this row's current position and its raw status code.
                int current = holder.getAdapterPosition();
                // A holder with no known adapter position, such as one being removed, opens no
                // popup.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current, bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // A tap reaches OnItemClick only when a listener exists and the holder still has a
                // valid position.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }

    public void setListener(OaBaseMoreClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class QjsqdHolder extends RecyclerView.ViewHolder {
        private TextView tvOrder;
        private TextView tvTitle;
        private TextView tvStatus;
        private TextView tvStayTime;
        private TextView tvTime;
        private TextView tvMore;
        private TextView tvDelete;
        private RelativeLayout layoutContent;

        public QjsqdHolder(@NonNull View itemView) {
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

        public void setData(QjsqdBean bean) {
            // The raw status code goes to CommonUtil.setStatus first; the label text comes from
            // getStatusName afterwards.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // An archived or closed code hides the more view. Every other code makes it visible
            // again, which matters when a holder that last showed a closed record is reused.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            // The title view shows the leave type name.
            tvTitle.setText(bean.getLeaveTypeName());
            tvStatus.setText(bean.getStatusName());
            // The duration becomes display text through StringUtil.getTimeFormatText.
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // The created date is shown with the yyyy-MM-dd pattern.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }
    }
}
