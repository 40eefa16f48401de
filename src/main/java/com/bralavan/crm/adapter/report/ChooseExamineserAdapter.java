/*
 * Backs an ExpandableListView of departments. Each group row shows an org name and an expand
 * arrow, and the department's users appear as checkable child rows. Group and child data are read
 * straight from the bean list on every call, and a child's checkbox mirrors that user's isChecked
 * flag. Changing a selection therefore means updating the bean and then redrawing. setCheck
 * records the last touched group, child and state, then triggers that redraw through
 * notifyDataSetChanged.
 */
package com.bralavan.crm.adapter.report;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;

import java.util.List;

public class ChooseExamineserAdapter extends BaseExpandableListAdapter {

    private Context context;
    private boolean isMultipleChoice;// 是否为多选
    /**
     * Each department must carry a non-null user list, because child counts and child rows read it
     * without a check.
     */
    private List<DepartListByCurPostLevelBean> levelBeanList;
    private CheckChangeListener listener;

    /**
     * Written by setCheck. getChildView takes the checkbox state from the beans, not from these
     * fields.
     */
    private int parentPosi;
    private int childPosi;
    private boolean isCheck;

    public ChooseExamineserAdapter(Context context, List<DepartListByCurPostLevelBean> levelBeans, boolean isMultipleChoice) {
        this.context = context;
        this.levelBeanList = levelBeans;
        this.isMultipleChoice = isMultipleChoice;
    }

    public void setCheck(int parentPosi, int childPosi, boolean isCheck) {
        this.parentPosi = parentPosi;
        this.childPosi = childPosi;
        this.isCheck = isCheck;
        // Makes the list call getGroupView and getChildView again, which is how a changed
        // isChecked flag reaches the checkboxes.
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return levelBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its user list. An empty list gives a department
        // with no rows under it.
        return levelBeanList.get(groupPosition).getUserinforsps().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return levelBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return levelBeanList.get(groupPosition).getUserinforsps().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids equal the child position, so the same id repeats in every department.
        // hasStableIds returns false, declaring these ids unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (null == convertView) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_examineser_parent_item, null);
            groupHolder.tvDepart = convertView.findViewById(R.id.tv_depart);
            groupHolder.imgArrow = convertView.findViewById(R.id.img_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Collapsed groups show the next arrow with color_383838 text, and expanded ones show the
        // down arrow with the title colour. Both branches set both values, so a recycled row never
        // keeps its earlier look.
        if (!isExpanded) {
            groupHolder.imgArrow.setBackgroundResource(R.mipmap.next);
            groupHolder.tvDepart.setTextColor(context.getResources().getColor(R.color.color_383838));
        } else {
            groupHolder.imgArrow.setBackgroundResource(R.mipmap.down_gray);
            groupHolder.tvDepart.setTextColor(context.getResources().getColor(R.color.colorTitle));
        }

        groupHolder.tvDepart.setText(levelBeanList.get(groupPosition).getOrgName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (null == convertView) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_examineser_child_item, null);
            childHolder.itemName = convertView.findViewById(R.id.tv_name);
            childHolder.checkBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.itemName.setText(levelBeanList.get(groupPosition).getUserinforsps().get(childPosition).getRealName());
        // Set on every bind, including for recycled rows, so a checkbox never carries over the
        // previous user's state.
        childHolder.checkBox.setChecked(levelBeanList.get(groupPosition).getUserinforsps().get(childPosition).isChecked());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when there are no departments.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Both combined ids are 0 for every group and child.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    class GroupHolder {
        TextView tvDepart;
        ImageView imgArrow;
    }

    class ChildHolder {
        TextView itemName;
        CheckBox checkBox;
    }

    interface CheckChangeListener {
        void checkChangeListener(int parentPosi, int childPosi);
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        this.listener = listener;
    }
}
