/*
 * Supplies plain string rows for a popup list and highlights one selected row by text color. The
 * selection is a position index held in select, and chooseItem changes it and redraws. The data
 * list is kept by reference from the constructor, so count and text always reflect its current
 * contents.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mStringList = new ArrayList<>();
    /**
     * A value of -1 matches no position, so every row starts in the unselected color until
     * chooseItem is called.
     */
    private int select = -1; //选中项
    private String nowSeleteName;
    public ListPopupWindowAdapter(Context context, List<String> data, String nowSeleteName) {
        this.mContext = context;
        this.mStringList = data;
        this.nowSeleteName = nowSeleteName;
    }

    public void chooseItem(int select) {
        // Skipping an unchanged index avoids a needless full redraw; for example, choosing row 2
        // twice refreshes only once.
        if (this.select != select) {
            this.select = select;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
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
            convertView = View.inflate(mContext, R.layout.list_item4, null);
            holder.itemTextView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color because a recycled row keeps the color of the item it last
        // showed.
        if (position == select) {
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        } else {
            holder.itemTextView.setTextColor(mContext.getResources().getColor(R.color.color_6A6A6A));
        }
        holder.itemTextView.setText(mStringList.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView itemTextView;
    }
}
