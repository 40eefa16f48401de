/*
 * Shows the steps of an approval flow as read-only cards, each filled from one FlowElementRsp: the
 * first assignee's avatar and name, the node name, the operation, the elapsed time, the handling
 * description and the finish time. Empty operation, description and finish time values are shown
 * as "---" instead of a blank. Taps on a card pass its position to the RecyItemOnclickListener set
 * through setListener; without one, taps do nothing.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.bean.FlowElementRsp;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

public class ApprovalProcessAdapter extends BaseRecyclerAdapter<FlowElementRsp, ApprovalProcessAdapter.ApprovalProcessHolder> {
    private List<FlowElementRsp> list;
    private Context context;
    private RecyItemOnclickListener listener;

    public ApprovalProcessAdapter(Context context, List<FlowElementRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected ApprovalProcessHolder createHolder(View view) {
        return new ApprovalProcessHolder(view);
    }

    @Override
    protected void bindHolder(ApprovalProcessHolder holder, int position, FlowElementRsp bean) {
        holder.setData(bean);

        // A new click listener replaces the previous one on each bind, so a recycled view reports
        // the position it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_approval_process_item;
    }

    class ApprovalProcessHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvType;
        TextView tvStatus;
        TextView tvDate;
        TextView tvApproval;
        TextView tvOverDate;

        public ApprovalProcessHolder(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvApproval = itemView.findViewById(R.id.tv_approval);
            tvOverDate = itemView.findViewById(R.id.tv_over_date);
        }

        public void setData(FlowElementRsp bean) {
            // Only the first assignee is shown even when several are listed; with a null or empty
            // list the avatar helper is called with an empty string and the name falls back to
            // "---".
            if (bean.getAssigneesInfos() != null && bean.getAssigneesInfos().size() > 0) {
                CommonUtil.setOaBackground(context, bean.getAssigneesInfos().get(0).getAvatar(), imgHead);
                tvName.setText(bean.getAssigneesInfos().get(0).getRealName());
            } else {
                CommonUtil.setOaBackground(context, "", imgHead);
                tvName.setText("---");
            }

            // The node name is appended without an empty check, so a null name appears as the text
            // null after the label.
            tvType.setText("节点名称：" + bean.getNodeName());

            if (TextUtils.isEmpty(bean.getOperate())) {
                tvStatus.setText("操作：" + "---");
            } else {
                tvStatus.setText("操作：" + bean.getOperate());
            }

            tvDate.setText("耗时：" + StringUtil.getTimeFormatTextThr(bean.getDuration()));

            if (TextUtils.isEmpty(bean.getHandDesc())) {
                tvApproval.setText("处理描述：" + "---");
            } else {
                tvApproval.setText("处理描述：" + bean.getHandDesc());
            }

            // The end date is held as a timestamp string; when present it is rendered with the
            // pattern yyyy-MM-dd HH:mm, and an empty or null value shows "---" so steps without a
            // finish time still fill the row.
            if (TextUtils.isEmpty(bean.getEndDate())) {
                tvOverDate.setText("完成时间：" + "---");
            } else {
                tvOverDate.setText("完成时间：" + DateUtil.timestampToDate(bean.getEndDate(), "yyyy-MM-dd HH:mm"));
            }
        }
    }

    public void setListener(RecyItemOnclickListener listener) {
        this.listener = listener;
    }
}
