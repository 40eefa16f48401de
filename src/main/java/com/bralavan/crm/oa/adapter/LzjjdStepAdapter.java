/*
 * Shows groups of selectable entries as an outer list of LzjjdItemBean. Each row holds a name and
 * a nested RecyclerView of that bean's LzjjdItemBean2 items. Each bind builds a fresh
 * LzjjdStepItemAdapter for the nested list, passing it the current canChoose flag. The nested
 * adapter works on the bean's own list, so selections made in it are stored in the shared item
 * beans.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.LzjjdItemBean;
import com.bralavan.crm.oa.bean.LzjjdItemBean2;

import java.util.List;

public class LzjjdStepAdapter extends BaseRecyclerAdapter<LzjjdItemBean, LzjjdStepAdapter.LzjjdHolder> {

    private Context context;
    private List<LzjjdItemBean> list;
    /**
     * Defaults to true, so nested items can be toggled unless canChoose(false) is called.
     */
    private boolean canChoose = true;

    public LzjjdStepAdapter(Context context, List<LzjjdItemBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    /**
     * The flag is copied into each nested adapter when a row binds. A change only reaches rows
     * that bind after it, so call this before the list is shown or refresh afterwards.
     */
    public void canChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    @Override
    protected LzjjdHolder createHolder(View view) {
        return new LzjjdHolder(view);
    }

    @Override
    protected void bindHolder(final LzjjdHolder holder, final int position, final LzjjdItemBean bean) {
        holder.setData(bean);
    }

    /**
     * A new nested adapter and layout manager are created on every bind. Choice state survives
     * recycling only because it lives in the LzjjdItemBean2 objects.
     */
    private void setAdapter(List<LzjjdItemBean2> list2, RecyclerView recyItem) {
        LzjjdStepItemAdapter adapter = new LzjjdStepItemAdapter(context, list2, canChoose);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyItem.setAdapter(adapter);
        recyItem.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_lzjjd_recy_item1;
    }

    class LzjjdHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final RecyclerView recyItem;

        public LzjjdHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            recyItem = itemView.findViewById(R.id.recy_item);
        }

        public void setData(LzjjdItemBean bean) {
            tvName.setText(bean.getName());
            // Passes the bean's own list, not a copy made here, so toggles inside the nested
            // adapter change this bean's items.
            setAdapter(bean.getList(), recyItem);
        }
    }
}
