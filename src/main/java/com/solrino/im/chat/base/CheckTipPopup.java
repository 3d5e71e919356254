package com.solrino.im.chat.base;

/**
 * A row of an own message that shows its sending state: 1 sending, 0 sent, -1 failed (tap to
 * resend), -2 refused.
 */
public interface CheckTipPopup {

    void updateStatus(int status);
}
