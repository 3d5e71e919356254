package com.solrino.im.bean;

/**
 * The fraud warning that a system message of type 1005 carries in its extContent (JSON).
 */
public class ChatFraudAlertBean {
    private String content;

    public String getContent() {
        return content;
    }
}
