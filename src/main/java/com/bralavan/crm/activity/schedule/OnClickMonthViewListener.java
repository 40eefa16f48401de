package com.bralavan.crm.activity.schedule;

import org.joda.time.LocalDate;

/**
 * Told which day of a MonthView was tapped; the grid's leading and trailing days belong to the
 * last and next month.
 */
public interface OnClickMonthViewListener {
    void onClickCurrentMonth(LocalDate date);

    void onClickLastMonth(LocalDate date);

    void onClickNextMonth(LocalDate date);
}
