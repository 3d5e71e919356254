/*
 * Checked throwable carrying a message, an integer code that defaults to 0 and a silent flag that
 * defaults to false; the no-argument constructor takes a default message from the app context.
 */
package com.solrino.base.network;

import app.shared.AppConstants;
import app.shared.AppContextHolder;

public class NetworkException extends Throwable {

    /**
     * Looked up once, when the class loads.
     */
    private static final String DEFAULT_MESSAGE = AppContextHolder.getInstance().getString4(AppConstants.DateFormats.publish_live_net_disconnect);

    private int code;
    private String message;
    private boolean silent = false;

    public int getCode() {
        return code;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public NetworkException() {
        this.message = DEFAULT_MESSAGE;
    }

    public NetworkException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Both getMessage and toString return this field instead of Throwable's, so toString gives
        // the bare message without the class name, and null if null was passed in.
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
