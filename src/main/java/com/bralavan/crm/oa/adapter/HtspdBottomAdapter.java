/*
 * Lists PurchaseDetailListRsp items as selectable rows with a checked or unchecked icon, and
 * reports selection taps to an OnItemClickListener together with the code passed at construction.
 * The adapter never flips isChoose itself. A tap sends the negated flag to the listener and then
 * redraws every row, so the icon changes only if the listener updates the bean. With no listener
 * set, tapping a row does nothing.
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
import com.bralavan.crm.oa.bean.PurchaseDetailListRsp;

import java.util.List;

public class HtspdBottomAdapter extends BaseRecyclerAdapter<PurchaseDetailListRsp,HtspdBottomAdapter.HtspdBottomHolder> {

    private Context context;
    private List<PurchaseDetailListRsp> list;
    private OnItemClickListener listener;
    /**
     * Fixed at construction and passed unchanged in every onClick callback.
     */
    private String code;

    public HtspdBottomAdapter(Context context,List<PurchaseDetailListRsp> list,String code) {
        super(context,list);
        this.context = context;
        this.list = list;
        this.code = code;
    }

    @Override
    protected HtspdBottomHolder createHolder(View view) {
        return new HtspdBottomHolder(view);
    }

    @Override
    protected void bindHolder(HtspdBottomHolder holder, final int position, final PurchaseDetailListRsp bean) {
        holder.setData(bean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                   // For example, a row that is currently chosen sends false, and an unchosen row
                   // sends true.
                   boolean b = !bean.isChoose();
                    // The position sent is the one captured at bind time, not the holder's live
                    // adapter position.
                    listener.onClick(position,code,b);
                    // notifyDataSetChanged rebinds all rows, so setData redraws every icon from
                    // the beans' current flags.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_bottom_view_item;
    }

    class HtspdBottomHolder extends RecyclerView.ViewHolder{
        ImageView imgName;
        TextView tvName,tvBudget,tvLave,tvPerson;

        public HtspdBottomHolder(@NonNull View itemView) {
            super(itemView);
            imgName = itemView.findViewById(R.id.img_name);
            tvName = itemView.findViewById(R.id.tv_project_name);
            tvBudget = itemView.findViewById(R.id.tv_budget_money);
            tvLave = itemView.findViewById(R.id.tv_lave_money);
            tvPerson = itemView.findViewById(R.id.tv_apply_person);
        }

        public void setData(PurchaseDetailListRsp bean){
            // The icon is picked from isChoose on every bind, so a recycled row never keeps a
            // stale check mark.
            if (bean.isChoose()){
                imgName.setBackgroundResource(R.mipmap.gouxuan);
            }else {
                imgName.setBackgroundResource(R.mipmap.weixuan);
            }
            tvName.setText(bean.getCommodityName());
            tvBudget.setText(bean.getCommoditySpecification());
            tvLave.setText(bean.getAmount());
            tvPerson.setText(bean.getCreatedUserName());
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position,String code,boolean isChoose);
    }
}
