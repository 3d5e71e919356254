/*
 * Lets the user pick a day and a time no earlier than a base time, and reports the choice as a
 * string in a caller-supplied pattern. setDate must be called first. It stores the pattern and
 * base time, builds dayCount day labels with matching midnight timestamps starting on the base
 * day, and moves both wheels to the requested date. Each wheel listener records its index or text
 * and calls notifyTimeChanged, which moves the time wheel forward when the choice falls before the
 * base time. The current-item colour comes from the theme helper at construction and again in
 * applySkin.
 */
package com.solrino.ui.wheelpicker.viewex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.utils.ResourceUtils2;
import com.solrino.ui.wheelpicker.WheelTimePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import helper.HelperHolder;
import helper.HelperInterface;
import helper.SkinSupportable;

import res.AppR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.time.TimeUtils;

/**
 * 年月日时间选择器
 */
public class WheelDateTimePicker extends RelativeLayout implements SkinSupportable {

    private TimeChangeListener timeChangeListener;
    private Context      context;
    protected int        textColor;
    protected int        currentTextColor;
    private WheelCrossPicker datePicker;
    private WheelTimePicker  timePicker;

    /**
     * Pattern for the reported string, set by setDate.
     */
    private String pattern;
    int      defaultTextColor        = Color.BLACK;
    int      defaultCurrentTextColor = Color.BLACK;
    /**
     * getRealChooseTime parses these as numbers, so the time wheel's items must be numeric.
     */
    private String      hourText   = "";
    private String      minuteText = "";

    /**
     * Serves both as the first day of the list and as the lower bound enforced in
     * notifyTimeChanged.
     */
    private long         baseTime;
    private List<Long>   timestamps = new ArrayList<>();
    //day初始选择的默认值
    private int          dayIndex = 0;
    //hour初始选择的默认值
    private int          hourIndex = -1;
    //minute初始选择的默认值
    private int          minuteIndex = -1;

