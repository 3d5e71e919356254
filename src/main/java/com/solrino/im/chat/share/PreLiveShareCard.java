/*
 * Share card for a scheduled live room that hasn't started yet. It reuses LiveShareCard's
 * protected views with its own layout, shows a preview badge, and puts the formatted start time in
 * the corner tip. It keeps its own fallback cover URL. The parent's coverUrl and animation are
 * therefore never set, and the inherited release finds nothing to stop.
 */
package com.solrino.im.chat.share;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResIds;
import app.time.TimeFormatter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;

/**
 * 预告直播分享
 */
public class PreLiveShareCard extends LiveShareCard {

    private View bottomBg;
    private String coverUrl2;

    @Override
    public void bindContainer(ViewGroup container) {
        // Replaces the parent's bindContainer entirely. The inherited fields are filled here so
        // the inherited getContentWidth and getFirstTag still work.
        context = container.getContext();
        View view = LayoutInflater.from(context).inflate(ResIds.layout.chat_type_prelive, container, true);
        bottomBg = (View) view.findViewById(ResIds.id.iv_bottom_bg);
        coverImage = (ImageView) view.findViewById(ResIds.id.iv_msg_cover);
        iconCover = (ImageView) view.findViewById(ResIds.id.iv_icon_cover);
        iconCover.setVisibility(View.VISIBLE);
        cornerText = (TextView) view.findViewById(ResIds.id.tv_msg_corner);
    }

    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataLiveRoomInfo) {
            DataLiveRoomInfo dataLive = (DataLiveRoomInfo) dynamicModel;
            if (dataLive != null) {
                iconCover.setImageResource(ResIds.drawable.icon_feed_card_live_foreshow);
                bottomBg.setVisibility(View.VISIBLE);

                cornerText.setVisibility(View.VISIBLE);

                Drawable drawable = context.getResources().getDrawable(ResIds.drawable.base_icon_chat_share_voice);
                // The bounds start at -3,-3 and end 6px short of the minimum size: a 30x30 icon is
                // drawn from -3 to 24, about 27px square and shifted up and to the left.
                drawable.setBounds(-3, -3, drawable.getMinimumWidth() - 6, drawable.getMinimumHeight() - 6);
                cornerText.setCompoundDrawables(drawable, null, null, null);

                // The start time is formatted with today and tomorrow wording before it fills the
                // tip string.
                cornerText.setText(String.format(context.getString(ResIds.string.chat_share_prelive_tip), TimeFormatter.formatWithTodayTomorrow(context, dataLive.getLiveStartTime())));

                int roomCoverHeight = DensityUtils.dip2px(context,130);

                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, roomCoverHeight);
                coverImage.setLayoutParams(frameParams);

                // Uses the same fallback as the live card: the background picture first, then the
                // URL from setCoverUrl.
                if (dataLive.getBackPic() != null) {
                    ImageLoader2.getInstance().display(coverImage, dataLive.getBackPic(), ImageOptions.create().height(130));
                } else if (coverUrl2 != null) {
                    ImageLoader2.getInstance().display(coverImage, coverUrl2, ImageOptions.create().height(130));
                }
            }
        }
    }

    /**
     * Stores the URL in coverUrl2 so the fallback above can see it. The parent's coverUrl stays
     * null.
     */
    @Override
    public void setCoverUrl(String url) {
        this.coverUrl2 = url;
    }

}
