/*
 * Binds CustomerStatusBean filter items into a RecyclerView, each showing a name and a background
 * that marks the chosen item. An item shows as chosen only when messageNum, set through setNum,
 * equals its position and its bean's choosed flag is also true. Binding writes back to the data:
 * any item that fails this test has its bean's choosed flag cleared. Clicks go to an optional
 * OnItemClickListener, which receives the bound position and view.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.CustomerStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司筛选器的适配器
 */

public class RecyclerCompanyFilterAdapter extends RecyclerView.Adapter<RecyclerCompanyFilterAdapter.ViewHolder> {
    private List<CustomerStatusBean> customerStatusBeans = new ArrayList<>();
    private Context context;
    /**
     * -1 matches no position, so no item is highlighted until setNum is called.
     */
    private int messageNum = -1;


    /**
     * Redraws every item, because the highlight rule in setData compares each position against
     * this value.
     */
    public void setNum(int num) {
        messageNum = num;
        notifyDataSetChanged();
    }


    public RecyclerCompanyFilterAdapter(Context context, List<CustomerStatusBean> customerStatusBeans) {
        this.context = context;
        this.customerStatusBeans = customerStatusBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.company_filter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int currentPosition) {

        holder.setData(customerStatusBeans.get(currentPosition), currentPosition);
        // A fresh listener is attached on every bind and captures the position given to that bind,
        // replacing the one from any earlier bind of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so clicks are ignored while none is set.
                if (itemClickListener != null) {
                    itemClickListener.onClick(currentPosition, v);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        if (customerStatusBeans != null && customerStatusBeans.size() > 0) {
            return customerStatusBeans.size();
        } else {
            return 0;
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView filterName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterName = (TextView) itemView.findViewById(R.id.filter_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }

        public void setData(CustomerStatusBean data, int position) {
            filterName.setText(data.getName());
            // Example: after setNum(3), item 3 is highlighted only if its bean is also marked
            // choosed, whereas item 1 with choosed true gets the default background and has its
            // flag reset to false.
            if (messageNum == position && data.isChoosed()) {
                layout.setBackgroundColor(context.getResources().getColor(R.color.colorTitle));
            } else {
                layout.setBackgroundColor(context.getResources().getColor(R.color.color_EFEFEF));
                data.setChoosed(false);
            }
        }
    }

    /**
     * Assigned through setOnItemClickListener and may stay null.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
