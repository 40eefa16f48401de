/*
 * Lists a contract's payment terms in a bottom sheet for picking exactly one term. bindHolder
 * draws each term through ContractTermsHolder and installs a click handler. Only when a listener
 * is registered does that handler make the clicked term the sole chosen one, report its position
 * and redraw the list. The selection itself is held in each detail's choose flag.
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
import com.bralavan.crm.oa.bean.ContractTermsDetail;

import java.util.List;

/**
 * 合同条款弹窗
 **/
public class ContractTermsBottomAdapter extends BaseRecyclerAdapter<ContractTermsDetail, ContractTermsBottomAdapter.ContractTermsHolder> {
    private Context context;
    private List<ContractTermsDetail> list;
    /**
     * Clicks are ignored entirely until a listener is set through setListener.
     */
    private OnItemClickListener listener;

    public ContractTermsBottomAdapter(Context context, List<ContractTermsDetail> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected ContractTermsHolder createHolder(View view) {
        return new ContractTermsHolder(view);
    }

    @Override
    protected void bindHolder(ContractTermsHolder holder, final int position, final ContractTermsDetail detail) {
        holder.setData(detail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The flags are reset before the callback, so the listener sees the new single
                    // choice. For example, if row 0 was chosen and row 2 is clicked, only row 2 is
                    // true when onClick(2) runs.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    listener.onClick(position);
                    // Every row is rebound because the term that lost its mark can be anywhere in
                    // the list.
                    notifyDataSetChanged();
                }

            }
        });
    }

    public void setListener(OnItemClickListener listener) {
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
     * Uses the same row layout as the other bottom sheets, so the view ids name project, budget,
     * balance and applicant even though the views hold term content, payment condition, amount and
     * amount spent.
     */
    class ContractTermsHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvBudget, tvLave, tvPerson;
        ImageView imgName;

        public ContractTermsHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        /**
         * The dot icon is chosen from the detail's flag before the four texts are filled, so the
         * icon tracks the latest click after each redraw.
         */
        public void setData(ContractTermsDetail detail) {
            if (detail.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            //款项内容
            tvName.setText(detail.getContent());
            //约定付款条件
            tvBudget.setText(detail.getPaymentCondition());
            //金额
            tvLave.setText(detail.getAmount());
            //已占用支出
            tvPerson.setText(detail.getSpentAmount());
        }
    }
}
