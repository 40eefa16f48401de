/*
 * Lists application forms, showing each one's code, name, status, a formatted duration and its
 * creation date. Row taps and the per-row more button both go through one OaBaseMoreClickListener.
 * Taps call OnItemClick with the row's current position. The more button opens an
 * IntentionOrderMorePopWindow and passes it the listener, that position and the form status.
 * removeData deletes a row from the backing list and notifies only that removal.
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
import com.bralavan.crm.oa.bean.DasqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

/**
 * 申请单列表adapter
 **/
public class DasqdAdapter extends BaseRecyclerAdapter<DasqdBean, DasqdAdapter.DasqdHolder> {
    private List<DasqdBean> list;
    private Context context;
    /**
     * Shared by taps and the more pop-up. A null listener silences taps, but it is still handed to
     * the pop-up.
     */
    private OaBaseMoreClickListener listener;

    public DasqdAdapter(Context context, List<DasqdBean> data) {
        super(context, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected DasqdHolder createHolder(View view) {
        return new DasqdHolder(view);
    }

    @Override
    protected void bindHolder(final DasqdHolder holder, final int position, final DasqdBean bean) {
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position live from the holder instead of using the bound one.
                // removeData notifies only the removed item, so rows below it keep stale bound
                // positions until they are rebound. While the holder has no adapter position the
                // result is NO_POSITION, and the click is dropped.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current, bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same live lookup as for the more button; a tap is reported only when a
                // listener is set and the holder still has a position.
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }

    /**
     * 根据position删除一条数据
     */
    public void removeData(int position) {
        // The position must be within the list, or remove throws IndexOutOfBoundsException. Using
        // notifyItemRemoved instead of a full refresh keeps the other holders as they are, which
        // is why the click handlers look up positions live.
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

    class DasqdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder, tvTitle, tvStatus, tvStayTime, tvTime, tvMore, tvDelete;
        RelativeLayout layoutContent;

        public DasqdHolder(@NonNull View itemView) {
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
         * The status must be non-null because it is compared with equals, and archived or closed
         * forms lose the more button. The status name written later replaces any text that
         * CommonUtil.setStatus put on tvStatus. The duration goes through StringUtil, and the
         * creation date is shown as yyyy-MM-dd.
         */
        public void setData(DasqdBean bean) {
            // 设置不同的状态
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            //状态为已结项或已关闭时隐藏更多
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus()
                    .equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getName());
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }
    }


}
