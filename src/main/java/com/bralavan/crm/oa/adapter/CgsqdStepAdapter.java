/*
 * Edits a list of purchase detail rows and writes each field the user types straight back into the
 * PurchaseDetail at that row's position in the shared list. Each bind first detaches the
 * TextWatchers left on the reused EditTexts. It then fills the views through CgsqdHolder.setData
 * and attaches fresh watchers, keeping each watcher in its view's tag so the next bind can find
 * it. Quantity and unit price edits recompute the row's money with setMoney and call the
 * listener's moneyChange. The delete label reports through the same listener, and the date picker
 * writes the chosen time into the list element.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.PurchaseDetail;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.view.MyEditText;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CgsqdStepAdapter extends BaseRecyclerAdapter<PurchaseDetail, CgsqdStepAdapter.CgsqdHolder> {
    /**
     * The same list given to the base adapter; watchers and the date picker write into its
     * elements by position, so the owner sees edits without a separate save step.
     */
    private List<PurchaseDetail> list;
    private Context context;
    /**
     * Receives row removal requests and money change notices; it may be null, and every call site
     * checks for that before calling it.
     */
    private RemoveItemListener listener;

    public CgsqdStepAdapter(Context context, List<PurchaseDetail> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @Override
    protected CgsqdHolder createHolder(View itemView) {
        return new CgsqdHolder(itemView);
    }

    @Override
    protected void bindHolder(final CgsqdHolder holder, final int position, final PurchaseDetail bean) {

        // Detach watchers from the previous binding before setting new text
        removeTag(holder.etProductName);
        removeTag(holder.etProductSpecifications);
        removeTag(holder.etQuantity);
        removeTag(holder.etUnit);
        removeTag(holder.etUnitPrice);
        removeTag(holder.etRemark);

        // setData runs after the old watchers are gone and before the new ones are added, so its
        // setText calls neither write into the recycled row's previous element nor fire
        // moneyChange.
        holder.setData(bean);
        // The first row hides its delete label, so it cannot be removed from this screen.
        if (position == 0) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setCommodityName(editable.toString());
            }
        };
        holder.etProductName.addTextChangedListener(watcher1);
        // Storing the watcher as the tag is what lets removeTag detach it when this holder is
        // bound again.
        holder.etProductName.setTag(watcher1);

        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setCommoditySpecification(editable.toString());
            }
        };
        holder.etProductSpecifications.addTextChangedListener(watcher2);
        holder.etProductSpecifications.setTag(watcher2);


        TextWatcher watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // An empty field counts as 0; text that is not a plain int also becomes 0, for
                // example "2.5", a lone "-", or a value above Integer.MAX_VALUE.
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                int number;
                try {
                    number = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    number = 0;
                }
                list.get(position).setNumber(number);
                // The row total is recomputed at once so tvMoney and the bean's stored money
                // follow the new quantity before the owner is told.
                setMoney(bean, holder.tvMoney);
                if (listener != null) {
                    listener.moneyChange();
                }
            }
        };
        holder.etQuantity.addTextChangedListener(watcher3);
        holder.etQuantity.setTag(watcher3);

        TextWatcher watcher4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setUnit(editable.toString());
            }
        };
        holder.etUnit.addTextChangedListener(watcher4);
        holder.etUnit.setTag(watcher4);

        TextWatcher watcher5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Same empty and bad-input handling as quantity; Float.valueOf takes "12.5" and
                // also forms like "1e2" (100.0), while something like "." stores 0.
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                float price;
                try {
                    price = Float.valueOf(s);
                } catch (NumberFormatException e) {
                    price = 0;
                }
                list.get(position).setUnitPrice(price);
                setMoney(bean, holder.tvMoney);
                if (listener != null) {
                    listener.moneyChange();
                }
            }
        };
        holder.etUnitPrice.addTextChangedListener(watcher5);
        holder.etUnitPrice.setTag(watcher5);

        TextWatcher watcher6 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setRemark(editable.toString());
            }
        };
        holder.etRemark.addTextChangedListener(watcher6);
        holder.etRemark.setTag(watcher6);

        // The click only reports the bound position; taking the element out of the list and
        // refreshing the adapter are left to the listener.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.remove(position);
                }
            }
        });

        holder.layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPickerTime(holder.tvDate, position);
            }
        });
    }

    /**
     * Only a TextWatcher tag is removed; a null or other tag, as on a holder's first bind, leaves
     * the field unchanged.
     */
    private void removeTag(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * Money is number times unit price, computed in decimal: 3 * 12.5 gives "37.5". The shown text
     * is also stored on the bean so setData can restore it on the next bind.
     */
    private void setMoney(PurchaseDetail bean, TextView tvMoney) {
        String s = "" + bean.getNumber();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        s = "" + bean.getUnitPrice();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The float goes through String.valueOf first so BigDecimal sees its short decimal form:
        // 0.1f becomes 0.1 rather than the long binary expansion new BigDecimal(0.1f) would give.
        tvMoney.setText(new BigDecimal(String.valueOf(bean.getUnitPrice()))
                .multiply(BigDecimal.valueOf(bean.getNumber())).toPlainString());
        bean.setMoney(tvMoney.getText().toString());
    }

    /**
     * 创建日期选择器
     */
    private void initPickerTime(final TextView tv, final int position) {
        // The keyboard is hidden first so it is not left open over the picker.
        CommonUtil.hideKeyboard(tv);
        // The picker always opens on the current time, not on a date already chosen for this row.
        Calendar calendar = Calendar.getInstance();
        // The type flags show year, month, day, hour and minute and hide seconds; the picked date
        // is formatted to text and that text is parsed back into the stored timestamp, so the
        // stored value also has no seconds.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));
                list.get(position).setRequiredDate(DateUtil.dateStrToTimestamp(tv.getText().toString(), "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(calendar)
                .build().show();
    }

    /**
     * The watchers and click handlers read this field when an event happens, so rows bound before
     * this call still use the new listener.
     */
    public void setListener(RemoveItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_cgsqd_step2_item;
    }

    /**
     * Holds one row's views, looked up once when the item is inflated and reused across binds.
     */
    class CgsqdHolder extends RecyclerView.ViewHolder {

        TextView tvDelete;
        MyEditText etRemark;
        RelativeLayout layoutDate;
        LinearLayout layoutRemark;
        TextView tvDate;
        EditText etProductSpecifications;
        EditText etQuantity;
        EditText etUnitPrice;
        EditText etUnit;
        EditText etProductName;
        TextView tvMoney;

        public CgsqdHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDate = itemView.findViewById(R.id.tv_choose_date);
            etRemark = itemView.findViewById(R.id.et_remark);
            layoutRemark = itemView.findViewById(R.id.layout_remark);
            layoutDate = itemView.findViewById(R.id.layout_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            etUnitPrice = itemView.findViewById(R.id.et_unit_price);
            etUnit = itemView.findViewById(R.id.et_unit);
            etQuantity = itemView.findViewById(R.id.et_quantity);
            etProductSpecifications = itemView.findViewById(R.id.et_product_specifications);
            etProductName = itemView.findViewById(R.id.et_product_name);
        }

        /**
         * Quantity and price are turned to text with "" +, so 3 and 12.5f show as "3" and "12.5",
         * while a float 0 shows as "0.0". An empty required date clears the date text, and an
         * empty stored money shows "0".
         */
        public void setData(PurchaseDetail bean) {
            etProductName.setText(bean.getCommodityName());
            etProductSpecifications.setText(bean.getCommoditySpecification());
            etQuantity.setText("" + bean.getNumber());
            etUnit.setText(bean.getUnit());
            etUnitPrice.setText("" + bean.getUnitPrice());
            if (TextUtils.isEmpty(bean.getRequiredDate())) {
                tvDate.setText("");
            } else {
                tvDate.setText(DateUtil.timestampToDate(bean.getRequiredDate(), "yyyy-MM-dd HH:mm"));
            }
            etRemark.setText(bean.getRemark());
            tvMoney.setText(TextUtils.isEmpty(bean.getMoney()) ? "0" : bean.getMoney());
        }
    }

    /**
     * Callbacks to the screen that owns the list: remove passes the row's bound position, and
     * moneyChange fires after each quantity or unit price edit.
     */
    public interface RemoveItemListener {
        void remove(int position);

        void moneyChange();
    }
}
