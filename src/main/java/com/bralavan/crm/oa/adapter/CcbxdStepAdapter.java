/*
 * Edits the expense lines of a business trip reimbursement form, one ReimburseDetails per row,
 * with a cost type picker, a cost name, begin and end date-time pickers, an amount and a reason.
 * Every edit is written straight into the shared list at the row's bound position, and amount
 * edits also call moneyChange so the host can recompute totals. The cost type picker needs
 * setCostTypeData to have supplied labels and matching dictionary entries first; until then a tap
 * asks the host through typeClick to fetch them. Watchers are detached before each rebind and
 * reattached after the fields are refilled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.DictionarySubItemBean;
import com.bralavan.crm.oa.bean.ReimburseDetails;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.view.SingleOptionsPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 出差报销申请单Step2
 */
public class CcbxdStepAdapter extends BaseRecyclerAdapter<ReimburseDetails, CcbxdStepAdapter.CcbxdStepHolder> {
    private Context context;
    private Activity activity;
    private List<ReimburseDetails> list;
    private RemoveItemListener listener;
    /**
     * Picker labels and the dictionary entries behind them; both lists are read by the same index,
     * so they must be in the same order, with beans at least as long as strs.
     */
    private List<String> strs = new ArrayList<>();
    private List<DictionarySubItemBean> beans = new ArrayList<>();


    public CcbxdStepAdapter(Context context, List<ReimburseDetails> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    /**
     * Called by the host once the cost type dictionary is loaded; the activity is kept because the
     * option picker is built from it rather than from context.
     */
    public void setCostTypeData(Activity activity, List<String> strs, List<DictionarySubItemBean> beans) {
        this.activity = activity;
        this.strs = strs;
        this.beans = beans;
    }

    @Override
    protected CcbxdStepHolder createHolder(View view) {

        return new CcbxdStepHolder(view);
    }

    @Override
    protected void bindHolder(CcbxdStepHolder holder, int position, ReimburseDetails bean) {
        // Drops the watchers left from the row this holder showed before, so setData below refills
        // the fields without writing into that row's entry or firing moneyChange.
        removeTag(holder.etCostName);
        removeTag(holder.etActualCost);
        removeTag(holder.etOverReason);

        // The first expense line cannot be deleted; every other line shows its delete text.
        if (position == 0) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        holder.setData(bean);

        TextWatcher costNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setCostName(s.toString());
            }
        };
        holder.etCostName.addTextChangedListener(costNameWatcher);
        holder.etCostName.setTag(costNameWatcher);

