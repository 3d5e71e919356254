/*
 * Card for an ongoing call, built from an inflated layout clipped to a rounded background. setData
 * binds the logged-in user to the left avatar and the call's anchor to the right one. It also
 * shows the formatted call time, a title built from the anchor's nickname, a cover image, and a
 * status icon that animates unless low-RAM mode is on. setConfig and setCachedSize must come
 * before setData, because setData reads the flags and the cover loading reads the cached size.
 * setMarqueeAnim, called separately, adds a scrolling animation to long titles.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.config2.ResourceIds;
import app.time.TimeFormatter;

public class CallingStatusCardView extends ConstraintLayout {

    private ImageView backgroundImage;
    private ImageView statusIcon;
    public TextView callTimeText;
    public TextView titleText;
    private AvatarImageView leftAvatar;
    private AvatarImageView rightAvatar;
    /**
     * Size given by the parent for image resizing; 0 means fall back to the image view's own size.
     */
    private int cachedWidth;
    private int cachedHeight;
    private boolean showDecorAnim;
    private boolean lowRamPhone;

    public CallingStatusCardView(@NonNull Context context) {
        this(context, null);
    }

    public CallingStatusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallingStatusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(ResourceIds.layout.base_layout_calling_status_card_view, this, true);
        setBackgroundResource(ResourceIds.drawable.shape_corner_9);
        setClipToOutline(true);
        backgroundImage = findViewById(ResourceIds.id.image_call);
        statusIcon = findViewById(ResourceIds.id.iv_call_status);
        callTimeText = findViewById(ResourceIds.id.tv_call_time);
        titleText = findViewById(ResourceIds.id.tv_room_title);
        leftAvatar = findViewById(ResourceIds.id.iv_avatar_left);
        rightAvatar = findViewById(ResourceIds.id.iv_avatar_right);
    }

    /**
     * Uses the room's back picture first, then the anchor's avatar, both loaded through
     * ImageLoader2 with the same resize and placeholder; with neither URL, a fixed resource is set
     * directly.
     */
    private void loadCover(String coverPic, String avatarUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(coverPic)) {
            ImageLoader2.getInstance().displayImage(imageView, coverPic, ImageOptions.create().resize(resolveWidth(imageView), resolveHeight(imageView))
                    .placeholder(ResourceIds.drawable.bg_placeholder_94_53)
                    .lowRamMode(lowRamPhone));
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader2.getInstance().displayImage(imageView, avatarUrl, ImageOptions.create().resize(resolveWidth(imageView), resolveHeight(imageView))
                    .placeholder(ResourceIds.drawable.bg_placeholder_94_53)
                    .lowRamMode(lowRamPhone));
        } else {
            imageView.setImageResource(ResourceIds.drawable.bg_placeholder_160_222);
        }
    }

    /**
     * A positive cached height wins; otherwise it returns the view's laid-out height, which is 0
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

    public void setCachedSize(int width, int height) {
        this.cachedWidth = width;
        this.cachedHeight = height;
    }

    /**
     * Values are read only by the next setData; views already bound keep the old settings.
     */
    public void setConfig(boolean showDecorAnim, boolean lowRamPhone) {
        this.showDecorAnim = showDecorAnim;
        this.lowRamPhone = lowRamPhone;
    }

    /**
     * With no call data, the time, name and avatar URL stay null, the right avatar keeps whatever
     * it showed before, and the title is formatted with a null name.
     */
    public void setData(DataLiveRoomInfo room, DataLogin login, DataRankCall callingChat, boolean hideDramaMaster) {
        String title = null;
        String name = null;
        String avatarUrl = null;
        if (callingChat != null) {
            rightAvatar.setShowDramaMaster(!hideDramaMaster);
            rightAvatar.setData(callingChat.getAnchorResp());
            // Call time formatted with an empty separator.
            title = TimeFormatter.formatElapsedWithSeparator(callingChat.getTime(), "");
            if (callingChat.getAnchorResp() != null) {
                name = callingChat.getAnchorResp().getNickname();
                avatarUrl = callingChat.getAnchorResp().getHeadPortraitUrl();
            }
        }

        leftAvatar.setIsShowDecorAnim(showDecorAnim);
        rightAvatar.setIsShowDecorAnim(showDecorAnim);
        leftAvatar.setLowRAMPhoneFlag(lowRamPhone);
        rightAvatar.setLowRAMPhoneFlag(lowRamPhone);
        callTimeText.setText(title);

        titleText.setText(String.format(getResources().getString(ResourceIds.string.base_rank_call_title), name));
        loadCover(room != null ? room.getBackPic() : null, avatarUrl, backgroundImage);
        // The cast below requires the non-low-RAM drawable to be an AnimationDrawable; the low-RAM
        // branch sets a drawable and starts nothing.
        if (lowRamPhone) {
            statusIcon.setImageResource(ResourceIds.drawable.base_calling_status_card_view_calling_anim_3);
        } else {
            statusIcon.setImageResource(ResourceIds.drawable.base_calling_status_card_view_calling_anim);
            ((AnimationDrawable) statusIcon.getDrawable()).start();
        }
        // The left avatar always shows the login passed in, regardless of call data.
        leftAvatar.setShowDramaMaster(!hideDramaMaster);
        leftAvatar.setData(login);
    }

    /**
     * Measuring with UNSPECIFIED specs gives the title's full text width, ignoring the card's
     * bounds; only titles at least 150dp wide get the marquee. setAnimation attaches it without an
     * explicit start, and a shorter title keeps any animation set earlier.
     */
    public void setMarqueeAnim() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        titleText.measure(spec, spec);
        if (titleText.getMeasuredWidth() >= DensityUtils.dip2px(getContext(), 150)) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), ResourceIds.anim.base_calling_status_card_view_marquee);
            titleText.clearAnimation();
            titleText.setAnimation(animation);
        }
    }
}
