/*
 * Shows budget entries as a single-choice list, where a dot icon marks the chosen row. A tap on a
 * row marks that row chosen and clears every other row in the shared list. It then reports the
 * index to the registered OnItemClickListener and redraws the whole list. No selection happens
 * until setListener has been called.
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
import com.bralavan.crm.oa.bean.BudgetDetailListRsp;

import java.util.List;

public class CgsqdBottomAdapter extends BaseRecyclerAdapter<BudgetDetailListRsp, CgsqdBottomAdapter.CgsqdBottomHolder> {
    private List<BudgetDetailListRsp> list;
    private Context context;
    /**
     * While this stays null, taps do nothing, and the chosen flags are not changed either.
     */
    private OnItemClickListener listener;

    public CgsqdBottomAdapter(Context context, List<BudgetDetailListRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected CgsqdBottomHolder createHolder(View view) {
        return new CgsqdBottomHolder(view);
    }

    @Override
    protected void bindHolder(CgsqdBottomHolder holder, int position, BudgetDetailListRsp bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sets exactly one row as chosen. With three rows and a tap on index 1, the
                    // flags become false, true, false, whatever they were before.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    // The listener is called after the flags are updated, so it can read the new
                    // choice from the list.
                    listener.onClick(position);
                    // A full refresh is needed because the row that was chosen before must also
                    // redraw its icon.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_bottom_view_item;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class CgsqdBottomHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvBudget;
        TextView tvPerson;
        TextView tvLave;
        ImageView imgName;

        public CgsqdBottomHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(BudgetDetailListRsp data) {
            // Both icons are set explicitly, so a recycled row never keeps another row's chosen
            // dot.
            if (data.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            tvName.setText(data.getName());
            tvBudget.setText(data.getAmount());
            tvLave.setText(data.getSurplusAmount());
            tvPerson.setText(data.getCreatedUserName());
        }
    }

}
