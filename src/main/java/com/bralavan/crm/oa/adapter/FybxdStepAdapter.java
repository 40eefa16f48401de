/*
 * Edits a list of ExpenseClaimDetailReq lines in place. Each row has a cost-type picker, an
 * expense name field, a date picker, an amount field and a reason field, and every edit is written
 * straight into that row's list element. bindHolder first removes the TextWatchers a recycled view
 * still carries, fills the views, then attaches new watchers and stores each in its view's tag so
 * the next bind can find and remove it. Cost types come from setExpenseTypeData as two parallel
 * lists, and while none are loaded a tap is passed to the host through
 * RemoveItemListener.typeClick. Deletions and amount edits are reported through the same listener.
 */
package com.bralavan.crm.oa.adapter;

import android.app.Activity;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.ExpenseClaimDetailReq;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FybxdStepAdapter extends BaseRecyclerAdapter<ExpenseClaimDetailReq, FybxdStepAdapter.FybxdHolder> {

    private List<ExpenseClaimDetailReq> list;
    private Context context;
    private Activity activity;
    /**
     * Display names for the cost-type picker. Index i must match index i in beans, because a pick
     * reads both lists with the same index.
     */
    private List<String> strs = new ArrayList<>();
    /**
     * Dictionary items behind strs; each one supplies the type code and the comma-separated
     * optional names for its type.
     */
    private List<DictionarySubItemBean> beans = new ArrayList<>();
    /**
     * Optional names of the last picked type. It is shared by all rows, overwritten on each type
     * pick and read by getNameList right after.
     */
    private String optionalValue;
    /**
     * Receives delete taps, amount edits and cost-type taps made while no types are loaded; null
     * until setListener is called.
     */
    private RemoveItemListener listener;

    public FybxdStepAdapter(Context context, List<ExpenseClaimDetailReq> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    /**
     * Replaces both picker lists and the activity the pickers open in, then rebinds every row. A
     * null list is tolerated by the cost-type click, which treats it like an empty one and calls
     * typeClick instead.
     */
    public void setExpenseTypeData(Activity activity, List<String> list, List<DictionarySubItemBean> beans) {
        this.activity = activity;
        this.strs = list;
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    protected FybxdHolder createHolder(View itemView) {
        return new FybxdHolder(itemView);
    }

    /**
     * Order matters. Old watchers are removed before setData, otherwise its setText calls would
     * fire the watchers of the row this view showed last and copy this row's values into that row.
     * New watchers are added only after setData, so filling the views writes nothing back and does
     * not call moneyChange.
     */
    @Override
    protected void bindHolder(FybxdHolder holder, int position, ExpenseClaimDetailReq req) {
        removeTag(holder.etExpenseName);
        removeTag(holder.etMoney);
        removeTag(holder.etRemark);
        // The first row never shows a delete button, so the list cannot be emptied from here.
        if (position == 0) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        holder.setData(req);
        //费用内容
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the name text is copied into the element at the position
                // captured when this row was bound.
                list.get(position).setExpenseName(s.toString());
            }
        };
        holder.etExpenseName.addTextChangedListener(textWatcher);
        holder.etExpenseName.setTag(textWatcher);
        //金额
        TextWatcher textWatcherMoney = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount is stored as raw text, after every keystroke. Typing 1 then 2 stores
                // "1" then "12", with moneyChange called each time, and clearing the field stores
                // an empty string.
                list.get(position).setAmount(s.toString());
                LogUtils.e(list.get(position).getAmount());
                if (listener != null) {
                    listener.moneyChange();
                }
            }
        };
        holder.etMoney.addTextChangedListener(textWatcherMoney);
        holder.etMoney.setTag(textWatcherMoney);
        //事由
        TextWatcher textWatcherRemark = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setReason(s.toString());
            }
        };
        holder.etRemark.addTextChangedListener(textWatcherRemark);
        holder.etRemark.setTag(textWatcherRemark);
        // Each tap builds a new date picker for this row.
        holder.layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPickerTime(holder.tvChooseDate, position);
            }
        });

        holder.layoutCostType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no type names loaded, the host is asked through typeClick(true, position);
                // otherwise the local picker opens for this row.
                if (strs == null || strs.size() == 0) {
                    if (listener != null) {
                        listener.typeClick(true, position);
                    }
                } else {
                    openPicker(strs, holder.tvChooseCostType, position, holder.etExpenseName);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is reported; the adapter itself removes nothing here.
                    listener.remove(position);
                }
            }
        });
    }

    // Detaches the watcher attached by a previous bind of this recycled view
    private void removeTag(EditText editText) {
        // A view that was never bound has no tag; instanceof is false for null, so nothing is
        // removed then.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * Hides the keyboard, then opens a date picker preset to the current date. A selection shows
     * the day as yyyy-MM-dd and stores it as this row's trade date.
     */
    private void initPickerTime(TextView textView, int position) {
        CommonUtil.hideKeyboard(textView);
        Calendar calendar = Calendar.getInstance();
        // The setType flags show year, month and day and hide hour, minute and second. The stored
        // timestamp is parsed from the text just written, so it is derived from the day text
        // rather than the full picked Date.
        TimePickerView dateBoxPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtil.date2Str(date, "yyyy-MM-dd"));
                list.get(position).setTradeDate(DateUtil.dateStrToTimestamp(textView.getText().toString(), "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(calendar).build();
        dateBoxPicker.show();
    }


    /**
     * Cost-type picker. options1 indexes both options and beans: picking entry 2 stores
     * beans.get(2).getCode() as the type and options.get(2) as both the type name and the expense
     * name. If that bean has optional names, the name field is cleared, a second picker over those
     * names opens, and the field is disabled so the name can only come from that picker; otherwise
     * the field is enabled for typing.
     */
    private void openPicker(List<String> options, TextView textView, int position, EditText editText) {
        String text = textView.getText().toString();
        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker<String>(
                activity, text, options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(options.get(options1));
                list.get(position).setExpenseType(beans.get(options1).getCode());
                list.get(position).setExpenseTypeName(options.get(options1));
                list.get(position).setExpenseName(options.get(options1));
                optionalValue = beans.get(options1).getOptionalValue();
                if (!TextUtils.isEmpty(optionalValue)) {
                    // Clearing the field fires its name watcher, which sets the expense name just
                    // stored to an empty string until a name is picked.
                    editText.setText("");
                    openPicker(getNameList(), editText, position);
                    editText.setEnabled(false);
                } else {
                    editText.setEnabled(true);
                }
            }
        }, textView);
        singleOptionsPicker.show();
    }


    /**
     * Name picker for the EditText overload. The chosen name is shown in the field, which also
     * fires its watcher, and is then read back from the field into the row's expense name.
     */
    private void openPicker(List<String> options, EditText textView, int position) {
        String text = textView.getText().toString();
        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker<String>(
                activity, text, options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(options.get(options1));
                list.get(position).setExpenseName(textView.getText().toString());
            }
        }, textView);
        singleOptionsPicker.show();
    }

    /**
     * Splits on commas with no trimming: "A,B" gives [A, B], "A, B" gives [A, " B"], and a
     * trailing comma adds no empty entry. An empty or null value gives an empty list.
     */
    private List<String> getNameList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(optionalValue)) {
            String names[] = optionalValue.split(",");
            for (int i = 0; i < names.length; i++) {
                list.add(names[i]);
            }
        }
        return list;
    }

    public void setListener(RemoveItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_fybxd_step2_item;
    }

    /**
     * Implemented by the host. remove and typeClick receive the row position captured when the row
     * was bound.
     */
    public interface RemoveItemListener {
        void remove(int position);

        void moneyChange();

        void typeClick(boolean showPicker, int position);
    }

    class FybxdHolder extends RecyclerView.ViewHolder {
        TextView tvDelete;
        TextView tvChooseCostType;
        EditText etExpenseName;
        TextView tvChooseDate;
        EditText etMoney;
        MyEditText etRemark;
        LinearLayout layoutExpenseName;
        RelativeLayout layoutDate;
        RelativeLayout layoutCostType;

        public FybxdHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvChooseCostType = (TextView) itemView.findViewById(R.id.tv_choose_cost_type);
            etExpenseName = (EditText) itemView.findViewById(R.id.et_expense_name);
            tvChooseDate = (TextView) itemView.findViewById(R.id.tv_choose_date);
            etMoney = (EditText) itemView.findViewById(R.id.et_money);
            etRemark = (MyEditText) itemView.findViewById(R.id.et_remark);
            layoutExpenseName = (LinearLayout) itemView.findViewById(R.id.layout_expense_name);
            layoutDate = (RelativeLayout) itemView.findViewById(R.id.layout_date);
            layoutCostType = (RelativeLayout) itemView.findViewById(R.id.layout_cost_type);
        }

        /**
         * The name field is re-enabled on every bind, so a recycled view that an earlier type pick
         * had disabled becomes editable again.
         */
        public void setData(ExpenseClaimDetailReq req) {
            tvChooseCostType.setText(req.getExpenseTypeName());
            etExpenseName.setEnabled(true);
            etExpenseName.setText(req.getExpenseName());
            // An empty trade date shows a blank date instead of being passed to the formatter.
            if (TextUtils.isEmpty(req.getTradeDate())) {
                tvChooseDate.setText("");
            } else {
                tvChooseDate.setText(DateUtil.timestampToDate(req.getTradeDate(), "yyyy-MM-dd"));
            }
            etMoney.setText(req.getAmount());
            etRemark.setText(req.getReason());
        }
    }
}
