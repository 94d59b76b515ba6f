/*
 * Adds and removes system calendar events through the calendar content provider. Both public
 * methods first ask calendarId for the id of the first calendar row and do nothing when none
 * exists. addCalendarEvent then inserts an event row. If that insert returns a URI, it also
 * inserts a reminder row keyed to the new event's id. deleteCalendarEvent removes events by title
 * alone; its selection does not filter by calendar id.
 */
package com.solbetia.jiyu.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历提醒：通过 CalendarContract 添加/删除事件。没有日历账户时不做任何事。
 */
public class CalendarReminderUtils {

    /** 第一个日历账户的 id，没有时返回 -1 */
    private static long calendarId(Context context) {
        // Only the _ID column is requested, so getLong(0) below reads that id. With no selection
        // or sort order, "first" means the first row in the provider's default order.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        // A null cursor is handled the same way as an empty one: both mean no calendar.
        if (cursor == null) {
            return -1;
        }
        // The finally block closes the cursor on both the found path and the empty path.
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * @param reminderTime   事件开始时间（毫秒）
     * @param durationHours  事件持续小时数
     * @param previousMinutes 提前几分钟提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime,
                                        int durationHours, int previousMinutes) {
        // A negative id means no calendar exists, so nothing is inserted.
        long calId = calendarId(context);
        if (calId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        // The end time is the start plus durationHours in milliseconds, and the final 1000L makes
        // the product a long. For example, 2 hours gives 2*60*60*1000 = 7,200,000 ms after
        // reminderTime.
        event.put(CalendarContract.Events.DTEND, reminderTime + durationHours * 60 * 60 * 1000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // DTSTART is an absolute millisecond instant, and the device's default time zone id is
        // stored alongside it.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // If the event insert fails, no reminder is added.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI; a URI ending in /42
        // gives 42.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // MINUTES is how long before DTSTART the alert fires, and METHOD_ALERT requests an
        // on-device alert.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /** 删除标题相同的事件 */
    public static void deleteCalendarEvent(Context context, String title) {
        // The delete is skipped when no calendar exists. When it runs, it matches only on title,
        // so every event with this title is removed.
        if (calendarId(context) < 0) {
            return;
        }
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }
}
