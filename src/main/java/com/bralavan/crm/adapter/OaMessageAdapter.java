/*
 * Shows OA message rows, each with the sender's avatar, the message text and a formatted time,
 * from a list of OaMessageBean. The constructor builds one Glide RequestOptions that crops avatars
 * to a circle and uses the head image as both placeholder and error fallback, and every getView
 * call reuses it. Avatar URLs are a fixed server base joined with the bean's avatar path. getCount
 * reports zero rows for a null list, so the list stays empty until data is supplied.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralavan.crm.R;
import com.bralavan.crm.bean.OaMessageBean;
import com.bralavan.crm.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OaMessageAdapter extends BaseAdapter {
    private List<OaMessageBean> beans = new ArrayList<>();
    private Context mContext;
    private RequestOptions options;
    public OaMessageAdapter(List<OaMessageBean> beans, Context mContext) {
        this.beans = beans;
        this.mContext = mContext;
        // Built once here rather than per row, because every avatar load shares the same circle
        // crop and fallback image.
        options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);

    }

    @Override
    public int getCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_item, null);
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.read = (TextView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The read label is hidden on every bind, whether the row is new or recycled, so no row
        // ever shows it.
        holder.read.setVisibility(View.GONE);
        OaMessageBean bean = beans.get(position);
        holder.content.setText(bean.getContent());
        holder.time.setText(StringUtil.getTimeFormatTextSec(bean.getDuration()));
        // Glide clears any earlier request on the same ImageView target, so a recycled row does
        // not end up showing the previous row's avatar once loading finishes.
        Glide.with(mContext).load("https://crm-server.example/oa-api/"+bean.getSenderAvatar()).apply(options).into(holder.head);
        return convertView;
    }
    class ViewHolder {
        ImageView head;
        TextView content,time,read;
    }
}
