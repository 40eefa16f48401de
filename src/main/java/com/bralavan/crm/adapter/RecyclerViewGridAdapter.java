package com.bralavan.crm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.RecyclerBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.ViewHolder> {
    private List<RecyclerBean> recyclerBeans = new ArrayList<>();
    private Context context;
    /**
     * Badge count for the item whose id is 3. A value of 0 hides the badge.
     */
    private int messageNum;

    /**
     * Only stores the count. Call notifyDataSetChanged or notifyItemChanged so the badge redraws.
     */
    public void setNum(int num) {
        messageNum = num;
    }


    public RecyclerViewGridAdapter(Context context, List<RecyclerBean> recyclerBeans) {
        this.context = context;
        this.recyclerBeans = recyclerBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        View view = View.inflate(context, R.layout.recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int currentPosition) {

        holder.setData(recyclerBeans.get(currentPosition));
        // A new listener is set on each bind and reports the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(currentPosition, v);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (recyclerBeans != null && recyclerBeans.size() > 0) {
            return recyclerBeans.size();
        } else {
            return 0;
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView recyclerImg;
        TextView recyclerTv;
        TextView num;
        RelativeLayout layoutMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerImg = (ImageView) itemView.findViewById(R.id.recycler_img);
            recyclerTv = (TextView) itemView.findViewById(R.id.recycler_tv);
            num = (TextView) itemView.findViewById(R.id.num1);
            layoutMessage = (RelativeLayout) itemView.findViewById(R.id.message_num);
        }

        public void setData(RecyclerBean data) {
            // getImageId is used as a drawable resource and set as the background, not as the
            // image source.
            recyclerImg.setBackgroundResource(data.getImageId());
            recyclerTv.setText(data.getText());
            // Other ids leave the badge view untouched, so its visibility comes from the layout or
            // from what this recycled holder last showed.
            if(data.getId()==3){
                // id 为 3 的项显示消息数量
                if (messageNum != 0) {
                    layoutMessage.setVisibility(View.VISIBLE);
                    num.setText(String.valueOf(messageNum));
                } else {
                    layoutMessage.setVisibility(View.GONE);
                }
            }
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
