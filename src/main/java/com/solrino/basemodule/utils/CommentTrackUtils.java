/*
 * Builds a map of the comment's id, root id and root type, each as text, and reports them as an
 * event named comment_publish under consume; a null comment reports nothing.
 */
package com.solrino.basemodule.utils;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.comment.DataComment;

import java.util.HashMap;

/**
 * Reports a comment that the user has just posted.
 */
public final class CommentTrackUtils {

    private CommentTrackUtils() {
    }

    public static void track(DataComment comment) {
        if (comment == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("comment_id", String.valueOf(comment.getCommentId()));
        params.put("root_id", String.valueOf(comment.getRootId()));
        params.put("root_type", String.valueOf(comment.getRootType()));
        Analytics.getInstance().createEvent("consume", "comment_publish").setParams(params).report();
    }
}
