package com.solrino.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that hands its clicks to a View.OnClickListener.
 */
public class ClickListenerSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public ClickListenerSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
