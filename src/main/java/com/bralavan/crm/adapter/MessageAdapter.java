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
import com.bralavan.crm.bean.home.MessageBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MessageBean> beans = new ArrayList<>();
    private Context mContext;
    private RequestOptions options;
    public MessageAdapter(List<MessageBean> beans, Context mContext) {
        this.beans = beans;
        this.mContext = mContext;
        // One set of options is built here and reused for every row. Avatars are cropped to a
        // circle, and the default head image shows while loading and on error.
        options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head);

    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still need a non-null list.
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
        MessageBean bean = beans.get(position);
        holder.content.setText(bean.getContent());
        holder.time.setText(DateUtil.timestampToDate(bean.getCreatedDate()));
        // The read state is compared with the string "UNREAD". getIsRead must not return null, and
        // any other value, including an unknown one, is shown as read.
        if (bean.getIsRead().equals("UNREAD")) {
            holder.read.setText("未读");
            holder.read.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        } else {
            holder.read.setText("已读");
            // Read rows grey out the time, the content and the label together.
            holder.time.setTextColor(mContext.getResources().getColor(R.color.color_A2A2A2));
            holder.content.setTextColor(mContext.getResources().getColor(R.color.color_A2A2A2));
            holder.read.setTextColor(mContext.getResources().getColor(R.color.color_A2A2A2));
        }
        // The avatar value is appended unchanged to the fixed base address. Glide cancels any
        // earlier load into this recycled ImageView, so a row never shows another row's avatar.
        Glide.with(mContext).load("https://crm-server.example/oa-api/"+bean.getAvatar()).apply(options).into(holder.head);
        return convertView;
    }
    class ViewHolder {
        ImageView head;
        TextView content,time,read;
    }
}
