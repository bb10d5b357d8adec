/*
 * Shared formatters in the default locale: dates as day/month/four-digit year, times as 24-hour
 * hours and minutes.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils;

import java.text.SimpleDateFormat;

public class DateFormats {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
}