        // Runs on every text change: stores the raw text as the amount with no parsing, then
        // notifies the host so a running total can be refreshed.
        TextWatcher actualWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setAmount(s.toString());
                if (listener != null) {
                    listener.moneyChange();
                }
                LogUtils.e(list.get(position).getAmount());
            }
        };
        holder.etActualCost.addTextChangedListener(actualWatcher);
        holder.etActualCost.setTag(actualWatcher);

        TextWatcher overReson = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setRemark(s.toString());
            }
        };
        holder.etOverReason.addTextChangedListener(overReson);
        holder.etOverReason.setTag(overReson);

        holder.layoutBeginDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPickerTime(holder.tvChooseBeginDate, position, true);
            }
        });
        holder.layoutEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPickerTime(holder.tvChooseEndDate, position, false);
            }
        });

        // When no labels have been supplied, either null or empty, the tap is handed to the host
        // with typeClick(true, position) instead of opening an empty picker; once labels exist the
        // picker opens directly.
        holder.layoutCostType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strs == null || strs.size() == 0) {
                    if (listener != null) {
                        listener.typeClick(true, position);
                    }
                } else {
                    openPicker(strs, holder.tvCostType, position);
                }
            }
        });


        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.remove(position);
                }
            }
        });
    }

    /**
     * Detaches the watcher stored in the view's tag, if any; the tag is left in place and
     * overwritten by the next setTag.
     */
    private void removeTag(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * Shows a date-time picker set to the current moment with year, month, day, hour and minute
     * columns and no seconds; the choice is written to the TextView and, depending on isDep,
     * stored as the start or end date of the entry at position.
     */
    private void initPickerTime(final TextView timeText, final int position, boolean isDep) {
        // The keyboard is hidden first so it does not stay over the picker.
        CommonUtil.hideKeyboard(timeText);

        Calendar calendar = Calendar.getInstance();

        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeText.setText(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));

                if (isDep) {
                    // The stored value comes from formatting the date to minute precision and
                    // parsing that text back into a timestamp, so seconds are dropped and the
                    // stored value matches what the row shows.
                    list.get(position).setStartDate(DateUtil.dateStrToTimestamp(timeText.getText().toString(), "yyyy-MM-dd HH:mm"));
                } else {
                    list.get(position).setEndDate(DateUtil.dateStrToTimestamp(timeText.getText().toString(), "yyyy-MM-dd HH:mm"));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(calendar)
                .build();
        pvTime.show();
    }

    /**
     * Opens a one-column picker starting from the row's current label; the chosen index options1
     * picks the label from options and the code and name from beans, so choosing option 2 shows
     * strs[2] and stores the code and name of beans[2].
     */
    private void openPicker(List<String> options, TextView textView, int position) {
        String content = textView.getText().toString();

        SingleOptionsPicker<String> singleOptionsPicker = new SingleOptionsPicker<>(activity, content, options, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(options.get(options1));
                list.get(position).setCostType(beans.get(options1).getCode());
                list.get(position).setCostTypeName(beans.get(options1).getName());
            }
        }, textView);

        singleOptionsPicker.show();
    }


    @Override
    protected int layoutId() {
        return R.layout.layout_ccbxd_step2_item;
    }

    class CcbxdStepHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutCostType;
        TextView tvCostType;
        EditText etCostName;
        RelativeLayout layoutBeginDate;
        RelativeLayout layoutEndDate;
        TextView tvDelete;
        TextView tvChooseBeginDate;
        TextView tvChooseEndDate;
        EditText etActualCost;
        EditText etOverReason;

        public CcbxdStepHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            layoutCostType = itemView.findViewById(R.id.layout_cost_type);
            tvCostType = itemView.findViewById(R.id.tv_choose_cost_type);
            etCostName = itemView.findViewById(R.id.et_cost_name);
            layoutBeginDate = itemView.findViewById(R.id.layout_begin_date);
            layoutEndDate = itemView.findViewById(R.id.layout_end_date);
            tvChooseBeginDate = itemView.findViewById(R.id.tv_choose_begin_date);
            tvChooseEndDate = itemView.findViewById(R.id.tv_choose_end_date);
            etActualCost = itemView.findViewById(R.id.et_actual_cost);
            etOverReason = itemView.findViewById(R.id.et_over_reason);
        }

        public void setData(ReimburseDetails bean) {
            tvCostType.setText(bean.getCostTypeName());
            etCostName.setText(bean.getCostName());


            // Dates are stored as timestamp strings; an empty one clears the view so a recycled
            // row does not keep the previous row's date.
            if (TextUtils.isEmpty(bean.getStartDate())) {
                tvChooseBeginDate.setText("");
            } else {
                tvChooseBeginDate.setText(DateUtil.timestampToDate(bean.getStartDate(), "yyyy-MM-dd HH:mm"));
            }

            if (TextUtils.isEmpty(bean.getEndDate())) {
                tvChooseEndDate.setText("");
            } else {
                tvChooseEndDate.setText(DateUtil.timestampToDate(bean.getEndDate(), "yyyy-MM-dd HH:mm"));
            }


            // An empty amount clears the field for the same reason; otherwise the stored text is
            // shown again.
            if (TextUtils.isEmpty(bean.getAmount())) {
                etActualCost.setText("");
            } else {
                etActualCost.setText(bean.getAmount() + "");
            }
            etOverReason.setText(bean.getRemark());
        }

    }


    public void setListener(RemoveItemListener listener) {
        this.listener = listener;
    }

    public interface RemoveItemListener {
        void remove(int position);

        void typeClick(boolean isTypeList, int position);

        void moneyChange();
    }

}
