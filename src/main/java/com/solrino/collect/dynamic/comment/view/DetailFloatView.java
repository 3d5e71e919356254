/*
 * A floating card that, given a timeline item, either invites the viewer to follow the item's
 * author or promotes a live room, then slides itself up into view. setData picks the layout, fills
 * the inflated child views and starts animateIn; setLiveRoomData builds the same room layout from
 * a room object alone. Close taps and room taps go to an optional OnDetailActionListener, and the
 * card hides itself when no listener is set. A room tap opens the room through the jump service,
 * reports an analytics event built from the item stored by setData, and then notifies the
 * listener. setRequestPage must be called before a room tap to have its page string reach the jump
 * service.
 */
package com.solrino.collect.dynamic.comment.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melsatia.RequestInfoProvider;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import config.R;

import app.core.ServiceLocator;

import java.util.HashMap;

import app.jump.JumpServiceHub;

import logging.Logger2;

public class DetailFloatView extends FrameLayout implements View.OnClickListener {
    private Context context;
    /**
     * Last item passed to setData, read later by trackLiveZoneClick; setLiveRoomData leaves it
     * untouched.
     */
    private TimelineItemResp itemResp;
    /**
     * When null, close and room taps hide this card instead of delegating.
     */
    private OnDetailActionListener detailActionListener;
    /**
     * 76dp converted to pixels once; used as the rise of the follow card and as the start point of
     * animateOut.
     */
    private final float offsetDistance;
    /**
     * 98dp in pixels, the larger rise used only when the card shows a live room.
     */
    private final float offsetDistanceLarge;
    /**
     * Used only by setLiveRoomData; setData builds equal options inline.
     */
    private ImageOptions imageOptions;

    /**
     * An implementer takes over dismissal: once it is set, neither callback path hides the card
     * itself.
     */
    public interface OnDetailActionListener {

        void onRoomClick(long roomId, long uid);

        void onClose();
    }

    private static final String TAG = "GroupSuspensionView";

    public DetailFloatView(@NonNull Context context) {
        this(context, null);
    }

    public DetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before bindListeners, because binding needs closeButton to have been
     * found.
     */
    public DetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        offsetDistance = DensityUtils.dip2px(context, 76);
        offsetDistanceLarge = DensityUtils.dip2px(context, 98);
        imageOptions = ImageOptions.create()
                .placeholder(R.drawable.bg_placeholder_94_53)
                .resize(600, 238);

