/*
 * Lists business reception applications as a single-choice list for picking a cost source. Each
 * row shows the code, creator name, reception date and place, plus a dot from the bean's choose
 * flag. A tap passes the position to the listener, then marks only that element chosen in the
 * shared list and redraws every row. When no listener is set, a tap does nothing, not even the
 * mark.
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
import com.bralavan.crm.oa.bean.BusinessReceptionApplicationListRsp;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class ChooseCostSourceAdapter extends BaseRecyclerAdapter<BusinessReceptionApplicationListRsp, ChooseCostSourceAdapter.CostHolder> {
    private Context context;
    /**
     * Told which position was tapped; a null value leaves rows inert.
     */
    private OnItemClickListener listener;
    private List<BusinessReceptionApplicationListRsp> list;

    public ChooseCostSourceAdapter(Context context, List<BusinessReceptionApplicationListRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected CostHolder createHolder(View itemView) {
        return new CostHolder(itemView);
    }

    @Override
    protected void bindHolder(final CostHolder holder, final int position, BusinessReceptionApplicationListRsp bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the flags change, so during onClick the list still
                // holds the previous selection.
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

    class CostHolder extends RecyclerView.ViewHolder {

        ImageView imgName;
        TextView tvName;
        TextView tvBudget;
        TextView tvLave;
        TextView tvPerson;

        public CostHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(BusinessReceptionApplicationListRsp bean) {
            // Both branches set the dot, so a reused holder never keeps the previous row's state.
            if (bean.isChoose()) {
                imgName.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgName.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            tvName.setText(bean.getCode());
            // The view ids belong to a layout shared by several adapters, so tvBudget here shows
            // the creator and tvPerson the place; the names follow the layout, not the content.
            tvBudget.setText(bean.getCreatedUserName());
            // The reception time is shown as a date only, in yyyy-MM-dd form, without the hour.
            tvLave.setText(DateUtil.timestampToDate(bean.getReceptionTime(), "yyyy-MM-dd"));
            tvPerson.setText(bean.getReceptionPlace());
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
