/*
 * Share card for an image-and-text post. It inflates its layout into the given container, then
 * shows the first image as a fixed-height cover with a corner tip that gives the image count.
 * bindContainer must run before bindData, because bindData reads the context and views that
 * bindContainer stores. URLs passed to setCoverUrl are ignored, and release has nothing to free.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

/**
 * 图文分享
 */
public class ImgTxtShareCard implements ShareCardHolder {

    private Context context;

    private ImageView coverImage;
    private ImageView iconCover;
    private View bottomBg;
    private TextView tipText;
    /**
     * Cover height in pixels, converted from 178dp in bindContainer.
     */
    private int coverHeight;

    @Override
    public void bindContainer(ViewGroup container) {
        context = container.getContext();
        // Inflating with attachToRoot true returns the container itself, so the lookups below
        // search all of the container's children.
        View view = LayoutInflater.from(context).inflate(ResIds.layout.chat_type_img, container, true);
        coverImage = (ImageView) view.findViewById(ResIds.id.iv_msg_cover);
        iconCover = (ImageView) view.findViewById(ResIds.id.iv_icon_cover);
        bottomBg = view.findViewById(ResIds.id.iv_bottom_bg);
        tipText = (TextView) view.findViewById(ResIds.id.tv_msg_corner);

        coverHeight = DensityUtils.dip2px(context, 178);
    }

    @Override
    public void bindData(DynamicModel dynamicModel) {
        // Models of any other type leave the card as it was inflated.
        if (dynamicModel instanceof DataImgTxtResp) {
            // The corner icon is hidden on every image-text card.
            iconCover.setVisibility(View.GONE);
            DataImgTxtResp imgTxtResp = (DataImgTxtResp) dynamicModel;
            // With a null or empty image list, the bottom shade, the tip and the cover stay as the
            // layout sets them.
            if (imgTxtResp.getImgList() != null && imgTxtResp.getImgList().size() > 0) {
                bottomBg.setVisibility(View.VISIBLE);

                tipText.setVisibility(View.VISIBLE);
                // The format string receives the image count, for example 3 for a post with three
                // images.
                tipText.setText(String.format(context.getString(ResIds.string.chat_share_img_tip), imgTxtResp.getImgList().size()));

                Drawable drawable = context.getResources().getDrawable(ResIds.drawable.icon_chat_share_pic);
                // A compound drawable needs explicit bounds, so the drawable's own minimum size is
                // used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable, null, null, null);

                // Only the first image is shown. A null first entry leaves the cover unloaded,
                // while the tip still shows.
                ImgInfo imgInfo = imgTxtResp.getImgList().get(0);
                if (imgInfo != null) {
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, coverHeight);
                    coverImage.setLayoutParams(frameParams);
                    ImageLoader2.getInstance().display(coverImage, imgInfo.getUrl(), ImageOptions.create().placeholder(ResIds.color.color_f4f4f4));
                }
            }
        }
    }

    @Override
    public int getContentWidth() {
        // 210dp wide. The parent reads this after bindContainer, so the context is already set
        // when it is called.
        return DensityUtils.dip2px(context,210);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setCoverUrl(String url) {

    }

    /**
     * Returns the first tag only for image-text models, and null for other types or for a null or
     * empty tag list.
     */
    @Override
    public DataTag getFirstTag(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataImgTxtResp) {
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
