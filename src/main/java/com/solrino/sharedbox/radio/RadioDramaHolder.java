/*
 * Gives access to a possibly null drama and accepts a drama id.
 */
package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDrama;

public interface RadioDramaHolder {
    @org.jetbrains.annotations.Nullable DataRadioDrama getDrama();

    void setDramaId(long dramaId);
}
