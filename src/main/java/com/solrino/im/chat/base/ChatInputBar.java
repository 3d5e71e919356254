package com.solrino.im.chat.base;

/**
 * The chat page's input bar as the presenters drive it: whether sending is allowed, blocking and
 * unblocking it, and its text (a draft is put back with setContent).
 */
public interface ChatInputBar {

    boolean isSendEnabled();

    void disableInput();

    void enableInput();

    String getContent();

    void setContent(String content);
}
