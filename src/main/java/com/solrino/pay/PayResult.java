package com.solrino.pay;

/**
 * The outcome of one payment as the pay channel reports it.
 */
public class PayResult {

    public enum Status {
        SUCCESS, FAILED, CANCELED
    }

    private final Status status;
    private final String msg;

    public PayResult(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public Status getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
