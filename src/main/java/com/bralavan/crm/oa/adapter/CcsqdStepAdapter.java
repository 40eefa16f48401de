/*
 * Backs an editable list of trip steps, where each TravelSchedules item is one row with start
 * point, arrival point, matter and remark text fields and two time pickers. Typing and picking
 * write straight into the matching list element, so the list itself holds the form's state and
 * nothing has to be read back from views. Each bind must detach the watchers left on a recycled
 * row before setData fills it, then attach new ones. Deleting a row is only reported through
 * RemoveItemListener, and the adapter leaves the list unchanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.TravelSchedules;
import com.bralavan.crm.utils.CommonUtil;
import com.bralavan.crm.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CcsqdStepAdapter extends BaseRecyclerAdapter<TravelSchedules, CcsqdStepAdapter.YssqdStepHolder> {
    private List<TravelSchedules> list;
    private Context context;
    private RemoveItemListener listener;

    public CcsqdStepAdapter(Context mContext, List<TravelSchedules> list) {
        super(mContext, list);
        this.list = list;
        this.context = mContext;
    }

    @Override
    protected YssqdStepHolder createHolder(View item) {
        return new YssqdStepHolder(item);
    }

    @Override
    protected void bindHolder(YssqdStepHolder holder, int position, TravelSchedules bean) {
        // Detaching first is required: setData calls setText, and a watcher still attached from
        // the holder's previous row would copy this row's text into that other list element.
        removeTag(holder.etStartPoint);
        removeTag(holder.etArrivalPoint);
        removeTag(holder.etmatter);
        removeTag(holder.etOther);

        // The first step has no delete button, so it can't be removed from these rows. Visibility
        // is set in both branches because a holder shown at index 0 may later be reused further
        // down the list.
        if (position == 0){
            holder.tvDelete.setVisibility(View.GONE);
        }else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }



        holder.setData(bean);

        // Watchers are created after setData, so filling the fields does not echo the bean's own
        // values back into it. Each one writes into the element at the index this row had when
        // bound.
        TextWatcher startPointWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setDeparture(editable.toString());
            }
        };
        holder.etStartPoint.addTextChangedListener(startPointWatcher);
        // The watcher is kept in the view's tag because EditText offers no way to list its
        // attached watchers; removeTag reads it back on the next bind.
        holder.etStartPoint.setTag(startPointWatcher);


        TextWatcher arrivalPointWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setDestination(editable.toString());
            }
        };
        holder.etArrivalPoint.addTextChangedListener(arrivalPointWatcher);
        holder.etArrivalPoint.setTag(arrivalPointWatcher);


        TextWatcher matterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setMatter(editable.toString());
            }
        };
        holder.etmatter.addTextChangedListener(matterWatcher);
        holder.etmatter.setTag(matterWatcher);


        TextWatcher otherWatcher = new TextWatcher() {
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
        holder.etOther.addTextChangedListener(otherWatcher);
        holder.etOther.setTag(otherWatcher);


        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Passes the bind-time index. Removing the element and refreshing the list is
                    // the listener's job.
                    listener.remove(position);
                }
            }
        });

        holder.layoutDepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPickerTime(holder.tvDepTime,position,true);
            }
        });

        holder.layoutArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPickerTime(holder.tvArrTime,position,false);
            }
        });
    }

    /**
     * Opens a date-and-time picker for one step and stores the choice both as visible text and as
     * a timestamp on the list element at position. isDep selects departure versus arrival.
     */
    private void initPickerTime(TextView timeText,int position,boolean isDep) {
        // The soft keyboard is hidden first so it is not left up over the picker when a text field
        // still has focus.
        CommonUtil.hideKeyboard(timeText);
        // The picker always opens at the current time, not at the value already stored for the
        // step.
        Calendar startDate = Calendar.getInstance();
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeText.setText(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));
                if (isDep){
                    // The timestamp is parsed back from the text just written, so the stored value
                    // matches the minute shown, with the same yyyy-MM-dd HH:mm pattern on both
                    // sides.
                    list.get(position).setDepartureDate(DateUtil.dateStrToTimestamp(timeText.getText().toString(),"yyyy-MM-dd HH:mm"));
                }else {
                    list.get(position).setArrivalDate(DateUtil.dateStrToTimestamp(timeText.getText().toString(),"yyyy-MM-dd HH:mm"));
                }
            }
        }).
                setType(new boolean[]{true, true, true, true, true, false})
                .setDate(startDate)
                .build().show();

    }

    /**
     * Only a TextWatcher tag is removed. A fresh holder has no tag yet, so its first bind removes
     * nothing.
     */
    private void removeTag(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }
    
    public interface RemoveItemListener {
        void remove(int position);
    }
    
    public void setListener(RemoveItemListener listener){
        this.listener = listener;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_ccsqd_step2_item;
    }

    class YssqdStepHolder extends RecyclerView.ViewHolder {
        TextView tvDelete;
        TextView tvDepTime;
        TextView tvArrTime;
        EditText etStartPoint;
        EditText etArrivalPoint;
        EditText etmatter;
        EditText etOther;
        RelativeLayout layoutDepTime;
        RelativeLayout layoutArrTime;

        public YssqdStepHolder(@NonNull View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDepTime = itemView.findViewById(R.id.tv_choose_departure_time);
            tvArrTime = itemView.findViewById(R.id.tv_choose_arrival_time);
            etStartPoint = itemView.findViewById(R.id.et_starting_point);
            etArrivalPoint = itemView.findViewById(R.id.et_arrival_point);
            etmatter = itemView.findViewById(R.id.et_matter);
            etOther = itemView.findViewById(R.id.et_other_instructions);
            layoutDepTime = itemView.findViewById(R.id.layout_departure_time);
            layoutArrTime = itemView.findViewById(R.id.layout_arrival_time);

        }
        
        public void setData(TravelSchedules bean){
            etStartPoint.setText(bean.getDeparture());
            etArrivalPoint.setText(bean.getDestination());
            etmatter.setText(bean.getMatter());
            etOther.setText(bean.getRemark());

            // A missing or empty date clears the text explicitly; otherwise a recycled row would
            // keep the previous step's time. Set dates are shown with the same minute pattern the
            // picker writes.
            if (TextUtils.isEmpty(bean.getDepartureDate())){
                tvDepTime.setText("");
            }else {
                tvDepTime.setText(DateUtil.timestampToDate(bean.getDepartureDate(),"yyyy-MM-dd HH:mm"));
            }

            if (TextUtils.isEmpty(bean.getArrivalDate())){
                tvArrTime.setText("");
            }else {
                tvArrTime.setText(DateUtil.timestampToDate(bean.getArrivalDate(),"yyyy-MM-dd HH:mm"));
            }
        }
    }

}
