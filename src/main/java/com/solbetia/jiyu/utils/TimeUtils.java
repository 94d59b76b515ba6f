/*
 * Reads today's day of the month and the current month's length from a Calendar in the default
 * time zone and locale.
 */
package com.solbetia.jiyu.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class TimeUtils {

    /** 今天是本月第几天 */
    public static int getTodayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** 本月总天数 */
    public static int getTotalDayOfThisMonth() {
        // getActualMaximum returns the real length of this month, for example 29 for February in a
        // leap year.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
