/*
 * Shows a time as two WheelCrossPicker columns in a horizontal LinearLayout, one listing 0 to 23
 * and one 0 to 59, and keeps the hour and minute fields in step with them. Values go in through
 * setCurrentTime, which clamps them and moves both wheels. They come back when a wheel settles,
 * because every listener on either wheel is wrapped in a Forward that writes the settled index
 * into hour or minute before passing the event on. setDigitType rebuilds both lists and reapplies
 * the stored time.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An hour wheel (0 to 23) and a minute wheel (0 to 59) side by side. Each item is the number
 * written with at least digitType digits, and its index is its value.
 */
public class WheelTimePicker extends LinearLayout {
    private final WheelCrossPicker hourWheel;
    private final WheelCrossPicker minuteWheel;
    private int digitType = 2;
    private int hour;
    private int minute;

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new WheelCrossPicker(context);
        minuteWheel = new WheelCrossPicker(context);
        // Wrapping no listener still lets a settled wheel update hour and minute when the caller
        // never sets one.
        hourWheel.setOnWheelChangeListener(new Forward(null, true));
        minuteWheel.setOnWheelChangeListener(new Forward(null, false));
        addView(hourWheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(minuteWheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Fills both wheels once they are added; hour and minute are still 0 here, so the wheels
        // start at hour 0, minute 0.
        updateData();
    }

    public void setDigitType(int digitType) {
        this.digitType = digitType;
        updateData();
    }

    private void updateData() {
        hourWheel.setData(numbers(24));
        minuteWheel.setData(numbers(60));
        // setData resets each wheel's scroll, so reapplying the stored time puts both wheels back
        // on hour and minute.
        setCurrentTime(hour, minute);
    }

    private List<String> numbers(int count) {
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // The width flag follows digitType: 2 gives "%02d", so 7 becomes "07"; 1 gives "%01d"
            // and a plain "7".
            list.add(String.format(Locale.US, "%0" + digitType + "d", i));
        }
        return list;
    }

    /** Both wheels report through their own listener; the selected index is the value. */
    public void setOnWheelHourChangeListener(final AbstractWheelPicker.OnWheelChangeListener listener) {
        // Replaces the wheel's Forward rather than adding to it; the new Forward still records the
        // hour, so getHour keeps working.
        hourWheel.setOnWheelChangeListener(new Forward(listener, true));
    }

    public void setOnWheelMinuteChangeListener(final AbstractWheelPicker.OnWheelChangeListener listener) {
        minuteWheel.setOnWheelChangeListener(new Forward(listener, false));
    }

    public void setCurrentTime(int hour, int minute) {
        // Out-of-range values are clamped, so 25 becomes 23 and -3 becomes 0, and both are valid
        // wheel indices.
        this.hour = Math.max(0, Math.min(23, hour));
        this.minute = Math.max(0, Math.min(59, minute));
        hourWheel.setItemIndex(this.hour);
        minuteWheel.setItemIndex(this.minute);
    }

    /**
     * Reflects the last setCurrentTime or the last settled hour wheel, not a drag still in
     * progress.
     */
    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setItemSpace(int itemSpace) {
        hourWheel.setItemSpace(itemSpace);
        minuteWheel.setItemSpace(itemSpace);
    }

    public void setTextColor(int color) {
        hourWheel.setTextColor(color);
        minuteWheel.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        hourWheel.setCurrentTextColor(color);
        minuteWheel.setCurrentTextColor(color);
    }

    /** Keeps the chosen hour or minute before handing the event on. */
    private class Forward implements AbstractWheelPicker.OnWheelChangeListener {
        private final AbstractWheelPicker.OnWheelChangeListener listener;
        private final boolean isHour;

        Forward(AbstractWheelPicker.OnWheelChangeListener listener, boolean isHour) {
            this.listener = listener;
            this.isHour = isHour;
        }

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
            if (listener != null) {
                listener.onWheelScrolling(deltaX, deltaY);
            }
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }

        @Override
        public void onWheelSelected(int index, String data) {
            // The index is the value because each list runs 0, 1, 2 and so on in order.
            if (isHour) {
                hour = index;
            } else {
                minute = index;
            }
            if (listener != null) {
                listener.onWheelSelected(index, data);
            }
        }
    }
}
