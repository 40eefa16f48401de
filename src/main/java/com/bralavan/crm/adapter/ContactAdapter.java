/*
 * Shows a contact list in a RecyclerView on top of BaseRecyclerAdapter, which asks this class for
 * the row layout, the holder and the binding. Each bound row shows the contact's avatar, real name
 * and phone. A letter heading appears only on the first contact with a given first letter, so the
 * list must already be grouped by first letter for each group to get one heading. Row clicks are
 * forwarded with their position to the listener set through setListener.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.bralavan.crm.utils.CommonUtil;

import java.util.List;

public class ContactAdapter extends BaseRecyclerAdapter<OaUserInfoBean, ContactAdapter.SwitchHolder> {
    private Context context;
    private List<OaUserInfoBean> list;
    /**
     * A value of -1 means no row has been selected yet.
     */
    private int posi = -1;
    public ContactAdapter(Context context, List<OaUserInfoBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }
    /**
     * Stores the index and asks for every row to be rebound.
     */
    public void setSelect(int posi) {
        this.posi = posi;
        this.notifyDataSetChanged();
    }
    @Override
    protected SwitchHolder createHolder(View itemView) {
        return new SwitchHolder(itemView);
    }

    @Override
    protected void bindHolder(SwitchHolder holder, final int position, OaUserInfoBean model) {
        holder.setData(model);
        // Example: first letters a, a, b give section indices 0, 0, 2, so rows 0 and 2 show the
        // headings "A" and "B" and row 1 hides its heading.
        int section = getPositionForSection(model.getFirstLetter());
        if(position == section){
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(model.getFirstLetter().toUpperCase());
        }else{
            // Hidden explicitly because a recycled holder may still show the heading of an earlier
            // row.
            holder.tvCatalog.setVisibility(View.GONE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    listener.onItemClickListener(position);
                }
            }
        });

    }

    /**
     * A linear scan that returns the first index whose first letter equals the given one, ignoring
     * case, or -1 if none is found before getItemCount(). It runs once for each bound row.
     */
    private int getPositionForSection(String sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            if (sectionIndex.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }
    @Override
    protected int layoutId() {
        return R.layout.layout_contact_item;
    }

    private RecyOnItemClickListener listener;
    public interface RecyOnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setListener(RecyOnItemClickListener listener) {
        this.listener = listener;
    }


    class SwitchHolder extends RecyclerView.ViewHolder{
        private RelativeLayout layout;
        private ImageView imgChoose;
        private TextView tvCatalog;
        private TextView tvName;
        private TextView tvPhone;
        private ImageView imgPhone;

        public SwitchHolder(@NonNull View view) {
            super(view);
            tvCatalog = view.findViewById(R.id.tv_catalog);
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            layout = view.findViewById(R.id.layout_contact);
            imgChoose = view.findViewById(R.id.img_head);
            imgPhone = view.findViewById(R.id.img_phone);
        }

        public void setData(OaUserInfoBean list){
            CommonUtil.setOaBackground(context,list.getAvatar(),imgChoose);
            tvName.setText(list.getRealName());
            tvPhone.setText(list.getPhone());
        }
    }
}
