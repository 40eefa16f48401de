/*
 * Feeds a list of leave-type beans into a RecyclerView as a single-choice picker. The base adapter
 * inflates the layout from layoutId, createHolder wraps each row, and bindHolder draws the bean
 * and installs a click handler. The selection is kept only in each bean's choose flag. A click
 * marks that row chosen, clears every other row, and redraws all rows so the dot icons match.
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
import com.bralavan.crm.oa.bean.HolidayBottomBean;

import java.util.List;

/**
 * 请假类型选择
 **/
public class ChooseHolidayAdapter extends BaseRecyclerAdapter<HolidayBottomBean, ChooseHolidayAdapter.HolidayHolder> {
    private Context context;
    /**
     * The same list that is handed to the base adapter; the click handler walks it to reset the
     * choose flags.
     */
    private List<HolidayBottomBean> list;

    public ChooseHolidayAdapter(Context context, List<HolidayBottomBean> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected HolidayHolder createHolder(View view) {
        return new HolidayHolder(view);
    }

    @Override
    protected void bindHolder(HolidayHolder holder, final int position, final HolidayBottomBean bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Radio-style selection: with three rows and row 2 clicked, rows 0 and 1 become
                // false and row 2 becomes true, so at most one bean stays chosen.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoose(true);
                    } else {
                        list.get(i).setChoose(false);
                    }
                }
                // A full refresh is needed because the previously chosen row can be anywhere in
                // the list, and its icon must be redrawn too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_choose_holiday_bottom_item;
    }

    class HolidayHolder extends RecyclerView.ViewHolder {
        TextView tvDepartment, tvName, tvPosition;
        ImageView imgChoose;

        public HolidayHolder(@NonNull View itemView) {
            super(itemView);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            imgChoose = itemView.findViewById(R.id.img_choose);
        }

        public void setData(HolidayBottomBean bean) {
            if (bean.isChoose()) {
                imgChoose.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgChoose.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            // Views are filled by id, not by meaning: the code goes to tv_department, the leave
            // type name to tv_name, and the reason to tv_position.
            tvDepartment.setText(bean.getCode());
            tvName.setText(bean.getLeaveTypeName());
            tvPosition.setText(bean.getReason());
        }
    }
}
