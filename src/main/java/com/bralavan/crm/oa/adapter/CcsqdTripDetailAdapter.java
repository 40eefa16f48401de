/*
 * Shows a read-only list of trip steps, one TravelSchedules bean per row, inflated from
 * layout_ccsqd_trip_detail_item. createHolder wraps each row in a TripDetailHolder, and bindHolder
 * passes the row's bean to its setData, which copies both times and the four text fields into
 * TextViews.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class CcsqdTripDetailAdapter extends BaseRecyclerAdapter<TravelSchedules, CcsqdTripDetailAdapter.TripDetailHolder> {
    private Context context;
    private List<TravelSchedules> list;

    public CcsqdTripDetailAdapter(Context mContext, List<TravelSchedules> list) {
        super(mContext, list);
        this.context = mContext;
        this.list = list;
    }

    @Override
    protected TripDetailHolder createHolder(View item) {
        return new TripDetailHolder(item);
    }

    @Override
    protected void bindHolder(TripDetailHolder holder, int position,TravelSchedules bean) {
        holder.setData(bean);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_ccsqd_trip_detail_item;
    }

    class TripDetailHolder extends RecyclerView.ViewHolder {
        TextView tvDepartureTime;
        TextView tvArrivalTime;
        TextView tvStartPoint;
        TextView tvArrivalPoint;
        TextView tvMatter;
        TextView tvOther;

        /**
         * The six views are found once per holder, so binding afterwards only changes their text.
         */
        public TripDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvDepartureTime = itemView.findViewById(R.id.tv_departure_time);
            tvArrivalTime = itemView.findViewById(R.id.tv_arrival_time);
            tvStartPoint = itemView.findViewById(R.id.tv_starting_point);
            tvArrivalPoint = itemView.findViewById(R.id.tv_arrival_point);
            tvMatter = itemView.findViewById(R.id.tv_matter);
            tvOther = itemView.findViewById(R.id.tv_other_instructions);
        }


        /**
         * All six views are rewritten on every bind, so nothing from a recycled holder's previous
         * row remains.
         */
        public void setData(TravelSchedules bean){

            // Times go through the one-argument DateUtil.timestampToDate, so they follow its
            // default pattern rather than the minute pattern the editing rows use.
            tvDepartureTime.setText(DateUtil.timestampToDate(bean.getDepartureDate()));
            tvArrivalTime.setText(DateUtil.timestampToDate(bean.getArrivalDate()));
            tvStartPoint.setText(bean.getDeparture());
            tvArrivalPoint.setText(bean.getDestination());
            tvMatter.setText(bean.getMatter());
            tvOther.setText(bean.getRemark());

        }
    }
}
