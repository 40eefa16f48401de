/*
 * Shows a list of FbtzBean records as rows of the shared layout_oa_base_item layout, one
 * FbtzdHolder per row. createHolder wraps each inflated row view, and bindHolder fills it through
 * setData and then attaches two click handlers. The "more" view opens an
 * IntentionOrderMorePopWindow, and a tap on the whole row reports OnItemClick to the listener.
 * Both handlers look up the holder's adapter position when tapped rather than at bind time.
 * removeData changes the same list object that was handed to the constructor and animates the
 * removal of that one row.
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
import com.bralavan.crm.oa.bean.FbtzBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.view.IntentionOrderMorePopWindow;

import java.util.List;

public class FbtzdAdapter extends BaseRecyclerAdapter<FbtzBean, FbtzdAdapter.FbtzdHolder> {

    /**
     * Passed to the popup, and read by the holder's setData for CommonUtil.setStatus through the
     * enclosing instance.
     */
    private Context context;
    /**
     * Stays null until setListener is called; the row click checks for null, while the more button
     * passes it to the popup as it is.
     */
    private OaBaseMoreClickListener listener;
    /**
     * The list reference given to the constructor; removeData removes elements from it directly.
     */
    private List<FbtzBean> list;

    public FbtzdAdapter(Context context, List<FbtzBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected FbtzdHolder createHolder(View itemView) {
        return new FbtzdHolder(itemView);
    }

    /**
     * Listeners are set again on every bind, so a recycled holder loses the handlers of the row it
     * showed before. The handlers ignore the position argument and ask the holder when tapped, so
     * a row that moved after insertions or removals reports its current index.
     */
    @Override
    protected void bindHolder(FbtzdHolder holder, int position, FbtzBean bean) {
        holder.setData(bean);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and gets the row's current position and this row's
                // status.
                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) is returned when the holder has been removed or has not been
                // laid out yet; a tap in that state does nothing.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                new IntentionOrderMorePopWindow(context, holder.tvMore, listener, pos, bean.getStatus());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Both checks must pass, so a tap during a pending layout or before setListener is
                // ignored.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(pos);
                }
            }
        });
    }

    /**
     * position must lie in 0..size-1 or List.remove throws IndexOutOfBoundsException. Only the
     * removed slot is notified, so rows after it keep their old bind-time positions until they are
     * rebound.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setListener(OaBaseMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_item;
    }

    class FbtzdHolder extends RecyclerView.ViewHolder {
        TextView tvOrder;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvStayTime;
        TextView tvTime;
        TextView tvMore;
        TextView tvDelete;
        RelativeLayout layoutContent;

        public FbtzdHolder(@NonNull View itemView) {
            super(itemView);
            tvOrder = (TextView) itemView.findViewById(R.id.tv_num);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvStayTime = (TextView) itemView.findViewById(R.id.tv_stay_time);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            layoutContent = (RelativeLayout) itemView.findViewById(R.id.layout_content);
        }

        public void setData(FbtzBean bean) {
            // setStatus gets the raw status code and the status view; the text of that same view
            // is replaced further down with getStatusName.
            CommonUtil.setStatus(context, bean.getStatus(), tvStatus);
            // getStatus() has equals called on its result, so every bean needs a non-null status.
            // ARCHIVED and CLOSED rows hide the more button. The else branch makes it visible
            // again on a recycled view that was hidden for an earlier row.
            if (bean.getStatus().equals("APPLICATION_STATUS.ARCHIVED") || bean.getStatus().equals("APPLICATION_STATUS.CLOSED")) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
            tvOrder.setText(bean.getCode());
            tvTitle.setText(bean.getTitle());
            tvStatus.setText(bean.getStatusName());
            // Duration is formatted by StringUtil.getTimeFormatText, and the creation timestamp is
            // shown as a date only, with the yyyy-MM-dd pattern.
            tvStayTime.setText(StringUtil.getTimeFormatText(bean.getDuration()));
            tvTime.setText(DateUtil.timestampToDate(bean.getCreatedDate(), "yyyy-MM-dd"));
        }
    }
}
