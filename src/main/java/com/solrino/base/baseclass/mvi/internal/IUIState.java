package com.solrino.base.baseclass.mvi.internal;

import androidx.annotation.Keep;

/**
 * UI state implementations must implement this interface.
 */
@Keep
public interface IUIState {

}
