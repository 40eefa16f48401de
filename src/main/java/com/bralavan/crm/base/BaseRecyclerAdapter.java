/*
 * Holds the base row wiring for RecyclerView lists. Each new row inflates layoutId() and is
 * wrapped by the subclass's createHolder. Each bind passes the item at that position to
 * bindHolder. getItemCount reads the same list, so it and the binding stay in step.
 */
package com.bralavan.crm.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类。子类给出条目布局 layoutId()、用条目视图建 holder (createHolder)，
 * 并在 bindHolder 中绑定 position 处的数据。列表按引用保存，子类对同一列表的增删在
 * notify 之后即可显示。点击事件由各子类在 bindHolder 中自行设置。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mList;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId(), parent, false);
        return createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position comes from getItemCount, so the list must not shrink without a notify call.
        bindHolder(holder, position, mList.get(position));
    }

    /**
     * A null list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 条目布局
     */
    protected abstract int layoutId();

    protected abstract VH createHolder(View itemView);

    /**
     * Called for each bind and rebind, so it must set every view state the row shows.
     */
    protected abstract void bindHolder(VH holder, int position, T model);
}
