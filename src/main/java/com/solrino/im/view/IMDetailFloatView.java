/*
 * Shows a floating card in a private conversation that invites the user into a host's live room,
 * and slides the card in and out. setData or setLiveRoomData first decides from the room status
 * whether the card shows at all. When it does, they size the card parts, load the cover, start the
 * live frame animation and attach a tap handler to the content area. A tap there logs analytics,
 * jumps to the room with requestPage as the source and hides the card, so setRequestPage should be
 * called before the card can be tapped. The close button either forwards to the listener given to
 * setCardOnClickListener or slides the card away itself.
 */
package com.solrino.im.view;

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

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import resources.R;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

import net.melsatia.RequestInfoProvider;
import stats.StatsAgent;

import java.util.HashMap;

/**
 * Inflates layout_float_view_detail into itself in the constructor, so each view field below is
 * set only if that layout holds the matching id looked up in initViews.
 */
@Deprecated
public class IMDetailFloatView extends FrameLayout implements View.OnClickListener {

    /** logcat 日志输出 tag. */
    private static final String TAG = "IMDetailFloatView";
    /**
     * Fixed current-page value sent with the room-click event in reportAndEnterRoom.
     */
    private static final String CONVERSATION_TYPE_PRIVATE = "private_conversation";

    /** 普通状态下的移出距离. */
    private final float hiddenOffset;
    /** 直播中状态下的移出距离. */
    private final float hiddenOffsetLarge;

    /**
     * 直播卡片点击回调
     * */
    private DetailFloatView.OnDetailActionListener cardClickListener;

    /**
     * 头像view.
     */
    private AvatarImageView avatarView;
    /**
     * 昵称view.
     */
    private TextView hostNameView;
    /**
     * 关注view.
     */
    public AttentionButton attentionButton;

    /**
     * 向下的提示语.
     */
    private TextView downTextView;

    /**
     * 私信消息信息实体.
     */
    private PrivateMsgUserInfo userInfo;

    /**
     * 卡片内容部分的布局
     */
    private View contentLayout;

    /**
     * 直播卡片封面图
     **/
    private ImageView coverImage;

    /**
     * 直播状态标识
     **/
    private ImageView statusImage;

    /**
     * 封面背景View
     **/
    private View backgroundView;

    /**
     * 直播间名字
     **/
    private TextView liveNameView;
    /**
     * 封面外层布局
     **/
    private RCRelativeLayout cardLayout;

    /**
     * 透明背景
     **/
    private View textBackgroundView;
    /**
     * 关闭按钮
     **/
    private View closeButton;

    /**
     * 来源页
     */
    private String requestPage;

    public IMDetailFloatView(@NonNull Context context) {
        this(context, null);
    }

