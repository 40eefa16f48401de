/*
 * Lists the users of one department for a pop-up picker, showing each user's real name. setDatas
 * supplies the user list together with the index of its parent department, and getCount reports
 * zero until it has been called. setChoose records a parent and child index pair separately from
 * the data. Rows reuse their TextView through a ViewHolder stored in the view's tag.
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

public class ChildrenCategoryAdapter extends BaseAdapter {
    private List<DepartListByCurPostLevelBean.userInfoRsps> strs;
    private Context mContext;
    private int parentPosi;
    private int childPosi;
    private int parentPosi1;

    public ChildrenCategoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so an attached list
     * redraws only when something else triggers it.
     */
    public void setDatas(List<DepartListByCurPostLevelBean.userInfoRsps> strs, int parentPosi) {
        this.strs = strs;
        this.parentPosi = parentPosi;
    }

    public void setChoose(int parentPosi1, int childPosi) {
        this.childPosi = childPosi;
        this.parentPosi1 = parentPosi1;
    }

    @Override
    public int getCount() {
        if(strs == null){return 0;}
        return strs.size();
    }

    @Override
    public Object getItem(int position) {
        return strs.get(position);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_children_pop_window_item, null);
            mHolder.tvChildrenCategoryName = view.findViewById(R.id.tv_children_category_name);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.tvChildrenCategoryName.setText(strs.get(i).getRealName());
        return view;
    }

    private class ViewHolder {
        private TextView tvChildrenCategoryName;
    }
}
