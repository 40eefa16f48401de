/*
 * Renders a history of clock-in records, one row per day, showing the date, the start-of-work
 * punch and the end-of-work punch. bindHolder passes the row index into HtspdHolder.setData so
 * that rows can alternate colours. No click handling is installed. A missing punch appears as "--"
 * in the alert colour instead of a time.
 */
package com.bralavan.crm.oa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseRecyclerAdapter;
import com.bralavan.crm.oa.bean.CardRecordRsp;
import com.bralavan.crm.utils.DateUtil;

import java.util.List;

public class ClockInHistoryAdapter extends BaseRecyclerAdapter<CardRecordRsp, ClockInHistoryAdapter.HtspdHolder> {
    private Context context;
    private List<CardRecordRsp> list;

    public ClockInHistoryAdapter(Context context, List<CardRecordRsp> data) {
        super(context, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected HtspdHolder createHolder(View view) {
        return new HtspdHolder(view);
    }

    @Override
    protected void bindHolder(HtspdHolder holder, int i, final CardRecordRsp cardRecordRsp) {
        // The index is passed along only to choose the row's colour scheme.
        holder.setData(cardRecordRsp, i);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_oa_clock_in_item;
    }

    class HtspdHolder extends RecyclerView.ViewHolder {
        /**
         * 日期
         * */
        TextView tv_clock_in_date,
        /**
         * 上班打卡
         * */
        tv_clock_in_workingHours,
        /**
         * 下班打卡
         * */
        tv_clock_in_offHours;
        LinearLayout layout_clock_in_item;

        public HtspdHolder(@NonNull View itemView) {
            super(itemView);
            tv_clock_in_date = itemView.findViewById(R.id.tv_clock_in_date);
            tv_clock_in_workingHours = itemView.findViewById(R.id.tv_clock_in_workingHours);
            tv_clock_in_offHours = itemView.findViewById(R.id.tv_clock_in_offHours);
            layout_clock_in_item = itemView.findViewById(R.id.layout_clock_in_item);
        }

        public void setData(CardRecordRsp cardRecordRsp, int i) {
            // The sign date is concatenated into a string before it goes to the formatter, and
            // only the day part is shown.
            String signDate = DateUtil.timestampToDate(cardRecordRsp.getSingDate() + "", "yyyy-MM-dd");
            tv_clock_in_date.setText(signDate);//日期
            // An empty or null punch shows "--"; otherwise the time of day is shown after the
            // start-of-work label. The next line does the same for the end-of-work punch.
            tv_clock_in_workingHours.setText(TextUtils.isEmpty(cardRecordRsp.getWorkingHours()) ? "--" : "上班 " + DateUtil.timestampToDate(cardRecordRsp.getWorkingHours(), "HH:mm:ss"));//上班时间
            tv_clock_in_offHours.setText(TextUtils.isEmpty(cardRecordRsp.getOffHours()) ? "--" : "下班 " + DateUtil.timestampToDate(cardRecordRsp.getOffHours(), "HH:mm:ss"));//下班时间
            // With the zero-based index i, rows 1, 3, 5 and so on get a #FFFFFF background with
            // #323232 text. Rows 0, 2, 4 and so on get #1B82D2 with #FFFFFF text, so the first row
            // is always the coloured one.
            if ((i + 1) % 2 == 0) {
                layout_clock_in_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_clock_in_date.setTextColor(Color.parseColor("#323232"));
                tv_clock_in_workingHours.setTextColor(Color.parseColor("#323232"));
                tv_clock_in_offHours.setTextColor(Color.parseColor("#323232"));
            } else {
                layout_clock_in_item.setBackgroundColor(Color.parseColor("#1B82D2"));
                tv_clock_in_date.setTextColor(Color.parseColor("#FFFFFF"));
                tv_clock_in_workingHours.setTextColor(Color.parseColor("#FFFFFF"));
                tv_clock_in_offHours.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Runs after the alternating colours so that a missing punch's text is recoloured with
            // color_red on either background. If this were moved above, the row colours would
            // overwrite it.
            if (TextUtils.isEmpty(cardRecordRsp.getWorkingHours())) {
                tv_clock_in_workingHours.setTextColor(context.getResources().getColor(R.color.color_red));
            }
            if (TextUtils.isEmpty(cardRecordRsp.getOffHours())) {
                tv_clock_in_offHours.setTextColor(context.getResources().getColor(R.color.color_red));
            }
        }
    }
}
