/*
 * Renders a rounded card banner that shows one live room's state and routes a click into that
 * room. setData stores the login data, communicate response and source, then chooses one of four
 * state setters or hides the card. Each setter fills a list of titles, sets the state icon and the
 * cover visibility, then calls bindBanner. bindBanner loads the cover image, sets the button text,
 * starts the cover animation, makes the card visible and logs a show event. The click handler
 * reads the communicateResp, bannerType and clickEvent left by the last setData; attach and detach
 * start and stop the title flipping and release the animations.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import listener.ViewClickListener;
import app.jump.JumpServiceHub;
import app.time.TimeFormatter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataRestPlayContentResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.helper.PersonHelper;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************************************
 * @Description : 我的页卡片样式运营位（互动）
 ******************************************************/
public class PersonalInfoCardInteractiveBannerView extends ConstraintLayout {
    private static final String TAG = "PersonalInfoCardInteractiveBannerView";
    // 休息中
    private static final int TYPE_REST = 0;
    // 直播中
    private static final int TYPE_LIVING = 1;
    // 直播未开播
    private static final int TYPE_BEFORE = 2;
    // 连麦中
    private static final int TYPE_COMMUNICATION = 3;
    // 休息中 带了休息中内容
    private static final int TYPE_REST_CONTENT = 4;

    private ImageView bannerImage;
    private ImageView bannerCoverImage;
    private ImageView stateImage;
    private ViewFlipper titleFlipper;
    private TextView actionButton;
    /**
     * Kept from setData for the click handler; while it or its room is null, a click does nothing.
     */
    private DataPersonalCommunicateResp communicateResp;
    private DataLogin loginData;
    private boolean isSelf;
    /**
     * Cover animation created in bindBanner; onDetachedFromWindow stops it and sets it to null.
     */
    private AnimationDrawable bannerAnimation = null;
    /**
     * Animation on the state icon, started by the living and communication setters and stopped on
     * detach.
     */
    private AnimationDrawable stateAnimation = null;
    private ImageOptions imageOptions;
    private Context context;
    /**
     * Copy of the titles now in the flipper, null until the first setTitleContent call; attach and
     * detach use its size to decide whether to flip.
     */
    private List<String> titleList = null;
    /**
     * Type last passed to bindBanner, which the click event reports; the before and rest setters
     * also write it before calling bindBanner.
     */
    private int bannerType;

    /**
     * 使用静态图，不播放动画
     */
    protected boolean useStaticImage;
    /**
     * 跳转来源
     */
    private String source;
    /**
     * 点击埋点
     */
    private String clickEvent = "click_mypage_liveroom";

    public PersonalInfoCardInteractiveBannerView(Context context) {
        this(context, null);
    }

    public PersonalInfoCardInteractiveBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoCardInteractiveBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Read once here, so a device class change after construction has no effect.
        useStaticImage = DeviceUtils.isLowEndDevice();

        LayoutInflater.from(context).inflate(R2.Layout2.layout_person_info_card_interactive_banner, this, true);
        setBackground(ContextCompat.getDrawable(this.context, R2.DrawableRes.rect_503c72_c6));
        // Clips the children to the outline of the rounded background set just above.
        setClipToOutline(true);

