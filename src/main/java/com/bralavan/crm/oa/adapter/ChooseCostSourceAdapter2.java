/*
 * Lists reception applications as a single-choice list for picking a cost source. Each row shows
 * the code, creator name, reception type name and reception date, plus a dot from the bean's
 * choose flag. A tap passes the position to the listener, then marks only that element chosen in
 * the shared list and redraws every row. When no listener is set, taps are ignored and the mark
 * stays as it was.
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
import com.bralavan.crm.oa.bean.ReceptionApplication;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class ChooseCostSourceAdapter2 extends BaseRecyclerAdapter<ReceptionApplication, ChooseCostSourceAdapter2.CostHolder2> {
    private Context context;
    /**
     * Told which position was tapped; rows ignore clicks until it is set.
     */
    private OnItemClickListener listener;
    private List<ReceptionApplication> list;

    public ChooseCostSourceAdapter2(Context context, List<ReceptionApplication> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected CostHolder2 createHolder(View itemView) {
        return new CostHolder2(itemView);
    }

    @Override
    protected void bindHolder(final CostHolder2 holder, final int position, ReceptionApplication bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified first, while the flags still show the earlier choice,
                // and only then are they rewritten.
                if (listener != null) {
                    listener.onClick(position);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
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

    class CostHolder2 extends RecyclerView.ViewHolder {

        ImageView imgName;
        TextView tvName;
        TextView tvBudget;
        TextView tvLave;
        TextView tvPerson;

        public CostHolder2(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(ReceptionApplication bean) {
            // Both branches set the dot, so reused holders always reflect their current bean.
            if (bean.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            tvName.setText(bean.getCode());
            // The ids belong to a shared row layout: here tvBudget shows the creator, tvLave the
            // reception type name and tvPerson the date.
            tvBudget.setText(bean.getCreatedUserName());
            tvLave.setText(bean.getReceptionTypeName());
            // The reception time is formatted as yyyy-MM-dd, with the time of day dropped.
            tvPerson.setText(DateUtil.timestampToDate(bean.getReceptionTime(),"yyyy-MM-dd"));
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
