/*
 * Lists today's follow-up items, one row per WaitFollowsRsps. The row text and the trailing end
 * view depend on the follow type, and a red dot marks items that have a pending to-do. Views are
 * reused through a ViewHolder kept in the row's tag.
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
import com.bralavan.crm.bean.home.TodayFollowBean;

import java.util.List;

public class FollowUpAdapter extends BaseAdapter {
    private List<TodayFollowBean.WaitFollowsRsps> todayFollowBeans;
    private Context mContext;

    public FollowUpAdapter(List<TodayFollowBean.WaitFollowsRsps> todayFollowBeans, Context mContext) {
        this.todayFollowBeans = todayFollowBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return todayFollowBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return todayFollowBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null){
            mHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item2, null);
            mHolder.textView = view.findViewById(R.id.content);
            mHolder.end = view.findViewById(R.id.end);
            mHolder.img = view.findViewById(R.id.img_red_point);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        TodayFollowBean.WaitFollowsRsps beans = todayFollowBeans.get(i);
        // Type "no_follow" shows only the company name and hides the end view. Any other type adds
        // a label prefix and the status in parentheses, so name "Shop" with status "New" becomes
        // the prefix followed by "Shop(New)".
        if(beans.getFollowType().equals("no_follow")) {
            mHolder.textView.setText(beans.getEntName());
            mHolder.end.setVisibility(View.GONE);
        } else {
            mHolder.textView.setText("客户：  " + beans.getEntName()+"("+beans.getEntStatus()+")");
            mHolder.end.setVisibility(View.VISIBLE);
        }

        // Both branches set the visibility because a recycled row keeps the red dot state of the
        // previous row.
        if(beans.isWaitDealFlag()) {
            mHolder.img.setVisibility(View.VISIBLE);
        } else {
            mHolder.img.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        TextView textView;
        TextView end;
        ImageView img;
    }
}
