/*
 * Single-line password field with a trailing eye icon that switches between masked and visible
 * text. The icon exists only while there is text: onTextChanged calls setEyeVisibility, which
 * clears the compound drawables on empty text and otherwise installs the icon for the current
 * pattern if none is there. onTouchEvent treats an ACTION_UP inside the right padding strip as a
 * tap on the icon and flips passwordPattern. An optional TextChangeListener receives the
 * beforeTextChanged and onTextChanged calls that arrive here.
 */
package com.solrino.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import skin.support.widget.SkinCompatEditText;

public class PasswordEditText extends SkinCompatEditText implements TextWatcher {
    private String TAG = "PasswordEditText";
    enum PasswordVisibility { SECRET, PLAIN }
    /**
     * Starts masked, matching the input type that init sets.
     */
    private PasswordVisibility passwordPattern = PasswordVisibility.SECRET;

    private TextChangeListener callback;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine();
        // Removes the default background along with its underline.
        setBackgroundDrawable(null);
        setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void togglePasswordVisibility() {
        // The cursor position is saved before the input type changes and put back afterwards.
        int selecttionend = getSelectionEnd();
        setPasswordPattern(passwordPattern == PasswordVisibility.PLAIN ?  PasswordVisibility.SECRET :  PasswordVisibility.PLAIN);
        setSelection(selecttionend);
    }

    private void setEyeVisibility(boolean nonEmpty) {
        if (nonEmpty) {
            // Index 2 is the right drawable; the icon is installed only when it is missing, so
            // typing does not reset the input type on every keystroke.
            if (getCompoundDrawables()[2] == null) {
                setPasswordPattern(passwordPattern);
            }

        } else {
            // Clears all four drawables; passwordPattern is kept, so the icon returns in the same
            // state once text is typed again.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
    private void setPasswordPattern(PasswordVisibility pattern) {
        int imgId = pattern == PasswordVisibility.PLAIN ? app.network.config.R.drawable.icon_password_visible : app.network.config.R.drawable.icon_password_invisible;

        setCompoundDrawablesWithIntrinsicBounds(0, 0, imgId, 0);
        if (pattern == PasswordVisibility.PLAIN) {
            // Visible mode uses the visible-password variation, so the text is shown unmasked.
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Stored last, after the icon and input type already match the new pattern.
        passwordPattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (callback != null) {
            callback.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing the first character gives length 1 and adds the icon; deleting back to
        // length 0 removes it.
        setEyeVisibility(s.length() != 0);
        if (callback != null) {
            callback.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the right compound drawable is the eye icon; a tap on it toggles the pattern
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                boolean isInnerWidth;
                boolean isInnerHeight;

                int x = (int) event.getX();
                int y = (int) event.getY();

                // getTotalPaddingRight includes the icon and its padding, so with width 600 and
                // total right padding 80, x values 521 to 599 count as taps on the icon.
                isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) &&
                        (x < getWidth());

                isInnerHeight = (y > 0) && (y < getHeight());

                if (isInnerWidth && isInnerHeight) {
                    togglePasswordVisibility();
                }
            }
        }
        // The default handling still runs, so focus and cursor placement work even for taps on the
        // icon.
        return super.onTouchEvent(event);
    }

    /**
     * Passing null stops forwarding, since both forwarding methods check for null.
     */
    public void setCallBack(TextChangeListener callback) {
        this.callback = callback;
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

}
