/*
 * Card for a live room: a cover image, a status icon and an auto-scrolling comment list inside an
 * inflated layout with a clipped rounded background. setData loads the cover (room back picture,
 * else the login's avatar, else a fixed placeholder). It then sets the icon, animated unless
 * low-RAM mode is on, and binds the comments. setConfig and setCachedSize must be called before
 * setData to affect it, and the comment list's layout manager and adapter are created on the first
 * bind and reused afterwards.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import app.config2.ResourceIds;

import java.util.List;

public class LivingStatusCardView extends ConstraintLayout {

    private ImageView coverImage;
    private TextView titleText;
    private ImageView statusIcon;
    private AutoScrollRecyclerView commentList;
    private Context context;
    private boolean lowRamPhone;
    /**
     * Size given by the parent for image resizing; 0 falls back to the image view's own size.
     */
    private int cachedWidth;
    private int cachedHeight;

    public LivingStatusCardView(Context context) {
        this(context, null);
    }

    public LivingStatusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.base_layout_living_status_card_view, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        coverImage = root.findViewById(ResourceIds.id.iv_room_cover);
        titleText = root.findViewById(ResourceIds.id.tv_room_title);
        statusIcon = root.findViewById(ResourceIds.id.iv_room_status);
        commentList = root.findViewById(ResourceIds.id.rv_comment);
        setBackgroundResource(ResourceIds.drawable.shape_corner_9);
        setClipToOutline(true);
    }

    /**
     * Picks the first non-empty URL; only when both are empty is the fixed resource set, without
     * going through ImageLoader2.
     */
    private void loadCover(String coverPic, String avatarUrl, ImageView imageView) {
        String url = null;
        if (!TextUtils.isEmpty(coverPic)) {
            url = coverPic;
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            url = avatarUrl;
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.getInstance().displayImage(imageView, url, ImageOptions.create().resize(resolveWidth(imageView), resolveHeight(imageView))
                    .placeholder(ResourceIds.drawable.bg_placeholder_94_53)
                    .lowRamMode(lowRamPhone));
        } else {
            imageView.setImageResource(ResourceIds.drawable.bg_placeholder_375_212);
        }
    }

    /**
     * A positive cached height wins; otherwise it returns the view's current height, which is 0
     * before layout, or 0 for a null view.
     */
    public int resolveHeight(ImageView imageView) {
        if (cachedHeight > 0) {
            return cachedHeight;
        }
        if (imageView != null) {
            return imageView.getHeight();
        }
        return 0;
    }

    /**
     * Same rule as resolveHeight, applied to the width.
     */
    public int resolveWidth(ImageView imageView) {
        if (cachedWidth > 0) {
            return cachedWidth;
        }
        if (imageView != null) {
            return imageView.getWidth();
        }
        return 0;
    }

    /**
     * Used only by the next setData, when loadCover resizes the image.
     */
    public void setCachedSize(int width, int height) {
        this.cachedWidth = width;
        this.cachedHeight = height;
    }

    /**
     * Read by setData and bindComments, so it must be set before setData.
     */
    public void setConfig(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    /**
     * The fallback avatar comes from the login rather than from call data; a null room or login
     * just means no URL from it.
     */
    public void setData(DataLiveRoomInfo room, DataLogin login, List<DataComment> comments) {
        String avatarUrl = login != null ? login.getHeadPortraitUrl() : null;
        loadCover(room != null ? room.getBackPic() : null, avatarUrl, coverImage);

        // The cast below requires the non-low-RAM drawable to be an AnimationDrawable.
        if (lowRamPhone) {
            statusIcon.setImageResource(ResourceIds.drawable.icon_live_01);
        } else {
            statusIcon.setImageResource(ResourceIds.drawable.live_anim);
            ((AnimationDrawable) statusIcon.getDrawable()).start();
        }

        bindComments(comments);
    }

    /**
     * The low-RAM flag and start index are applied on every bind, while the layout manager and
     * adapter are made only when missing, so repeated binds reuse them. Stack-from-end makes the
     * list fill from the bottom.
     */
    private void bindComments(List<DataComment> comments) {
        commentList.setLowRAMPhoneFlag(lowRamPhone);
        commentList.setStartIndex(1);
        if (commentList.getLayoutManager() == null) {
            ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setStackFromEnd(true);
            commentList.setLayoutManager(layoutManager);
            commentList.setHasFixedSize(true);
        }

        // The adapter gets text size 10 with levels hidden; the casts below assume the list's
        // adapter is this LiveCommentAdapter.
        if (commentList.getAdapter() == null) {
            LiveCommentAdapter adapter = new LiveCommentAdapter();
            adapter.setCommentTextSize(10);
            adapter.setLevelHidden(true);
            commentList.setAdapter(adapter);
        }

        // A null or empty list goes to clearData rather than setDataList.
        if (comments != null && comments.size() > 0) {
            ((LiveCommentAdapter) commentList.getAdapter()).setDataList(comments);
        } else {
            ((LiveCommentAdapter) commentList.getAdapter()).clearData();
        }
    }
}
