/*
 * Displays a read-only list of reimbursement detail rows, one ReimburseDetails bean per row,
 * inflated from layout_ccbxd_trip_detail_item. The base adapter's hooks are filled in here:
 * createHolder wraps each row view in a TripDetailHolder, and bindHolder hands the row's bean to
 * that holder, which writes six fields as text.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ReimburseDetails;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class CcbxdTripDetailAdapter extends BaseRecyclerAdapter<ReimburseDetails, CcbxdTripDetailAdapter.TripDetailHolder> {
    private Context context;
    private List<ReimburseDetails> list;

    public CcbxdTripDetailAdapter(Context mContext, List<ReimburseDetails> list) {
        super(mContext, list);
        this.context = mContext;
        this.list = list;
    }

    @Override
    protected TripDetailHolder createHolder(View item) {
        return new TripDetailHolder(item);
    }

    @Override
    protected void bindHolder(TripDetailHolder holder, int position,ReimburseDetails bean) {
        holder.setData(bean);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_ccbxd_trip_detail_item;
    }

    /**
     * Looks up the six TextViews once, when the holder is built, so binding a recycled row only
     * sets text and never searches the view tree again.
     */
    class TripDetailHolder extends RecyclerView.ViewHolder {

        TextView tvCostName;
        TextView tvCostType;
        TextView tvStartDate;
        TextView tvEndDate;
        TextView tvActualCost;
        TextView tvOverReason;

        public TripDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvCostName = itemView.findViewById(R.id.tv_cost_name);
            tvCostType = itemView.findViewById(R.id.tv_cost_type);
            tvStartDate = itemView.findViewById(R.id.tv_begin_date);
            tvEndDate = itemView.findViewById(R.id.tv_end_date);
            tvActualCost = itemView.findViewById(R.id.tv_actual_cost);
            tvOverReason =itemView.findViewById(R.id.tv_other_over_reason);
        }


        /**
         * Every one of the six fields is overwritten on each bind, so a recycled holder shows
         * nothing left over from the row it showed before.
         */
        public void setData(ReimburseDetails bean){
            tvCostName.setText(bean.getCostName());
            tvCostType.setText(bean.getCostTypeName());
            // Both dates use the one-argument DateUtil.timestampToDate and so follow that helper's
            // default pattern. The amount is shown only after CommonUtil.fmtMicrometerStr has
            // formatted it, never as the raw value.
            tvStartDate.setText(DateUtil.timestampToDate(bean.getStartDate()));
            tvEndDate.setText(DateUtil.timestampToDate(bean.getEndDate()));
            tvActualCost.setText(CommonUtil.fmtMicrometerStr(bean.getAmount()));
            tvOverReason.setText(bean.getRemark());
        }
    }
}
