/*
 * Shows a list of YrxqdBean records as layout_oa_base_item rows and sends two kinds of tap to one
 * OaBaseMoreClickListener. bindHolder fills each row through the holder's setData. It then wires
 * the More button to open an IntentionOrderMorePopWindow and the whole row to OnItemClick. Both
 * handlers read the holder's live adapter position at tap time, so they stay correct after
 * removeData shifts rows.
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
import com.bralavan.crm.oa.bean.YrxqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class YrxqdAdapter extends BaseRecyclerAdapter<YrxqdBean, YrxqdAdapter.YrxqdHolder> {

    private Context context;

    /**
     * Set only through setListener and may be null. Row taps then do nothing, but the More button
     * still passes the null listener on to the pop window.
     */
    private OaBaseMoreClickListener listener;

    /**
     * The list passed to the constructor; removeData removes entries from this reference.
     */
    private List<YrxqdBean> list;


    public YrxqdAdapter(Context context, List<YrxqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected YrxqdHolder createHolder(View itemView) {
        return new YrxqdHolder(itemView);
    }

    @Override
    protected void bindHolder(final YrxqdHolder holder, final int position, final YrxqdBean bean) {
        holder.setData(bean);
        //更多操作
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than using the bound position, because rows removed
                // above this one shift it without a rebind. NO_POSITION means the row is being
                // removed or is not laid out yet, so the tap is ignored.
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
                if (listener != null && current != RecyclerView.NO_POSITION){
                    listener.OnItemClick(current);
                }
            }
        });
    }

    class YrxqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public YrxqdHolder(@NonNull View eqdHolder) {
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

        public void setData(YrxqdBean bean){
            CommonUtil.setStatus(context,bean.getStatus(), tvStatus);

            // Visibility is set in both branches because holders are recycled: a row reused from
            // an archived or closed record would otherwise keep its More button hidden.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED")
                    || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")){
                tvMore.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getPosition());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // The creation timestamp is shown as a yyyy-MM-dd day with no time part, while the
            // duration gets its text from StringUtil.getTimeFormatText.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));

        }

    }

    /**
     * position must be a valid index, or List.remove throws IndexOutOfBoundsException.
     * notifyItemRemoved updates only that row instead of rebinding the whole list.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

}
