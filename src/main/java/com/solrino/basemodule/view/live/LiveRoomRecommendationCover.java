/*
 * A live room card cover: a shaped cover image with masks, a status icon with viewer or schedule
 * text, the anchor name and a tag view, all filled from a DataLiveRoomInfo. init inflates the
 * layout and sizes the shared image options. setRoomData picks the cover image, the status text
 * and the name click target, and reads showHot, showAnchorName, lowRamPhone and imageHit. Those
 * setters therefore have to be called before setRoomData to affect it. Animated status icons can
 * be started and stopped separately, and setCoverCornerAble switches the image and mask shapes
 * between rounded and square.
 */
package com.solrino.basemodule.view.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.sharedbox.live.LiveRoomCardTagView;
import com.solrino.ui.image.CustomSizeShapeableImageView;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import app.time.QuantityStrings;
import app.time.TimeFormatter;
import util.time.TimeUtils;

/**
 * 直播卡片封面
 */
public class LiveRoomRecommendationCover extends FrameLayout {

    private CustomSizeShapeableImageView coverImage;
    private ImageView statusImage;
    private ImageView liveStatusIcon;
    private TextView viewerCountText;
    private TextView anchorNameText;
    private CustomSizeShapeableImageView maskImage;
    private CustomSizeShapeableImageView bottomMaskImage;
    /**
     * Computed in init; readLayoutAttributes then overwrites both from the XML layout size. That
     * size can be the negative MATCH_PARENT or WRAP_CONTENT constants.
     */
    private int layoutWidth = 0;
    private int layoutHeight = 0;
    private boolean  showHot = true;
    private boolean showAnchorName = true;
    /**
     * Resource id of the top status image. Zero means none has been set, which lets setRoomData
     * hide the status image.
     */
    private int imageHit = 0;
    private Context context;

    private boolean lowRamPhone;

    /**
     * Static, so every cover shares it. Its resize target comes from the first instance's init,
     * and the low-RAM flag that loadCover sets on it applies to all covers.
     */
    private static ImageOptions sharedImageOptions;
    private ShapeAppearanceModel roundedShape, bottomShape, noCornerShape;
    private int cornerRadius;

