/*
 * Binds MyApprovalBean records into rows of layout_oa_base_item by overriding the createHolder,
 * bindHolder and layoutId hooks of BaseRecyclerAdapter. Each bind fills the row through
 * MyApplyHolder.setData and then wires two taps. The more view opens an
 * IntentionOrderMorePopWindow with the row's position and raw apply status. The row itself passes
 * its position to OnItemClick. Both handlers read the listener field when tapped, not when bound,
 * so setListener can be called after rows are already shown.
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
import com.bralavan.crm.oa.bean.MyApprovalBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

/**
 * 我的申请
 */

public class MyApplyAdapter extends BaseRecyclerAdapter<MyApprovalBean, MyApplyAdapter.MyApplyHolder> {
    /**
     * Needed by the popup and by CommonUtil.setStatus, which both take a Context.
     */
    private Context context;
    private List<MyApprovalBean> list;
    /**
     * Shared by every row and null until setListener runs; while it is null, row taps do nothing.
     */
    private OaBaseMoreClickListener listener;


    public MyApplyAdapter(Context context, List<MyApprovalBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected MyApplyHolder createHolder(View view) {
        return new MyApplyHolder(view);
    }

    @Override
    protected void bindHolder(final MyApplyHolder holder, final int position, final MyApprovalBean bean) {
        holder.setData(bean);
        // The position and bean captured here belong to this bind, and the popup receives exactly
        // those values.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, position, bean.getApplyStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    public void setListener(OaBaseMoreClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class MyApplyHolder extends RecyclerView.ViewHolder {
        private TextView tvOrder;
        private TextView tvTitle;
        private TextView tvStatus;
        private TextView tvStayTime;
        private TextView tvTime;
        private TextView tvMore;
        private TextView tvDelete;
        private RelativeLayout layoutContent;

        public MyApplyHolder(@NonNull View itemView) {
            super(itemView);
            tvOrder = itemView.findViewById(R.id.tv_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvStayTime = itemView.findViewById(R.id.tv_stay_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMore = itemView.findViewById(R.id.tv_more);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            layoutContent=itemView.findViewById(R.id.layout_content);
        }

        public void setData(MyApprovalBean bean) {
            // Receives the raw status code and the status view; the visible label is written
            // further down from getApplyStatusName.
            CommonUtil.setStatus(context, bean.getApplyStatus(), tvStatus);
            //审批完，就不再显示审批的图标
            if (bean.getApplyStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getApplyStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getApplyCode());
            tvTitle.setText(bean.getApplyName());
            tvStatus.setText(bean.getApplyStatusName());
            // The duration is turned into display text by StringUtil.getTimeFormatText.
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows three dashes
            // instead of reaching the date formatter. Any other value is formatted with the
            // pattern yyyy-MM-dd, a four-digit year followed by a two-digit month and day.
            if (TextUtils.isEmpty(bean.getApplyDate())) {
                tvTime.setText("---");
            } else {
                tvTime.setText(DateUtil.timestampToDate(bean.getApplyDate(), "yyyy-MM-dd"));
            }
        }
    }
}
