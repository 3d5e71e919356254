package com.solrino.collect.dynamic.card.audio;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * A tap on an audio card: the page's listener plays the item's audio for its scene.
 */
public abstract class AudioClickListener {

    public void onAudioClick(View view, TimelineItemResp timelineItem) {
        reportClick(view, timelineItem);
    }

    abstract void reportClick(View view, TimelineItemResp timelineItem);

    public abstract String getRequestPage();
}
