/*
 * Shows a vertical list of office function categories. Each row holds a title and a nested
 * four-column grid of that category's entries, driven by FunctionItemAdapter. Binding a row builds
 * a fresh inner adapter and grid layout manager for that category's list. A tap inside a grid goes
 * from the inner adapter's listener up to this adapter's FunctionItemOnClickListener, tagged with
 * both the category position and the entry position, so one outer listener serves every grid.
 */
package com.bralavan.crm.adapter.office;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.bean.home.FunctionItemBean;
import com.bralavan.crm.bean.home.OfficeItemBean;

import java.util.List;

public class FunctionAdpater extends BaseRecyclerAdapter<OfficeItemBean, FunctionAdpater.SystemHolder> {

    /**
     * The same list handed to the base adapter. bindHolder reads rows from it by position.
     */
    private List<OfficeItemBean> serverSystemModels;
    private Context context;

    private FunctionItemOnClickListener listener;

    public FunctionAdpater(Context context, List<OfficeItemBean> serverSystemModels) {
        super(context, serverSystemModels);
        this.serverSystemModels = serverSystemModels;
        this.context = context;
    }

    @Override
    protected SystemHolder createHolder(View view) {
        return new SystemHolder(view);
    }

    @Override
    protected void bindHolder(SystemHolder holder, int position, OfficeItemBean model) {
        holder.setData(serverSystemModels.get(position), position);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_server_system_recy_item;
    }

    class SystemHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RecyclerView recyItem;

        public SystemHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_system_title);
            recyItem = itemView.findViewById(R.id.recy_system_item);

        }

        public void setData(OfficeItemBean model, int parentPosi) {
            // Only categories with at least one entry get a title and an inner grid. An empty
            // category hides its title and clears its grid.
            if (model.getFormDices().size() == 0) {
                tvTitle.setVisibility(View.GONE);
                recyItem.setAdapter(null);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getCategoryName());
                setAdapter(recyItem, model.getFormDices(), parentPosi);
            }
        }
    }

    /**
     * Each call makes a new FunctionItemAdapter and GridLayoutManager, so a recycled row never
     * keeps the previous category's grid or click handler. parentPosi and itemModels are captured
     * per bind. For example, tapping the third cell in the second category reports onItemClick(1,
     * 2, thirdEntry).
     */
    private void setAdapter(RecyclerView recy, final List<FunctionItemBean> itemModels, final int parentPosi) {
        FunctionItemAdapter adapter = new FunctionItemAdapter(context, itemModels);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recy.setAdapter(adapter);
        recy.setLayoutManager(layoutManager);
        adapter.setListener(new FunctionItemAdapter.OnSystemItemClickListener() {
            @Override
            public void onSystemItemClick(int position) {
                // The outer listener is read at tap time, so it may be set after the grids are
                // built.
                if (null != listener) {
                    listener.onItemClick(parentPosi, position, itemModels.get(position));
                }
            }
        });
    }

    public void setListener(FunctionItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the category position, the entry's position within that category, and the tapped
     * entry itself.
     */
    public interface FunctionItemOnClickListener {
        void onItemClick(int parentPosi, int itemPosi, FunctionItemBean model);
    }
}
