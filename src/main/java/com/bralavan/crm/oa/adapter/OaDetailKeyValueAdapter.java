/*
 * Renders OaDetailKeyValueItemBean entries as title and value pairs in rows of
 * layout_oa_base_detail_key_value_item. bindHolder only copies each item's two strings into the
 * row's two text views, and rows get no click handling.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.OaDetailKeyValueItemBean;

import java.util.List;

/**
 * oa item key-value 适配器
 */

public class OaDetailKeyValueAdapter extends BaseRecyclerAdapter<OaDetailKeyValueItemBean, OaDetailKeyValueAdapter.OaDetailHolder> {
    private List<OaDetailKeyValueItemBean> list;
    private Context context;

    public OaDetailKeyValueAdapter(Context context, List<OaDetailKeyValueItemBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @Override
    protected OaDetailHolder createHolder(View view) {
        return new OaDetailHolder(view);
    }

    @Override
    protected void bindHolder(OaDetailHolder holder, int i, OaDetailKeyValueItemBean item) {
        holder.setData(item);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_base_detail_key_value_item;
    }

    class OaDetailHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvValue;

        public OaDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }

        /**
         * Both texts are overwritten on every bind, so a reused holder shows only the item
         * currently bound to it.
         */
        public void setData(OaDetailKeyValueItemBean item) {
            tvTitle.setText(item.getTitle());
            tvValue.setText(item.getValue());
        }
    }
}
