/*
 * Edits a list of project rows in a RecyclerView: each row binds an AddYssqbProjectBean to name,
 * amount and remark fields, a date picker and a type dialog. Every edit is written straight back
 * into the list passed to the constructor. bindHolder takes off the row's old text watchers, fills
 * the views with setData, then attaches new watchers and click handlers keyed to the bound
 * position. Deleting a row and editing an amount are only reported through RemoveItemListener, so
 * the host must register it with setListener and do the actual removal itself.
 */
package com.bralavan.crm.oa.adapter;

import android.app.Activity;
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
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.AddYssqbProjectBean;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;
import com.bralavan.crm.view.MyEditText;
import com.bralavan.crm.view.YssqdBottomDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YssqdStepAdapter extends BaseRecyclerAdapter<AddYssqbProjectBean, YssqdStepAdapter.YssqdStepHolder> {

    /**
     * Same reference handed to the base adapter; the watchers, picker and dialog change its beans
     * in place, so the caller that owns the list sees every edit without a separate save step.
     */
    private List<AddYssqbProjectBean> list;
    private Activity context;
    protected long endTime, beginTime;
    private String beginTimeStr, endTimeStr;
    /**
     * Null until setListener is called; every callback checks for null, so without a listener a
     * delete tap and amount edits reach no one.
     */
    private RemoveItemListener listener;

    public YssqdStepAdapter(Activity context, List<AddYssqbProjectBean> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @Override
    protected int layoutId() {
        return R.layout.layout_yssqd_step2_item;
    }

    @Override
    protected YssqdStepHolder createHolder(View itemView) {
        return new YssqdStepHolder(itemView);
    }

    /**
     * Order matters here: old watchers come off before setData and new ones go on after it. A
     * recycled holder still carries the watchers of the row it showed before, kept in each field's
     * tag, so setData's setText calls would otherwise write this bean's text into the earlier
     * row's bean. Attaching the new watchers first would make setData fire them too, calling
     * moneyChange once per bind.
     */
    @Override
    protected void bindHolder(YssqdStepHolder holder, int position, AddYssqbProjectBean bean) {
        if (holder.etName.getTag() instanceof TextWatcher) {
            holder.etName.removeTextChangedListener((TextWatcher) holder.etName.getTag());
        }
        if (holder.etMoney.getTag() instanceof TextWatcher) {
            holder.etMoney.removeTextChangedListener((TextWatcher) holder.etMoney.getTag());
        }
        if (holder.etRemark.getTag() instanceof TextWatcher) {
            holder.etRemark.removeTextChangedListener((TextWatcher) holder.etRemark.getTag());
        }


        // Row 0 never shows a delete button, so it can't be removed from its own row; rows 1 and
        // up show one.
        if (position == 0) {
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }

        holder.setData(bean);
        TextWatcher textWatcher0 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into the bean at the position this row had when it was bound.
                list.get(position).setName(s.toString());
            }
        };
        holder.etName.addTextChangedListener(textWatcher0);
        holder.etName.setTag(textWatcher0);

        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Stores the raw text unparsed, so empty or partial input such as "12." reaches the
            // bean as is, and only then calls moneyChange, so the host reads the already updated
            // amount.
            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setAmount(s.toString());
                if (listener != null) {
                    listener.moneyChange();
                }
            }
        };
        holder.etMoney.addTextChangedListener(textWatcher1);
        holder.etMoney.setTag(textWatcher1);

        TextWatcher textWatcher2 = new TextWatcher() {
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
        holder.etRemark.addTextChangedListener(textWatcher2);
        holder.etRemark.setTag(textWatcher2);

        // Delete only asks the host; the bean stays in list until the host removes it and notifies
        // the adapter.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.remove(position);
                }
            }
        });

        // The whole remark block acts as a tap target that passes the remark field to
        // CommonUtil.showSoftKeyAlways.
        holder.layoutRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showSoftKeyAlways(context, holder.etRemark);
            }
        });

        // The picker and the dialog get this row's TextView so they can update the display
        // directly, without waiting for a rebind.
        holder.layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPickerTime(holder.tvDate, position);
            }
        });

        holder.layoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomDialog(holder.tvType, position);
            }
        });
    }

    class YssqdStepHolder extends RecyclerView.ViewHolder {
        TextView tvDelete, tvDate, tvType;
        EditText etName, etMoney;
        LinearLayout layoutRemark;
        RelativeLayout layoutDate, layoutType;
        MyEditText etRemark;

        public YssqdStepHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            etName = itemView.findViewById(R.id.et_project_name);
            etMoney = itemView.findViewById(R.id.et_money);
            tvDate = itemView.findViewById(R.id.tv_choose_date);
            etRemark = itemView.findViewById(R.id.et_remark);
            layoutRemark = itemView.findViewById(R.id.layout_remark);
            layoutDate = itemView.findViewById(R.id.layout_date);
            layoutType = itemView.findViewById(R.id.layout_project_type);
            tvType = itemView.findViewById(R.id.tv_choose_project_type);
        }

        /**
         * expectedDate is kept as a timestamp string; TextUtils.isEmpty treats both null and "" as
         * empty, and those show a blank date instead of being parsed.
         */
        public void setData(AddYssqbProjectBean bean) {
            etRemark.setText(bean.getRemark());
            etName.setText(bean.getName());
            if (TextUtils.isEmpty(bean.getExpectedDate())) {
                tvDate.setText("");
            } else {
                tvDate.setText(DateUtil.timestampToDate(bean.getExpectedDate(), "yyyy-MM-dd"));
            }
            etMoney.setText(bean.getAmount());
            tvType.setText(bean.getType());
        }
    }


    /**
     * Hides the keyboard over the row, then opens a picker that starts at the current time and
     * enables only the first three of its six columns, matching the yyyy-MM-dd text it writes.
     */
    private void initPickerTime(TextView timeText, int position) {
        CommonUtil.hideKeyboard(timeText);
        Calendar selectedDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeText.setText(DateUtil.date2Str(date, "yyyy-MM-dd"));
                // The bean's value is parsed back from the formatted day string, so the display
                // and the stored timestamp come from the same text and any time of day in the
                // picked Date is not carried over.
                list.get(position).setExpectedDate(DateUtil.dateStrToTimestamp(timeText.getText().toString()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    private void initPickerTime(String title, boolean isBeginTime, TextView timeText) {
        Calendar selectedDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isBeginTime) {
                    beginTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    beginTime = DateUtil.dateToTimestamp(beginTimeStr, "yyyy-MM-dd");
                    initPickerTime("请选择结束时间", false, timeText);
                } else {
                    endTimeStr = DateUtil.date2Str(date, "yyyy-MM-dd");
                    endTime = DateUtil.dateToTimestamp(endTimeStr, "yyyy-MM-dd") + 86399999;
                    if (beginTime > endTime) {
                        Toast.makeText(context, "结束时间不能小于开始时间，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        timeText.setText(beginTimeStr + "--" + endTimeStr);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setTitleText(title)
                .build();
        pvTime.show();
    }

    /**
     * Can be set after rows are bound: the watchers and click handlers read this field when they
     * fire, not when they are created.
     */
    public void setListener(RemoveItemListener listener) {
        this.listener = listener;
    }

    /**
     * remove receives the row's bound position and must remove the bean itself; moneyChange fires
     * after the new amount is already stored in the bean.
     */
    public interface RemoveItemListener {
        void remove(int position);

        void moneyChange();
    }

    /**
     * A new dialog is created for each tap; on confirm the type is shown in the row and then
     * copied from that TextView into the bean, so both hold the same string.
     */
    private void setBottomDialog(TextView tvType, int position) {
        YssqdBottomDialog yssqdBottomDialog = new YssqdBottomDialog();
        yssqdBottomDialog.showDialog(context);
        yssqdBottomDialog.setListener(new YssqdBottomDialog.ConfirmListener() {
            @Override
            public void confirm(String type) {
                tvType.setText(type);
                list.get(position).setType(tvType.getText().toString());
            }
        });
    }

}
