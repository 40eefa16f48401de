/*
 * Shows a list of FybxdBean records in the shared layout_oa_base_item row layout through
 * FybxdHolder, with the budget type name in the title slot. bindHolder fills the views and wires
 * two handlers. The more view opens an IntentionOrderMorePopWindow for the row's current adapter
 * position and status, and a tap on the content layout, not the whole row, reports OnItemClick.
 * setListener supplies the callback, and removeData removes an element from the constructor's list
 * and notifies that single slot.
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
import com.bralavan.crm.oa.bean.FybxdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class FybxdAdapter extends BaseRecyclerAdapter<FybxdBean, FybxdAdapter.FybxdHolder> {

    /**
     * Used by the popup and by CommonUtil.setStatus inside the holder.
     */
    private Context context;
    /**
     * Null until setListener is called; only the content click checks for null before using it.
     */
    private OaBaseMoreClickListener listener;
    /**
     * The constructor's list object, which removeData changes in place.
     */
    private List<FybxdBean> list;

    public FybxdAdapter(Context context, List<FybxdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected FybxdHolder createHolder(View itemView) {
        return new FybxdHolder(itemView);
    }

    @Override
    protected void bindHolder(FybxdHolder holder, int position, FybxdBean bean) {
        // Views are filled first, then the handlers read the holder's current position when tapped.
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // NO_POSITION (-1) means the holder is removed or waiting for layout, so no popup
                // is opened.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current, bean.getStatus());
            }
        });
        // Only layout_content carries the item-click handler here, so taps on parts of the row
        // outside it do not reach OnItemClick.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // Skips the callback when no listener is set or the position is not resolved.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }


    /**
     * position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException; only
     * that slot is notified, so later rows keep stale bind-time positions until rebound.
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


    /**
     * Finds each row view once when the holder is created; binding then only updates text and
     * visibility.
     */
    class FybxdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public FybxdHolder(@NonNull View itemView) {
            super(itemView);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_num);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvStayTime = (TextView) itemView.findViewById(R.id.tv_stay_time);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.layout_content);
        }

        public void setData(FybxdBean bean) {
            // setStatus gets the raw code and the status view, whose text is then overwritten with
            // the status name a few lines below.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // The status must not be null because equals is called on it. ARCHIVED and CLOSED hide
            // the more button. Every other status makes it visible, which undoes a hide left on a
            // recycled view.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            // The title slot of the shared layout shows the budget type name for this list.
            tvTitle.setText(bean.getBudgetTypeName());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // The creation time is shown as a date only, formatted with yyyy-MM-dd.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }
    }
}
