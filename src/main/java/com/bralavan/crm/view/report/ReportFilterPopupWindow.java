/*
 * Shows a two-level category picker as a popup, with a parent list beside a child list, as wide as
 * the screen and three tenths as tall. Tapping a parent loads that parent's child names into the
 * child adapter and highlights the parent. Tapping a child passes the parent and child indices to
 * the SelectCategory callback, marks the choice in the child adapter and closes the popup. Until a
 * parent is tapped, the child list shows the first parent's children.
 */
package com.bralavan.crm.view.report;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.report.ReportChildrenCategoryAdapter;
import com.bralavan.crm.adapter.report.ReportParentCategoryAdapter;
import com.bralavan.crm.bean.report.FilterBean;

import java.util.List;

/**
 * 报表过滤PopupWindow
 */

public class ReportFilterPopupWindow extends PopupWindow {
    private List<FilterBean> beans;
    private ListView lvParentCategory = null;
    private ListView lvChildrenCategory = null;

    private ReportParentCategoryAdapter parentCategoryAdapter = null;
    private ReportChildrenCategoryAdapter childrenCategoryAdapter = null;

    private SelectCategory selectCategory;

    private int parentPosition;

    private AdapterView.OnItemClickListener childrenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
            if (selectCategory != null) {
                // The parent index is read from the parent adapter's getPos, not from this click,
                // so it depends on the state that adapter holds when the child is tapped.
                selectCategory.selectCategory(parentCategoryAdapter.getPos(), childPosition);
            }
            childrenCategoryAdapter.setChoose(parentCategoryAdapter.getPos(), childPosition);
            dismiss();
        }
    };

    private AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position indexes beans directly, so the parent list's rows must match beans
            // one to one; notifyDataSetChanged after each setter makes both lists redraw.
            childrenCategoryAdapter.setDatas(beans.get(position).getChildName(), position);
            childrenCategoryAdapter.notifyDataSetChanged();
            parentCategoryAdapter.setSelectedPosition(position);
            parentCategoryAdapter.notifyDataSetChanged();
        }
    };

    public ReportFilterPopupWindow(List<FilterBean> beans ,Activity context, SelectCategory selectCategory){
        this.selectCategory = selectCategory;
        this.beans =beans;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_1, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(view);
        this.setWidth(dm.widthPixels);
        // The height uses integer arithmetic, so on a 1080x1920 display the popup is 1080 px wide
        // and 1920*3/10 = 576 px tall.
        this.setHeight(dm.heightPixels * 3 / 10);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);


        // A touch that reaches the content view itself, rather than being taken by a list, drops
        // focus and dismisses the popup; returning true consumes the event.
        this.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFocusable(false);
                dismiss();
                return true;
            }
        });

        view.setFocusableInTouchMode(true);

        lvParentCategory = view.findViewById(R.id.lv_parent_category);
        parentCategoryAdapter = new ReportParentCategoryAdapter(context,beans);
        lvParentCategory.setAdapter(parentCategoryAdapter);

        lvChildrenCategory = view.findViewById(R.id.lv_children_category);
        childrenCategoryAdapter = new ReportChildrenCategoryAdapter(context);

        // With a null or empty list the child adapter gets no data, so the child list starts
        // empty.
        if (beans!=null && beans.size()>0){
            childrenCategoryAdapter.setDatas(beans.get(0).getChildName(),0);
        }

        lvChildrenCategory.setAdapter(childrenCategoryAdapter);

        lvParentCategory.setOnItemClickListener(parentItemClickListener);
        lvChildrenCategory.setOnItemClickListener(childrenItemClickListener);
    }

    public interface SelectCategory {
        void selectCategory(int parentPosition, int childPosition);
    }
}
