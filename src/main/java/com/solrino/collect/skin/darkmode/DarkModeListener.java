package com.solrino.collect.skin.darkmode;

import oj.e_2;

/**
 * Callbacks for one dark-mode operation; message and result may be null.
 */
public interface DarkModeListener {
    void onProgress(long progress);

    void onFailed(@e_2 String message);

    void onStart();

    void onSuccess(@e_2 String result);
}
