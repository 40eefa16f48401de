/*
 * Shows the items of one record read-only. Each AddYssqbProjectBean becomes a
 * layout_yssqd_detail_item row, and bindHolder simply hands the bean to the holder's setData, with
 * no click handling.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.AddYssqbProjectBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class YssqdDetailAdapter extends BaseRecyclerAdapter<AddYssqbProjectBean, YssqdDetailAdapter.YssqdDetailHolder> {

    private Context context;

    private List<AddYssqbProjectBean> list;

    public YssqdDetailAdapter(Context context, List<AddYssqbProjectBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_yssqd_detail_item;
    }

    @Override
    protected YssqdDetailHolder createHolder(View itemView) {
        return new YssqdDetailHolder(itemView);
    }

    @Override
    protected void bindHolder(YssqdDetailHolder holder, int position, AddYssqbProjectBean bean) {
        holder.setData(bean);
    }

    class YssqdDetailHolder extends RecyclerView.ViewHolder {
        //项目名称
        TextView tvName;
        TextView tvDate;
        TextView tvMoney;
        TextView tvRemark;
        TextView tvType;

        public YssqdDetailHolder(@NonNull View View) {
            super(View);
            // Views are looked up once per holder and reused for every bean bound into it.
            tvName = View.findViewById(R.id.tv_project_name2);
            tvDate = View.findViewById(R.id.tv_budget_date);
            tvMoney = View.findViewById(R.id.tv_money);
            tvRemark = View.findViewById(R.id.tv_remark);
            tvType = View.findViewById(R.id.tv_type);
        }

        public void setData(AddYssqbProjectBean bean){
            tvName.setText(bean.getName());
            // expectedDate is a timestamp shown as a yyyy-MM-dd day. The amount is formatted with
            // CommonUtil.fmtMicrometerStr, the same way YssqdAdapter formats total amounts.
            tvDate.setText(DateUtil.timestampToDate(bean.getExpectedDate(), "yyyy-MM-dd"));
            tvMoney.setText(CommonUtil.fmtMicrometerStr(bean.getAmount()));
            // Remark and type are shown exactly as the bean holds them, without formatting.
            tvRemark.setText(bean.getRemark());
            tvType.setText(bean.getType());
        }
    }
}
