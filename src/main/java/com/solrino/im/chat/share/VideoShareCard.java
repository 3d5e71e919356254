/*
 * Share card for a video post. It sizes the cover for landscape or portrait and loads the static
 * cover. It then loads either a WebP cover into the same view, or a GIF into a separate view that
 * replaces the cover once it is ready. bindContainer must run first, because it stores the
 * context, the views and both heights.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.resources.ResIds;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.ImageFileUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.CheckTipPopup;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

/**
 * 视频分享
 */
public class VideoShareCard implements ShareCardHolder {

    private Context context;
    private ImageView coverImage;
    private ImageView iconCover;
    private ImageView gifImage;
    /**
     * Cover heights in pixels, converted from 178dp for landscape and 316dp for portrait.
     */
    private int landscapeHeight;
    private int portraitHeight;

    /**
     * Loads the GIF resized to w by h. Only when the image is ready does it show the GIF view and
     * hide the static cover, so a failed load leaves the static cover in place.
     */
    private void loadGif(String loadUrl, int defaultRId, final ImageView gifImage, int w, int h) {
        ImageLoader2.getInstance().display(gifImage, loadUrl, ImageOptions.create().resize(w, h).placeholder(defaultRId).listener(new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Object resource) {
                gifImage.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
                return true;
            }

        }));
    }

    @Override
    public void bindContainer(ViewGroup container) {
        context = container.getContext();
        View view = LayoutInflater.from(context).inflate(ResIds.layout.chat_type_video, container, true);
        coverImage = (ImageView) view.findViewById(ResIds.id.iv_msg_cover);
        iconCover = (ImageView) view.findViewById(ResIds.id.iv_icon_cover);
        gifImage = (ImageView) view.findViewById(ResIds.id.iv_msg_cover_gif);
        iconCover.setVisibility(View.VISIBLE);
        // Video cards never use the corner text.
        view.findViewById(ResIds.id.tv_msg_corner).setVisibility(View.GONE);

        landscapeHeight = DensityUtils.dip2px(context,178);
        portraitHeight = DensityUtils.dip2px(context,316);
    }

    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof CheckTipPopup) {
            DataHomeVideoContent content = ((CheckTipPopup) dynamicModel).getVideoContent();
            if (content != null) {
                iconCover.setImageResource(ResIds.drawable.video_click_play_selector);

                // A video that is wider than tall gets the landscape height. A square video, for
                // example 720x720, falls through to the portrait height.
                if (content.getWidth() > content.getHeight()) {
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, landscapeHeight);
                    coverImage.setLayoutParams(frameParams);
                    // The GIF view gets the same size, so swapping it in doesn't change the card's
                    // height.
                    gifImage.setLayoutParams(frameParams);
                } else {
                    FrameLayout.LayoutParams frameParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, portraitHeight);
                    coverImage.setLayoutParams(frameParams2);
                    gifImage.setLayoutParams(frameParams2);
                }

                String coverImg = content.getCoverPic();
                if (coverImg != null) {
                    coverImage.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.GONE);
                    // The image is requested at the screen width.
                    ImageLoader2.getInstance().display(coverImage, coverImg, ImageOptions.create().width(DensityUtils.getScreenWidth(coverImage.getContext())).placeholder(ResIds.color.color_f4f4f4));
                }

                String coverWebp = content.getCoverWebp();
                // A non-empty WebP cover is loaded into the same cover view after the static one,
                // and in that case no GIF is tried.
                if (!TextUtils.isEmpty(coverWebp)) {
                    ImageLoader2.getInstance().display(coverImage, coverWebp, ImageOptions.create().width(DensityUtils.getScreenWidth(coverImage.getContext())).placeholder(ResIds.color.color_f4f4f4));
                } else {
                    String coverGif = content.getCoverGif();

                    // Only a URL that ImageFileUtils reports as a GIF is loaded; any other URL
                    // leaves the static cover showing.
                    if (coverGif != null && ImageFileUtils.isGif(coverGif)) {
                        if (content.getWidth() > content.getHeight()) {
                            // The resize is 178x178 for landscape and 178x316 for portrait. These
                            // numbers are passed as written, while the view heights were converted
                            // from dp.
                            loadGif(coverGif, ResIds.color.color_f4f4f4, gifImage, 178, 178);
                        } else {
                            loadGif(coverGif, ResIds.color.color_f4f4f4, gifImage, 178, 316);

                        }
                    }
                }

            }
        }
    }

    @Override
    public int getContentWidth() {
        // 209dp wide. The parent uses this to size its root.
        return DensityUtils.dip2px(context,209);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setCoverUrl(String url) {

    }

    /**
     * Returns the first tag only when the model is a DataHomeVideoContent, a different type check
     * from bindData's CheckTipPopup. It returns null for other types and for a null or empty list.
     */
    @Override
    public DataTag getFirstTag(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataHomeVideoContent) {
            List<DataTag> dataTagList = dynamicModel.getTagList();
            if (dataTagList != null && dataTagList.size() > 0) {
                return dataTagList.get(0);
            }
        }
        return null;
    }

    @Override
    public void release() {

    }
}
