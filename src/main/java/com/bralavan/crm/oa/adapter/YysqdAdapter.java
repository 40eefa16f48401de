/*
 * Lists application records with the shared item layout, showing code, seal name, status name, a
 * formatted duration and the created day for each row. The more button disappears for archived or
 * closed records. A tap on the whole row or on the more button looks up the holder's adapter
 * position at that moment and hands it to OaBaseMoreClickListener, which keeps indexes right after
 * removeData deletes a row and shifts the rest.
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
import com.bralavan.crm.oa.bean.YysqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class YysqdAdapter extends BaseRecyclerAdapter<YysqdBean, YysqdAdapter.YysqdHolder> {

    private OaBaseMoreClickListener listener;
    private List<YysqdBean> list;
    private Context context;

    public YysqdAdapter(Context context, List<YysqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected YysqdHolder createHolder(View itemView) {
        return new YysqdHolder(itemView);
    }

    /**
     * Each bind replaces both handlers; the status given to the popup is captured from bean at
     * bind time, but the index is read only when tapped.
     */
    @Override
    protected void bindHolder(YysqdHolder holder, int position, YysqdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // A holder whose row is being removed or whose change is still pending reports
                // NO_POSITION, and the tap is dropped instead of sending -1.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current, bean.getStatus());
            }
        });

        // Unlike the more button, which always opens its popup, a tap on the whole item view does
        // nothing until a listener is set.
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

    class YysqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder, tvTitle, tvStatus, tvStayTime, tvTime, tvMore, tvDelete;
        RelativeLayout layoutContent;

        public YysqdHolder(@NonNull View itemView) {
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
         * A null status would throw on equals; the title comes from sealDicName, and the status
         * label is filled from statusName after CommonUtil.setStatus receives the raw code.
         */
        public void setData(YysqdBean bean) {
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getSealDicName());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));
        }
    }

    /**
     * position must be within 0..size-1, or List.remove throws. Only this row is notified; the
     * other rows' click handlers read their current position when tapped.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * May be called after rows are bound, since the click handlers look up this field each time
     * they fire.
     */
    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }
}
