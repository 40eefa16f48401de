/*
 * Lists work reports in a ListView by reusing the company_manager_item layout: company_name shows
 * the report title, legal_person the review status text, and customer_type the report's date span.
 * The date format depends on the log type: "月报" shows year and month, "周报" shows a start--end
 * range of days, and any other type shows a single start day, all produced by DateUtil. The list
 * is kept by reference from the constructor.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.waitDeal.WorkReportBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

/**
 * 项目名称：CRM
 * 工作流程中我的工作 待审核的工作适配器
 */
public class WorkReportAdapter extends BaseAdapter {
    private List<WorkReportBean> managerBeans;
    private Context mContext;
    private int id;
    private boolean isRead;

    public WorkReportAdapter(List<WorkReportBean> managerBeans, Context mContext) {
        this.managerBeans = managerBeans;
        this.mContext = mContext;
    }

    /**
     * Stores an id and a read flag, then calls notifyDataSetChanged so the visible rows are
     * rebound.
     */
    public void setStatus(int id, boolean isRead) {
        this.id = id;
        this.isRead = isRead;
        notifyDataSetChanged();
    }

    public void refresh(int id) {

    }

    @Override
    public int getCount() {
        return managerBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return managerBeans.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_manager_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.company_name);
            holder.legalPerson = (TextView) convertView.findViewById(R.id.legal_person);
            holder.customType = (TextView) convertView.findViewById(R.id.customer_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkReportBean bean = managerBeans.get(position);
        holder.name.setText(bean.getTitle());
        // getLogType must not return null here, because equals is called on its result.
        if (bean.getLogType().equals("月报")) {
            holder.customType.setText(DateUtil.timestampToDate(bean.getStartLogDate(), "yyyy-MM"));
        } else if (bean.getLogType().equals("周报")) {
            // Produces text such as start--end, with both ends formatted as yyyy-MM-dd from the
            // start and end timestamps.
            holder.customType.setText(DateUtil.timestampToDate(bean.getStartLogDate(), "yyyy-MM-dd")+"--"+DateUtil.timestampToDate(bean.getEndLogDate(), "yyyy-MM-dd"));
        } else {
            holder.customType.setText(DateUtil.timestampToDate(bean.getStartLogDate(), "yyyy-MM-dd"));
        }
        holder.legalPerson.setText(bean.getReviewDesc()); // 状态描述
        // Only a review code of exactly 1 gets colorTitle; every other code, including 0, gets
        // color_ED1A1A.
        if (managerBeans.get(position).getReview()==1) {
            holder.legalPerson.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        } else {
            holder.legalPerson.setTextColor(mContext.getResources().getColor(R.color.color_ED1A1A));
        }
        return convertView;
    }

    class ViewHolder {
        TextView name, legalPerson, customType;
    }
}
