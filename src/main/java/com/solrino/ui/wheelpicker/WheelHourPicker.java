package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A wheel of the 24 whole hours, each written "H:00". The digit type is the least number of
 * digits the hour is written with: 1 gives "9:00", 2 gives "09:00".
 */
public class WheelHourPicker extends AbstractWheelPicker {
    private int digitType = 2;

    public WheelHourPicker(Context context) {
        this(context, null);
    }

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHours();
    }

    public void setDigitType(int digitType) {
        this.digitType = digitType;
        updateHours();
    }

    public void setCurrentHour(int hour) {
        setItemIndex(Math.max(0, Math.min(23, hour)));
    }

    private void updateHours() {
        List<String> hours = new ArrayList<>(24);
        for (int hour = 0; hour < 24; hour++) {
            hours.add(String.format(Locale.US, "%0" + digitType + "d:00", hour));
        }
        setData(hours);
    }
}
