/*
 * Declares two callbacks with no arguments, and an implementer must provide both.
 */
package com.solrino.read.ui;

public interface ReaderCallback {
    void onBack();

    void onDismiss();
}
