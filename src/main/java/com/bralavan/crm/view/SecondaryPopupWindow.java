/*
 * Shows a two-column category picker in a popup window. The left list holds the top-level beans,
 * and the right list holds the sub-list of whichever top-level bean is selected. Tapping a left
 * row reloads the right adapter with that bean's sub-list. Tapping a right row reports the parent
 * and child indexes to the SelectCategory callback, marks that row chosen and closes the popup.
 * The popup spans the full screen width and 30% of the screen height.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ChildrenCategoryAdapter;
import com.bralavan.crm.adapter.ParentCategoryAdapter;
import com.bralavan.crm.bean.DepartListByCurPostLevelBean;

import java.util.List;

public class SecondaryPopupWindow extends PopupWindow {
    private int parentPosition;
    private ListView lvParentCategory = null; // 父级品类ListView
    private ListView lvChildrenCategory = null; // 子品类ListView
    private ParentCategoryAdapter parentCategoryAdapter = null;
    private ChildrenCategoryAdapter childrenCategoryAdapter = null;
    /**
     * Top-level entries read by the parent click handler by row position, so their order must
     * match what ParentCategoryAdapter shows.
     */
    private List<DepartListByCurPostLevelBean> beans;

    /**
     * Optional callback; the child click handler skips it when null.
     */
    private SelectCategory selectCategory;

    public SecondaryPopupWindow(List<DepartListByCurPostLevelBean> beans, Activity context, SelectCategory selectCategory) {
        this.selectCategory = selectCategory;
        this.beans = beans;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_1, null);
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.setContentView(contentView);
        this.setWidth(metrics.widthPixels);
        // Integer math on the screen height in pixels, e.g. 2000 px gives 600 px.
        this.setHeight(metrics.heightPixels * 3 / 10);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);

        // Touches the lists do not consume fall through to the root content view, which clears
        // focus and closes the popup.
        this.getContentView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                setFocusable(false);
                dismiss();
                return true;
            }
        });
        contentView.setFocusableInTouchMode(true);

        lvParentCategory = (ListView) contentView.findViewById(R.id.lv_parent_category);
        parentCategoryAdapter = new ParentCategoryAdapter(context, beans);
        lvParentCategory.setAdapter(parentCategoryAdapter);

        lvChildrenCategory = (ListView) contentView.findViewById(R.id.lv_children_category);
        childrenCategoryAdapter = new ChildrenCategoryAdapter(context);

        /**
         * 初始化二级列表，默认加载一级列表第一项对应的二级列表
         */
        if (beans != null && beans.size() > 0)
            childrenCategoryAdapter.setDatas(beans.get(0).getUserinforsps(), 0);
        // When beans is null or empty, the child adapter is attached with no data set.
        lvChildrenCategory.setAdapter(childrenCategoryAdapter);

        lvParentCategory.setOnItemClickListener(parentItemClickListener);
        lvChildrenCategory.setOnItemClickListener(childrenItemClickListener);
    }

    /**
     * The parent index comes from parentCategoryAdapter.getPos(), so the callback and the chosen
     * mark use the adapter's record of the selected parent.
     */
    private AdapterView.OnItemClickListener childrenItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (selectCategory != null) {
                selectCategory.selectCategory(parentCategoryAdapter.getPos(), position);
            }
            // The callback runs first, then the chosen state is stored, and only then is the popup
            // dismissed.
            childrenCategoryAdapter.setChoose(parentCategoryAdapter.getPos(), position);
            dismiss();
        }
    };

    /**
     * Swaps the child list to the tapped parent's sub-list and moves the parent highlight; the
     * popup stays open so a child can be picked.
     */
    private AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position goes along with the data, e.g. tapping row 2 loads beans.get(2)'s
            // sub-list tagged with 2.
            childrenCategoryAdapter.setDatas(beans.get(position).getUserinforsps(), position);
            childrenCategoryAdapter.notifyDataSetChanged();
            parentCategoryAdapter.setSelectedPosition(position);
            parentCategoryAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Receives the parent row index and the child row index of the picked entry.
     */
    public interface SelectCategory {
        void selectCategory(int ppos, int pos);
    }
}
