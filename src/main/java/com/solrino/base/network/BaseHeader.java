package com.solrino.base.network;

import java.io.Serializable;

/**
 * The header of every response: the business code (200 is success), its message, and an optional
 * text the client shows as a toast.
 */
public class BaseHeader implements Serializable {
    private int code;
    private String msg;
    private String toastAlert;
    private boolean alert;
    private String requestId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToastAlert() {
        return toastAlert;
    }

    public boolean isAlert() {
        return alert;
    }

    public String getRequestId() {
        return requestId;
    }
}
