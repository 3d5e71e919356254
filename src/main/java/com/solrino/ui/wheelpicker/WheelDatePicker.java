/*
 * The year, month and day fields hold the chosen date, and each wheel's index is derived from
 * them: the year index is year minus fromYear, and the month and day indexes are the value minus
 * one. Any change of year or month, from code or from a wheel, ends in updateDays, which refits
 * the day wheel and clamps the day. The wheels must exist before setYearRange runs, since it fills
 * the year wheel and calls updateDays.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import res.R;

/**
 * Year, month and day wheels side by side, each followed by its label. The day wheel follows the
 * length of the chosen month. Each settled wheel reports the whole date, written "yyyy-MM-dd", to
 * the OnWheelChangeListener.
 */
public class WheelDatePicker extends LinearLayout {
    private final DateWheel yearWheel;
    private final DateWheel monthWheel;
    private final DateWheel dayWheel;
    private final List<TextView> labels = new ArrayList<>();
    /**
     * Year that index 0 of the year wheel stands for; setCurrentDate and onItemSelected turn
     * indexes into years with it.
     */
    private int fromYear = 1900;
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private AbstractWheelPicker.OnWheelChangeListener onWheelChangeListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context, R.string.wheel_picker_year);
        monthWheel = addWheel(context, R.string.wheel_picker_month);
        dayWheel = addWheel(context, R.string.wheel_picker_day);
        setYearRange(fromYear, Calendar.getInstance().get(Calendar.YEAR));
        monthWheel.setData(numbers(1, 12));
        updateDays();
    }

    private DateWheel addWheel(Context context, int labelRes) {
        DateWheel wheel = new DateWheel(context);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setText(labelRes);
        labels.add(label);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /**
     * Both ends are included, so numbers(1, 12) gives twelve entries; a from above to gives an
     * empty list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
        for (DateWheel wheel : new DateWheel[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setOnWheelChangeListener(listener);
        }
    }

    public void setYearRange(int from, int to) {
        fromYear = from;
        yearWheel.setData(numbers(from, to));
        // The kept year is clamped into the new range: with year 2000, setYearRange(2010, 2020)
        // moves it to 2010 and selects index 0.
        year = Math.max(from, Math.min(to, year));
        yearWheel.setItemIndex(year - from);
        updateDays();
    }

    /**
     * Month is 1 to 12. A year outside the range is moved to its nearest end.
     */
    public void setCurrentDate(int year, int month, int day) {
        // The year goes through the clamped wheel index and is read back from it: with fromYear
        // 1900 and 125 years, 1850 selects index 0 and sets year 1900.
        yearWheel.setItemIndex(Math.max(0, Math.min(yearWheel.count() - 1, year - fromYear)));
        this.year = fromYear + yearWheel.index();
        this.month = Math.max(1, Math.min(12, month));
        monthWheel.setItemIndex(this.month - 1);
        // The day is not clamped here; updateDays fits it to the month, so 31 with April becomes
        // 30.
        this.day = day;
        updateDays();
    }

    /**
     * Refills the day wheel with the days of the chosen month, keeping the day within it.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0. Day 1 keeps the set date from rolling into the next month
        // before the length is read: February gives 29 in 2024 and 28 in 2023.
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(1, Math.min(days, day));
        dayWheel.setData(numbers(1, days));
        dayWheel.setItemIndex(day - 1);
    }

    public void setTextSize(int textSize) {
        yearWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        dayWheel.setTextSize(textSize);
    }

    public void setTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        yearWheel.setCurrentTextColor(color);
        monthWheel.setCurrentTextColor(color);
        dayWheel.setCurrentTextColor(color);
    }

    public void setLabelTextSize(int textSize) {
        for (TextView label : labels) {
            // Sizes are taken as pixels, unlike TextView.setTextSize(float), which reads scaled
            // points.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setLabelColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    /**
     * One of the three wheels. On settling it updates the date and reports all of it.
     */
    private class DateWheel extends AbstractWheelPicker {
        DateWheel(Context context) {
            super(context);
        }

        /**
         * Mirrors the selection, whether set from code or by a settled wheel, so setCurrentDate
         * can read the year back through index().
         */
        private int selectedIndex;

        int count() {
            return data.size();
        }

        int index() {
            return selectedIndex;
        }

        @Override
        public void setItemIndex(int index) {
            selectedIndex = index;
            super.setItemIndex(index);
        }

        @Override
        protected void onItemSelected(int index) {
            selectedIndex = index;
            // Year and month refit the day wheel because the month's length can change: settling
            // the month wheel on February in 2023 with day 31 chosen moves the day to 28.
            if (this == yearWheel) {
                year = fromYear + index;
                updateDays();
            } else if (this == monthWheel) {
                month = index + 1;
                updateDays();
            } else {
                day = index + 1;
            }
            // The index passed is this wheel's own, while the string carries the whole date.
            if (onWheelChangeListener != null) {
                // Locale.US keeps ASCII digits and %02d pads month and day: 2024, 3, 5 gives
                // "2024-03-05".
                onWheelChangeListener.onWheelSelected(index,
                        String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            }
        }
    }
}
