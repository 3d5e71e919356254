/*
 * Shows a day wheel and an hour and minute wheel from one layout, and turns their selections into
 * a display string and a millisecond time. The day list has a "now" entry followed by 31 days
 * starting today, with a list of midnight timestamps at the same indexes. Each wheel's selection
 * listener stores its index and text in fields and calls notifyTimeChanged, which builds the
 * string for the registered listener and adds an am or pm suffix for the US locale.
 * getRealChooseTime adds the stored hour and minute indexes to the chosen day's timestamp, or
 * returns -1 for "now".
 */
package com.solrino.ui.wheelpicker.viewex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.ui.wheelpicker.WheelTimePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import res.AppR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WheelDateEx extends RelativeLayout {

    int      defaultTextColor        = Color.BLACK;
    int      defaultCurrentTextColor = Color.BLACK;
    /**
     * 时间对应的时间戳
     */
    private List<Long> timestamps = new ArrayList<>();
    /**
     * Label of the last selected day. The reported string uses it only for entries after "today",
     * and getDate also uses it.
     */
    private String      dayText  = "";
    private String      hourText   = "";
    private String      minuteText = "";
    /**
     * Index into both the day list and timestamps: 0 is the "now" entry and 1 is today. It stays 0
     * until the day wheel reports a selection.
     */
    private int         dayIndex;
    /**
     * Raw wheel indexes, not clock values; getRealChooseTime scales the minute index by five
     * minutes.
     */
    private int         selectedHour;
    private int         selectedMinute;

    // 时间改变监听
    private TimeChangeListener timeChangeListener;
    private Context      context;
    protected int        textColor;
    protected int        currentTextColor;
    // 时间格式化类型，Locale.Us，表示美国时间
    private Locale       locale;
    private WheelCrossPicker datePicker;
    private WheelTimePicker  timePicker;

    public WheelDateEx(Context context) {
        this(context, null);
    }

    public WheelDateEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDateEx(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Both colours fall back to black when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.WheelDateEx);
        textColor = typedArray.getColor(AppR.StyleableRes.WheelDateEx_wheel_time_text_color, defaultTextColor);
        currentTextColor = typedArray.getColor(AppR.StyleableRes.WheelDateEx_wheel_time_current_text_color, defaultCurrentTextColor);

        View view = LayoutInflater.from(context).inflate(AppR.LayoutRes.whell_date_ex, this, true);

        datePicker = (WheelCrossPicker) view.findViewById(AppR.IdRes.date_wheel_curved);
        timePicker = (WheelTimePicker) view.findViewById(AppR.IdRes.time_wheel_curved);
        // setDate uses datePicker, so it must follow the findViewById lookups above.
        setDate();
        // Only the time wheel is coloured here; setTimeCurTextColor is what colours the day wheel.
        setTimeTextColors(textColor, currentTextColor);
        timePicker.setDigitType(2);
        timePicker.setItemSpace(getResources().getDimensionPixelSize(AppR.DimenRes.ItemSpaceLarge));
        initListeners();
        typedArray.recycle();
    }

    /**
     * 构建日期列表
     */
    private List<String> buildDayList() {
        // Day labels use the date_format resource with English month and day names, whatever the
        // device locale.
        SimpleDateFormat format = new SimpleDateFormat(getResources().getString(AppR.StringRes.date_format), Locale.ENGLISH);
        Calendar currentDate = Calendar.getInstance();
        // Truncating to local midnight makes every timestamp a day start, so getRealChooseTime can
        // add hour and minute offsets to it.
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.MILLISECOND, 0);

        long today = currentDate.getTimeInMillis();
        List<String> dayList = new ArrayList<>();
        // time is yesterday's midnight, so day n maps to today plus n - 1 days: day 1 is today,
        // day 2 tomorrow, and so on up to day 31.
        long time = today - 24 * 3600000;
        dayList.add(getResources().getString(AppR.StringRes.now));
        // The "now" entry gets -1 so that timestamps and dayList keep the same indexes, with 32
        // entries in each.
        timestamps.add(-1L);
        for (int day = 1; day <= MAX_DAY_COUNT; day++) {
            Date d = new Date();
            d.setTime(day * 24 * 3600000L + time);
            timestamps.add(d.getTime());
            if (day == 1) {
                dayList.add(getResources().getString(AppR.StringRes.today));
            } else {
                dayList.add(format.format(d));
            }
        }
        return dayList;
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

                // Choosing "now" hides the time wheel. INVISIBLE keeps its layout space, so the
                // day wheel does not shift.
                if (i == 0) {
                    timePicker.setVisibility(View.INVISIBLE);
                } else {
                    timePicker.setVisibility(View.VISIBLE);
                }

                dayIndex = i;
                dayText = s;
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
                // The index feeds getRealChooseTime and the text feeds the display string.
                selectedHour = i;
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
                selectedMinute = i;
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
        // Without a listener nothing is built, but the wheel callbacks have already updated the
        // fields.
        if (timeChangeListener == null) {
            return;
        }

        String hour = hourText;
        String estStr = "";
        // The am/pm suffix is only used when the locale set through setLocaleFormat is the same
        // object as Locale.US. Hours from 12 up are shifted down and labelled pm, and hour 0 or 12
        // shows as 12. For example, "15" becomes "3" with the pm text.
        if (locale != null && locale == Locale.US) {
            estStr = getResources().getString(AppR.StringRes.time_est, getResources().getString(AppR.StringRes.time_am));
            int hourInt = 0;
            // If the hour text is not a number, hourInt stays 0 and the raw text is shown with the
            // am suffix.
            try {
                hourInt = Integer.parseInt(hour);
                if (hourInt == 0) {
                    hour = HALF_DAY_HOURS + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hourInt >= HALF_DAY_HOURS) {
                int newHourInt = hourInt - HALF_DAY_HOURS;
                hour = (newHourInt == 0 ? HALF_DAY_HOURS : newHourInt) + "";
                estStr = getResources().getString(AppR.StringRes.time_est, getResources().getString(AppR.StringRes.time_pm));
            }
        }
        // Index 0 reports only the "now" text and ignores hour and minute. Index 1 uses the today
        // string rather than dayText.
        if (dayIndex == 0) {
            timeChangeListener.onTimeChanged(getResources().getString(AppR.StringRes.now));
        } else if (dayIndex == 1) {
            timeChangeListener.onTimeChanged(getResources().getString(AppR.StringRes.today) + " " + hour + " : " + minuteText + estStr);
        } else {
            timeChangeListener.onTimeChanged(dayText + " " + hour + " : " + minuteText + estStr);
        }

    }

    public String getDate() {
        // Joins the stored day label with the time wheel's getHour value; no minute is included.
        return dayText + " " + timePicker.getHour();
    }

    public long getRealChooseTime(){
        // Returns -1 for "now", the same marker stored at timestamps index 0. Otherwise, for
        // example, day index 2, hour index 9 and minute index 6 give tomorrow's midnight plus 9 h
        // 30 min.
        if(dayIndex == 0){
            return -1L;
        }
        long hourMillis = selectedHour * 60 * 60 * 1000;
        long minuteMillis = selectedMinute * 5 * 60 * 1000;
        return timestamps.get(dayIndex) + minuteMillis + hourMillis;
    }

    public void setDate() {
        // buildDayList appends, so the list is cleared first. Without this a second call would
        // keep the old entries at the front, and the day indexes would point at them.
        timestamps.clear();
        List<String> days = buildDayList();
        datePicker.setData(days);
    }

    public void setLocaleFormat(Locale locale) {
        this.locale = locale;
    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    public void setTimeCurTextColor(int timeCurTextColor) {
        // Unlike the constructor, this also colours the day wheel.
        this.currentTextColor = timeCurTextColor;
        if (null != datePicker) {
            datePicker.setCurrentTextColor(timeCurTextColor);
        }
        if (null != timePicker) {
            timePicker.setCurrentTextColor(timeCurTextColor);
        }
    }

    public interface TimeChangeListener {
        void onTimeChanged(String timeStr);
    }

    /**
     * Days listed after the "now" entry, today included.
     */
    private static final int MAX_DAY_COUNT      = 31;    // 最大支持31天
    private static final int HALF_DAY_HOURS     = 12;

}