        bannerImage = findViewById(R2.Id.iv_banner);
        bannerCoverImage = findViewById(R2.Id.iv_banner_cover);
        stateImage = findViewById(R2.Id.iv_state);
        titleFlipper = findViewById(R2.Id.vf_title);
        actionButton = findViewById(R2.Id.tv_btn);
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (communicateResp != null && communicateResp.getRoomResp() != null) {
                    DataLiveRoomInfo roomResp = communicateResp.getRoomResp();
                    // A PC-type, immediate-start room with status 1 that belongs to the current
                    // user shows a toast and returns, so there is no jump and no click event.
                    if (roomResp.isPCRoomType() && roomResp.isImmeStart() && roomResp.getStatus() == 1 && PersonHelper.isSelf(roomResp.getUid())) {
                        ToastUtils.showToast(R2.StringRes.person_create_live_fail_tips);
                        return;
                    }

                    long roomId = roomResp.getRoomId();
                    // The source passed to setData goes through unchanged with the room id.
                    JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(PersonalInfoCardInteractiveBannerView.this.context, source, roomId, 18005L);

                    HashMap<String, String> param = new HashMap<>(4);
                    param.put("type", String.valueOf(bannerType));
                    param.put("content", String.valueOf(roomId));
                    // clickEvent is "click_mypage_liveroom" unless the reservation branch of
                    // setDataRoomStatusBefore set it to "goBook_click"; setData resets it on every
                    // call.
                    trackEvent("consume", clickEvent, "1", param);
                }
            }
        });

        bannerImage.setAlpha(0.5f);
        // Covers load at 100x100, center-cropped, with no fade and a flat colour placeholder.
        imageOptions = ImageOptions
                .create()
                .resize(100, 100)
                .centerCrop()
                .noAnimation()
                .placeholder(R2.ColorRes.color_EFEFEF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A single title stays static, so flipping restarts only for two or more titles.
        if (titleList != null && titleList.size() > 1) {
            titleFlipper.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both backgrounds are cleared and the animations dropped; attaching again restarts only
        // the flipping, so the images come back only when setData runs again.
        if (bannerCoverImage != null) {
            bannerCoverImage.setBackground(null);
        }
        if (bannerAnimation != null) {
            if (bannerAnimation.isRunning()) {
                bannerAnimation.stop();
            }
            bannerAnimation = null;
        }
        if (stateImage != null) {
            stateImage.setBackground(null);
        }
        if (stateAnimation != null) {
            if (stateAnimation.isRunning()) {
                stateAnimation.stop();
            }
            stateAnimation = null;
        }

        if (titleList != null && titleList.size() > 1) {
            titleFlipper.stopFlipping();
        }
    }

    /**
     * Returns true only when the login data, its rest play response and a non-empty content title
     * all exist; callers check it before reading getRestPlayContentResp().getContentTitle().
     */
    private boolean hasRestPlayContent() {
        if (loginData == null) {
            return false;
        }
        DataRestPlayContentResp resp = loginData.getRestPlayContentResp();
        if (resp == null) {
            return false;
        }
        return !TextUtils.isEmpty(resp.getContentTitle());
    }

    public void setData(DataLogin data, DataPersonalCommunicateResp resp, String fromTo) {
        this.loginData = data;
        this.communicateResp = resp;
        this.source = fromTo;
        // The fields are stored before this check, so a hidden card still keeps the new response
        // for the click handler.
        if (data == null || resp == null || resp.getRoomResp() == null) {
            setVisibility(GONE);
        } else {
            isSelf = PersonHelper.isSelf(data.getUid());
            DataLiveRoomInfo roomResp = resp.getRoomResp();
            // The button background and click event are reset first because the reservation branch
            // of setDataRoomStatusBefore overrides both.
            actionButton.setBackgroundResource(R2.DrawableRes.rect_00_st1_ffffff_c100);
            clickEvent = "click_mypage_liveroom";
            // Communicate status 1 with isAnchor 1 routes on the room status: 4 or 11 goes to
            // living, 1 to before, 0 to rest, and anything else hides the card. Status 2 goes to
            // communication whatever isAnchor is. For example, status 1, anchor 1, room status 11
            // gives the living layout.
            if (resp.getCommunicateStatus() == 1) {
                if (data.getIsAnchor() == 1) {
                    int status = roomResp.getStatus();
                    if (status == 4 || status == 11) {
                        setDataRoomStatusLiving(roomResp);
                    } else if (status == 1) {
                        setDataRoomStatusBefore(roomResp);
                    } else if (status == 0) {
                        setDataRoomStatusRest(roomResp);
                    } else {
                        setVisibility(GONE);
                    }
                } else {
                    setVisibility(GONE);
                }
            } else if (resp.getCommunicateStatus() == 2) {
                setDataRoomStatusCommunication(roomResp);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * 直播开始时间文案格式化
     *
     * @param liveStartTime 开播事件时间
     * @param systemTime    系统时间
     * @return 开播文案
     */
    private String formatLiveTime(long liveStartTime, long systemTime) {
        // A positive gap means the start time is already past, and that case uses the full compact
        // date-time text. Start 10:00 with now 10:05 gives a gap of five minutes, so the future
        // format is used.
        long gap = systemTime - liveStartTime;
        if (gap > 0) {
            return context.getString(R2.StringRes.person_live_future, TimeFormatter.formatDateTimeCompact(liveStartTime));
        }

        // A result of 0 from daysBetween uses the today text, 1 uses the tomorrow text, and any
        // other value falls through to the date-time text.
        int dayGap = TimeFormatter.daysBetween(systemTime, liveStartTime);
        if (dayGap == 0) {
            return context.getString(R2.StringRes.person_live_today, TimeFormatter.formatTimeNoSecond(liveStartTime));
        } else if (dayGap == 1) {
            return context.getString(R2.StringRes.person_live_tomorrow, TimeFormatter.formatTimeNoSecond(liveStartTime));
        }
        return context.getString(R2.StringRes.person_live_future, TimeFormatter.formatDateTimeCompact(liveStartTime));
    }

    /**
     * 直播中
     */
    private void setDataRoomStatusLiving(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            Logger.warn(TAG, "setDataRoomStatusLiving roomInfo null");
            return;
        }
        // This local list shadows the field; setTitleContent copies it into the field.
        List<String> titleList = new ArrayList<>();
        // 状态栏
        if (useStaticImage) {
            // Low-end devices get a single static frame, so stateAnimation is not touched.
            stateImage.setBackgroundResource(R2.DrawableRes.person_icon_interactive_live_living_02);

        } else {
            stateImage.setBackgroundResource(R2.DrawableRes.person_anim_interactive_live_living);
            // The background inflated from the animation resource is cast and started, and it is
            // kept so that detach can stop it.
            stateAnimation = (AnimationDrawable) stateImage.getBackground();
            stateAnimation.start();
        }
        String live = context.getString(R2.StringRes.person_living);
        String go = isSelf ? context.getString(R2.StringRes.person_go_to_living) : context.getString(R2.StringRes.base_go_to_watch);
        // 标题
        titleList.add(live);
        // 水波纹
        bannerCoverImage.setVisibility(VISIBLE);
        // The cover is made visible here so that bindBanner sees VISIBLE and installs its own
        // running animation.
        bannerCoverImage.setBackgroundResource(R2.DrawableRes.person_anim_interactive_living_bg);
        setTitleContent(titleList);
        bindBanner(roomInfo, go, TYPE_LIVING);
    }

    /**
     * 连麦
     */
    private void setDataRoomStatusCommunication(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            Logger.warn(TAG, "setDataRoomStatusCommunication roomInfo null");
            return;
        }

        List<String> titleList = new ArrayList<>();
        // 状态栏
        if (useStaticImage) {
            stateImage.setBackgroundResource(R2.DrawableRes.person_icon_mic_connect_live_living_00);
        } else {
            stateImage.setBackgroundResource(R2.DrawableRes.person_anim_mic_connect_live_living);
            stateAnimation = (AnimationDrawable) stateImage.getBackground();
            stateAnimation.start();
        }
        String title = context.getString(R2.StringRes.person_live_connect);
        String action = isSelf ? context.getString(R2.StringRes.person_go_to_connect) : context.getString(R2.StringRes.base_go_to_watch);
        // 标题
        titleList.add(title);
        // 水波纹
        bannerCoverImage.setVisibility(VISIBLE);
        bannerCoverImage.setBackgroundResource(R2.DrawableRes.person_anim_interactive_living_bg);
        setTitleContent(titleList);
        bindBanner(roomInfo, action, TYPE_COMMUNICATION);
    }

    /**
     * 直播未开播
     */
    private void setDataRoomStatusBefore(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            Logger.warn(TAG, "setDataRoomStatusBefore roomInfo null");
            return;
        }
        // 水波纹
        bannerCoverImage.setVisibility(GONE);
        // 状态栏
        List<String> titleList = new ArrayList<>();
        stateImage.setBackgroundResource(R2.DrawableRes.person_icon_interactive_live_before);

        String time = formatLiveTime(roomInfo.getLiveStartTime(), System.currentTimeMillis());

        String action;
        // TYPE_BEFORE is the default; the chat branch switches it to TYPE_REST_CONTENT when rest
        // content exists.
        bannerType = TYPE_BEFORE;
        // The owner sees only the time with a start button. A viewer with an unreserved
        // reservation sees the title and the time, a subscribe button with a different background,
        // and the "goBook_click" event. Any other viewer, including one with a null reservation
        // response, gets a chat button.
        if (isSelf) {
            action = context.getString(R2.StringRes.person_go_to_start_living);
            titleList.add(time);
        } else if (roomInfo.getRoomReserveResp() != null && !roomInfo.getRoomReserveResp().isReserve()) {
            action = context.getString(R2.StringRes.person_go_to_subscribe);
            actionButton.setBackgroundResource(R2.DrawableRes.rank_rect_ff8383_c100);
            clickEvent = "goBook_click";
            titleList.add(roomInfo.getTitle());
            titleList.add(time);
        } else {
            action = context.getString(R2.StringRes.base_go_to_chat);
            // Rest content replaces the room title and time, giving the list [resting text,
            // content title] with two items, so the titles flip.
            if (hasRestPlayContent()) {
                String liveResting = context.getString(R2.StringRes.person_live_resting);
                titleList.add(liveResting);
                titleList.add(loginData.getRestPlayContentResp().getContentTitle());
                bannerType = TYPE_REST_CONTENT;
            } else {
                titleList.add(roomInfo.getTitle());
                titleList.add(time);
            }
        }
        // 标题
        setTitleContent(titleList);
        bindBanner(roomInfo, action, bannerType);
    }

    // 休息中展示休息中文案+内容名称
    private void setDataRoomStatusRest(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            Logger.warn(TAG, "setDataRoomStatusRest roomInfo null");
            return;
        }
        List<String> titleList = new ArrayList<>();
        // 状态栏
        stateImage.setBackgroundResource(R2.DrawableRes.person_icon_interactive_live_rest);
        // 标题
        String liveResting = context.getString(R2.StringRes.person_live_resting);
        String go = isSelf ? context.getString(R2.StringRes.person_go_to_start_living) : context.getString(R2.StringRes.base_go_to_chat);
        titleList.add(liveResting);

        // With no rest content the list holds only the resting text and the type stays TYPE_REST;
        // with content it has two titles and the type becomes TYPE_REST_CONTENT.
        bannerType = TYPE_REST;
        if (hasRestPlayContent()) {
            titleList.add(loginData.getRestPlayContentResp().getContentTitle());
            bannerType = TYPE_REST_CONTENT;
        }

        bannerCoverImage.setVisibility(GONE);
        setTitleContent(titleList);
        bindBanner(roomInfo, go, bannerType);
    }

    private void bindBanner(DataLiveRoomInfo roomInfo, String action, int type) {
        // When roomInfo is null or its back picture is empty, the login user's head portrait is
        // used; loginData must be non-null here, which setData guarantees.
        String bannerUrl = (roomInfo != null && !TextUtils.isEmpty(roomInfo.getBackPic())) ? roomInfo.getBackPic() : loginData.getHeadPortraitUrl();
        // 封面
        ImageLoader2.getInstance().load(bannerImage, bannerUrl, imageOptions);
        actionButton.setText(action);

        // 水波纹
        if (useStaticImage) {
            // On low-end devices the static cover frame is set even when the cover is GONE.
            bannerCoverImage.setBackgroundResource(R2.DrawableRes.person_interactive_living_00);
        } else {
            // Only the living and communication setters leave the cover visible, so only those two
            // states animate it.
            if (bannerCoverImage.getVisibility() == VISIBLE) {
                // A drawable is fetched on each call, and the field now refers to this new
                // instance.
                bannerAnimation = (AnimationDrawable) getResources().getDrawable(R2.DrawableRes.person_anim_interactive_living_bg);
                bannerCoverImage.setBackground(bannerAnimation);
                bannerAnimation.start();
            }
        }

        // Every path that reaches bindBanner shows the card and logs one "state_banner_show" event
        // with the type and, when a room exists, its id.
        setVisibility(VISIBLE);
        bannerType = type;
        HashMap<String, String> param = new HashMap<>(4);
        param.put("type", String.valueOf(type));
        if (roomInfo != null) {
            param.put("content", String.valueOf(roomInfo.getRoomId()));
        }
        trackEvent("consume", "state_banner_show", "3", param);
    }

    /**
     * Builds one analytics record from the event type, id, position and params, then commits it.
     */
    public void trackEvent(String eventType, String eventId, String pos, HashMap<String, String> params) {

        Analytics.getInstance()
                .create(context, eventType, eventId)
                .setPos(pos)
                .setParams(params)
                .commit();
    }

    /**
     * 设置文案
     */
    public void setTitleContent(List<String> list) {
        // The field list is created lazily and cleared on each call, and the old flipper children
        // are removed first.
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        titleList.clear();
        titleFlipper.removeAllViews();
        // A null or empty list leaves the flipper empty and does not change its flipping state.
        if (list != null && list.size() > 0) {
            titleList.addAll(list);
            for (int i = 0; i < titleList.size(); i++) {
                // Each title inflates its own item view with no parent before it is added to the
                // flipper.
                TextView titleTv = (TextView) LayoutInflater.from(context).inflate(R2.Layout2.item_person_info_card_interactive_banner_layout, null);
                titleTv.setText(titleList.get(i));
                titleFlipper.addView(titleTv);
            }
            // Two or more titles start flipping and one title stops it, so a list that shrinks
            // from two titles to one stops rotating.
            if (titleList.size() > 1) {
                titleFlipper.startFlipping();
            } else {
                titleFlipper.stopFlipping();
            }
        }
    }
}
