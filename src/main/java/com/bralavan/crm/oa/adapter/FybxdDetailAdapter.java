/*
 * Shows a read-only list of ExpenseClaimDetailReq lines in layout_fybxd_detail_item. Each bind
 * copies the expense type name, expense name, trade date, amount and reason into the holder's five
 * text views. It sets up no click handling or editing, so the rows only reflect the data they were
 * bound with.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ExpenseClaimDetailReq;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class FybxdDetailAdapter extends BaseRecyclerAdapter<ExpenseClaimDetailReq, FybxdDetailAdapter.FybxdDetailHolder> {

    private List<ExpenseClaimDetailReq> list;
    private Context context;

    public FybxdDetailAdapter(Context context, List<ExpenseClaimDetailReq> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected FybxdDetailHolder createHolder(View itemView) {
        return new FybxdDetailHolder(itemView);
    }

    /**
     * Binding depends only on the element the base class hands in, so a recycled holder is fully
     * overwritten by setData.
     */
    @Override
    protected void bindHolder(FybxdDetailHolder holder, int position, ExpenseClaimDetailReq req) {
        holder.setData(req);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_fybxd_detail_item;
    }

    /**
     * Looks up the five text views once per inflated row, so each bind only sets text.
     */
    class FybxdDetailHolder extends RecyclerView.ViewHolder {
        TextView tvCostType;
        TextView tvCostName;
        TextView tvHappenDate;
        TextView tvMoney;
        TextView tvReimburseReason;

        public FybxdDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvCostType = (TextView) itemView.findViewById(R.id.tv_cost_type);
            tvCostName = (TextView) itemView.findViewById(R.id.tv_cost_name);
            tvHappenDate = (TextView) itemView.findViewById(R.id.tv_happen_date);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvReimburseReason = (TextView) itemView.findViewById(R.id.tv_reimburse_reason);
        }

        /**
         * Every field is set on each bind, so no text from a previous row survives in a recycled
         * view.
         */
        public void setData(ExpenseClaimDetailReq req) {
            tvCostType.setText(req.getExpenseTypeName());
            tvCostName.setText(req.getExpenseName());
            // The trade timestamp is shown as a date only, with the yyyy-MM-dd pattern.
            tvHappenDate.setText(DateUtil.timestampToDate(req.getTradeDate(), "yyyy-MM-dd"));
            // The amount is formatted by CommonUtil.fmtMicrometerStr before display.
            tvMoney.setText(CommonUtil.fmtMicrometerStr(req.getAmount()));
            tvReimburseReason.setText(req.getReason());
        }
    }
}
