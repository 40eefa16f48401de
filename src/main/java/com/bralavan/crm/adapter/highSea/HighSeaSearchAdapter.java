/*
 * Lists HighSeaBean search results as single-line rows that show only each bean's name. Inflated
 * rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.bralavan.crm.adapter.highSea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.highSea.HighSeaBean;

import java.util.List;

public class HighSeaSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<HighSeaBean> seaBeans;

    public HighSeaSearchAdapter(Context mContext, List<HighSeaBean> seaBeans) {
        this.mContext = mContext;
        this.seaBeans = seaBeans;
    }

    @Override
    public int getCount() {
        return seaBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return seaBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they change whenever the list is reordered or filtered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The name view is inflated and cached only for a fresh row. A recycled row already
        // carries its holder in its tag, and only its text is rewritten.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_high_sea_search_item, null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(seaBeans.get(i).getName());


        return view;
    }

    class ViewHolder {
        TextView tvName;
    }
}
