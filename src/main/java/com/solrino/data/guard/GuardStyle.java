package com.solrino.data.guard;

import android.content.Context;
import android.widget.TextView;

import app.shared.AppContextHolder;

/**
 * How a guard tag is drawn: its name, style and the icon the style names.
 */
public class GuardStyle {
    private String name;
    private int styleId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    /**
     * The drawable named iconName in the app's resources, or 0 when there is none.
     */
    public int getResId(String iconName) {
        Context context = AppContextHolder.getInstance().appContext;
        if (context == null || iconName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    /**
     * Shows the name on view with the icon at its start and the given text color.
     */
    public void bindTextView(TextView view, int resId, int textColor) {
        if (view == null) {
            return;
        }
        view.setText(name);
        view.setTextColor(textColor);
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
