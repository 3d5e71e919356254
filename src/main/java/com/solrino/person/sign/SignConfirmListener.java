package com.solrino.person.sign;

/**
 * Told when the user confirms in a sign dialog: the daily dialog's record button (onConfirm()),
 * or the record dialog's make-up sign for a number of days (onConfirm(signDays)).
 */
public interface SignConfirmListener {

    void onConfirm();

    void onConfirm(int signDays);
}
