/*
 * Callback reporting a newly chosen range as a begin and an end time.
 */
package com.solrino.collect.comment.utils;

public interface TimeRangeListener {

    void onRangeChanged(long beginTime, long endTime);

}
