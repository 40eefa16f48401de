/*
 * Lists expense applications as a single-choice list for picking a cost source. Each row shows the
 * code, amount, use date and creator name, plus a dot from the bean's choose flag. A tap passes
 * the position to the listener, then marks only that element chosen in the shared list and redraws
 * every row. When no listener is set, taps neither notify anyone nor change the mark.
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
import com.bralavan.crm.oa.bean.ExpenseApplicationListRsp;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class ChooseCostSourceAdapter1 extends BaseRecyclerAdapter<ExpenseApplicationListRsp, ChooseCostSourceAdapter1.CostHolder1> {
    private Context context;
    /**
     * Told which position was tapped; while it is null, rows ignore clicks.
     */
    private OnItemClickListener listener;
    private List<ExpenseApplicationListRsp> list;

    public ChooseCostSourceAdapter1(Context context, List<ExpenseApplicationListRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected CostHolder1 createHolder(View itemView) {
        return new CostHolder1(itemView);
    }

    @Override
    protected void bindHolder(final CostHolder1 holder, final int position, ExpenseApplicationListRsp bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flags are updated, so it sees the list as it was
                // before this tap.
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

    class CostHolder1 extends RecyclerView.ViewHolder {

        ImageView imgName;
        TextView tvName;
        TextView tvBudget;
        TextView tvLave;
        TextView tvPerson;

        public CostHolder1(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(ExpenseApplicationListRsp bean) {
            // Both branches set the dot so that a recycled holder cannot show the last row's
            // selection.
            if (bean.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            tvName.setText(bean.getCode());
            // The ids come from a layout shared with other adapters: tvBudget holds the amount,
            // tvLave the use date and tvPerson the creator.
            tvBudget.setText(bean.getAmount());
            // The use date is shown as yyyy-MM-dd with no time of day.
            tvLave.setText(DateUtil.timestampToDate(bean.getUseDate(), "yyyy-MM-dd"));
            tvPerson.setText(bean.getCreatedUserName());
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
