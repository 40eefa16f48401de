/*
 * Shows one row per JbsqdBean in the shared layout_oa_base_item layout: the bean's code, overtime
 * hours, status, formatted duration and creation date. The base adapter creates holders through
 * createHolder and fills them through bindHolder, which calls JbsqdHolder.setData and then
 * attaches the click handlers. Both handlers report to the OaBaseMoreClickListener given to
 * setListener. After the caller acts on a row, it can drop that row with removeData.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.bean.JbsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class JbsqdAdapter extends BaseRecyclerAdapter<JbsqdBean, JbsqdAdapter.JbsqdHolder> {

    private Context context;
    private List<JbsqdBean> list;
    private OaBaseMoreClickListener listener;

    public JbsqdAdapter(Context context, List<JbsqdBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected JbsqdHolder createHolder(View view) {
        return new JbsqdHolder(view);
    }

    @Override
    protected void bindHolder(final JbsqdHolder holder, final int position, final JbsqdBean bean) {
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not taken from the bound position
                // argument, because removeData shifts later rows. For example, after row 2 of 5 is
                // removed, the holder first bound at 3 now reports 2.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, such as while
                // its removal animates, so the click is ignored.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                IntentionOrderMorePopWindow popWindow = new IntentionOrderMorePopWindow(context, holder.tvMore, listener, current,bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // Row clicks do nothing until setListener has supplied a listener.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(current);
                }
            }
        });
    }

    /**
     * Removes the item from the list given to the constructor and notifies one removal so only
     * that row animates out. The position must lie in 0 to size minus 1, or List.remove throws
     * IndexOutOfBoundsException.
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

    class JbsqdHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvOrder;
        private final TextView tvStatus;
        private final TextView tvStayTime;
        private final TextView tvMore;//更多
        private final TextView tvDelete;
        private final RelativeLayout layoutContent;

        public JbsqdHolder(@NonNull View itemView) {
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

        public void setData(JbsqdBean bean) {
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // Archived and closed status codes hide the more button, and any other code shows it.
            // Both branches are needed because a recycled holder keeps the previous row's
            // visibility. The status is expected non-null, since equals is called on it.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            // A null or empty overtime duration becomes "0", so the title reads "0小时"; a value of
            // "3.5" reads "3.5小时".
            String overTimeDuration = TextUtils.isEmpty(bean.getOverTimeDuration()) ? "0" : bean.getOverTimeDuration();
            tvOrder.setText(bean.getCode());
            tvTitle.setText(overTimeDuration + "小时");
            tvStatus.setText(bean.getStatusName());
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));

        }

    }
}
