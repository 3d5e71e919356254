package com.solrino.unitydata;

import com.solrino.data.video.DataHomeVideoContent;

/**
 * A shared video post: the post, and the video it carries.
 */
public class CheckTipPopup extends DynamicModel {

    private DataHomeVideoContent videoContent;

    public DataHomeVideoContent getVideoContent() {
        return videoContent;
    }
}
