/*
 * Lists the child categories of one parent filter entry and highlights the chosen child only while
 * the parent it was chosen under is the one displayed. setDatas loads a parent's children along
 * with that parent's position, setChoose records where the choice was made, and getView compares
 * the two. Neither setter calls notifyDataSetChanged, so the caller refreshes the list after them.
 */
package com.bralavan.crm.adapter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.FollowType;

import java.util.List;

public class ReportChildrenCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<FollowType> strs;
    /**
     * Position of the parent whose children are loaded. parentPosi1 is the parent under which
     * childPosi was chosen. All three start at 0, so before any choice is made, row 0 under parent
     * 0 is highlighted.
     */
    private int parentPosi;
    private int childPosi;
    private int parentPosi1;

    public ReportChildrenCategoryAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<FollowType> str, int parentPosi) {
        this.strs = str;
        this.parentPosi = parentPosi;
    }

    public void setChoose(int parentPosi, int childPosi) {
        this.childPosi = childPosi;
        this.parentPosi1 = parentPosi;
    }

    @Override
    public int getCount() {
        // Before setDatas runs there is no list, and the adapter shows zero rows.
        if (strs == null) {
            return 0;
        }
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_children_pop_window_item, null);
            viewHolder.tvChildrenCategoryName = (TextView) convertView.findViewById(R.id.tv_children_category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //判断父标题所选中的是哪一个
        if (parentPosi == parentPosi1) {
            //判断子标题选项中的哪一个
            if (childPosi == position) {
                // Example: after setChoose(2, 1), row 1 gets the highlight colour while
                // setDatas(..., 2) is in effect. With setDatas(..., 0), every row falls back to
                // the plain colour.
                viewHolder.tvChildrenCategoryName.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
            } else {
                viewHolder.tvChildrenCategoryName.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            }
        } else {
            viewHolder.tvChildrenCategoryName.setTextColor(mContext.getResources().getColor(R.color.color_383838));
        }


        viewHolder.tvChildrenCategoryName.setText(strs.get(position).getName());


        return convertView;
    }

    private class ViewHolder {
        private TextView tvChildrenCategoryName;
    }
}
