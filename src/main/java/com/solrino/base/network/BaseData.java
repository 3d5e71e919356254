package com.solrino.base.network;

import java.io.Serializable;

/**
 * Marker for the data part of a response.
 */
public interface BaseData extends Serializable {
}
