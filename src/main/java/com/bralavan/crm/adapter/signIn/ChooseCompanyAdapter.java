/*
 * Binds a list of enterprise address records to list rows, showing each record's name and business
 * address on the search-item layout with its icon turned on. Rows are cached through a holder
 * stored as the view's tag.
 */
package com.bralavan.crm.adapter.signIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.signIn.SignCompanyBean;

import java.util.List;

public class ChooseCompanyAdapter extends BaseAdapter{
    private List<SignCompanyBean.EnterpriseAddressRsp> addressRsps;
    private Context context;

    public ChooseCompanyAdapter(Context context, List<SignCompanyBean.EnterpriseAddressRsp> addressRsps) {
        this.context = context;
        this.addressRsps = addressRsps;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes the caller makes show up after
        // notifyDataSetChanged.
        return addressRsps.size();
    }

    @Override
    public Object getItem(int position) {
        return addressRsps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the item layout's root layout params are not applied.
            // The holder is built only for a new row and is reused when the row is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_poi_item,null);
            viewHolder.company = convertView.findViewById(R.id.company);
            viewHolder.detailLocation = convertView.findViewById(R.id.detail_location);
            viewHolder.imageView = convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind, so a recycled row shows the icon whatever its earlier
        // state was.
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.company.setText(addressRsps.get(position).getName());
        viewHolder.detailLocation.setText(addressRsps.get(position).getBusiAddress());

        return convertView;
    }

    class ViewHolder{
        TextView company;
        TextView detailLocation;
        ImageView imageView;
    }
}
