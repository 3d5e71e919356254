package com.solrino.base.baseclass.mvi;

/**
 * Marker interface.
 */
public interface UiMarker {
}
