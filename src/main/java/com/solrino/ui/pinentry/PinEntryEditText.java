/*
 * Code-entry field that takes its length from the maxLength attribute in the layout and enforces
 * it with a length filter. A single TextWatcher reports every edit to the change listener and
 * reports a full-length code to the entered listener. Each listener setter keeps only the most
 * recent listener.
 */
package com.solrino.ui.pinentry;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a code of a fixed number of characters (the layout's android:maxLength, 4 without
 * one): it tells its listeners of each change, and once the code is complete.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public interface OnPinTextChangedListener {
        void onPinTextChanged(CharSequence str);
    }

    private static final int DEFAULT_LENGTH = 4;

    private int pinLength = DEFAULT_LENGTH;
    private OnPinEnteredListener onPinEnteredListener;
    private OnPinTextChangedListener onPinTextChangedListener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads maxLength in the Android namespace from the layout attributes, falling back to
            // 4 when it is absent.
            pinLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", DEFAULT_LENGTH);
        }
        // This replaces any filters set so far, and input past pinLength is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onPinTextChangedListener != null) {
                    // Runs on every edit, including setText and clearing the field.
                    onPinTextChangedListener.onPinTextChanged(s);
                }
                // The filter keeps the length at or below pinLength, so this fires whenever an
                // edit leaves the code full, including a change to one character of a full code.
                if (onPinEnteredListener != null && s.length() == pinLength) {
                    onPinEnteredListener.onPinEntered(s);
                }
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    /**
     * Replaces the previous change listener, if any.
     */
    public void setmOnPinTextChangedListener(OnPinTextChangedListener listener) {
        this.onPinTextChangedListener = listener;
    }
}
