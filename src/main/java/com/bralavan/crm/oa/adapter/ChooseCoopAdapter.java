/*
 * Shows cooperation agencies as a single-choice list, with each row showing the abbreviated name
 * and a selected or unselected dot taken from the bean's choose flag. Tapping a row sets the flag
 * on that element, clears it on every other element of the shared list, and redraws all rows; the
 * selection is kept only in those flags.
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
import com.bralavan.crm.oa.bean.CooperationAgencyPageRsp;

import java.util.List;

public class ChooseCoopAdapter extends BaseRecyclerAdapter<CooperationAgencyPageRsp, ChooseCoopAdapter.PersonHolder> {
    private Context context;
    private List<CooperationAgencyPageRsp> list;

    public ChooseCoopAdapter(Context context, List<CooperationAgencyPageRsp> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected PersonHolder createHolder(View itemView) {
        return new PersonHolder(itemView);
    }

    @Override
    protected void bindHolder(final PersonHolder holder, final int position, CooperationAgencyPageRsp bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The whole list is walked so that after a tap exactly the tapped element is
                // chosen, even if several were flagged before.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoose(true);
                    } else {
                        list.get(i).setChoose(false);
                    }
                }
                // A full refresh is needed because any other row may have just lost its mark.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_choose_coop_bottom_item;
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        ImageView imgChoose;
        TextView tvName;

        public PersonHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imgChoose = itemView.findViewById(R.id.img_choose);
        }

        public void setData(CooperationAgencyPageRsp bean) {
            // Both branches set the background because holders are reused; without the else, a
            // recycled row could keep another row's selected dot.
            if (bean.isChoose()) {
                imgChoose.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgChoose.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            tvName.setText(bean.getAbbrName());
        }
    }
}
