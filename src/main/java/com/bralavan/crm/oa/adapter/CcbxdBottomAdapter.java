/*
 * Lists business trip applications as a single-choice list, showing each one's code, destination,
 * start date and end date next to a selected or unselected dot. Clicking a row reports its
 * position to the host listener. It then marks that row as the only chosen entry in the shared
 * list and redraws all rows so the dots match.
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
import com.bralavan.crm.oa.bean.BusinessTripApplicationListRsp;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

/**
 * 底部View的Adapter
 */
public class CcbxdBottomAdapter extends BaseRecyclerAdapter<BusinessTripApplicationListRsp, CcbxdBottomAdapter.CgsqdBottomHolder> {
    private Context context;
    private List<BusinessTripApplicationListRsp> list;
    private OnItemClickListener listener;

    public CcbxdBottomAdapter(Context context, List<BusinessTripApplicationListRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected CgsqdBottomHolder createHolder(View view) {
        return new CgsqdBottomHolder(view);
    }

    @Override
    protected void bindHolder(CgsqdBottomHolder holder, int position, BusinessTripApplicationListRsp bean) {
        // The dot comes from the bean's choose flag, so the selection state lives in the data, not
        // in the views, and survives recycling.
        holder.setData(bean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated only inside this check, so with no listener set a click
                // changes nothing; the listener is told before the flags change.
                if (listener != null) {
                    listener.onClick(position);

                    // Every entry is reset so at most one is chosen, e.g. clicking row 1 of three
                    // leaves the flags false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    // A full refresh rebinds every row, since the previously chosen row may be
                    // anywhere in the list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_bottom_view_item;
    }

    class CgsqdBottomHolder extends RecyclerView.ViewHolder {
        ImageView imgName;
        TextView tvName;
        TextView tvBudget;
        TextView tvLave;
        TextView tvPerson;

        public CgsqdBottomHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(BusinessTripApplicationListRsp bean) {
            if (bean.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            // The budget, remaining and applicant views are used here for the destination and the
            // two dates, which are formatted to day precision.
            tvName.setText(bean.getCode());
            tvBudget.setText(bean.getDestination());
            tvLave.setText(DateUtil.timestampToDate(bean.getStartDate(), "yyyy-MM-dd"));
            tvPerson.setText(DateUtil.timestampToDate(bean.getEndDate(), "yyyy-MM-dd"));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
