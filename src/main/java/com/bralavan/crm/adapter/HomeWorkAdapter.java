/*
 * Feeds a ListView with routine-work rows, each showing a title and a count in parentheses, from a
 * caller-owned list of HomeWorkBean. It inflates the same list_item1 layout as the notice list and
 * caches the child views in a ViewHolder kept in the row tag. The list is kept by reference, so
 * data changes made by the caller appear only after the adapter is notified.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.HomeWorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称：CRM
 * 适配器 适用于常态的工作
 */

public class HomeWorkAdapter extends BaseAdapter {
    private List<HomeWorkBean> workBeans = new ArrayList<>();
    private List<String> listNum = new ArrayList<>();
    private Context context;
    private Boolean isChoosed;
    private int id;

    /**
     * Stores a choice flag and an id, then calls notifyDataSetChanged so the list rebinds every
     * visible row.
     */
    public void setIsChoosed(boolean isChoosed, int id) {
        this.isChoosed = isChoosed;
        this.id = id;
        notifyDataSetChanged();
    }


    public HomeWorkAdapter(List<HomeWorkBean> workBeans, Context context) {
        this.workBeans = workBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return workBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return workBeans.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item1, null);
            holder.tilte = (TextView) convertView.findViewById(R.id.home_work_title);
            holder.point  = (ImageView) convertView.findViewById(R.id.home_work_point);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.right = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder set in the branch above, which avoids repeating
            // findViewById on every scroll.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tilte.setText(workBeans.get(position).getTitle());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing count shows "( 0 )";
        // otherwise a count of "5" is shown as "( 5 )".
        if (TextUtils.isEmpty(workBeans.get(position).getNum())) {
            holder.tvNum.setText("( 0 )");
        } else {
            holder.tvNum.setText("( "+workBeans.get(position).getNum()+" )");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tilte;
        ImageView point;
        TextView tvNum;
        ImageView right;
    }
}
