/*
 * Feeds a ListView with work-notice rows from a caller-supplied list of MessageNoticeBean, showing
 * each notice's title and a dot that is visible only while the notice is unread. The list is held
 * by reference, so when the caller changes it, the caller must also notify the adapter for the
 * rows to update. Each row inflates list_item1 once, and its child views are cached in a
 * ViewHolder stored as the row's tag.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.oa.bean.MessageNoticeBean;

import java.util.List;

/**
 * 工作通知适配器
 */

public class HomeNoticeAdapter extends BaseAdapter {
    private List<MessageNoticeBean> messageNoticeBeans;
    private Context mContext;

    public HomeNoticeAdapter(List<MessageNoticeBean> messageNoticeBeans, Context mContext) {
        this.messageNoticeBeans = messageNoticeBeans;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return messageNoticeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return messageNoticeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // children are looked up once; a recycled row takes its cached holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item1, null);
            holder.tilte = (TextView) convertView.findViewById(R.id.home_work_title);
            holder.point  = (ImageView) convertView.findViewById(R.id.home_work_point);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.right = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageNoticeBean msgNoticBean = messageNoticeBeans.get(position);
        // Visibility is set in both branches because a recycled row still carries the dot state of
        // the item it showed before.
        if (!msgNoticBean.isReadStatus()) {
            holder.point.setVisibility(View.VISIBLE);
        } else {
            holder.point.setVisibility(View.GONE);
        }
        holder.tilte.setText(msgNoticBean.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tilte;
        ImageView point;
        TextView tvNum;
        ImageView right;
    }
}
