/*
 * Feeds a ListView with one row per HighSeaBean, reusing inflated rows through a ViewHolder stored
 * in each row's tag. getView fills in the level, name, transfer date, status and no-follow-up day
 * count from the bean at that position. A tap on the row's image is passed on, together with the
 * row position, to a CommentsClickListener that callers install through setItemClickListener.
 * Until a listener is set, those taps do nothing.
 */
package com.bralavan.crm.adapter.highSea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.highSea.HighSeaBean;
import com.bralavan.crm.listener.CommentsClickListener;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class HighSeaAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list read directly by every count, item and bind call. Only the reference is stored,
     * so a caller that changes the list must refresh the ListView itself.
     */
    private List<HighSeaBean> highSeaBeans;

    /**
     * Read at click time rather than at bind time, so a listener installed after the rows are
     * shown still receives taps.
     */
    CommentsClickListener listener;

    public HighSeaAdapter(Context mContext, List<HighSeaBean> highSeaBeans) {
        this.mContext = mContext;
        this.highSeaBeans = highSeaBeans;
    }

    @Override
    public int getCount() {
        return highSeaBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return highSeaBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are cached in a new holder. Otherwise the holder comes back from the row's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_high_sea_item, null);
            viewHolder.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            viewHolder.tvTransferTime = (TextView) convertView.findViewById(R.id.tv_transfer_time);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tvNotFollowTime = (TextView) convertView.findViewById(R.id.tv_not_follow_time);
            viewHolder.imgQiang = (ImageView) convertView.findViewById(R.id.img_qiang);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HighSeaBean highSeaBean = highSeaBeans.get(position);

        viewHolder.tvLevel.setText(highSeaBean.getLevel());
        viewHolder.tvCompanyName.setText(highSeaBean.getName());
        // The transfer timestamp is passed to DateUtil with the yyyy-MM-dd pattern. The
        // no-follow-up count below gets a fixed text suffix.
        viewHolder.tvTransferTime.setText(DateUtil.timestampToDate(highSeaBean.getTransferDate(), "yyyy-MM-dd"));
        viewHolder.tvStatus.setText(highSeaBean.getEntStatus());
        viewHolder.tvNotFollowTime.setText(highSeaBean.getNoFollowDate() + "天未跟进");

        // A new handler is set on every bind and replaces the one from the row's previous use, so
        // a recycled row reports its current position.
        viewHolder.imgQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.commentClick(view, position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvLevel;
        TextView tvCompanyName;
        TextView tvTransferTime;
        TextView tvStatus;
        TextView tvNotFollowTime;
        ImageView imgQiang;
    }

    public void setItemClickListener(CommentsClickListener listener) {
        this.listener = listener;
    }
}
