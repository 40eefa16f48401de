/*
 * Lists travel requests as rows built from layout_oa_base_item, each showing a bean's code,
 * destination, status, duration and creation day. bindHolder first fills the row through
 * CcsqdHolder.setData and then wires two taps: the More label opens an IntentionOrderMorePopWindow
 * for the row, and tapping the body forwards the row index to the OaBaseMoreClickListener. The
 * same listener, set through setListener, is handed to the popup, and removeData lets the caller
 * drop a row by index.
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
import com.bralavan.crm.oa.bean.CcsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class CcsqdAdapter extends BaseRecyclerAdapter<CcsqdBean, CcsqdAdapter.CcsqdHolder> {
    private List<CcsqdBean> list;
    private Context context;
    private OaBaseMoreClickListener listener;

    public CcsqdAdapter(Context mContext, List<CcsqdBean> list) {
        super(mContext, list);
        this.context = mContext;
        this.list = list;
    }

    @Override
    protected CcsqdHolder createHolder(View item) {
        return new CcsqdHolder(item);
    }

    /**
     * Click listeners are replaced on every bind so they carry this row's bean, not that of the
     * row the recycled holder showed earlier. The position is read from the holder when tapped.
     */
    @Override
    protected void bindHolder(CcsqdHolder holder, int position, CcsqdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the index at tap time matters because removeData only notifies a
                // removal, so rows below it shift up without being rebound. NO_POSITION appears
                // while the holder is detached or its position is pending, and the tap is then
                // ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context,holder.tvMore,listener,current,bean.getStatus());
            }
        });


        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                // The listener field is read when tapped, not when bound, so a listener set after
                // the rows were drawn still receives clicks. With none set, the tap does nothing.
                if (listener!=null && current != RecyclerView.NO_POSITION)
                    listener.OnItemClick(current);
            }
        });
    }

    /**
     * position must be a valid index into the list, or List.remove throws
     * IndexOutOfBoundsException. notifyItemRemoved then lets the RecyclerView drop just that row
     * instead of rebinding all of them.
     */
    public void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener){
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class CcsqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public CcsqdHolder(@NonNull View itemView) {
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

        public void setData(CcsqdBean bean) {
            CommonUtil.setStatus(context,bean.getStatus(),tvStatus);
            // getStatus must not be null, since equals is called on it. Both branches set
            // visibility because holders are reused: a row that hid More for an archived or closed
            // request would otherwise hide it for the next request too.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED"))
                tvMore.setVisibility(View.GONE);
            else
                tvMore.setVisibility(View.VISIBLE);

            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getDestination());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));

        }

    }

}