    public IMDetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMDetailFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hiddenOffset = DensityUtils.dip2px(context, 76);
        this.hiddenOffsetLarge = DensityUtils.dip2px(context, 98);
        // initViews must run before bindClickListeners, because the latter dereferences
        // closeButton, which is only found during inflation.
        initViews(context);
        bindClickListeners();
    }


    public void setRequestPage(String pageSource) {
        requestPage = pageSource;
    }


    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this FrameLayout, then
     * caches each child; an id missing from the layout leaves its field null and fails on first
     * use.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_float_view_detail, this, true);
        avatarView = findViewById(R.id.aiv_host_head);
        hostNameView = findViewById(R.id.tv_host_name);
        attentionButton = findViewById(R.id.tv_item_status);
        downTextView = findViewById(R.id.down_tv);
        contentLayout = findViewById(R.id.rl_layout_float);
        coverImage = findViewById(R.id.iv_living_cover);
        statusImage = findViewById(R.id.iv_living_status);
        backgroundView = findViewById(R.id.v_bg);
        liveNameView = findViewById(R.id.tv_live_name);
        cardLayout = findViewById(R.id.rcrl_layout);
        textBackgroundView = findViewById(R.id.v_text_bg);
        closeButton = findViewById(R.id.iv_close);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    /**
     * Builds the live-zone click event from userInfo: room id and room type go into the extras
     * only when a room is present, and no event is sent when userInfo is null. The current page
     * comes from AnalyticsHelper for the hosting context, and the source page is fixed.
     */
    private void reportLiveZoneClick() {
        if (getContext() instanceof RequestInfoProvider) {
            ((RequestInfoProvider) getContext()).getToken();
        }
        HashMap<String, String> map = new HashMap<>(4);
        if (userInfo != null) {
            if (userInfo.getRoomResp() != null) {
                map.put("living_room", String.valueOf(userInfo.getRoomResp().getRoomId()));
                map.put("biz_type", String.valueOf(userInfo.getRoomResp().getRoomType()));
            }
            Analytics.getInstance()
                    .createEvent("consume", "click_feed_detail_livezone")
                    .setEventType("1")
                    .setCurrentPage(AnalyticsHelper.getPageName(getContext()))
                    .setSourcePage("private_conversation")
                    .setExtras(map).build();
        }
    }


    /**
     * 隐藏浮层 移出
     *
     * @param delay 移出完成动画的延迟时间
     */
    public void slideOutAndHide(int delay) {
        // Animates translationY from its current offset back to 0 over 500 ms, after the given
        // delay, so it reverses whichever offset the card was raised by.
        // The alpha animator holds 1 throughout.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveIn, alphaOut);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(delay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the delay plus the 500 ms run, e.g. delay 300 hides the
                // card about 800 ms after the call; translationY is back at 0 by then, which is
                // where slideIn starts from.
                IMDetailFloatView.this.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * 隐藏浮层 移入
     */
    public void slideIn(boolean isLive) {
        // Raises the card from translationY 0 to minus the chosen offset, beginning 500 ms after
        // the call and running 500 ms with deceleration. Because the start value is fixed at 0, a
        // call made while the card is already raised first snaps it back down.
        ObjectAnimator moveIn;
        if (isLive) {
            moveIn = ObjectAnimator.ofFloat(this, "translationY", 0F, -hiddenOffsetLarge);
        } else {
            moveIn = ObjectAnimator.ofFloat(this, "translationY", 0F, -hiddenOffset);
        }
        // Alpha stays 1 throughout, but the animator writes that value when it starts, which makes
        // the card visible again after setData sets alpha to 0.
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this, "alpha", 1F, 1F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveIn, alphaIn);
        animatorSet.setStartDelay(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The root view is registered too, but only the close button's id acts here; taps on the
        // card body go through the contentLayout listener set by the data setters. With no
        // listener, the card slides away at once with zero delay.
        if (i == R.id.iv_close) {
            if (cardClickListener != null) {
                cardClickListener.onClose();
            } else {
                slideOutAndHide(0);
            }

        }
    }

    public void setCardOnClickListener(DetailFloatView.OnDetailActionListener listener) {
        cardClickListener = listener;
    }

    /**
     * Shows the card only for a live room whose user is not the signed-in account. Every other
     * case sets GONE and returns before any child view is touched.
     */
    public void setData(final PrivateMsgUserInfo info, AttentionButton.FollowCallback callback) {
        this.userInfo = info;
        if (userInfo == null || userInfo.getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }
        final DataLogin userResp = userInfo.getUserResp();
        if (userResp == null) {
            setVisibility(GONE);
            return;
        }

        // Hides the card when the conversation user is the signed-in account itself.
        if (userResp.getId() == ServiceLocator.getInstance().getAccountService().getUid()) {
            setVisibility(GONE);
            return;
        }

        final DataLiveRoomInfo roomInfo;
        // 获取房间信息：私信信息中的房间正在直播则取它，否则取用户信息中的房间
        if (userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4) {
            roomInfo = userInfo.getRoomResp();
        } else {
            roomInfo = userResp.getRoomResp();
        }

        // Example: a message room with any status other than 4 and a user room with status 4 takes
        // the user's room and shows the card; if neither is 4, the card hides. Status 4 is the
        // only value that lets the card show.
        boolean isLive = roomInfo != null && roomInfo.getStatus() == 4;
        if (!isLive) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // 调整背景布局的高度
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Sizes are set explicitly in both data setters, so the card looks the same whichever ran
        // last: content 90 dp, background 80 dp, cover frame 120 by 66 dp.
        layoutParams.height = DensityUtils.dip2px(getContext(), 90);
        contentLayout.setLayoutParams(layoutParams);
        // A clickable contentLayout consumes taps on the card body, so they reach its own listener
        // rather than this view's root listener.
        contentLayout.setClickable(true);

        // 调整背景View的高度
        ViewGroup.LayoutParams bgViewLayoutParams = backgroundView.getLayoutParams();
        bgViewLayoutParams.height = DensityUtils.dip2px(getContext(), 80);
        backgroundView.setLayoutParams(bgViewLayoutParams);

        //调整封面布局大小
        ViewGroup.LayoutParams rcrllayoutParams = cardLayout.getLayoutParams();
        rcrllayoutParams.height = DensityUtils.dip2px(getContext(), 66);
        rcrllayoutParams.width = DensityUtils.dip2px(getContext(), 120);
        cardLayout.setLayoutParams(rcrllayoutParams);

        coverImage.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.icon_live_01);
        // The cast below requires live_anim to resolve to an AnimationDrawable; any other drawable
        // type throws ClassCastException. Starting the animation here makes the live icon animate
        // on each bind.
        statusImage.setImageResource(R.drawable.live_anim);
        final AnimationDrawable frameAnim = (AnimationDrawable) statusImage.getDrawable();
        frameAnim.start();
        //设置封面图
        if (!TextUtils.isEmpty(roomInfo.getBackPic())) {
            // The request size of 120 by 66 matches the cover frame sized above; with no back
            // picture, the host's head portrait is loaded into the same frame instead.
            ImageLoader2.getInstance().displayImage(coverImage, roomInfo.getBackPic(),
                    ImageOptions.create().resize(120, 66).type(2).placeholder(R.drawable.bg_placeholder_94_53));
        } else {
            coverImage.setImageResource(R.drawable.bg_placeholder_375_212);
            ImageLoader2.getInstance().displayImage(coverImage, userResp.getHeadPortraitUrl(),
                    ImageOptions.create().resize(120, 66).type(2).placeholder(R.drawable.bg_placeholder_94_53));
        }

        // Here the host nickname goes into liveNameView and the room title into the two-line
        // hostNameView; setLiveRoomData fills these views the other way round.
        liveNameView.setText(userResp.getNickname());
        liveNameView.setVisibility(View.VISIBLE);
        textBackgroundView.setVisibility(View.VISIBLE);
        hostNameView.setLines(2);
        hostNameView.setText(roomInfo.getTitle());

        // The cast requires closeButton's parent to be a RelativeLayout; the margins move it 4 dp
        // down and 1 dp past the right edge.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams1.topMargin = DensityUtils.dip2px(getContext(), 4);
        layoutParams1.rightMargin = DensityUtils.dip2px(getContext(), -1);
        closeButton.setLayoutParams(layoutParams1);
        attentionButton.setVisibility(GONE);
        // Gender 1 picks the male hint, 2 the female one, and any other value the neutral string.
        if (userResp.getGender() == 1) {
            downTextView.setText(R.string.im_come_check_living_gender_male);
        } else if (userResp.getGender() == 2) {
            downTextView.setText(R.string.im_come_check_living_gender_female);
        } else {
            downTextView.setText(R.string.im_come_check_living);
        }
        // The listener captures this call's roomInfo, and a room id of 0 or less makes a tap do
        // nothing.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo.getRoomId() > 0) {
                    reportAndEnterRoom(roomInfo.getRoomId(), roomInfo.getUid());
                }
            }
        });
        avatarView.setVisibility(View.GONE);
        // isLive is always true here, so slideIn uses hiddenOffsetLarge. Alpha drops to 0 right
        // after the set starts, which keeps the card invisible during the 500 ms start delay until
        // the alpha animator restores 1.
        slideIn(isLive);
        setAlpha(0F);

    }

    /**
     * Shows the card for a given room: it hides when roomInfo is null or its status is not 4, and
     * otherwise lays the card out like setData. It has no self-check and no slide animation, so
     * the card keeps its current translation and alpha.
     */
    public void setLiveRoomData(final DataLiveRoomInfo roomInfo, String title) {
        if (roomInfo == null || roomInfo.getStatus() != 4) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // 调整背景布局的高度
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(getContext(), 90);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setClickable(true);

        // 调整背景View的高度
        ViewGroup.LayoutParams bgViewLayoutParams = backgroundView.getLayoutParams();
        bgViewLayoutParams.height = DensityUtils.dip2px(getContext(), 80);
        backgroundView.setLayoutParams(bgViewLayoutParams);

        //调整封面布局大小
        ViewGroup.LayoutParams rcrllayoutParams = cardLayout.getLayoutParams();
        rcrllayoutParams.height = DensityUtils.dip2px(getContext(), 66);
        rcrllayoutParams.width = DensityUtils.dip2px(getContext(), 120);
        cardLayout.setLayoutParams(rcrllayoutParams);

        coverImage.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.icon_live_01);
        statusImage.setImageResource(R.drawable.live_anim);
        final AnimationDrawable frameAnim = (AnimationDrawable) statusImage.getDrawable();
        frameAnim.start();
        //设置封面图
        if (!TextUtils.isEmpty(roomInfo.getBackPic())) {
            // Requests 600 by 238, unlike setData; with no back picture it tries the room owner's
            // head portrait, and it falls back to the small placeholder when the room carries no
            // user info.
            ImageLoader2.getInstance().displayImage(coverImage, roomInfo.getBackPic(),
                    ImageOptions.create().resize(600, 238).type(2).placeholder(R.drawable.bg_placeholder_94_53));
        } else {
            DataLogin userInfo = roomInfo.getUserInfo();
            if (userInfo != null) {
                ImageLoader2.getInstance().displayImage(coverImage, userInfo.getHeadPortraitUrl(),
                        ImageOptions.create().resize(600, 238).type(2).placeholder(R.drawable.bg_placeholder_94_53));
            } else {
                coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
            }
        }

        // The room title goes into liveNameView and the caller's title into hostNameView.
        liveNameView.setText(roomInfo.getTitle());
        liveNameView.setVisibility(View.VISIBLE);
        textBackgroundView.setVisibility(View.VISIBLE);
        hostNameView.setLines(2);
        hostNameView.setText(title);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams1.topMargin = DensityUtils.dip2px(getContext(), 4);
        layoutParams1.rightMargin = DensityUtils.dip2px(getContext(), -1);
        closeButton.setLayoutParams(layoutParams1);
        attentionButton.setVisibility(GONE);
        // The hint here is a single fixed string, with no choice by gender.
        downTextView.setText(R.string.come_check_living);

        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo.getRoomId() > 0) {
                    reportAndEnterRoom(roomInfo.getRoomId(), roomInfo.getUid());
                }
            }
        });
        avatarView.setVisibility(View.GONE);
    }

    /**
     * Logs the click to Analytics with roomId and anchor_id extras and to StatsAgent under the
     * same event name. It then jumps to the room with requestPage and the fixed number 21003, and
     * finally hides the card without animation.
     */
    private void reportAndEnterRoom(long roomId, long hostUid) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("roomId", "" + roomId);
        map.put("anchor_id", "" + hostUid);
        Analytics.getInstance()
                .createEvent("consume", "click_tuoke_private_conversation_livezonecard")
                .setEventType("1")
                .setCurrentPage(CONVERSATION_TYPE_PRIVATE)
                .setExtras(map)
                .build();
        StatsAgent.onEvent(getContext(), "click_tuoke_private_conversation_livezonecard");

        JumpServiceHub.getInstance()
                .getLiveJumpService()
                .jumpToLiveFollow(getContext(), requestPage, roomId, 21003L);
        // 点击影藏浮层
        setVisibility(GONE);
    }


    public interface OnDetailActionListener {
        void onRoomClick(long roomId, long hostUid);

        /**
         * 点击取消
         */
        void onClose();
    }
}
