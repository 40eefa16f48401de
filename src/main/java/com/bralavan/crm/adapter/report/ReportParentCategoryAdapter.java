/*
 * Lists the parent filter entries by name and marks one selected row, found by position, with the
 * title text colour on a white background. The other rows get color_6A6A6A text on color_F1F1F1.
 * setSelectedPosition changes the mark and getPos reads it back. The change appears only after the
 * caller refreshes the list.
 */
package com.bralavan.crm.adapter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.report.FilterBean;

import java.util.List;

public class ReportParentCategoryAdapter extends BaseAdapter {


    private Context mContext;
    private List<FilterBean> strs;
    /**
     * Defaults to 0, so the first row is marked until setSelectedPosition is called. A value
     * outside the list marks no row.
     */
    private int pos;

    public ReportParentCategoryAdapter(Context context, List<FilterBean> str) {
        this.mContext = context;
        this.strs = str;

    }

    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public int getCount() {
        return strs.size();
    }

    @Override
    public Object getItem(int position) {
        return strs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_parent_popwindow_item, null);
            viewHolder.tvParentCategoryName = (TextView) convertView.findViewById(R.id.tv_parent_category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvParentCategoryName.setText(strs.get(position).getName());
        //判断是否为选中状态
        if (pos == position) {
            // Text colour and background are both set in each branch, so a recycled row drops the
            // highlight it had at its previous position.
            viewHolder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.tvParentCategoryName.setTextColor(mContext.getResources().getColor(R.color.color_6A6A6A));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F1F1));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvParentCategoryName;
    }
}
