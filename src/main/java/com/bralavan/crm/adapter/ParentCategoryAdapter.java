/*
 * Lists category names for a popup from either a String array or a list of
 * DepartListByCurPostLevelBean, depending on which constructor was used. Every accessor checks
 * strs first and falls back to str, so the bean list wins whenever it is set. The row at pos is
 * highlighted with colorTitle text on white, and the other rows get color_6A6A6A text on
 * color_F1F1F1. pos starts at 0, so the first row is highlighted until setSelectedPosition changes
 * it.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;

import java.util.List;

public class ParentCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private String[] str;
    private List<DepartListByCurPostLevelBean> strs;
    private int pos;

    public ParentCategoryAdapter(Context mContext, String[] str) {
        this.mContext = mContext;
        this.str = str;
    }

    public ParentCategoryAdapter(Context mContext, List<DepartListByCurPostLevelBean> strs) {
        this.mContext = mContext;
        this.strs = strs;
    }

    @Override
    public int getCount() {
        // With the array constructor strs stays null, so the count is the array length; with the
        // list constructor the bean list size is used.
        return strs != null ? strs.size() : str.length;
    }

    @Override
    public Object getItem(int position) {
        return strs != null ? strs.get(position) : str[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_parent_popwindow_item, null);
            viewHolder.tvParentCategoryName = (TextView) convertView.findViewById(R.id.tv_parent_category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Bean rows show getOrgName, while array rows show the raw string.
        viewHolder.tvParentCategoryName.setText(strs != null ? strs.get(position).getOrgName() : str[position]);
        // Both the text color and the background are set in each branch, so a recycled row loses
        // its earlier highlight.
        if (pos == position) {
            viewHolder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.color_6A6A6A));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F1F1));
        }
        return convertView;
    }

    /**
     * This setter does not call notifyDataSetChanged, so the caller must trigger a redraw for the
     * highlight to move.
     */
    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    private class ViewHolder {
        private TextView tvParentCategoryName;
    }
}
