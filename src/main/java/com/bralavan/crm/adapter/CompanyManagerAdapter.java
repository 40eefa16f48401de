/*
 * Lists companies for the company-management screen, one row per CompanyList entry showing its
 * name, status and consultant. Rows follow the ViewHolder pattern: the holder is created and
 * tagged when a row is first inflated and fetched from the tag when the row is reused.
 */
package com.bralavan.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.CompanyManagerListBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyManagerAdapter extends BaseAdapter {
    /**
     * Overwritten by the constructor argument, so this empty list is never what the adapter reads.
     */
    private List<CompanyManagerListBean.CompanyList> managerBeans = new ArrayList<>();
    private Context mContext;

    public CompanyManagerAdapter(List<CompanyManagerListBean.CompanyList> managerBeans, Context mContext) {
        this.managerBeans = managerBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return managerBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return managerBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null){
            mHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.company_manager_item, null);
            mHolder.name = view.findViewById(R.id.company_name);
            mHolder.legalPerson = view.findViewById(R.id.legal_person);
            mHolder.customType = view.findViewById(R.id.customer_type);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.name.setText(managerBeans.get(i).getName());
        // The view held as customType receives the entry's status, and legalPerson below receives
        // the consultant; when changing the row, go by these bindings rather than the holder field
        // names.
        mHolder.customType.setText(managerBeans.get(i).getStatus());
        mHolder.legalPerson.setText(managerBeans.get(i).getConsultant());
        return view;
    }
    class ViewHolder {
        TextView name;//公司名称
        TextView legalPerson;//法人
        TextView customType;//客户类型
    }
}
