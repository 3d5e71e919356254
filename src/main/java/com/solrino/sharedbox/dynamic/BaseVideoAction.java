package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.video.DataHomeVideoContent;

/**
 * What a feed video card does when clicked: its anime tag, the card itself, or the card with the
 * source it was opened from.
 */
public abstract class BaseVideoAction {

    public abstract void onAnimeTagClick(View v, DataHomeVideoContent videoResp);

    public abstract void onItemClick(View view, DataHomeVideoContent videoResp);

    public abstract void onItemClickAt(View view, DataHomeVideoContent videoResp, int from);

    /** The page the clicks are reported under. */
    public abstract String getRequestPage();
}
