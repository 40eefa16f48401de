/*
 * Lists contracts in a bottom sheet for picking exactly one. bindHolder draws each contract
 * through ContractHolder and installs a click handler. Only when a listener is registered does
 * that handler mark the clicked contract as the single chosen one, report its position and redraw
 * every row. Without a listener, clicks change nothing.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.CompactForPaymentListRsp;

import java.util.List;

/**
 * 合同底部弹窗
 **/
public class ContractBottomAdapter extends BaseRecyclerAdapter<CompactForPaymentListRsp, ContractBottomAdapter.ContractHolder> {
    private Context context;
    private List<CompactForPaymentListRsp> list;
    /**
     * Optional callback; while it is null, clicks neither report a position nor move the
     * selection.
     */
    private OnItemClickListener listener;
    private int posi = -1;

    public ContractBottomAdapter(Context context, List<CompactForPaymentListRsp> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected ContractHolder createHolder(View view) {
        return new ContractHolder(view);
    }

    @Override
    protected void bindHolder(ContractHolder holder, final int position, final CompactForPaymentListRsp rsp) {
        holder.setData(rsp, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Flags are updated before the listener runs, so the callback already sees the
                    // clicked contract as the only chosen one. For example, clicking row 1 of
                    // three leaves rows 0 and 2 false.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    listener.onClick(position);
                    // Every row is rebound because the previously chosen contract may be anywhere
                    // in the list.
                    notifyDataSetChanged();
                }

            }
        });
    }

    public void setListener(ContractBottomAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_bottom_view_item;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Reuses the shared bottom-sheet row layout; its project, budget, balance and applicant views
     * carry the contract code, the name, the total amount and the amount already spent.
     */
    class ContractHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvBudget, tvLave, tvPerson;
        ImageView imgName;

        public ContractHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        /**
         * The dot icon follows the bean's choose flag, so the redraw after a click moves the
         * marker to the new choice.
         */
        public void setData(CompactForPaymentListRsp rsp, int posi) {
            if (rsp.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            //合同编号
            tvName.setText(rsp.getCompactCode());
            // 合同名称
            tvBudget.setText(rsp.getCompactName());
            // 合同总金额
            tvLave.setText(rsp.getCompactAmount());
            //已占用支出
            tvPerson.setText(rsp.getCompactSpentAmount());
        }
    }
}
