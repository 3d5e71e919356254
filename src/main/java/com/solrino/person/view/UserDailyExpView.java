package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area of the daily task widget that holds the user's daily experience. Nothing in the app
 * fills it yet, so it stays an empty frame.
 */
public class UserDailyExpView extends FrameLayout {

    public UserDailyExpView(Context context) {
        this(context, null);
    }

    public UserDailyExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
