/*
 * Shows the line items of a purchase application as read-only rows. The base adapter inflates each
 * row and builds a holder, then bindHolder copies one PurchaseDetail into the holder's text views.
 * Dates are shown as year-month-day and the line amount with CommonUtil.fmtMicrometerStr. No
 * clicks or selection state are handled.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.PurchaseDetail;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class CgsqdApplyDetailAdapter extends BaseRecyclerAdapter<PurchaseDetail, CgsqdApplyDetailAdapter.ApplyDetailHolder> {
    private List<PurchaseDetail> list;
    private Context context;

    public CgsqdApplyDetailAdapter(Context context, List<PurchaseDetail> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected ApplyDetailHolder createHolder(View view) {
        return new ApplyDetailHolder(view);
    }

    @Override
    protected void bindHolder(ApplyDetailHolder holder, int position, PurchaseDetail bean) {
        holder.setData(bean);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_apply_detail_item;
    }

    /**
     * Resolves all eight views once per holder, so binding only sets text.
     */
    class ApplyDetailHolder extends RecyclerView.ViewHolder {
        TextView tvProductName;
        TextView tvProductSpecifications;
        TextView tvQuantity;
        TextView tvUnit;
        TextView tvUnitPrice;
        TextView tvMoney;
        TextView tvDemandDate;
        TextView tvRemark;

        public ApplyDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductSpecifications = itemView.findViewById(R.id.tv_product_specifications);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvDemandDate = itemView.findViewById(R.id.tv_demand_date);
            tvRemark = itemView.findViewById(R.id.tv_remark);
        }

        public void setData(PurchaseDetail data) {
            tvProductName.setText(data.getCommodityName());
            tvProductSpecifications.setText(data.getCommoditySpecification());
            // Appending an empty string turns the numeric value into text, so setText takes it as
            // a CharSequence and not as a resource id.
            tvQuantity.setText(data.getNumber() + "");
            tvUnit.setText(data.getUnit());
            // The unit price is shown as its plain string form, unlike the amount on the next
            // line, which goes through the thousands formatter.
            tvUnitPrice.setText(data.getUnitPrice() + "");
            tvMoney.setText(CommonUtil.fmtMicrometerStr(data.getAmount()));
            // The required date is formatted from a timestamp with the same pattern as the other
            // adapters, yyyy-MM-dd.
            tvDemandDate.setText(DateUtil.timestampToDate(data.getRequiredDate(), "yyyy-MM-dd"));
            tvRemark.setText(data.getRemark());
        }
    }
}
