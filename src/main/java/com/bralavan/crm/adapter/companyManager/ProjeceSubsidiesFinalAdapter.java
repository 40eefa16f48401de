/*
 * Lists label and value pairs: beans holds Android string resource ids in display order, and map
 * gives the value text for each id. getView resolves the label with Context.getString and looks up
 * the value by the same id, so a missing key shows no value text. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.bralavan.crm.adapter.companyManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjeceSubsidiesFinalAdapter extends BaseAdapter {

    /**
     * Both initializers are replaced by the constructor's arguments, so a null passed in stays
     * null here.
     */
    private Map<Integer, String> map = new HashMap<>();
    private List<Integer> beans = new ArrayList<>();
    private Context mContext;

    public ProjeceSubsidiesFinalAdapter(Map<Integer, String> map, List<Integer> beans, Context context) {
        this.map = map;
        this.beans = beans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null beans list yields zero rows, so getView is never called for it.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_project_subsidies_final_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textview);
            holder.textView1 = (TextView) convertView.findViewById(R.id.textview1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each entry must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        holder.textView.setText(mContext.getString(beans.get(position)));
        // The same id keys the map; for an id with no entry, get returns null and the value cell
        // is set with null text.
        holder.textView1.setText(map.get(beans.get(position)));
        return convertView;
    }

    class ViewHolder {
        TextView textView, textView1;
    }
}
