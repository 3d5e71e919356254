/*
 * Share card for a live room that is on air. It inflates its layout, starts an animated live
 * badge, and loads a 130dp cover from the room's background picture or, failing that, from the URL
 * given to setCoverUrl. Its view fields are protected so that PreLiveShareCard can fill them from
 * its own layout. release stops the badge animation.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResIds;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

/**
 * 正在直播间分享
 */
public class LiveShareCard implements ShareCardHolder {
    protected Context context;
    /**
     * Kept so release() can stop it. It is null before bindData and after release.
     */
    private AnimationDrawable liveAnimation;
    /**
     * Fallback cover set by the caller before bindData. It is used only when the room has no
     * background picture.
     */
    private String coverUrl;

    protected ImageView coverImage;
    protected ImageView iconCover;
    protected TextView cornerText;

    @Override
    public void bindContainer(ViewGroup container) {
        context = container.getContext();
        View view = LayoutInflater.from(context).inflate(ResIds.layout.chat_type_live, container, true);
        coverImage = (ImageView) view.findViewById(ResIds.id.iv_msg_cover);
        iconCover = (ImageView) view.findViewById(ResIds.id.iv_icon_cover);
        iconCover.setVisibility(View.VISIBLE);
        cornerText = (TextView) view.findViewById(ResIds.id.tv_msg_corner);
    }

    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataLiveRoomInfo) {
            // Live-room cards don't use the corner text.
            cornerText.setVisibility(View.GONE);
            iconCover.setImageResource(ResIds.drawable.live_anim);
            // The cast requires the live_anim resource to inflate as an AnimationDrawable.
            liveAnimation = (AnimationDrawable) iconCover.getDrawable();
            if (liveAnimation != null) {
                liveAnimation.start();
            }

            // Fixes the cover at 130dp, converted to pixels, across the full card width.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context,130));
            coverImage.setLayoutParams(frameParams);

            DataLiveRoomInfo liveResp = (DataLiveRoomInfo) dynamicModel;
            // The background picture takes priority over coverUrl. With neither one, the cover
            // keeps whatever the layout shows.
            if (liveResp.getBackPic() != null) {
                ImageLoader2.getInstance().display(coverImage, liveResp.getBackPic(), ImageOptions.create().height(130));
            } else if (coverUrl != null) {
                ImageLoader2.getInstance().display(coverImage, coverUrl, ImageOptions.create().height(130));
            }
        }
    }

    @Override
    public int getContentWidth() {
        // 247dp wide, which is wider than the 209dp and 210dp of the video and image cards.
        return DensityUtils.dip2px(context,247);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setCoverUrl(String url) {
        this.coverUrl = url;
    }

    /**
     * Returns the first tag only for live-room models, and null for other types or for a null or
     * empty list.
     */
    @Override
    public DataTag getFirstTag(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataLiveRoomInfo) {
            List<DataTag> dataTagList = dynamicModel.getTagList();
            if (dataTagList != null && dataTagList.size() > 0) {
                return dataTagList.get(0);
            }
        }

        return null;
    }

    /**
     * Stops the animation if it is running and drops it, so a second call does nothing.
     */
    @Override
    public void release() {
        if (liveAnimation != null) {
            if (liveAnimation.isRunning()) {
                liveAnimation.stop();
            }
            liveAnimation = null;
        }
    }
}
