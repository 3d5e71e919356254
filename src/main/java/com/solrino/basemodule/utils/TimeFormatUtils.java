package com.solrino.basemodule.utils;

import android.graphics.Color;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.config.AppResources;
import app.shared.AppContextHolder;
import app.time.QuantityStrings;
import app.time.TimeFormatter;
import com.solrino.base.utils.ResourceUtils;

/**
 * 时间格式化工具类
 */
public class TimeFormatUtils {

    /**
     * 格式化文件大小
     * @param size 文件大小
     * @return 格式化后文件大小
     */
    public static String formatFileSize(long size) {
        String sizeStr;
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            sizeStr = size + "B";
        } else if (size < 1048576) {
            sizeStr = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            sizeStr = df.format((double) size / 1_048_576) + "M";
        } else {
            sizeStr = df.format((double) size / 1_073_741_824) + "GB";
        }
        return sizeStr;
    }

    /**
     * 格式化时间差（相对现在）
     * 返回：
     * - "刚刚"：1分钟以内
     * - "x小时前"/"x分钟前"：当天内
     * - "昨天 时间"：昨天
     * - 日期时间：更早的时间
     * 
     * @param curTime 指定的时间戳（毫秒）
     * @return 格式化后的时间文本
     */
    public static String formatRelativeTime(final long curTime) {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - curTime;
        String result;
        if (time > 0) {
            int day = TimeFormatter.daysBetween(curTime, currentTime);
            if (day == 0) {
                //当天的时间比较
                long oneHour = 1000 * 60 * 60;
                long oneHourOverLong = time % (oneHour * 24);
                long hour = oneHourOverLong / oneHour;
                if (hour > 0) {
                    result = hour + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_hours_before,hour);
                } else {
                    long minute = oneHourOverLong % oneHour / (1000 * 60);
                    if (minute >= 1) {
                        result = minute + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_minutes_before,minute);
                    } else {
                        result = ResourceUtils.getStringById(AppResources.StringRes.just_now);
                    }
                }
            } else if (day == 1) {
                //if day==1 表示 昨天的时间
                result = ResourceUtils.getStringById(AppResources.StringRes.yesterday) + " " + TimeFormatter.formatTimeOfDay(curTime);
            } else {
                result = TimeFormatter.formatDateTimeCompact(curTime);
            }
        } else {
            result = ResourceUtils.getStringById(AppResources.StringRes.just_now);
        }
        return result;
    }


    /**
     * 格式化时间差
     * 根据指定时间是过去还是未来，自动返回不同的格式
     * 
     * @param targetTime 目标时间戳（毫秒）
     * @return 格式化后的时间文本
     */
    public static String formatTimeDifference(long targetTime) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = targetTime - currentTime;

        if (timeDiff >= 0) {
            // 未来时间
            return formatRemainingTime(targetTime, timeDiff);
        } else {
            // 过去时间
            return formatElapsedTime(targetTime, Math.abs(timeDiff));
        }
    }

    /**
     * 格式化时间
     * 可以展示昨天、今天、明天的时间，如果是更早的时间则展示日期
     * 
     * @param targetTime 目标时间戳（毫秒）
     * @return 格式化后的时间文本
     */
    public static String formatSmartTime(long targetTime) {
        return formatSmartTimeAt(targetTime, System.currentTimeMillis());
    }

    /**
     * 格式化智能时间，可指定参考时间基准
     */
    private static String formatSmartTimeAt(long targetTime, long baseTime) {
        long timeDiff = baseTime - targetTime;

        if (timeDiff > 0) {
            // 已经过去的时间，复用距离当前的格式化逻辑
            int day = TimeFormatter.daysBetween(targetTime, baseTime);
            if (day == 0) {
                // 当天 -> 距离当前的细粒度格式
                long oneHourOverLong = timeDiff % 86400000L;
                long hour = oneHourOverLong / 3600000L;
                if (hour > 0) {
                    return hour + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_hours_before,hour);
                } else {
                    long minute = (oneHourOverLong % 3600000L) / 60000L;
                    if (minute >= 1) {
                        return minute + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_minutes_before,minute);
                    } else {
                        return ResourceUtils.getStringById(AppResources.StringRes.just_now);
                    }
                }
            } else if (day == 1) {
                return ResourceUtils.getStringById(AppResources.StringRes.yesterday) + " " + TimeFormatter.formatTimeOfDay(targetTime);
            } else {
                return TimeFormatter.formatDateTimeCompact(targetTime);
            }
        } else {
            // 未来时间，基于相对天数
            int dayDiff = TimeFormatter.daysBetween(baseTime, targetTime);
            if (dayDiff == 0) {
                return ResourceUtils.getStringById(AppResources.StringRes.today) + " " + TimeFormatter.formatTimeOfDay(targetTime);
            } else if (dayDiff == 1) {
                return ResourceUtils.getStringById(AppResources.StringRes.tomorrow) + " " + TimeFormatter.formatTimeOfDay(targetTime);
            } else {
                return TimeFormatter.formatDateTimeCompact(targetTime);
            }
        }
    }

    /**
     * 格式化已经过去的时间
     * 
     * @param targetTime 目标时间
     * @param timeDiff 时间差
     * @return 格式化后的文本
     */
    private static String formatElapsedTime(long targetTime, long timeDiff) {

        long day = timeDiff / 86400000L;
        long hour = (timeDiff % 86400000L) / 3600000L;
        long minute = ((timeDiff % 86400000L) % 3600000L) / 60000L;

        if (day > 0) {
            if (day <= 7) {
                return day +QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_days_before,day);
            } else {
                if (TimeFormatter.yearOf(targetTime) == Calendar.getInstance().get(Calendar.YEAR)) {
                    return TimeFormatter.formatMonthDay(targetTime);
                } else {
                    return TimeFormatter.formatDate(targetTime);
                }
            }
        } else if (hour > 0) {
            return hour + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_hours_before,hour);
        } else {
            if (minute >= 1) {
                return minute + QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_minutes_before,minute);
            } else {
                return ResourceUtils.getStringById(AppResources.StringRes.just_now);
            }
        }
    }


    /**
     * 根据开播时间格式化显示文本
     * 
     * @param startTime 开播时间戳（毫秒）
     * @param serverTime 服务器当前时间戳（毫秒）
     * @return 格式化后的时间文本
     */
    public static String formatLiveStartTime(long startTime, long serverTime) {
        String formatLiveTime;

        if (serverTime - startTime > 0) {
            formatLiveTime = TimeFormatter.formatDateTimeCompact(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
        } else {
            // 相对于服务器"今天"的相对天数
            int day = TimeFormatter.daysBetween(serverTime, startTime);
            if (day == 0) {
                formatLiveTime = ResourceUtils.getStringById(AppResources.StringRes.today) + " " + TimeFormatter.formatTimeOfDay(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else if (day == 1) {
                formatLiveTime = ResourceUtils.getStringById(AppResources.StringRes.tomorrow)  + " " + TimeFormatter.formatTimeOfDay(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            } else {
                formatLiveTime = TimeFormatter.formatDateTimeCompact(startTime) + ResourceUtils.getStringById(AppResources.StringRes.start_live);
            }
        }

        return formatLiveTime;
    }

    /**
     * 格式化剩余时间（未来时间）
     * 
     * @param targetTime 目标时间
     * @param timeDiff 时间差
     * @return 格式化后的文本
     */
    private static String formatRemainingTime(long targetTime, long timeDiff) {

        long day = timeDiff / 86400000L;
        long hour = (timeDiff % 86400000L) / 3600000L;
        long minute = ((timeDiff % 86400000L) % 3600000L) / 60000L;

        if (day > 0) {
            if (day <= 7) {
                return QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_days_after,day,day);
            } else {
                return TimeFormatter.formatMonthDay(targetTime);
            }
        } else if (hour > 0) {
            return QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_hours_after,hour,hour);
        } else {
            if (minute >= 1) {
                return QuantityStrings.quantityStringLong(AppContextHolder.getInstance().getContext(),AppResources.PluralsRes.several_minutes_after,minute,minute);
            } else {
                return ResourceUtils.getStringById(AppResources.StringRes.just_now_start);
            }
        }
    }

    /**
     * 设置直播结束状态的文本
     * 如果 currentTime 距今12小时内显示"刚刚结束"（红色），否则显示"已结束"加结束时间（灰色）
     * 
     * @param endTime 结束时间戳（毫秒）
     * @param currentTime 用于判断是否刚刚结束的时间戳（毫秒）
     * @param statusText TextView 控件
     * @return 状态文本
     */
    public static String setLiveEndedText(long endTime, long currentTime, TextView statusText) {
        String statusStr;
        long nowMills = System.currentTimeMillis();
        // 判断是否在12小时内
        if ((nowMills - currentTime) < 43200000L) {
            // 12小时内：显示"刚刚结束"（红色）
            statusStr = ResourceUtils.getStringById( AppResources.StringRes.just_now_end);
            statusText.setTextColor(Color.parseColor("#FB5D51"));
        } else {
            // 超过12小时：显示"已结束时间"（灰色）
            statusStr = ResourceUtils.getStringById(AppResources.StringRes.has_been_ended) + formatSmartTime(endTime);
            statusText.setTextColor(Color.parseColor("#9B9898"));
        }
        return statusStr;
    }





    /**
     * 根据时间戳格式化时间文本并直接设置给 TextView
     * 可以展示昨天、今天、明天的时间，如果是更早的时间则展示日期
     *
     * @param timestamp 时间戳（毫秒）
     * @param textView  目标 TextView
     */
    public static void setSmartTimeText(long timestamp, TextView textView) {
        String formatted = formatSmartTime(timestamp);
        textView.setText(formatted);
    }

}