    LiveRoomCardTagView tagView;

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public LiveRoomRecommendationCover(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveRoomRecommendationCover(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readLayoutAttributes(context, attrs, 0, 0);
    }

    public LiveRoomRecommendationCover(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readLayoutAttributes(context, attrs, defStyleAttr, 0);
    }

    public LiveRoomRecommendationCover(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        readLayoutAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void readLayoutAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Each dimension falls back to 0 when the attribute is absent. The TypedArray is recycled
        // in finally even if reading throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.resolution, defStyleAttr, defStyleRes);
        try {
            int layoutWidth = ta.getLayoutDimension(AppResources.StyleableRes.resolution_android_layout_width, 0);
            this.layoutWidth = layoutWidth;
            int layoutHeight = ta.getLayoutDimension(AppResources.StyleableRes.resolution_android_layout_height, 0);
            this.layoutHeight = layoutHeight;
        } finally {
            ta.recycle();
        }
    }

    private void init(Context context) {
        // The 9dp radius used by the one-argument setCoverCornerAble.
        cornerRadius = DensityUtils.dip2px(context, 9f);
        this.context = context;
        // Half of the screen width minus 36dp. For example, a 1080px screen at density 3 gives
        // (1080 - 108) / 2 = 486px wide and 486 * 9 / 16 = 273px high with integer division.
        int width = DensityUtils.getScreenWidth(this.getContext()) - DensityUtils.dip2px(this.getContext(), 36f);
        layoutWidth = width / 2;
        layoutHeight = layoutWidth * 9 / 16;
        if (sharedImageOptions == null) {
            sharedImageOptions = ImageOptions.create().resize(layoutWidth, layoutHeight).placeholder(AppResources.DrawableRes.bg_placeholder_94_53);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching to this view and then added explicitly below.
        View root = layoutInflater.inflate(AppResources.LayoutRes.live_recommendation_cover, this, false);
        coverImage = root.findViewById(AppResources.IdRes.radio_recommendation_cover);
        statusImage = root.findViewById(AppResources.IdRes.radio_recommendation_image_status);
        liveStatusIcon = root.findViewById(AppResources.IdRes.live_recommendation_cover_iv_room_status);
        viewerCountText = root.findViewById(AppResources.IdRes.live_recommendation_cover_view_number);
        anchorNameText = root.findViewById(AppResources.IdRes.live_recommendation_cover_anchor_name);
        maskImage = root.findViewById(AppResources.IdRes.iv_mask);
        bottomMaskImage = root.findViewById(AppResources.IdRes.iv_bottom_mask);
        tagView = root.findViewById(AppResources.IdRes.tag_view);
        addView(root);
    }

    /**
     * 设置封面图片
     *
     * @param coverURL 背景图片链接
     */
    public void setCoverURL(String coverURL) {
        // An empty or null URL keeps whatever image is currently shown.
        if (TextUtils.isEmpty(coverURL)) {
            return;
        }
        ImageLoader2.getInstance().loadImage(coverImage, coverURL, sharedImageOptions);
    }

    public void setCoverResource(int resource) {
        // Showing a local resource cover hides the top status image.
        statusImage.setVisibility(INVISIBLE);
        coverImage.setImageResource(resource);
    }

    /**
     * @param hitResourceID 顶部动图的资源
     */
    public void setImageHit(int hitResourceID) {
        imageHit = hitResourceID;
        statusImage.setVisibility(VISIBLE);
        // A frame animation on the old drawable is stopped before the drawable is replaced, and
        // any exception from stopping it is ignored.
        Drawable drawable = statusImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            try {
                animationDrawable.stop();
            } catch (Exception ignored) {
            }
        }
        statusImage.setImageResource(hitResourceID);
    }

    /**
     * 隐藏上方动画
     */
    public void hideStatusImage() {
        statusImage.setVisibility(INVISIBLE);
    }

    /**
     * 设置低配标识
     *
     * @param isLowRamDevice 是否低配
     */
    public void setLowRAMPhoneFlag(boolean isLowRamDevice) {
        lowRamPhone = isLowRamDevice;
    }

    public void hideBottomMask() {
        bottomMaskImage.setVisibility(GONE);
    }

    /**
     * 根据推荐信息填充封面信息
     *
     * @param roomInfo 直播间推荐信息
     */
    public void setRoomData(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // 如果原来设置过顶部图标，则不处理，否则隐藏掉
        if (imageHit == 0) {
            statusImage.setVisibility(INVISIBLE);
        }
        // The head portrait URL is only a fallback for rooms without a background picture.
        String url = null;
        if (roomInfo.getUserInfo() != null) {
            url = roomInfo.getUserInfo().getHeadPortraitUrl();
        }
        // loadCover tries backPic first, then the anchor head portrait, then the placeholder
        // drawable.
        loadCover(roomInfo.getBackPic(), url, coverImage);

        if (isShowHot()) {
            bindLiveStatus(roomInfo, liveStatusIcon, viewerCountText);
        } else {
            liveStatusIcon.setVisibility(INVISIBLE);
            viewerCountText.setVisibility(INVISIBLE);
        }
        // 显示主播昵称并点击查看主播信息
        if (showAnchorName) {
            anchorNameText.setText(roomInfo.getNickName());
            anchorNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile using the context saved in init and the uid of the room
                    // bound at this time.
                    JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(context, roomInfo.getUid());
                }
            });
        } else {
            // The text and any click listener from an earlier bind are cleared.
            anchorNameText.setText("");
            anchorNameText.setOnClickListener(null);
        }
        tagView.setTagData(roomInfo.getCornerMarkResp());
    }

    public void setmShowHot(boolean showHot) {
        this.showHot = showHot;
    }

    public void setmShowAnchorName(boolean showAnchorName) {
        this.showAnchorName = showAnchorName;
    }

    /**
     * 停止直播状态图标的动画播放
     */
    public void stopStatusAnimation() {
        // Acts only when the icon is visible and its background is a frame animation.
        // bindLiveStatus sets such a background only for status 4 on phones not marked low-RAM.
        if (liveStatusIcon != null && liveStatusIcon.getVisibility() == VISIBLE) {
            Drawable drawable = liveStatusIcon.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
        }
    }

    /**
     * 开始直播状态图标的动画播放
     */
    public void startStatusAnimation() {
        if (liveStatusIcon != null && liveStatusIcon.getVisibility() == VISIBLE) {
            Drawable drawable = liveStatusIcon.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
    }

    public void setCoverCornerAble(boolean cornerAble) {
        setCoverCornerAble(cornerAble, cornerRadius);
    }

    /**
     * The shapes are built once and cached, so only the radius from the first call that builds
     * them counts. Calling with 9 and then 20 keeps 9. The cover and the top mask get all four
     * corners rounded; the bottom mask gets only its bottom two.
     */
    public void setCoverCornerAble(boolean cornerAble, int radius) {
        if (cornerAble) {
            if (roundedShape == null) {
                roundedShape = new ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, radius)
                        .build();
            }
            if (bottomShape == null) {
                float cornerSize = radius;
                bottomShape = new ShapeAppearanceModel()
                        .toBuilder()
                        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                        .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
                        .build();
            }
            coverImage.setShapeAppearanceModel(roundedShape);
            maskImage.setShapeAppearanceModel(roundedShape);
            bottomMaskImage.setShapeAppearanceModel(bottomShape);
        } else {
            if (noCornerShape == null) {
                // A default model with no corner treatment, which gives square corners.
                noCornerShape = new ShapeAppearanceModel().toBuilder().build();
            }
            coverImage.setShapeAppearanceModel(noCornerShape);
            maskImage.setShapeAppearanceModel(noCornerShape);
            bottomMaskImage.setShapeAppearanceModel(noCornerShape);
        }
    }

    private void loadCover(String backPic, String anchorHeadPortrait, ImageView defaultBackup) {
        if (sharedImageOptions != null) {
            // Sets the flag on the shared static options before each load, so the load uses this
            // cover's current lowRamPhone value.
            sharedImageOptions.setLowRam(lowRamPhone);
        }
        if (!TextUtils.isEmpty(backPic)) {
            ImageLoader2.getInstance().loadImage(coverImage, backPic, sharedImageOptions);
        } else if (!TextUtils.isEmpty(anchorHeadPortrait)) {
            ImageLoader2.getInstance().loadImage(coverImage, anchorHeadPortrait, sharedImageOptions);
        } else {
            // setRoomData passes coverImage here, so the placeholder lands on the cover.
            defaultBackup.setImageResource(AppResources.DrawableRes.bg_placeholder_94_53);
        }
    }

    private void bindLiveStatus(DataLiveRoomInfo roominfo, ImageView icon, TextView viewerCountTv) {
        int status = roominfo.getStatus();
        int watchNum = roominfo.getWatchNumber();
        liveStatusIcon.setVisibility(VISIBLE);
        viewerCountText.setVisibility(VISIBLE);
        // 4: 直播中，1: 预告
        if (status == 4) {
            viewerCountTv.setText(NumberFormatUtils.formatIntCount(watchNum));
            // Phones marked low-RAM get a static icon instead of the frame animation.
            if (lowRamPhone) {
                icon.setBackgroundResource(AppResources.DrawableRes.icon_live_hot_white_a);
            } else {
                icon.setBackgroundResource(AppResources.DrawableRes.anim_live_hot);
                // The anim_live_hot background is started as a frame animation right after it is
                // set.
                AnimationDrawable drawable = (AnimationDrawable) icon.getBackground();
                drawable.start();
            }
        } else if (status == 1) {
            icon.setBackgroundResource(AppResources.DrawableRes.icon_cover_live_trailer);
            // Trailer text is the start time expressed relative to the current time.
            viewerCountTv.setText(TimeFormatter.relativeTime(context, roominfo.getLiveStartTime(), TimeUtils.currentMillis()));
        } else {
            // Any status other than 4 or 1 shows the playback icon with the watch count.
            icon.setBackgroundResource(AppResources.DrawableRes.base_icon_cover_live_playback);
            viewerCountTv.setText(NumberFormatUtils.formatIntCount(watchNum));
        }
        // When the room has a gold price, the text is replaced whatever the status. It becomes a
        // plural label chosen by payNumber, showing that number in formatted form.
        if (roominfo.getGoldPrice() > 0) {
            viewerCountTv.setText(QuantityStrings.quantityStringInt(context, AppResources.PluralRes.live_playback_num_buy_label, roominfo.getPayNumber(), NumberFormatUtils.formatIntCount(roominfo.getPayNumber())));
        }
    }

    public boolean isShowAnchorName() {
        return showAnchorName;
    }

    public boolean isShowHot() {
        return showHot;
    }
}
