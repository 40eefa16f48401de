/*
 * Displays ContractTermsDetail entries read-only, one per row, with no click handling. bindHolder
 * only calls setData. setData writes the entry's fields into the text views and hides the extra
 * section for terms whose type name is 其他条款.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.ContractTermsDetail;
import com.bralavan.crm.utils.CommonUtil;

import java.util.List;

public class HtspdDetailAdapter extends BaseRecyclerAdapter<ContractTermsDetail,HtspdDetailAdapter.HtspdDetailHolder> {

    private Context context;
    private List<ContractTermsDetail> list;

    public HtspdDetailAdapter(Context context,List<ContractTermsDetail> list) {
        super(context,list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected HtspdDetailHolder createHolder(View view) {
        return new HtspdDetailHolder(view);
    }

    @Override
    protected void bindHolder(HtspdDetailHolder holder, final int position, final ContractTermsDetail bean) {
        holder.setData(bean);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_htspd_detail_item;
    }

    class HtspdDetailHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvDate,tvMoney,tvRemark;
        LinearLayout layoutOther;

        public HtspdDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_project_name2);
            tvDate = itemView.findViewById(R.id.tv_budget_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            layoutOther = itemView.findViewById(R.id.layout_other);
        }

        public void setData(ContractTermsDetail detail){
            // The views do not show what their ids name: the date view shows the terms type name,
            // the money view shows the payment condition, and the remark view shows the amount
            // after CommonUtil.fmtMicrometerStr.
            tvName.setText(detail.getContent());
            tvDate.setText(detail.getTermsTypeName());
            tvMoney.setText(detail.getPaymentCondition());
            tvRemark.setText(CommonUtil.fmtMicrometerStr(detail.getAmount()));

            // Both branches set visibility because rows are recycled. The type name is compared
            // with equals, so it must be non-null.
            if (detail.getTermsTypeName().equals("其他条款")){
                // Rows of type 其他条款 hide layoutOther, and every other type shows it.
                layoutOther.setVisibility(View.GONE);
            }else {
                layoutOther.setVisibility(View.VISIBLE);
            }

        }

    }

}
