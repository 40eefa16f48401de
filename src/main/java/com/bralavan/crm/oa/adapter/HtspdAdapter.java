/*
 * Renders HtspdBean entries in the same OA item layout, with the compact name as the title, and
 * passes taps to an OaBaseMoreClickListener. bindHolder calls setData, then wires the more button
 * to an IntentionOrderMorePopWindow and the whole row view to OnItemClick. Each handler looks up
 * the holder's adapter position at tap time rather than using the bound position. This keeps
 * indexes right after removeData shifts later rows without rebinding them.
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
import com.bralavan.crm.oa.bean.HtspdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class HtspdAdapter extends BaseRecyclerAdapter<HtspdBean,HtspdAdapter.HtspdHolder> {

    private Context context;
    private List<HtspdBean> list;
    private OaBaseMoreClickListener listener;

    public HtspdAdapter(Context context,List<HtspdBean> list) {
        super(context,list);
        this.context = context;
        this.list = list;
    }

    /**
     * Deletes from the list given at construction and signals only that one removal. The position
     * must lie in range, or List.remove throws IndexOutOfBoundsException.
     */
    public  void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected HtspdHolder createHolder(View view) {
        return new HtspdHolder(view);
    }

    @Override
    protected void bindHolder(HtspdHolder holder, final int position, final HtspdBean bean) {
        holder.setData(bean);

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // A holder that is being removed or is not yet laid out yields NO_POSITION, so the
                // tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context,holder.tvMore,listener,pos,bean.getStatus());
            }
        });

        // Unlike the more button, a row tap needs a listener; with none set, the tap is dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION){
                    listener.OnItemClick(pos);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class HtspdHolder extends RecyclerView.ViewHolder{
        TextView tvOrder,tvTitle,tvStatus,tvStayTime,tvTime,tvMore,tvDelete;
        RelativeLayout layoutContent;

        public HtspdHolder(@NonNull View itemView) {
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

        public void setData(HtspdBean bean){
            // CommonUtil.setStatus receives the raw status code and the status view before that
            // view's text is set to the display name a few steps below.
            CommonUtil.setStatus(context,bean.getStatus(),tvStatus);
            // Archived and closed items lose the more button. Both branches set visibility because
            // recycled holders keep whatever the previous row left.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")){
                tvMore.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getCompactName());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // createdDate goes through DateUtil with the pattern yyyy-MM-dd, so only the day part
            // is shown.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));
        }

    }

    public void setListener(OaBaseMoreClickListener listener){
        this.listener = listener;
    }
}
