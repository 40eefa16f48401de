/*
 * Renders a flat list of choice names, each with a tick image, and reports taps to an
 * OnItemClickListener. Whether a row is ticked depends only on the name passed to the constructor:
 * the row whose name equals it gets the gouxuan image, and every other row gets weixuan. A tap
 * does not change the tick itself; it only reports the position, the name and a toggled flag.
 * YssqdBottomRecyAdapter reacts by storing the name and rebinding, which builds a fresh adapter
 * with the new name.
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
import com.bralavan.crm.oa.bean.YssqdBottomChooseItemBean;

import java.util.List;

public class YssqdBottomAdapter extends BaseRecyclerAdapter<YssqdBottomChooseItemBean, YssqdBottomAdapter.YssqdBottomHolder> {

    private Context context;

    private List<YssqdBottomChooseItemBean> list;

    private OnItemClickListener listener;

    /**
     * 上次选择的名称
     */
    private String name = "";
    private String code;

    public YssqdBottomAdapter(Context context, List<YssqdBottomChooseItemBean> list, String name) {
        super(context, list);
        this.context = context;
        this.list = list;
        // When this is null, equals never matches, so no row is ticked.
        this.name = name;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_yssqd_bottom_view_item;
    }

    @Override
    protected YssqdBottomHolder createHolder(View itemView) {
        return new YssqdBottomHolder(itemView);
    }

    @Override
    protected void bindHolder(final YssqdBottomHolder holder, final int position, final YssqdBottomChooseItemBean bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The flag sent is the inverse of the bean's isChoose, so a bean never marked
                    // chosen always reports true. The tick image is driven by name, not by this
                    // flag.
                    boolean isChoose=false;
                    if (!bean.isChoose()){
                        isChoose=true;
                    }
                    // position is the one captured when the row was bound, not one read from the
                    // holder at tap time.
                    listener.onClick(position,bean.getName(),isChoose);
                }
            }
        });

    }

    class YssqdBottomHolder extends RecyclerView.ViewHolder {
        ImageView imgName;
        TextView tvName;

        public YssqdBottomHolder(@NonNull View View) {
            super(View);
            imgName = View.findViewById(R.id.img_name);
            tvName = View.findViewById(R.id.tv_project_name);
        }

        public void setData(YssqdBottomChooseItemBean bean){
            // Rows are compared by name, so duplicate names in the list are ticked together.
            if (bean.getName().equals(name)){
                imgName.setBackgroundResource(R.mipmap.gouxuan);
            }else {
                imgName.setBackgroundResource(R.mipmap.weixuan);
            }
            tvName.setText(bean.getName());
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击item回调
     */
    public interface OnItemClickListener {
        /**
         * 点击某一项的回调
         * @param position
         * @param chooseName
         * @param select
         */
        void onClick(int position,String chooseName,boolean select);
    }

}
