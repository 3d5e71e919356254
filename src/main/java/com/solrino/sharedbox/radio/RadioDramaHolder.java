package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDrama;

/**
 * Passed to RadioPlayCallback.onDramaChanged when the playing drama switches.
 */
public interface RadioDramaHolder {
    @oj.e_2 DataRadioDrama getDrama();

    void setDramaId(long dramaId);
}
