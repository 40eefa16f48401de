/*
 * Lists application records in a RecyclerView with the shared item layout. The title slot holds a
 * label chosen from two boolean flags, and the row also shows the code, status, formatted duration
 * and creation day. bindHolder fills the row through the holder's setData and adds two click
 * handlers, both keyed on the holder's live position and the listener from setListener. removeData
 * edits the constructor's list and signals a single removal.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.listener.OaBaseMoreClickListener;
import com.bralavan.crm.oa.bean.XjsqdBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

/**
 * 续假申请单
 */
public class XjsqdAdapter extends BaseRecyclerAdapter<XjsqdBean, XjsqdAdapter.XjsqdHolder> {

    /**
     * The list given to the base class as well; removeData shrinks it in place.
     */
    private List<XjsqdBean> list;
    /**
     * Read by the non-static inner holder class for status styling, and passed to the pop window.
     */
    private Context context;

    /**
     * Null until setListener is called, and row taps are then dropped.
     */
    private OaBaseMoreClickListener listener;

    public XjsqdAdapter(Context ctx, List<XjsqdBean> list) {
        super(ctx, list);
        this.list = list;
        context = ctx;
    }

    @Override
    protected XjsqdHolder createHolder(View itemView) {
        return new XjsqdHolder(itemView);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    @Override
    protected void bindHolder(XjsqdHolder holder, final int position, final XjsqdBean bean) {

        holder.setData(bean);
        // Set anew each bind so the handler of a reused holder never refers to an older bean.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken when tapped, since removals shift rows; NO_POSITION during removal stops
                // here.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The pop window receives this holder's button, the listener, the live index and
                // the bound bean's status.
                IntentionOrderMorePopWindow orderMorePopWindow = new IntentionOrderMorePopWindow(context,holder.tvMore,listener,currentPosition,bean.getStatus());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: removeData(1) in a five-row list makes the row bound at 3 report 2
                // here.
                int currentPosition = holder.getAdapterPosition();
                if(listener!=null && currentPosition != RecyclerView.NO_POSITION){
                    listener.OnItemClick(currentPosition);
                }
            }
        });

    }

    /**
     * position must be within 0..size-1, or List.remove throws. Later rows move without being
     * rebound.
     */
    public void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    class XjsqdHolder extends RecyclerView.ViewHolder {

        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;

        RelativeLayout layoutContent;

        public XjsqdHolder(@NonNull View itemView) {
            super(itemView);

            tvOrder = itemView.findViewById(R.id.tv_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvStayTime = itemView.findViewById(R.id.tv_stay_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMore = itemView.findViewById(R.id.tv_more);
            tvDelete = itemView.findViewById(R.id.tv_delete);

            layoutContent = itemView.findViewById(R.id.layout_content);

        }

        /**
         * getStatus must not be null because equals is invoked on it.
         */
        public void setData(XjsqdBean bean) {

            // The status text set later replaces any text this call applies.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);

            // Both branches are needed because a reused holder may still have GONE from a closed
            // or archived record.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }

            tvOrder.setText(bean.getCode());

            // Stays empty when neither isReduceTime nor isUploadVoucher is true, which leaves the
            // title blank.
            String msg = "";

            // The combined label has to be checked first; the separate checks below would
            // otherwise let the upload label overwrite the reduce-time one.
            if(bean.isUploadVoucher()&&bean.isReduceTime()){
                msg = "缩减时间、上传凭证";
            }else{

                // Each remaining case gets one label: only isReduceTime true gives the reduce-time
                // label, and only isUploadVoucher true gives the upload label.
                if(bean.isReduceTime()){
                    msg = "缩减时间";
                }

                if(bean.isUploadVoucher()){
                    msg = "上传凭证";
                }

            }

            tvTitle.setText(msg);

            tvStatus.setText(bean.getStatusName());

            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));

            // Keeps only year, month and day of the creation timestamp.
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(),"yyyy-MM-dd"));

        }

    }

}
