/*
 * Shows reminders in a ListView, one row per RemindBean with its time of day and reminder text.
 * Rows are recycled through a ViewHolder kept in each view's tag, so the child lookups happen only
 * when a row is first inflated.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.home.RemindBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    /**
     * This initial empty list is replaced by whatever the constructor receives.
     */
    private List<RemindBean> beans = new ArrayList<>();
    private Context mContext;

    public CalendarAdapter(List<RemindBean> beans, Context mContext) {
        this.beans = beans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item3, null);
            mHolder.time = view.findViewById(R.id.time);
            mHolder.textView = view.findViewById(R.id.content);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // Only the 24-hour hour and minute are shown, so a reminder at half past nine in the
        // morning renders as "09:30" and the date part is dropped.
        mHolder.time.setText(DateUtil.timestampToDate(beans.get(i).getRemindDate(), "HH:mm"));
        mHolder.textView.setText(beans.get(i).getRemindContent());
        return view;
    }

    class ViewHolder {
        TextView time;
        TextView textView;
    }
}
