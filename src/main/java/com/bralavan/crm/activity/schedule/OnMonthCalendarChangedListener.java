package com.bralavan.crm.activity.schedule;

import org.joda.time.LocalDate;

/**
 * Told the newly selected day whenever MonthCalendar's selection changes (a tap or a page turn).
 */
public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(LocalDate dateTime);
}
