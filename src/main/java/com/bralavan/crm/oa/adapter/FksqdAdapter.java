/*
 * Shows a list of FksqdBean records in the shared layout_oa_base_item row layout through
 * FksqdHolder. Here the title slot shows the amount, formatted by CommonUtil.fmtMicrometerStr,
 * instead of a title. bindHolder fills the views, then wires two handlers that read the holder's
 * live adapter position: the more view opens an IntentionOrderMorePopWindow, and the whole row
 * reports OnItemClick. removeData removes from the constructor's list and notifies only that slot.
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
import com.bralavan.crm.oa.bean.FksqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class FksqdAdapter extends BaseRecyclerAdapter<FksqdBean, FksqdAdapter.FksqdHolder> {

    /**
     * Needed by the popup and by CommonUtil.setStatus, which the inner holder calls through the
     * outer instance.
     */
    private Context context;
    /**
     * Null until setListener; the row handler checks this, while the more handler passes the value
     * to the popup unchecked.
     */
    private OaBaseMoreClickListener listener;
    /**
     * Same object passed to the constructor, changed in place by removeData.
     */
    private List<FksqdBean> list;

    public FksqdAdapter(Context context, List<FksqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * position outside 0..size-1 makes List.remove throw IndexOutOfBoundsException. After
     * notifyItemRemoved, rows below keep stale bind-time positions until rebound, which the click
     * handlers avoid by calling getAdapterPosition.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected FksqdHolder createHolder(View itemView) {
        return new FksqdHolder(itemView);
    }

    /**
     * Handlers are replaced on each bind so recycled views never keep the previous row's
     * listeners; the position parameter is ignored in favor of the holder's position at tap time.
     */
    @Override
    protected void bindHolder(FksqdHolder holder, int position, FksqdBean bean) {
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and gets the row's current position and this row's
                // status.
                int pos = holder.getAdapterPosition();
                // A holder that is detached or awaiting layout reports NO_POSITION (-1); the tap
                // is dropped then.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, pos, bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // An item tap is ignored when no listener is set yet or the position is not
                // resolved.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(pos);
                }
            }
        });
    }


    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }


    /**
     * Looks up its views once per inflated row so that binding only sets text and visibility.
     */
    class FksqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public FksqdHolder(@NonNull View itemView) {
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

        public void setData(FksqdBean bean) {
            // The status view is passed with the raw code first, and its text is then overwritten
            // with getStatusName below.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // equals is called on getStatus(), so a null status is not allowed. ARCHIVED or CLOSED
            // hides the more button; any other value shows it again, which resets a recycled row
            // that had it hidden.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            // The amount goes through CommonUtil.fmtMicrometerStr before display in the title
            // view.
            tvTitle.setText(CommonUtil.fmtMicrometerStr(bean.getAmount()));
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // The created timestamp is shown as year-month-day only, using the pattern yyyy-MM-dd.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }
    }

}
