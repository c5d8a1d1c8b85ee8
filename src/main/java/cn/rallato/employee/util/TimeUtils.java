/*
 * Reads the current time or a given one through the default Calendar, in the device's time zone.
 */
package cn.rallato.employee.util;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>说明：时间工具类</p>
 */

public class TimeUtils {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Saturday, 7, maps to index 6.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The current hour on the device clock, 0 to 23.
     */
    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
