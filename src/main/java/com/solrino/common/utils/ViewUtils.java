package com.solrino.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small layout helpers for views. */
public class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the view's top margin in pixels, when its layout params carry margins. */
    public static void setTopMargin(View view, int topMargin) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    /** Draws the text of a title in bold. */
    public static void setBoldText(TextView view) {
        if (view != null) {
            view.getPaint().setFakeBoldText(true);
        }
    }

    /** Draws the label of a button in bold. */
    public static void setBoldButton(TextView button) {
        setBoldText(button);
    }
}
