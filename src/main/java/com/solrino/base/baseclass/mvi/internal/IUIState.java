package com.solrino.base.baseclass.mvi.internal;

import androidx.annotation.j0_2;

/**
 * UI state implementations must implement this interface.
 */
@j0_2
public interface IUIState {

}
