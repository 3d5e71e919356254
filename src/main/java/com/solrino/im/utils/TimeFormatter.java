/*
 * Turns a millisecond timestamp into display text: an absolute date and time whose pattern depends
 * on whether the year is the current one, or a relative phrase such as just now, hours or minutes
 * ago, or yesterday. The relative form picks its wording by day distance and elapsed time. For
 * anything two or more days back, it falls back to the absolute form.
 */
package com.solrino.im.utils;

import android.content.Context;

import app.shared.AppContextHolder;

import com.solrino.base.utils.ResourceUtils;

import java.util.Calendar;
import java.util.Date;

import resources.R;
import util.time.TimeUtils;
import app.time.QuantityStrings;

/**
 * 文 件 名: TimeFormatter
 * 功    能: 时间格式化类
 */
public class TimeFormatter {

    /**
     * 将时间转换为形如9月5日 19:20的格式（今年） , 如为非今年 ，则最前加上年。如2017年9月5日 19:20
     *
     * @param millis 时间毫秒
     */
    public static String formatTime(long millis) {
        // Both years come from Calendar in the default time zone and locale, so the short pattern
        // is chosen only when the timestamp falls in the same calendar year as now.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);

        Calendar calendar = Calendar.getInstance();
        Date date = new Date(millis);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        Context context = AppContextHolder.getInstance().getContext();
        if (year == nowYear) {
            return TimeUtils.formatMillis(millis, context.getString(R.string.im_time_format_mmdd_hhmm));
        } else {
            return TimeUtils.formatMillis(millis, context.getString(R.string.im_time_format_yyyymmdd_hhmm));
        }
    }

    /**
     * 将时间转换为形如今天，昨天等相对的描述
     *
     * @param millis 时间 毫秒
     */
    public static String formatRelativeTime(long millis) {
        long nowMillis = System.currentTimeMillis();
        final long diff = nowMillis - millis;

        //当前或未来的时间显示为刚刚
        if (diff <= 0) {
            return ResourceUtils.getStringById(R.string.im_just_now);
        }

        int days = app.time.TimeFormatter.daysBetween(millis, nowMillis);
        if (days == 0) {
            // Keeps only the part of the diff below one day before splitting it into hours and
            // minutes. Example: a diff of 2 h 30 min gives hours = 2 and the hours-ago plural.
            long outTime = (diff % (1000 * 60 * 60 * 24));
            //几小时之前
            long hours = outTime / (60 * 60 * 1000);
            if (hours > 0) {
                return QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),
                        R.plurals.im_several_hours_before, hours, hours);
            }
            //几分钟之前
            long minutes = (outTime % (60 * 60 * 1000) / (60 * 1000));
            if (minutes >= 1) {
                return QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),
                        R.plurals.im_several_minutes_before, minutes, minutes);
            } else {
                return ResourceUtils.getStringById(R.string.im_just_now);
            }
        } else if (days == 1) {
            // One day back shows the yesterday label followed by the time of day, with no date.
            return ResourceUtils.getStringById(R.string.im_yesterday) + " " +
                    app.time.TimeFormatter.formatTimeOfDay(millis);
        }
        return formatTime(millis);
    }
}
