/*
 * Fills one category's grid with function entries, each cell showing a name and an icon taken
 * either from a local drawable or from a logo URL. bindHolder binds the cell and attaches a tap
 * handler. That handler reports the cell's position to an OnSystemItemClickListener, which
 * FunctionAdpater uses to pass taps outward.
 */
package com.bralavan.crm.adapter.office;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.utils.CommonUtil;

import java.util.List;

public class FunctionItemAdapter extends BaseRecyclerAdapter<FunctionItemBean, FunctionItemAdapter.SystemItemHolder> {
    private List<FunctionItemBean> serverSystemItemModels;
    private Context context;

    private OnSystemItemClickListener listener;

    public FunctionItemAdapter(Context context, List<FunctionItemBean> serverSystemItemModels) {
        super(context, serverSystemItemModels);
        this.serverSystemItemModels = serverSystemItemModels;
        this.context = context;
    }

    @Override
    protected SystemItemHolder createHolder(View view) {
        return new SystemItemHolder(view);
    }

    @Override
    protected void bindHolder(SystemItemHolder holder, int position, FunctionItemBean model) {
        holder.setData(serverSystemItemModels.get(position));
        // Captures the position as bound. The handler is replaced on each bind, so a recycled cell
        // reports its new position.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onSystemItemClick(finalPosition);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_server_recy_item;
    }

    class SystemItemHolder extends RecyclerView.ViewHolder {

        ImageView imgBg;
        TextView tvTitle;

        public SystemItemHolder(@NonNull View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_server_item);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setData(FunctionItemBean serverSystemItemModel) {
            tvTitle.setText(serverSystemItemModel.getName());
            // TextUtils.isEmpty treats both null and an empty string as no URL, and then the
            // bean's bundled image resource id is used. Any other value goes to
            // CommonUtil.setOaBackground together with the URL.
            if (TextUtils.isEmpty(serverSystemItemModel.getLogoUrl())) {
                imgBg.setBackgroundResource(serverSystemItemModel.getImg());
            } else {
                CommonUtil.setOaBackground(context, serverSystemItemModel.getLogoUrl(), imgBg);
            }
        }
    }

    public void setListener(OnSystemItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the cell position; the receiver looks up the entry in its own list.
     */
    public interface OnSystemItemClickListener {
        void onSystemItemClick(int position);
    }
}
