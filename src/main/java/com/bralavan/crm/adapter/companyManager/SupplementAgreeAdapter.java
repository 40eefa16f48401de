/*
 * Shows one row per SupplementItemBean, with the item's name and whether it is agreed. The shared
 * jsonObject supplies each row's status: bindHolder builds the key from the item's value and reads
 * it through getString, which turns missing, null or numeric values into text.
 */
package com.bralavan.crm.adapter.companyManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.bean.companyManager.SupplementItemBean;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

/**
 * 补充协议各项。每项的 value 是协议中该项字段名的前缀：jsonObject 里 value + "Flag" 为 1 表示
 * 约定了该项，value + "Date" 为约定日期（时间戳）。例如 value "decorate" 读 decorateFlag、decorateDate。
 */
public class SupplementAgreeAdapter extends BaseRecyclerAdapter<SupplementItemBean, SupplementAgreeAdapter.SupplementHolder> {

    /**
     * All rows read from this one object, and getString calls it directly, so it must not be null.
     */
    private JsonObject jsonObject;

    public SupplementAgreeAdapter(Context context, List<SupplementItemBean> list, JsonObject jsonObject) {
        super(context, list);
        this.jsonObject = jsonObject;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_supplement_agree_item;
    }

    @Override
    protected SupplementHolder createHolder(View itemView) {
        return new SupplementHolder(itemView);
    }

    @Override
    protected void bindHolder(SupplementHolder holder, int position, SupplementItemBean model) {
        holder.tvName.setText(model.getName());
        // The flag is compared as text, so a number 1, the number 1.0 and the string "1" all count
        // as agreed; a missing flag reads "" and the row shows the not-agreed text.
        if ("1".equals(getString(model.getValue() + "Flag"))) {
            String date = DateUtil.timestampToDate(getString(model.getValue() + "Date"));
            // When the date comes back empty, for example because the Date key is missing, the row
            // shows the plain agreed text instead of a date.
            holder.tvDate.setText(date.length() == 0 ? "已约定" : date);
        } else {
            holder.tvDate.setText("未约定");
        }
    }

    /**
     * The value under key as text, or "" when it is missing or null. Numbers keep no fraction, so
     * a flag of 1 reads "1".
     */
    private String getString(String key) {
        JsonElement element = jsonObject.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            // getAsLong drops any fraction, so 1.0 reads "1"; a long also holds millisecond
            // timestamps whole.
            return String.valueOf(element.getAsLong());
        }
        return element.getAsString();
    }

    /**
     * Looks up the two text views once per inflated row; bindHolder then only sets their text.
     */
    class SupplementHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;

        public SupplementHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