        initViews(context);
        bindListeners();
    }

    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView actionText;
    public AttentionButton attentionButton;
    private View contentView;
    private ImageView coverImage;
    private ImageView statusImage;
    private View backgroundView;
    private TextView titleText;
    private RCRelativeLayout layoutContainer;
    private View textBackground;
    private View closeButton;

    /**
     * The whole card is also registered so taps on it are consumed, but onClick only acts on the
     * close button's id.
     */
    private void bindListeners() {
        closeButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_float_view_detail, this, true);

        avatarView = findViewById(R.id.aiv_host_head);
        nameText = findViewById(R.id.tv_host_name);
        attentionButton = findViewById(R.id.tv_item_status);
        actionText = findViewById(R.id.down_tv);
        contentView = findViewById(R.id.rl_layout_float);

        coverImage = findViewById(R.id.iv_living_cover);
        statusImage = findViewById(R.id.iv_living_status);
        backgroundView = findViewById(R.id.v_bg);
        titleText = findViewById(R.id.tv_live_name);
        layoutContainer = findViewById(R.id.rcrl_layout);
        textBackground = findViewById(R.id.v_text_bg);

        closeButton = findViewById(R.id.iv_close);
    }

    /**
     * Slides from -offsetDistance back to 0 over 500ms after the given delay in ms, then sets
     * GONE; the start value is fixed and does not depend on which offset animateIn used.
     */
    public void animateOut(int delay) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", -offsetDistance, 0);
        // Holds alpha at 1 while the set runs.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(delay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Rises from 0 to the live or non-live offset over 500ms after a fixed 500ms delay; with no
     * end listener the card stays at that offset. For example, at a density of 2 the non-live card
     * ends 152px above its layout position.
     */
    public void animateIn(boolean isLive) {
        ObjectAnimator translationAnimator;
        if (isLive) {
            translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -offsetDistanceLarge);
        } else {
            translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -offsetDistance);
        }
        // When this animator begins after the delay it sets alpha to 1, undoing the setAlpha(0)
        // that setData applies right after starting the set.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setStartDelay(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            if (detailActionListener != null) {
                detailActionListener.onClose();
            } else {
                // Fallback dismissal: slide down immediately, then GONE.
                animateOut(0);
            }
        }
    }

    /**
     * Null until setRequestPage; passed unchanged to the jump service on each room tap.
     */
    private String requestPage;

    public void setCardOnClickListener(OnDetailActionListener detailActionListener) {
        this.detailActionListener = detailActionListener;

    }

    /**
     * @param data                    动态数据
     */
    public void setData(TimelineItemResp data, AttentionButton.FollowCallback followCallback) {
        // Stored before any check, so even a rejected item replaces the previous one for
        // analytics.
        this.itemResp = data;

        if (data == null || data.getDynamicModel() == null) {
            setVisibility(View.GONE);
            return;
        }
        DynamicModel dynamic = data.getDynamicModel();
        if (dynamic.getUserResp() == null) {
            Logger2.log(TAG, "user is null");
            setVisibility(View.GONE);
            return;
        }
        
        final DataLogin user = dynamic.getUserResp();

        // The card never shows for the current account's own content.
        if (user.getId() == ServiceLocator.getInstance().getAccountService().getCurrentUid()) {
            setVisibility(View.GONE);
            return;
        }

        // The item's own room wins only if its status is 4; otherwise the user's room is used.
        // Example: item room status 2 and user room status 4 gives the user room and isLive true;
        // if neither is 4, isLive is false.
        DataLiveRoomInfo roomInfo = data.getRoomResp() != null && data.getRoomResp().getStatus() == 4
                ? data.getRoomResp()
                : user.getRoomResp();

        final boolean isLive = roomInfo != null && roomInfo.getStatus() == 4;

        if (isLive || dynamic.getIsFollowed() != 1) { // 没有关注，或者正在直播，则显示动效
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            // A followed author without a live room exits here, so no views are rebound and no
            // animation starts.
            return;
        }

        // These heights, the close button margins, the title and text background are written only
        // here and in setLiveRoomData; the non-live branch only toggles visibilities.
        if (isLive) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(getContext(), 90);
            contentView.setLayoutParams(layoutParams);
            contentView.setClickable(true);

            ViewGroup.LayoutParams layoutParams1 = backgroundView.getLayoutParams();
            layoutParams1.height = DensityUtils.dip2px(getContext(), 80);
            backgroundView.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = layoutContainer.getLayoutParams();
            layoutParams2.height = DensityUtils.dip2px(getContext(), 66);
            layoutParams2.width = DensityUtils.dip2px(getContext(), 120);
            layoutContainer.setLayoutParams(layoutParams2);

            coverImage.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.icon_live_01);
            // The second call replaces the first; the cast below requires live_anim to be an
            // AnimationDrawable.
            statusImage.setImageResource(R.drawable.live_anim);
            ((AnimationDrawable) statusImage.getDrawable()).start();

            // TextUtils.isEmpty treats null as empty, so a missing room background falls back to
            // the author's avatar URL.
            String liveCover = TextUtils.isEmpty(roomInfo.getBackPic()) ? user.getHeadPortraitUrl() : roomInfo.getBackPic();
            ImageLoader2.getInstance().display(coverImage, liveCover, ImageOptions
                    .create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .resize(600, 238));
            // In this layout the title line shows the nickname and nameText shows the room title
            // over two lines; setLiveRoomData places them the other way round.
            titleText.setText(user.getNickname());
            titleText.setVisibility(View.VISIBLE);

            textBackground.setVisibility(View.VISIBLE);

            nameText.setLines(2);
            nameText.setText(roomInfo.getTitle());

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams3.topMargin = DensityUtils.dip2px(getContext(), 4);
            layoutParams3.rightMargin = DensityUtils.dip2px(getContext(), -1);
            closeButton.setLayoutParams(layoutParams3);

            attentionButton.setVisibility(View.GONE);
            actionText.setText(R.string.come_check_living);

            // Copy captured by the anonymous listener below; rooms with an id of zero or less
            // ignore taps.
            final DataLiveRoomInfo finalRoomInfo = roomInfo;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalRoomInfo != null && finalRoomInfo.getRoomId() > 0) {
                        onRoomClicked(finalRoomInfo.getRoomId(), finalRoomInfo.getUid());
                    }
                }
            });

            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            nameText.setText(user.getNickname());

            avatarView.setData(user, false);

            contentView.setClickable(false);

            statusImage.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);

            attentionButton.setVisibility(View.VISIBLE);
            // Follow state and taps are handed to the button together with the caller's callback.
            attentionButton.bindFollow(user.getUid(), followCallback);
            actionText.setText(R.string.come_on_follow_user);
        }

        // The animation starts with a 500ms delay, so setAlpha(0) below keeps the card invisible
        // until the alpha animator raises it.
        animateIn(isLive);
        setAlpha(0);
    }

    /**
     * The token comes from the hosting context only if it implements RequestInfoProvider,
     * otherwise it stays empty; each extra is added only when its source is present.
     */
    private void trackLiveZoneClick() {
        String liveTabToken = "";
        if (getContext() instanceof RequestInfoProvider) {
            liveTabToken = ((RequestInfoProvider) getContext()).getToken();
        }
        HashMap<String, String> extraMap = new HashMap<>(8);
        if (null != itemResp) {
            if (itemResp.getDynamicModel() != null) {
                extraMap.put("dynamic", String.valueOf(itemResp.getDynamicModel().getId()));
            }
            if (null != itemResp.getRoomResp()) {
                // Reports the item's own room id, which can differ from the room actually opened
                // when setData fell back to the user's room.
                extraMap.put("living_room", String.valueOf(itemResp.getRoomResp().getRoomId()));
            }
            extraMap.put("biz_type", String.valueOf(itemResp.getBizType()));
        }
        Analytics.getInstance()
                .createEvent(context, "consume", "click_feed_detail_livezone")
                .setEventType("1")
                .setCurrentPage(AnalyticsHelper.getCurrentPage(getContext()))
                .setToken(liveTabToken)
                .setExtra(extraMap)
                .report();
    }

    /**
     * Shows the room layout with no follow or own-account checks and without calling animateIn; a
     * null room returns with visibility unchanged.
     */
    public void setLiveRoomData(DataLiveRoomInfo liveRoomBean, String userName) {
        if (liveRoomBean == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(getContext(), 90);
        contentView.setLayoutParams(layoutParams);
        contentView.setClickable(true);

        ViewGroup.LayoutParams layoutParams1 = backgroundView.getLayoutParams();
        layoutParams1.height = DensityUtils.dip2px(getContext(), 80);
        backgroundView.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = layoutContainer.getLayoutParams();
        layoutParams2.height = DensityUtils.dip2px(getContext(), 66);
        layoutParams2.width = DensityUtils.dip2px(getContext(), 120);
        layoutContainer.setLayoutParams(layoutParams2);

        coverImage.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.icon_live_01);
        statusImage.setImageResource(R.drawable.live_anim);
        ((AnimationDrawable) statusImage.getDrawable()).start();

        // Cover choice order: room background, then the room user's avatar, then the static
        // placeholder.
        if (!TextUtils.isEmpty(liveRoomBean.getBackPic())) {
            ImageLoader2.getInstance().display(coverImage, liveRoomBean.getBackPic(), imageOptions);
        } else {
            DataLogin liveUser = liveRoomBean.getUserInfo();
            if (liveUser != null) {
                ImageLoader2.getInstance().display(coverImage, liveUser.getHeadPortraitUrl(), imageOptions);
            } else {
                coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
            }
        }
        titleText.setText(liveRoomBean.getTitle());
        titleText.setVisibility(View.VISIBLE);

        textBackground.setVisibility(View.VISIBLE);

        nameText.setLines(2);
        nameText.setText(userName);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams3.topMargin = DensityUtils.dip2px(getContext(), 4);
        layoutParams3.rightMargin = DensityUtils.dip2px(getContext(), -1);
        closeButton.setLayoutParams(layoutParams3);

        attentionButton.setVisibility(View.GONE);
        actionText.setText(R.string.come_check_living);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveRoomBean != null && liveRoomBean.getRoomId() > 0) {
                    onRoomClicked(liveRoomBean.getRoomId(), liveRoomBean.getUid());
                }
            }
        });

        avatarView.setVisibility(View.GONE);
    }

    /**
     * Order is fixed: open the room, report the click, then notify the listener or hide the card.
     */
    private void onRoomClicked(long mRoomId, long uid) {
        JumpServiceHub.getInstance()
                .getLiveJumpService()
                .jumpToLiveFollow(getContext(), requestPage, mRoomId, 13001L);

        trackLiveZoneClick();
        if (detailActionListener != null) {
            detailActionListener.onRoomClick(mRoomId, uid);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Stored for use by the next onRoomClicked call.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
