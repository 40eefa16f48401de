/*
 * Binds company registration records to rows of three text cells: company name, legal person and
 * registered capital. Rows are recycled through a ViewHolder kept in the view tag, and every cell
 * is rewritten on each bind. Position 0 shows the capital string exactly as stored. Later
 * positions convert it with StringUtil.yuanToWan and append a unit suffix, or leave it blank when
 * empty.
 */
package com.bralavan.crm.adapter.companyManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.companyManager.CompanyRegisterBean;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

public class CompanyRegisterAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyRegisterBean> beans;
    private RecyclerView recyPicture, recyFile;

    public CompanyRegisterAdapter(Context context, List<CompanyRegisterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // No null check is made here, so the list passed to the constructor must be non-null.
        return beans.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_company_register_item, null);

            holder.textView1 = (TextView) convertView.findViewById(R.id.textview1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.textview2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.textview3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView1.setText(beans.get(position).getCompany());
        holder.textView2.setText(beans.get(position).getLegalPerson());
        // The first row bypasses conversion, so its capital string is displayed unchanged. From
        // position 1 on, the value is converted and suffixed, for example position 2 with a
        // non-empty capital.
        if (position == 0) {
            holder.textView3.setText(beans.get(position).getRegCapital());
        } else {
            // Testing for empty first keeps an empty capital away from yuanToWan and shows a blank
            // cell; every branch sets textView3, so a recycled row never keeps the old value.
            if (StringUtil.isEmpty(beans.get(position).getRegCapital())) {
                holder.textView3.setText("");
            } else
                holder.textView3.setText(StringUtil.yuanToWan(beans.get(position).getRegCapital(), 1) + "万元");
        }
        return convertView;
    }


    class ViewHolder {
        TextView textView1, textView2, textView3;
    }
}
