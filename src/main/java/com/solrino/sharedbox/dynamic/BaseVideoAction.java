package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;

/**
 * What a feed video card does when clicked: its anime tag, the card itself, or the card with the
 * source it was opened from.
 */
public abstract class BaseVideoAction implements TimelineCardClickListener {

    public abstract void onAnimeTagClick(View v, DataHomeVideoContent videoResp);

    public abstract void onItemClick(View view, DataHomeVideoContent videoResp);

    public abstract void onItemClickAt(View view, DataHomeVideoContent videoResp, int from);

    /** The page the clicks are reported under. */
    public abstract String getRequestPage();

    /** The card's video itself is clicked: opens the item as a click on the card does. */
    @Override
    public void onContentClick(View view, TimelineItemResp resp) {
        if (resp != null) {
            onItemClick(view, resp.getVideoResp());
        }
    }
}
