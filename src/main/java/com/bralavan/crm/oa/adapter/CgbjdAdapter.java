/*
 * Lists CgbjdBean records as rows built from the shared layout_oa_base_item, each showing the
 * record's code, its creation day as title, status and duration. bindHolder fills the row through
 * CgbjdHolder.setData, wires the More label to an IntentionOrderMorePopWindow and wires the row
 * body to OaBaseMoreClickListener.OnItemClick. Both taps resolve the row by its current adapter
 * position. removeData deletes by index and notifies only that one removal.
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
import com.bralavan.crm.oa.bean.CgbjdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class CgbjdAdapter extends BaseRecyclerAdapter<CgbjdBean, CgbjdAdapter.CgbjdHolder> {
    private List<CgbjdBean> list;
    private Context context;
    private OaBaseMoreClickListener listener;


    public CgbjdAdapter(Context mContext, List<CgbjdBean> list) {
        super(mContext, list);
        this.context = mContext;
        this.list = list;
    }

    @Override
    protected CgbjdHolder createHolder(View item) {
        return new CgbjdHolder(item);
    }

    /**
     * Click listeners are replaced on every bind so they carry this row's status instead of the
     * earlier row's. The position is read from the holder when tapped.
     */
    @Override
    protected void bindHolder(CgbjdHolder holder, int position, CgbjdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because removeData notifies only the removed row, holders below it keep their
                // old bind but move up, so only getAdapterPosition gives the right index.
                // NO_POSITION means the holder is not placed, and the tap is dropped.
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
                // With no listener set, a tap on the body is ignored. The field is read at tap
                // time, so setListener can be called after rows are shown.
                if (listener!=null && current != RecyclerView.NO_POSITION)
                    listener.OnItemClick(current);
            }
        });
    }


    /**
     * An index outside the list makes List.remove throw IndexOutOfBoundsException before any
     * notification is sent.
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

    class CgbjdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public CgbjdHolder(@NonNull View itemView) {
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

        public void setData(CgbjdBean bean) {
            CommonUtil.setStatus(context,bean.getStatus(),tvStatus);
            // getStatus is dereferenced, so a null status throws here. More is hidden for archived
            // or closed records and shown otherwise; both branches are needed because a reused
            // holder keeps the visibility its last row set.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED"))
                tvMore.setVisibility(View.GONE);
            else
                tvMore.setVisibility(View.VISIBLE);

            tvOrder.setText(bean.getCode());
            // The title slot shows the creation day in yyyy-MM-dd form rather than a name.
            tvTitle.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));

        }

    }
}
