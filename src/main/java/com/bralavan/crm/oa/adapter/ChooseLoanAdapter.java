/*
 * Shows loan applications in a bottom-sheet list where each row can be toggled on or off on its
 * own. bindHolder draws the bean through LoanHolder and installs a click handler. The handler does
 * nothing unless a listener was registered through setListener; if one was, it first reports the
 * position, then flips that row's choose flag and redraws the list. Several loans can be chosen at
 * once, because a click never touches any other row.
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
import com.bralavan.crm.oa.bean.LoanApplicationForExpenseClaimList;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

/**
 * 借款申请单底部弹窗
 **/
public class ChooseLoanAdapter extends BaseRecyclerAdapter<LoanApplicationForExpenseClaimList, ChooseLoanAdapter.LoanHolder> {
    private Context context;
    private List<LoanApplicationForExpenseClaimList> list;
    /**
     * Optional callback; while it is null, clicks neither report a position nor change the
     * selection.
     */
    private OnItemClickListener listener;

    public ChooseLoanAdapter(Context context, List<LoanApplicationForExpenseClaimList> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected LoanHolder createHolder(View view) {
        return new LoanHolder(view);
    }

    @Override
    protected void bindHolder(LoanHolder holder, final int position, final LoanApplicationForExpenseClaimList bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener runs before the flag flips, so a listener that reads the bean
                    // still sees the old state: an unchosen row is reported first and only then
                    // becomes chosen.
                    listener.onClick(position);
                    if (bean.isChoose()) {
                        list.get(position).setChoose(false);
                    } else {
                        list.get(position).setChoose(true);
                    }
                    // Redraws every row, although only the clicked row's flag changed.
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
     * Holder for the shared bottom-sheet row layout; its project name, budget, balance and
     * applicant view ids are reused here for loan fields.
     */
    class LoanHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvBudget, tvLave, tvPerson;
        ImageView imgName;

        public LoanHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        /**
         * Shows a filled dot for chosen loans and an empty one otherwise. It then fills the four
         * text views with the code, the creation date formatted as yyyy-MM-dd, the amount, and the
         * remaining undeducted amount.
         */
        public void setData(LoanApplicationForExpenseClaimList list) {
            if (list.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            //借款申请单编号
            tvName.setText(list.getCode());
            //借款申请时间
            tvBudget.setText(DateUtil.timestampToDate(list.getCreatedDate(), "yyyy-MM-dd"));
            //借款金额
            tvLave.setText(list.getAmount());
            //剩余未抵扣金额
            tvPerson.setText(list.getOffsetSurplusAmount());
        }
    }
}
