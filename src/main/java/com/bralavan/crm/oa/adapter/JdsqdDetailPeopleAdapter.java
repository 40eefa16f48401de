/*
 * Displays a read-only list of ReceptionCustomerPersonnel entries, one row per person, using the
 * layout_jdsqd_detail_peoplel_item layout. The base adapter creates an AddPeopleHolder per row,
 * and bindHolder passes the person to setData. No click handling or list changes happen here.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ReceptionCustomerPersonnel;

import java.util.List;

public class JdsqdDetailPeopleAdapter extends BaseRecyclerAdapter<ReceptionCustomerPersonnel, JdsqdDetailPeopleAdapter.AddPeopleHolder> {

    private Context context;
    private List<ReceptionCustomerPersonnel> list;

    public JdsqdDetailPeopleAdapter(Context context, List<ReceptionCustomerPersonnel> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected AddPeopleHolder createHolder(View view) {
        return new AddPeopleHolder(view);
    }

    @Override
    protected void bindHolder(final AddPeopleHolder holder, final int position, final ReceptionCustomerPersonnel bean) {
        holder.setData(bean);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_jdsqd_detail_peoplel_item;
    }

    /**
     * Looks up its three text views once per created view, so binding only sets text.
     */
    class AddPeopleHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvSex;
        private final TextView tvPosition;

        public AddPeopleHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvPosition = itemView.findViewById(R.id.tv_position);
        }

        /**
         * Each field is written on every bind, which replaces any text left by the row this holder
         * showed before.
         */
        public void setData(ReceptionCustomerPersonnel bean) {
            tvName.setText(bean.getName());
            tvSex.setText(bean.getGender());
            tvPosition.setText(bean.getPosition());
        }
    }
}
