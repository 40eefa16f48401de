/*
 * Lists staff in a bottom-sheet picker that supports either single or multiple selection. The mode
 * comes from isSigle, which is set through setSigleChoose. bindHolder draws each user through
 * PersonHolder and installs a click handler that updates the choose flags on the beans and then
 * redraws every row. There is no callback: the selection lives only in those flags.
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
import com.bralavan.crm.oa.bean.OaUserInfoBean;

import java.util.List;

/**
 * 选择人员弹窗
 **/
public class ChoosePersonAdapter extends BaseRecyclerAdapter<OaUserInfoBean, ChoosePersonAdapter.PersonHolder> {
    private Context context;
    private List<OaUserInfoBean> list;
    /**
     * Defaults to multiple selection. Changing it neither redraws the list nor clears existing
     * flags, so switching to single mode can leave several people chosen until the next click.
     */
    private boolean isSigle = false;//是否单选

    public ChoosePersonAdapter(Context context, List<OaUserInfoBean> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    public void setSigleChoose(boolean isSigle) {
        this.isSigle = isSigle;
    }

    @Override
    protected PersonHolder createHolder(View view) {
        return new PersonHolder(view);
    }

    @Override
    protected void bindHolder(PersonHolder holder, final int position, final OaUserInfoBean bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Single mode: the clicked person becomes the only one chosen, even if that person
                // was already chosen.
                if (isSigle) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                } else {
                    // Multiple mode: only the clicked row flips. For example, with rows 0 and 2
                    // chosen, clicking row 2 leaves only row 0 chosen.
                    if (bean.isChoose()) {
                        list.get(position).setChoose(false);
                    } else {
                        list.get(position).setChoose(true);
                    }
                }

                // Both modes redraw every row; in single mode the row that lost its mark can be
                // anywhere.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_choose_person_bottom_item;
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        TextView tvDepartment, tvName, tvPosition;
        ImageView imgChoose;

        public PersonHolder(@NonNull View itemView) {
            super(itemView);
            tvDepartment = itemView.findViewById(R.id.tv_department);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            imgChoose = itemView.findViewById(R.id.img_choose);
        }

        public void setData(OaUserInfoBean bean) {
            if (bean.isChoose()) {
                imgChoose.setBackgroundResource(R.mipmap.xuanzhong_dian);
            } else {
                imgChoose.setBackgroundResource(R.mipmap.buxuanzhong_dian);
            }
            // The real name, main position name and organisation name fill the name, position and
            // department views.
            tvName.setText(bean.getRealName());
            tvPosition.setText(bean.getMajorPositionName());
            tvDepartment.setText(bean.getOrgName());
        }
    }
}
