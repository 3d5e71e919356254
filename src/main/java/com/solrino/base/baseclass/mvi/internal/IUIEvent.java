package com.solrino.base.baseclass.mvi.internal;

import androidx.annotation.j0_2;

/**
 * A UI event is a one-off event that is not a state event.
 */
@j0_2
public interface IUIEvent {


}
