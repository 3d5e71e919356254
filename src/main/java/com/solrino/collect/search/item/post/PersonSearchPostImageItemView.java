/*
 * A single square thumbnail cell used in a post's image row, with an optional GIF marker and an
 * optional count badge. setData(ImgInfo) loads the image, resized to a square of viewWidth pixels
 * or of the image's own width when viewWidth is 0, and shows the GIF icon for GIF URLs. The
 * two-argument setData draws the image the same way, then hides the GIF icon and shows a count
 * badge only when the count is positive.
 */
package com.solrino.collect.search.item.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.publish.ImgInfo;

import res.R;

/**
 *单个动态图片组件
 */
public class PersonSearchPostImageItemView extends ConstraintLayout {
    //默认布局尺寸
    private int viewWidth;
    /**
     * The parent row fills this from its own size calculation through setViewWidth. It stays 0
     * when unset, in which case the image's reported width is used for both sides.
     */
    private ShapeableImageView imageView;
    private ImageView gifIconView;
    private TextView imageCountView;

    public PersonSearchPostImageItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonSearchPostImageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonSearchPostImageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.person_search_item_post_images, this, true);
        imageView = findViewById(R.id.iv_image);
        gifIconView = findViewById(R.id.iv_gif_icon);
        imageCountView = findViewById(R.id.tv_image_count);
    }

    public void setData(ImgInfo imgResp) {
        // Both overlays are reset first, so a reused cell never keeps the previous image's
        // markers.
        gifIconView.setVisibility(View.GONE);
        imageCountView.setVisibility(View.GONE);
        if (DensityUtils.isGifUrl(imgResp.getUrl())) {
            gifIconView.setVisibility(View.VISIBLE);
        }
        int width = imgResp.getWidth();
        if (viewWidth != 0) {
            width = viewWidth;
        }
        // The same value is used for width and height, so the load request is always square. For
        // example, viewWidth 322 gives 322x322.
        ImageLoader2.getInstance().displayImage(imageView, imgResp.getUrl(), ImageOptions.create().placeholder(R.color.color_f4f4f4).resize(width, width));
    }

    /**
     * Takes effect at the next setData and does not reload the current image.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }


    /**
     * The badge replaces the GIF icon on this cell. For example, the row passes 7 - 3 = 4 for a
     * post with 7 images, which formats the count string with 4. A count of 0, as with exactly 3
     * images, hides the badge.
     */
    public void setData(ImgInfo imgResp, int count) {
        setData(imgResp);
        gifIconView.setVisibility(GONE);
        imageCountView.setVisibility(View.VISIBLE);
        if (count > 0) {
            imageCountView.setText(String.format(getContext().getResources().getString(R.string.search_nine_grid_count), count));
            imageCountView.setVisibility(VISIBLE);
        } else {
            imageCountView.setVisibility(GONE);
        }
    }
}