    public WheelDateTimePicker(Context context) {
        this(context, null);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.WheelDateEx);
        textColor = typedArray.getColor(AppR.StyleableRes.WheelDateEx_wheel_time_text_color,
                defaultTextColor);
        currentTextColor = typedArray.getColor(AppR.StyleableRes.WheelDateEx_wheel_time_current_text_color,
                defaultCurrentTextColor);
        // initViews must run before initListeners and applyTheme, because both use the two wheels.
        typedArray.recycle();
        initViews();
        initListeners();
        applyTheme();
    }

    /**
     * 构建日期列表
     *
     * @param count 选择的天数
     * @param curSelectDate 选择的时间，并根据此日期调整初始化选项item索引
     * @param dayPattern 天文案格式化
     */
    private List<String> buildDayList(long count, Date curSelectDate, String dayPattern) {
        // Labels use the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat(dayPattern);
        Calendar currentDate = Calendar.getInstance();
        // The list starts at the midnight of baseTime's day, so index 0 is the base day and there
        // is no "now" entry.
        currentDate.setTime(new Date(baseTime));
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.MILLISECOND, 0);

        long today = currentDate.getTimeInMillis();
        List<String> dayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Date d = new Date();
            // Long arithmetic: entry i starts i days after that midnight, so i = 2 is two days
            // later.
            d.setTime(i * 24 * 3600000L + today);
            timestamps.add(d.getTime());
            dayList.add(format.format(d));
            // When several days match, the last one wins. When none matches, dayIndex keeps its
            // previous value if it is still within the list, else it becomes 0.
            if(isSameDay(curSelectDate, d)){
                dayIndex = i;
            }
        }
        if (dayIndex >= count) {
            dayIndex = 0;
        }
        return dayList;
    }

    private void applyTheme() {
        HelperInterface helper = HelperHolder.getHelper();
        if (helper != null) {
            // The theme colour replaces the current-item colour read from the attributes. The
            // helper is used when present, with ResourceUtils2 as the fallback.
            currentTextColor = helper.getColor(AppR.ColorRes.color_text);
        } else {
            currentTextColor = ResourceUtils2.getColor(AppR.ColorRes.color_text);
        }
        setTimeTextColors(textColor, currentTextColor);
        timePicker.setDigitType(2);
        timePicker.setItemSpace(getResources().getDimensionPixelSize(AppR.DimenRes.ItemSpaceLarge));
        // The day wheel gets only the current-item colour; textColor goes to the time wheel alone.
        datePicker.setCurrentTextColor(currentTextColor);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(AppR.LayoutRes.whell_date_ex, this, true);
        datePicker = (WheelCrossPicker) view.findViewById(AppR.IdRes.date_wheel_curved);
        timePicker = (WheelTimePicker) view.findViewById(AppR.IdRes.time_wheel_curved);
    }

    /**
     * 判断两个日期是不是同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Compares year, month and day as text in the default time zone, so 00:00 and 23:59 on one
        // date count as the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date1).equals(format.format(date2));
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i, String s) {
                // Only the index is stored; getRealChooseTime looks up the day's value in
                // timestamps.
                dayIndex = i;
                notifyTimeChanged();
            }
        });
        timePicker.setOnWheelHourChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float v, float v1) {

            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i, String s) {
                // Once hourIndex and minuteIndex both leave -1, getRealChooseTime stops returning
                // baseTime.
                hourIndex = i;
                hourText = s;
                notifyTimeChanged();
            }
        });
        timePicker.setOnWheelMinuteChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float v, float v1) {

            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i, String s) {
                minuteIndex = i;
                minuteText = s;
                notifyTimeChanged();
            }
        });
    }

    private void setTimeTextColors(int textColor, int currentColor) {
        timePicker.setTextColor(textColor);
        timePicker.setCurrentTextColor(currentColor);
    }

    private void notifyTimeChanged() {
        if (timeChangeListener == null) {
            return;
        }
        // A time earlier than baseTime is not kept. The time wheel is moved to baseTime's hour and
        // minute, rounded up to the five-minute grid, and the result is reported again through
        // getRealChooseTime.
        if(getRealChooseTime() < baseTime){
            Calendar rollback = Calendar.getInstance();
            rollback.setTimeInMillis(baseTime);
            int baseDay = rollback.get(Calendar.DAY_OF_YEAR);
            // For baseTime 10:42, 42 % 5 = 2, so 3 minutes are added to reach 10:45. At 10:40 the
            // outer % 5 turns the step of 5 into 0.
            rollback.add(Calendar.MINUTE, (5 - rollback.get(Calendar.MINUTE) % 5) % 5);
            // Rounding past midnight would show 00:00 on baseTime's day; 23:59 stays on it.
            if (rollback.get(Calendar.DAY_OF_YEAR) != baseDay) rollback.add(Calendar.MINUTE, -1);
            //回滚选择时间
            timePicker.setCurrentTime(rollback.get(Calendar.HOUR_OF_DAY), rollback.get(Calendar.MINUTE));
            // Only the time wheel is reset. Each later day starts a full day after baseTime's
            // midnight, so a time before baseTime can only occur on the first day.
            timePicker.invalidate();
        }
        timeChangeListener.onTimeChanged(TimeUtils.formatMillis(getRealChooseTime(), pattern));
    }

    public long getRealChooseTime() {
        // Until both hour and minute have been picked on the wheel, the base time itself is
        // reported.
        if(dayIndex == -1 || hourIndex == -1 || minuteIndex == -1){
            return baseTime;
        }
        // Uses the wheel texts, not their indexes. For example, day index 1, hour "08" and minute
        // "15" give the midnight after the base day plus 8 h 15 min. Text that is not a number
        // throws NumberFormatException.
        return timestamps.get(dayIndex) + Integer.valueOf(hourText) * 60 * 60 * 1000 + Integer.valueOf(minuteText) * 60 * 1000;
    }

    @Override
    public void applySkin() {
        // Skips theming when no context is stored; each wheel is checked for null as well.
        if (context == null) {
            return;
        }
        HelperInterface helper = HelperHolder.getHelper();
        if (helper != null) {
            currentTextColor = helper.getColor(AppR.ColorRes.color_text);
        } else {
            currentTextColor = ResourceUtils2.getColor(AppR.ColorRes.color_text);
        }
        if (null != datePicker) {
            datePicker.setCurrentTextColor(currentTextColor);
        }
        if (null != timePicker) {
            timePicker.setCurrentTextColor(currentTextColor);
        }
    }

    /**
     * @param curSelectDate 选择的时间
     * @param pattern       格式化方式
     */
    public void setDate(long dayCount, long curSelectDate, String dayPatter, String pattern, long baseTime) {
        this.pattern = pattern;
        this.baseTime = baseTime;

        // buildDayList appends to timestamps, so the list is cleared first to keep its indexes in
        // line with the new labels.
        timestamps.clear();
        // datePicker
        Date selectDate = new Date(curSelectDate);
        List<String> dataList = buildDayList(dayCount, selectDate, dayPatter);
        datePicker.setData(dataList);
        // Moves the day wheel to the index buildDayList chose for curSelectDate.
        datePicker.setItemIndex(dayIndex);

        // Hour and minute come from the deprecated Date getters, in the default time zone.
        timePicker.setCurrentTime(selectDate.getHours(), selectDate.getMinutes());
    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    public interface TimeChangeListener {
        void onTimeChanged(String timeStr);
    }
}
