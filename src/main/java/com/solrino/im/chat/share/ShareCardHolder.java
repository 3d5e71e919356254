/*
 * Contract every share card follows: bind to a container, report its size, give its first tag,
 * fill it with data, and release its resources.
 */
package com.solrino.im.chat.share;

import android.view.ViewGroup;

import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.DynamicModel;

public interface ShareCardHolder {

    void bindContainer(ViewGroup container);

    void bindData(DynamicModel dynamicModel);

    int getContentWidth();
    
    int getContentHeight();

    void setCoverUrl(String url);

    DataTag getFirstTag(DynamicModel dynamicModel);
    
    void release();
}
