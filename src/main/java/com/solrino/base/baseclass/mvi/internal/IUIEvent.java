package com.solrino.base.baseclass.mvi.internal;

import androidx.annotation.Keep;

/**
 * A UI event is a one-off event that is not a state event.
 */
@Keep
public interface IUIEvent {


}
