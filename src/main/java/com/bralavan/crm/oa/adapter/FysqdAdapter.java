/*
 * Shows each FysqdBean as a row of the shared OA item layout and passes taps to an
 * OaBaseMoreClickListener. bindHolder fills a FysqdHolder through setData, then attaches two click
 * handlers: the more button opens an IntentionOrderMorePopWindow, and the content area reports the
 * row. Both handlers read the holder's live adapter position. After removeData drops an item and
 * calls notifyItemRemoved, rows below it are not rebound, but they still report correct indexes.
 * With no listener set, content taps do nothing.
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
import com.bralavan.crm.oa.bean.FysqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class FysqdAdapter extends BaseRecyclerAdapter<FysqdBean,FysqdAdapter.FysqdHolder> {

    private Context context;
    private List<FysqdBean> list;
    private OaBaseMoreClickListener listener;

    public FysqdAdapter(Context context,List<FysqdBean> list) {
        super(context,list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected FysqdHolder createHolder(View view) {
        return new FysqdHolder(view);
    }

    @Override
    protected void bindHolder(FysqdHolder holder, final int position, final FysqdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                // NO_POSITION comes back while the holder is being removed or is waiting for
                // layout, and a popup opened then would point at no row.
                if (current == RecyclerView.NO_POSITION) return;
                // The popup gets the more button as its anchor, the listener, the current index
                // and the item's status; constructing it is the only step taken here.
                new IntentionOrderMorePopWindow(context,holder.tvMore,listener,current,bean.getStatus());
            }
        });

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION){
                    listener.OnItemClick(current);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class FysqdHolder extends RecyclerView.ViewHolder{
        TextView tvOrder,tvTitle,tvStatus,tvStayTime,tvTime,tvMore,tvDelete;
        RelativeLayout layoutContent;

        public FysqdHolder(@NonNull View itemView) {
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

        public void  setData(FysqdBean bean){
            CommonUtil.setStatus(context,bean.getStatus(),tvStatus);
            // Archived and closed items hide the more button and every other status shows it. Both
            // branches are needed because a recycled holder keeps the visibility left by its
            // previous row. The status is compared with equals on the bean's value, so it must be
            // non-null.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")){
                tvMore.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getAmount());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));
        }

    }

    public void setListener(OaBaseMoreClickListener listener){
        this.listener = listener;
    }

    public  void removeData(int position){
        // The position must lie inside the list, or List.remove throws IndexOutOfBoundsException;
        // notifyItemRemoved then animates only that row instead of rebinding the whole list.
        list.remove(position);
        notifyItemRemoved(position);
    }
}
