/*
 * Shows MessageNoticeBean records as rows of layout_message_notice_item and reports taps by
 * position to a RecyItemOnclickListener. bindHolder fills the row through NoticeHolder.setData,
 * then adds a click handler that passes the bound position on only when a listener has been set.
 * Unlike the other adapters in this package, it keeps no context or list of its own; both are
 * handed only to the base class.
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
import com.bralavan.crm.listener.RecyItemOnclickListener;
import com.bralavan.crm.oa.bean.MessageNoticeBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<MessageNoticeBean, NoticeAdapter.NoticeHolder> {
    /**
     * Null until setListener is called; taps made before then are ignored.
     */
    private RecyItemOnclickListener listener;

    public NoticeAdapter(Context context, List<MessageNoticeBean> list) {
        super(context, list);
    }

    @Override
    protected NoticeHolder createHolder(View view) {
        return new NoticeHolder(view);
    }

    @Override
    protected void bindHolder(final NoticeHolder holder, final int position, MessageNoticeBean bean) {
        holder.setData(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setListener(RecyItemOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_message_notice_item;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        private TextView tvOrder;
        private TextView tvTitle;
        private TextView tvStatus;
        private TextView tvStayTime;
        private TextView tvTime;
        private TextView tvMore;
        private TextView tvDelete;
        private RelativeLayout layoutContent;

        public NoticeHolder(@NonNull View itemView) {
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
         * Reuses the view ids of the shared item layout with different content. The code goes to
         * the number view, the notice type name to the status view, the title to the stay-time
         * view, and the publish date, formatted as yyyy-MM-dd, to the more view.
         */
        public void setData(MessageNoticeBean bean) {
            tvOrder.setText(bean.getCode());
            tvStatus.setText(bean.getNoticeTypeName());
            tvStayTime.setText(bean.getTitle());
            tvMore.setText(DateUtil.timestampToDate(bean.getPublishDate(), "yyyy-MM-dd"));
        }

    }

}
