/*
 * Binds a list of decoration-batch records to list rows, each row showing five caption and value
 * pairs. getView inflates the row layout only when no recycled view is given and caches its ten
 * TextViews in a ViewHolder kept as the view tag. It then fills the captions through setTitle from
 * the record's number, and the values from the record's dates and two amounts. Dates go through
 * DateUtil.timestampToDate. Amounts are converted with StringUtil.yuanToWan and given a unit
 * suffix, or left blank when empty. The constructor keeps the caller's list itself, so later
 * changes to it need notifyDataSetChanged to show.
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
import com.bralavan.crm.bean.companyManager.CompanyDecorateBean;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.StringUtil;

import java.util.List;

public class CompanyDecorateAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyDecorateBean.EntDecorateRsp> beans;
    private RecyclerView recyPicture, recyFile;

    public CompanyDecorateAdapter(Context context, List<CompanyDecorateBean.EntDecorateRsp> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // No null check is made here, so the constructor must receive a non-null list.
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
        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder from its tag. Every field below is therefore set on every call, or values from
        // the previous position would remain visible.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_company_decorate_item, null);

            holder.textView1 = (TextView) convertView.findViewById(R.id.textview1);
            holder.textView11 = (TextView) convertView.findViewById(R.id.textview11);

            holder.textView2 = (TextView) convertView.findViewById(R.id.textview2);
            holder.textView21 = (TextView) convertView.findViewById(R.id.textview21);

            holder.textView3 = (TextView) convertView.findViewById(R.id.textview3);
            holder.textView31 = (TextView) convertView.findViewById(R.id.textview31);

            holder.textView4 = (TextView) convertView.findViewById(R.id.textview4);
            holder.textView41 = (TextView) convertView.findViewById(R.id.textview41);

            holder.textView5 = (TextView) convertView.findViewById(R.id.textview5);
            holder.textView51 = (TextView) convertView.findViewById(R.id.textview51);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captions are rewritten on each bind because a recycled row may still carry another
        // batch's number.
        setTitle(beans.get(position).getNumber(), holder);
        holder.textView11.setText(DateUtil.timestampToDate(beans.get(position).getDeliveryDate()));

        String floor = beans.get(position).getDeliveryFloor();
        String service = beans.get(position).getDeliveryService();

        // An empty amount shows an empty string and is never passed to yuanToWan; a non-empty one
        // is converted with argument 1 and then suffixed with the unit text.
        holder.textView21.setText(StringUtil.isEmpty(floor)? "" : (StringUtil.yuanToWan(floor,1)+"万元"));
        holder.textView31.setText(StringUtil.isEmpty(service)? "" : (StringUtil.yuanToWan(service,1)+"万元"));

        holder.textView41.setText(DateUtil.timestampToDate(beans.get(position).getFinishDecoDate()));
        holder.textView51.setText(DateUtil.timestampToDate(beans.get(position).getFinishServDate()));

        return convertView;
    }

    /**
     * Inserts the batch number between the same fixed prefix and a different caption ending for
     * all five labels; a null number is concatenated as the text "null".
     */
    private void setTitle(String number, ViewHolder holder) {
        holder.textView1.setText("第" + number + "批交付厂房日期");
        holder.textView2.setText("第" + number + "批交付生产厂房");
        holder.textView3.setText("第" + number + "批交付生活配套");
        holder.textView4.setText("第" + number + "批生产厂房完成装修日期");
        holder.textView5.setText("第" + number + "批生活配套完成装修日期");
    }

    /**
     * Fields pair up: textViewN holds a caption and textViewN1 the value shown for it.
     */
    class ViewHolder {
        TextView textView1,textView11,textView2,textView21,textView3,textView31,textView4,textView41,textView5,textView51;
    }
}
