/*
 * Carries every setting of the input screen through the launching Intent, which is why it is
 * Serializable and holds only strings, ints and a boolean. The constructors cover common
 * combinations, and the setters fill in the rest. Zero or null values mean the screen uses its own
 * default: a max length of 0 becomes 15, an input type of 0 keeps the layout's type, and an empty
 * regex turns filtering off.
 */
package com.solrino.collect.input;

import java.io.Serializable;

public class InputConfig implements Serializable {

    /**
     * Fully qualified name of a CommonInputPresenter subclass with a no-arg constructor; an empty
     * or unusable name falls back to the default presenter.
     */
    private String presenterClassName;
    /**
     * A positive value makes the screen return its text to the launching activity under this code;
     * 0 makes it a plain start.
     */
    private int requestCode;
    private String title;
    private String hint;
    private String initialText;
    private int inputType;
    /**
     * Zero or negative means the screen's default of 15 characters for both the filter and the
     * counter.
     */
    private int maxLength;
    private String noticeText;
    /**
     * Regex whose matches are removed from the text after every change; null or empty turns
     * filtering off.
     */
    private String filterRegex;
    private String rightText;

    /**
     * When false, the right button is disabled while the text is blank.
     */
    private boolean rightAlwaysEnabled;

    /**
     * Leaves the request code at 0, so a screen launched with this config returns no result;
     * notice text, filter and right text stay null.
     */
    public InputConfig(String presenterClassName, String title, String hint, String initialText, int maxLength) {
        this.presenterClassName = presenterClassName;
        this.title = title;
        this.hint = hint;
        this.initialText = initialText;
        this.maxLength = maxLength;
    }

    /**
     * Passes empty strings for hint, notice and filter, which the screen treats as unset.
     */
    public InputConfig(String presenterClassName, int requestCode, String title, String initialText, int maxLength) {
        this(presenterClassName, requestCode, title, "", initialText, maxLength, "", "");
    }

    /**
     * The flag is applied after delegating, because the full constructor has no parameter for it.
     */
    public InputConfig(String presenterClassName, int requestCode, String title, String initialText, int maxLength, String noticeText, boolean rightAlwaysEnabled) {
        this(presenterClassName, requestCode, title, "", initialText, maxLength, noticeText, "");
        setRightAlwaysEnabled(rightAlwaysEnabled);
    }

    public InputConfig(String presenterClassName, int requestCode, String title, String initialText, int maxLength, String noticeText, String filterRegex) {
        this(presenterClassName, requestCode, title, "", initialText, maxLength, noticeText, filterRegex);
    }

    /**
     * Input type, right text and the always-enabled flag are not set here, so they stay 0, null
     * and false until their setters are called.
     */
    public InputConfig(String presenterClassName, int requestCode, String title, String hint, String initialText, int maxLength, String noticeText, String filterRegex) {
        this.presenterClassName = presenterClassName;
        this.requestCode = requestCode;
        this.title = title;
        this.hint = hint;
        this.initialText = initialText;
        this.maxLength = maxLength;
        this.noticeText = noticeText;
        this.filterRegex = filterRegex;
    }

    public String getInitialText() {
        return initialText;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getTitle() {
        return title;
    }

    public String getPresenterClassName() {
        return presenterClassName;
    }

    public String getFilterRegex() {
        return filterRegex;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean isRightAlwaysEnabled() {
        return rightAlwaysEnabled;
    }

    public void setRightAlwaysEnabled(boolean rightAlwaysEnabled) {
        this.rightAlwaysEnabled = rightAlwaysEnabled;
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPresenterClassName(String presenterClassName) {
        this.presenterClassName = presenterClassName;
    }

    public void setFilterRegex(String filterRegex) {
        this.filterRegex = filterRegex;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
