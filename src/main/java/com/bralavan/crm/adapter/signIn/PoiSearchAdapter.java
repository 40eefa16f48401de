/*
 * Shows map point-of-interest search results in a list view, one row per PoiItem with its title
 * above its snippet. Rows reuse the search-item layout and cache their two text views in a holder
 * kept in the view's tag.
 */
package com.bralavan.crm.adapter.signIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bralavan.crm.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
    private List<PoiItem> poiItems;
    private Context context;

    public PoiSearchAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its holder built only when there is no recycled view. Otherwise
        // the holder is taken from the tag, which avoids repeated view lookups.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_poi_item,null);
            viewHolder.company = convertView.findViewById(R.id.company);
            viewHolder.detailLocation = convertView.findViewById(R.id.detail_location);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.company.setText(poiItems.get(position).getTitle());
        viewHolder.detailLocation.setText(poiItems.get(position).getSnippet());
        return convertView;
    }

    class ViewHolder{
        TextView company;
        TextView detailLocation;
    }
}
