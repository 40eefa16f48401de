/*
 * Lists MyApprovalBean records in rows of layout_oa_my_approval_item, and the wording of each
 * row's status depends on the type string given to the constructor. setData handles three modes:
 * "is_approval", "is_archive", and any other value. Each mode maps the bean's nullable Boolean
 * status to its own label, and the label's colour is then chosen from that same Boolean. A row tap
 * first asks CommonUtil.getNextAct for a class matching the bean's apply type. If none comes back,
 * a short toast is shown and the listener is skipped; otherwise the bound position goes to
 * onItemClick.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.bean.MyApprovalBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

/**
 * 我审批的
 */

public class MyApprovalAdapter extends BaseRecyclerAdapter<MyApprovalBean, MyApprovalAdapter.ApprovalHolder> {
    private Context context;
    private List<MyApprovalBean> list;
    /**
     * Compared with equals in setData on every bind, so it must be non-null from construction
     * onward.
     */
    private String type;
    /**
     * Null until setListener runs; a tap on a row whose apply type has a class then does nothing
     * further.
     */
    private RecyItemOnclickListener listener;


    public MyApprovalAdapter(Context context, List<MyApprovalBean> list, String type) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    protected ApprovalHolder createHolder(View view) {
        return new ApprovalHolder(view);
    }

    @Override
    protected void bindHolder(final ApprovalHolder holder, final int position, final MyApprovalBean bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned class is used only as a yes/no check here. The listener receives
                // just the position, not the class.
                Class nextAct = CommonUtil.getNextAct(bean.getApplyType());

                if (nextAct == null) {
                    Toast.makeText(context, "暂未开通此功能， 敬请期待", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(RecyItemOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_my_approval_item;
    }

    class ApprovalHolder extends RecyclerView.ViewHolder {
        private TextView tvOrder;
        private TextView tvTitle;
        private TextView tvStatus;
        private TextView tvTime;
        private TextView tvDelete;
        private TextView tvDocument;
        private TextView tvDocumentStatus;
        private RelativeLayout layoutContent;

        public ApprovalHolder(@NonNull View itemView) {
            super(itemView);
            tvOrder = itemView.findViewById(R.id.tv_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDocument = itemView.findViewById(R.id.tv_document);
            tvDocumentStatus = itemView.findViewById(R.id.tv_document_status);
            layoutContent = itemView.findViewById(R.id.layout_content);
        }

        public void setData(MyApprovalBean bean) {
            tvOrder.setText(bean.getApplyCode());
            tvTitle.setText(bean.getApplyName());
            // Approval mode maps null to the pending text, true to approved and false to rejected.
            // Only this mode fills the document-status label and name, and it colours that name
            // from the raw apply status.
            if (type.equals("is_approval")) {
                if (bean.getStatus() == null) {
                    tvStatus.setText("待审批");
                } else if (bean.getStatus()) {
                    tvStatus.setText("已审批");
                } else {
                    tvStatus.setText("审批驳回");
                }
                tvDocument.setText("单据状态: ");
                tvDocumentStatus.setText(bean.getApplyStatusName());
                CommonUtil.setStatus(context, bean.getApplyStatus(), tvDocumentStatus);
            } else if (type.equals("is_archive")) {
                if (bean.getStatus() == null) {
                    tvStatus.setText("待归档");
                } else if (bean.getStatus()) {
                    tvStatus.setText("已归档");
                }
            } else {
                // Any other type unboxes the status directly: true shows the viewed text and false
                // the unviewed one, so this mode expects a non-null status.
                if (bean.getStatus()) {
                    tvStatus.setText("已查看");
                } else {
                    tvStatus.setText("待查看");
                }
            }

            // The colour follows the same split in every mode: null and false both use
            // color_ED1A1A, and only true uses colorTitle.
            if (bean.getStatus() == null) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_ED1A1A));
            } else if (bean.getStatus()) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
            } else {
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_ED1A1A));
            }
            // The apply date goes straight to the formatter with the yyyy-MM-dd pattern.
            tvTime.setText(DateUtil.timestampToDate(bean.getApplyDate(), "yyyy-MM-dd"));
        }

    }
}
