/*
 * Shows a user's profile header. It includes the avatar with a live badge, the name, level and
 * identity labels, follow, fan and diamond counts, and actions such as follow, message, edit and
 * remark. The host calls setData, or setVisitorData for a logged-out viewer, with an activity that
 * is held weakly and that every click needs. setData stores the user id, the self and guest flags
 * and the request page, fills each part, and then lets updateLoginState pick which actions are
 * visible. One shared listener dispatches clicks by view id, checks login where needed and sends
 * analytics through trackClick. onUnfollowed starts a level-center query whose result opens a
 * dialog placed at the level badge.
 */
package com.solrino.person.personal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.person.api.ApiServiceHolder;
import app.bus.EventBus;
import click.ViewClickListener;
import app.config2.DeepLinks;
import app.core.ServiceLocator;
import event.MineUpdateEvent;
import app.jump.JumpServiceHub;
import personal.layout.PersonalLayoutHelper;
import log.Logger2;
import page.source.LoginActionHandler;
import textstyle.ListItemStyles;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.UserBrandStationResp;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.level.DataLevelInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.helper.PersonHelper;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.level.LevelResolver;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DpUtils;
import com.solrino.ui.progress.HorizontalProgressBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * followButton and levelLayout get this view itself as their callback, so the overrides below
 * receive their events.
 */
public class PersonalInfoCardView extends ConstraintLayout implements
        AttentionButton.ClickCallback, LoginActionHandler,
        AttentionButton.FollowCallback {

    private static final String TAG = "PersonalInfoCardView";
    private View bgCard;
    private AvatarImageView avatarView;
    /**
     * Last room info given to updateLiveState. Only a non-null value replaces it, and isLiveStatus
     * reads it for both the badge and the avatar click.
     */
    private DataLiveRoomInfo liveRoomInfo;
    private ImageView livingCover;
    private View livingContainer;
    private TextView cardDownTv;
    private ImageView cardDownRedPoint;
    private AttentionButton followButton;
    private TextView personalMsgTv;
    private TextView editorTv;
    private ImageView editorRedPoint;
    private TextView userNameTv;
    private TextView clickLoginTv;
    private ScrollUserIdentificationInfoLayout levelLayout;
    private TextView memberDescTv;
    private Group memberDescGroup;
    private TextView dramaMasterNameTv;
    private Group dramaMasterGroup;
    private ConstraintLayout followsLayout;
    private TextView followTv;
    private TextView followsNumTv;
    private ConstraintLayout fansLayout;
    private TextView fansTv;
    private TextView fansNumTv;
    private ConstraintLayout diamondLayout;
    private TextView diamondTv;
    private TextView diamondNumTv;
    private Group diamondGroup;
    private ImageView remarksIcon;
    private PersonalInfoCardInteractiveBannerView liveGuideBanner;
    private TextView musicInfoTv;
    private ImageView musicIconView;

    /**
     * Held weakly so the card does not keep an activity alive. setData and setVisitorData set it;
     * until then getActivity returns null and every click handler returns early.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created on the first showLevelDialog and reused afterwards, while its content view is
     * inflated again on each show.
     */
    private Dialog currentLevelDialog;
    /**
     * levelDialogView and levelContainer stay null until the first dialog is shown, which is why
     * updateLevelDialogLayout checks both.
     */
    private View levelDialogView = null;
    private View levelContainer = null;
    private TextView currentLevelTv;
    private HorizontalProgressBar progressBar;
    private TextView currentSectionTv;
    private TextView nextSectionTv;
    private View triangleView;

    // 守护印章图片
    private ImageView guardSealView;
    /**
     * Built on first use and then reused. It pins the 88 by 28 dp seal just left of the message
     * button with a 10 dp gap; shopParams uses the same anchor and size.
     */
    private LayoutParams guardSealParams;

    // 小店图片
    private ImageView shopView;
    private LayoutParams shopParams;

    private DataLogin dataLogin;
    /**
     * Set from the uid in setData, or forced true by setVisitorData. It decides which actions
     * updateLoginState shows and whether the follow and fans clicks need login.
     */
    private boolean isSelf;
    private String requestPage;
    private ViewClickListener clickListener;
    private DataPersonalCommunicateResp communicateResp;
    private Context context;
    private long userId;
    /**
     * Passed in by setData. Together with isSelf it decides the visible controls and whether the
     * card-down hint and its red point appear.
     */
    private boolean isGuest;
    /**
     * Applied to followButton during initViews and again on every setFollowToast call.
     */
    private boolean followToast = false;

    /**
     * Receives clicks on the card background, and avatar clicks from a guest when the user is not
     * live.
     */
    private OnInfoCardClickListener infoCardListener;

    public PersonalInfoCardView(Context context) {
        this(context, null);
    }

    public PersonalInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs in the constructor so every child field is set before any public setter is called.
        // The followToast initializer has already run at this point, so the button gets false
        // here.
        initViews(context);
    }

    public void setClickInfoCardListener(OnInfoCardClickListener listener) {
        this.infoCardListener = listener;
    }

    /**
     * Adds the seal image as an extra child of this layout, anchored to personalMsgTv. It removes
     * the image instead when there is no context, no data, an empty url or no anchor.
     */
    private void showGuardSeal(DataGuardSealActivity guardSeal) {
        if (context == null
                || guardSeal == null
                || TextUtils.isEmpty(guardSeal.getUrl())) {
            removeGuardSealView();
            Logger2.log(TAG, "initGuardSealView: dataGuardSealActivity = " + guardSeal);
            return;
        }

        if (personalMsgTv == null) {
            removeGuardSealView();
            Logger2.log(TAG, "initGuardSealView: tvPersonalMsg is null");
            return;
        }

        // The image view is created once and kept; later calls only re-add it and reload the
        // picture.
        if (guardSealView == null) {
            guardSealView = new ImageView(context);
            guardSealView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (TextUtils.isEmpty(guardSeal.getUrl())) {
                        Logger2.log(TAG, "initGuardSealView: url is null");
                        return;
                    }
                    JumpUtils.openUrl(context, guardSeal.getUrl());
                }
            });
        }
        if (guardSealParams == null) {
            guardSealParams = new LayoutParams(
                    DpUtils.dp2px(88),
                    DpUtils.dp2px(28)
            );
            guardSealParams.topToTop = personalMsgTv.getId();
            guardSealParams.bottomToBottom = personalMsgTv.getId();
            guardSealParams.endToStart = personalMsgTv.getId();
            guardSealParams.setMarginEnd(DpUtils.dp2px(10));
        }

        // Removing first keeps the view under one parent. addView throws when the child already
        // has a parent, which it would on a second call.
        removeGuardSealView();
        addView(guardSealView, guardSealParams);
        ImageOptions imageOptions = new ImageOptions()
                .resize(88, 28);
        // The picture comes from getPersonalPic; getUrl is only the click target.
        ImageLoader2.getInstance().load(guardSealView, guardSeal.getPersonalPic(), imageOptions);

    }

    /**
     * Detaches the seal from whatever parent holds it; does nothing before the first show or after
     * a removal.
     */
    private void removeGuardSealView() {
        if (guardSealView != null
                && guardSealView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guardSealView.getParent()).removeView(guardSealView);
        }
    }

    private void createClickListener() {
        // Every branch needs a live activity. Where the login guard returns true it has taken over
        // the flow, and the click stops there.
        clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                int i = v.getId();
                // A background tap from a logged-in user is handed to the host listener, if one is
                // set.
                if (i == R.id.bg_card) {
                    if (LoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    if (infoCardListener != null) {
                        infoCardListener.onCardClick();
                    }
                } else if (i == R.id.avatar_view) {
                    onAvatarAction();
                    HashMap<String, String> map = new HashMap<>(2);
                    // The tracked goto_living flag is 1 when the room status counts as live, which
                    // matches the branch onAvatarAction takes.
                    String goToLiving = isLiveStatus() ? "1" : "0";
                    map.put("goto_living", goToLiving);
                    trackClick("default", "click_profile_userhead", "1", map);
                } else if (i == R.id.editor_tv) {
                    EditUserInfoActivity.start(activity);
                    trackClick("default", "click_edit_info", "1", null);
                } else if (i == R.id.tv_personal_msg) {
                    if (LoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    // Uses the nickname and letter flag of the bound user, so setData must have
                    // run. personalMsgTv is visible only on another user's card for a non-guest.
                    ServiceLocator.getInstance().getChatService().openChat(
                            activity,
                            getRequestPage(),
                            userId,
                            dataLogin.getNickname(),
                            dataLogin.isLetter()
                    );
                    trackClick("default", "click_tuoke_profile_visit_message", "1", null);
                } else if (i == R.id.cl_diamond || i == R.id.tv_diamond || i == R.id.tv_diamond_num) {
                    JumpServiceHub.getInstance().getLiveJumpService().openDiamondRank(activity, userId, 1, true);
                    trackClick("default", "click_total_diamond", "1", null);
                } else if (i == R.id.cl_follows || i == R.id.tv_follow || i == R.id.tv_follows_num) {
                    // Only the own card requires login to open these lists; another user's lists
                    // open without the check.
                    if (isSelf && LoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    JumpServiceHub.getInstance().getPersonJumpService().openFollowList(activity, isSelf, userId);
                    trackClick("default", "num_follow_click", "1", null);
                } else if (i == R.id.cl_fans || i == R.id.tv_fans || i == R.id.tv_fans_num) {
                    if (isSelf && LoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        return;
                    }
                    JumpServiceHub.getInstance().getPersonJumpService().openFansList(activity, isSelf, userId);
                    trackClick("default", "num_fans_click", "1", null);
                } else if (i == R.id.iv_remarks) {
                    // The remark editor gets the current nickname and remark name, so it also
                    // relies on dataLogin from setData.
                    if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        return;
                    }
                    JumpServiceHub.getInstance().getImJumpService().jumpToCommentEdit(activity, getRequestPage(), userId,
                            dataLogin.getNickname(), dataLogin.getRemarkName());
                    trackClick("default", "set_remark_click", "1", null);
                } else if (i == R.id.tv_click_login) {
                    // clickLoginTv is visible only after setVisitorData, because setData hides it.
                    JumpServiceHub.getInstance().getAppJumpService().jumpToPermission(activity, true);
                }
            }
        };
    }

    /**
     * 显示小店
     */
    private void showSmallShop(UserBrandStationResp brandStation) {

        // Works like showGuardSeal, at the same position and size. updateExtraInfo calls only one
        // of the two per update.
        if (context == null
                || brandStation == null
                || TextUtils.isEmpty(brandStation.getLink())) {
            removeShopView();
            Logger2.log(TAG, "initSelectSmallShopView: userBrandStationResp = " + brandStation);
            return;
        }

        if (personalMsgTv == null) {
            removeShopView();
            Logger2.log(TAG, "initSelectSmallShopView: tvPersonalMsg is null");
            return;
        }

        if (shopView == null) {
            shopView = new ImageView(context);
            // Unlike the seal, the shop image is a fixed drawable background, and no picture is
            // loaded.
            shopView.setBackgroundResource(R.drawable.person_select_small_shop_bg);
            // The click opens the shop link and tracks click_shop_station with fromType 1.
            shopView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (TextUtils.isEmpty(brandStation.getLink())) {
                        Logger2.log(TAG, "initSelectSmallShopView: url is null");
                        return;
                    }
                    JumpUtils.openUrl(context, brandStation.getLink());

                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("fromType", "1");
                    trackClick("default", "click_shop_station", "1", map);
                }
            });
        }

        if (shopParams == null) {
            shopParams = new LayoutParams(
                    DpUtils.dp2px(88),
                    DpUtils.dp2px(28)
            );
            shopParams.topToTop = personalMsgTv.getId();
            shopParams.bottomToBottom = personalMsgTv.getId();
            shopParams.endToStart = personalMsgTv.getId();
            shopParams.setMarginEnd(DpUtils.dp2px(10));
        }

        removeShopView();
        addView(shopView, shopParams);

        // An exposure event of type 3 is sent each time the shop view is added, alongside the type
        // 1 click events.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("fromType", "1");
        trackClick("default", "shop_station_show", "3", map);
    }

    private void removeShopView() {
        if (shopView != null
                && shopView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shopView.getParent()).removeView(shopView);
        }
    }

    /**
     * Sizes the level panel to the screen width, capped at the large-screen maximum, minus 20 dp,
     * with a fixed height of 101 dp. For example, a 1080 px screen under a larger cap at density 3
     * gives 1080 - 60 = 1020 px. Runs on configuration changes and before each show.
     */
    private void updateLevelDialogLayout() {
        if (levelContainer != null) {
            int attentionWidth = Math.min(DensityUtils.getScreenWidth(context),
                    getResources().getDimensionPixelSize(
                            R.dimen.dimen_large_screen_max_width));
            // The cast needs the panel's parent in the dialog layout to be a FrameLayout; any
            // other parent type throws ClassCastException.
            FrameLayout.LayoutParams levelContainerLayoutParams = (FrameLayout.LayoutParams) levelContainer.getLayoutParams();
            levelContainerLayoutParams.width = attentionWidth - DensityUtils.dip2px(context, 20f);
            levelContainerLayoutParams.height = DensityUtils.dip2px(context, 101f);
            levelContainer.setLayoutParams(levelContainerLayoutParams);
        }
        if (currentLevelDialog != null) {
            if (levelDialogView != null) {
                // Setting the content view again makes the dialog take the resized panel.
                currentLevelDialog.setContentView(levelDialogView);
            }
        }
    }

    /**
     * Needs clickListener from createClickListener, otherwise a null listener would be set. The
     * follow button and the level layout get this view instead.
     */
    private void bindClickListeners() {
        bgCard.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        editorTv.setOnClickListener(clickListener);
        personalMsgTv.setOnClickListener(clickListener);
        followButton.setClickCallback(this);
        diamondLayout.setOnClickListener(clickListener);
        diamondTv.setOnClickListener(clickListener);
        diamondNumTv.setOnClickListener(clickListener);
        levelLayout.setOnUserIdentificationClickListener(this);
        followsLayout.setOnClickListener(clickListener);
        followTv.setOnClickListener(clickListener);
        followsNumTv.setOnClickListener(clickListener);
        fansLayout.setOnClickListener(clickListener);
        fansTv.setOnClickListener(clickListener);
        fansNumTv.setOnClickListener(clickListener);
        remarksIcon.setOnClickListener(clickListener);
        clickLoginTv.setOnClickListener(clickListener);
    }

    /**
     * Shown only for drama masters. The text is the identity label followed by the staff names
     * joined with 、; with staff A and B it reads label, A, 、, B. With no staff list only the label
     * is shown.
     */
    private void setDramaMasterIdentity(DataLogin data) {
        if (data != null && data.isDramaMaster()) {
            List<DataMasterStaff> dramaMasterStaffRespList = data.getDramaMasterStaffRespList();
            String name = getResources().getString(R.string.person_drama_master_identity);
            if (dramaMasterStaffRespList != null && dramaMasterStaffRespList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(name);
                for (int i = 0; i < dramaMasterStaffRespList.size(); i++) {
                    DataMasterStaff staff = dramaMasterStaffRespList.get(i);
                    if (staff != null && !TextUtils.isEmpty(staff.getName())) {
                        sb.append(staff.getName());
                        if (i < dramaMasterStaffRespList.size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                name = sb.toString();
            }
            dramaMasterNameTv.setText(name);
            dramaMasterGroup.setVisibility(VISIBLE);
        } else {
            dramaMasterGroup.setVisibility(GONE);
        }
    }

    /**
     * Hidden unless both the musician and the identify-level responses exist. The text is the
     * level name, a space, and the musician names joined by person_artist_point. If the name list
     * is null or empty, the text is just the level name, possibly empty, and it is still shown.
     */
    private void setMusicIdentity(DataLogin data) {
        if (data == null
                || data.getRadioDramaMusicianResp() == null
                || data.getIdentifyLevelResp() == null) {
            musicInfoTv.setVisibility(GONE);
            musicIconView.setVisibility(GONE);
            return;
        }

        List<String> musicNames = data.getRadioDramaMusicianResp().getIdentityNameList();
        String name = data.getIdentifyLevelResp().getName();
        // A missing level name becomes empty so the builder does not append the text null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (musicNames != null && musicNames.size() > 0) {
            StringBuilder musicBuilder = new StringBuilder();
            musicBuilder.append(name);
            musicBuilder.append(" ");
            String pointString = ResourceUtils2.getString(R.string.person_artist_point);
            for (int i = 0; i < musicNames.size(); i++) {
                String musicName = musicNames.get(i);
                if (!TextUtils.isEmpty(musicName)) {
                    musicBuilder.append(musicName);
                    if (i < musicNames.size() - 1) {
                        musicBuilder.append(pointString);
                    }
                }
            }
            name = musicBuilder.toString();
        }
        musicInfoTv.setText(name);
        musicInfoTv.setVisibility(VISIBLE);
        musicIconView.setVisibility(VISIBLE);

    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_person_info_card, this, true);
        bgCard = findViewById(R.id.bg_card);
        avatarView = findViewById(R.id.avatar_view);
        livingCover = findViewById(R.id.iv_living_cover);
        livingContainer = findViewById(R.id.fl_living_container);
        cardDownTv = findViewById(R.id.tv_card_down);
        cardDownRedPoint = findViewById(R.id.iv_card_down_red_point);
        followButton = findViewById(R.id.btn_follow);
        followButton.setFollowToast(followToast);
        personalMsgTv = findViewById(R.id.tv_personal_msg);
        editorTv = findViewById(R.id.editor_tv);
        editorRedPoint = findViewById(R.id.iv_editor_red_point);
        userNameTv = findViewById(R.id.tv_user_name);
        clickLoginTv = findViewById(R.id.tv_click_login);
        levelLayout = findViewById(R.id.level_layout);
        memberDescTv = findViewById(R.id.tv_member_desc);
        memberDescGroup = findViewById(R.id.member_desc_group);
        dramaMasterNameTv = findViewById(R.id.tv_name_drama_master);
        dramaMasterGroup = findViewById(R.id.group_drama_master);
        followsLayout = findViewById(R.id.cl_follows);
        followTv = findViewById(R.id.tv_follow);
        followsNumTv = findViewById(R.id.tv_follows_num);
        fansLayout = findViewById(R.id.cl_fans);
        fansTv = findViewById(R.id.tv_fans);
        fansNumTv = findViewById(R.id.tv_fans_num);
        diamondLayout = findViewById(R.id.cl_diamond);
        diamondTv = findViewById(R.id.tv_diamond);
        diamondNumTv = findViewById(R.id.tv_diamond_num);
        diamondGroup = findViewById(R.id.diamond_group);
        remarksIcon = findViewById(R.id.iv_remarks);
        liveGuideBanner = findViewById(R.id.live_guide);
        musicInfoTv = findViewById(R.id.tv_music_info);
        musicIconView = findViewById(R.id.iv_music_icon);

        // Order matters: bindClickListeners hands out clickListener, which stays null until
        // createClickListener runs.
        createClickListener();
        bindClickListeners();
        // When this client status check passes, shared helpers restyle the name and lay out the
        // card views.
        if (ClientStatusChecker.getInstance().is14()) {
            ListItemStyles.applyEditStyle(userNameTv, getContext(), true, null);
            PersonalLayoutHelper.getInstance().layoutUserCard(bgCard, cardDownTv, followButton,
                    editorTv, userNameTv, avatarView, followTv, followsNumTv, fansTv, fansNumTv,
                    editorRedPoint, cardDownRedPoint, levelLayout);
        }
    }

    /**
     * Chooses the visible actions from isSelf and isGuest. Own card: edit and diamonds for
     * members, nothing for guests. Another user's card for a member: remark, message, diamonds and
     * follow. A guest on another user's card leaves those controls as they were.
     */
    private void updateLoginState(DataLogin data) {
        if (isSelf) {
            remarksIcon.setVisibility(GONE);
            personalMsgTv.setVisibility(GONE);
            followButton.setVisibility(GONE);
            if (isGuest) {
                editorTv.setVisibility(GONE);
                diamondGroup.setVisibility(GONE);
            } else {
                editorTv.setVisibility(VISIBLE);
                diamondGroup.setVisibility(VISIBLE);
                // The honor flag is stored per account under get_new_honor plus the uid. A
                // MineUpdateEvent is posted only when the flag is true.
                if (data != null && data.isGetNewHonor()) {
                    editorRedPoint.setVisibility(VISIBLE);
                    SpUtils.put(context, "get_new_honor" + ServiceLocator.getInstance().getAccountService().getUid(), true);
                    MineUpdateEvent mineUpdateEvent = new MineUpdateEvent();
                    EventBus.post(mineUpdateEvent);
                } else {
                    SpUtils.put(context, "get_new_honor" + ServiceLocator.getInstance().getAccountService().getUid(), false);
                    editorRedPoint.setVisibility(GONE);
                }
            }
        } else if (!isGuest) {
            remarksIcon.setVisibility(VISIBLE);
            editorTv.setVisibility(GONE);
            personalMsgTv.setVisibility(VISIBLE);
            diamondGroup.setVisibility(VISIBLE);
            followButton.setVisibility(VISIBLE);
            // setData always passes non-null data, and isFollowed below relies on that.
            followButton.bindFollow(userId, this);
            followButton.setFollowed(data.isFollowed());
            // The seal or shop entry is added only on this branch.
            updateExtraInfo(data);
        }
        // The card-down hint shows only for guests; updateRedPoint then sets its red point.
        cardDownTv.setVisibility(isGuest ? VISIBLE : GONE);
        updateRedPoint();
    }

    /**
     * For guests only, the red point shows until the preference is_show_info_card_redpoint becomes
     * true. onResume calls this again, so a change saved elsewhere is picked up when the page
     * returns.
     */
    private void updateRedPoint() {
        if (isGuest) {
            boolean show = (boolean) SpUtils.get(context, "is_show_info_card_redpoint", false);
            cardDownRedPoint.setVisibility(show ? GONE : VISIBLE);
        }
    }

    /**
     * The member description needs both the vip auth flag and non-empty vip text.
     */
    private void updateVipInfo(DataLogin data) {
        if (data.isAuthKVip() && !TextUtils.isEmpty(data.getVipInfo())) {
            memberDescGroup.setVisibility(VISIBLE);
            memberDescTv.setText(data.getVipInfo());
        } else {
            memberDescGroup.setVisibility(GONE);
        }
    }

    /**
     * Only room statuses 4 and 11 count as live; without room info the user is treated as not
     * live.
     */
    private boolean isLiveStatus() {
        if (liveRoomInfo == null) {
            return false;
        }
        int roomStatus = liveRoomInfo.getStatus();
        return roomStatus == 4 || roomStatus == 11;
    }

    /**
     * A live user's avatar jumps to the live room. Otherwise a guest gets the card callback, and
     * anyone else gets the avatar preview.
     */
    private void onAvatarAction() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (dataLogin == null) {
            Logger2.log(TAG, "dataLogin is null");
            return;
        }
        if (isLiveStatus()) {
            // isLiveStatus already returns false for null room info, so this check only logs if
            // reached.
            if (liveRoomInfo == null) {
                Logger2.log(TAG, "roomInfo is null");
                return;
            }
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(activity, getRequestPage(), liveRoomInfo.getRoomId(), 18005L);
        } else {
            if (isGuest) {
                if (infoCardListener != null) {
                    infoCardListener.onCardClick();
                }
            } else {
                JumpServiceHub.getInstance().getPersonJumpService().showAvatar(activity, isSelf, dataLogin.getAvatar(), dataLogin.getNickname());
            }
        }
    }

    /**
     * Builds and sends one analytics event: consume and clickProfileUserhead name it, s is its
     * type, and map may be null for no params. Every call in this class passes default as consume,
     * and all but the shop exposure pass type 1.
     */
    public void trackClick(String consume, String clickProfileUserhead, String s, HashMap<String, String> map) {
        Analytics.getInstance().newEvent(context, consume, clickProfileUserhead).setType(s).setParams(map).send();
    }

    @Override
    public void onFollowClick(AttentionButton view, boolean isFollowed) {
        // true maps to unfollow_click and false to follow_click.
        trackClick("default", isFollowed ? "unfollow_click" : "follow_click", "1", null);
    }

    @Override
    public void onFollowError(boolean isFollowed) {
    }

    @Override
    public void onFollowed(long uid) {

    }

    /**
     * Tracks level_icon_click and then asks the level center for this user, to show the level
     * dialog beside the badge.
     */
    @Override
    public void onUnfollowed(long uid) {
        trackClick("default", "level_icon_click", "1", null);
        // Looks inside each UserIdentificationInfoLayout child for its first LevelTextView. The
        // break ends only the inner loop, so each such child sends its own query.
        for (int i = 0, size = levelLayout.getChildCount(); i < size; i++) {
            View view = levelLayout.getChildAt(i);
            if (view instanceof UserIdentificationInfoLayout) {
                UserIdentificationInfoLayout identificationInfoLayout = (UserIdentificationInfoLayout) view;
                for (int j = 0, childCount = identificationInfoLayout.getChildCount(); j < childCount; j++) {
                    View levelTextView = identificationInfoLayout.getChildAt(j);
                    if (levelTextView instanceof LevelTextView) {
                        // The badge's window position is captured now, and later places the dialog
                        // window and its pointer.
                        int[] location = new int[2];
                        levelTextView.getLocationInWindow(location);
                        ApiServiceHolder.getInstance().queryLevelCenter(userId, getRequestPage(), new BaseResponseObserver<ResponseLevelCenter>() {
                            @Override
                            public void onErrorResult(Throwable throwable) {
                            }

                            @Override
                            public void onSuccess(ResponseLevelCenter data) {
                                // The response can arrive after the activity has finished, so the
                                // dialog opens only while it is alive and the payload is non-null.
                                // Errors are ignored.
                                if (!isActivityGone() && data.getData() != null) {
                                    showLevelDialog(location, data.getData());
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns null before setData or setVisitorData, or once the activity has been collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }

    @Override
    public void onFollowCompleted(final boolean followed, boolean success) {
        if (isActivityGone()) {
            return;
        }
        DynamicEvent event = new DynamicEvent();
        event.setFollow(followed);
        event.setBizType(100);
        event.setUid(userId);
        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBus.post(event);
    }

    /**
     * The own card shows the nickname. Other users show the remark name when it is set, else the
     * nickname. Making the name visible also undoes the INVISIBLE set by setVisitorData.
     */
    public void updateNickname(DataLogin data) {
        if (data == null) {
            return;
        }
        userNameTv.setVisibility(VISIBLE);
        if (isSelf) {
            userNameTv.setText(data.getNickname());
        } else {
            String name = TextUtils.isEmpty(data.getRemarkName()) ? data.getNickname() : data.getRemarkName();
            userNameTv.setText(name);
        }
    }

    /**
     * Login results need no handling here.
     */
    @Override
    public void onLoginSuccess(Context context, DataLogin loginData) {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize changes the screen width, so the level panel is resized even while
        // the dialog is open.
        updateLevelDialogLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the live animation and drops the reference; updateLiveState creates a new one when
        // the user is live again.
        super.onDetachedFromWindow();
        if (animDrawable != null) {
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }
            animDrawable = null;
        }
    }

    public void onResume() {
        updateRedPoint();
    }

    /**
     * Async callbacks use this so they do not touch the views of a finishing or destroyed
     * activity; having no activity at all also counts as gone.
     */
    public boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A null room keeps the previous state. When live, the living drawable is set as the
     * background and its animation started; the cast only works if that drawable is an
     * AnimationDrawable.
     */
    public void updateLiveState(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        liveRoomInfo = roomInfo;
        boolean isLive = isLiveStatus();
        livingContainer.setVisibility(isLive ? VISIBLE : GONE);
        if (isLive) {
            livingCover.setBackgroundResource(R.drawable.living_status_anim);
            animDrawable = (AnimationDrawable) livingCover.getBackground();
            animDrawable.start();
        }
    }

    /**
     * Kept so onDetachedFromWindow can stop the running frames.
     */
    private AnimationDrawable animDrawable;

    public void updateExtraInfo(DataLogin data) {

        // Null data returns without touching either view. The seal needs a non-empty url, while
        // the shop needs only a non-null response, and showSmallShop then checks for its link.
        if (data == null) {
            return;
        }

        // 有印章数据就展示，优先级高于小店
        if (data.getPasserActivityResp() != null
                && !TextUtils.isEmpty(data.getPasserActivityResp().getUrl())) {
            showGuardSeal(data.getPasserActivityResp());
        } else if (data.getUserBrandStationResp() != null) {
            showSmallShop(data.getUserBrandStationResp());
        }
    }

    public void setData(Activity activity, DataLogin loginData, DataPersonalCommunicateResp communicateResp, boolean isGuest, String requestPage) {
        // Missing login data hides the whole card.
        if (loginData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        clickLoginTv.setVisibility(GONE);
        // The state fields are set before any binding, so updateLoginState and the click handlers
        // read this user's values.
        activityRef = new WeakReference<>(activity);
        this.dataLogin = loginData;
        this.isSelf = PersonHelper.isSelf(loginData.getUid());
        this.isGuest = isGuest;
        this.requestPage = requestPage;
        this.communicateResp = communicateResp;
        userId = loginData.getUid();
        avatarView.setData(loginData);
        // The live state changes only when a room response is present.
        if (communicateResp != null && communicateResp.getRoomResp() != null) {
            updateLiveState(communicateResp.getRoomResp());
        }
        updateNickname(loginData);
        levelLayout.setIsNeedShowVip(loginData);
        levelLayout.bindData(loginData, false);
        updateVipInfo(loginData);
        setDramaMasterIdentity(loginData);
        setMusicIdentity(loginData);
        DataStaticUserInfo statisticInfo = loginData.getStatisticInfo();
        // The counts stay as they were when statistics are missing. Follows and fans use
        // formatCount; the diamond total uses the locale-unit variant.
        if (statisticInfo != null) {
            // 关注
            followsNumTv.setText(NumberFormatUtils.formatCount(statisticInfo.getConcernNumber()));
            // 粉丝
            fansNumTv.setText(NumberFormatUtils.formatCount(statisticInfo.getFollowerNumber()));
            // 钻石数
            String diamondNumber = NumberFormatUtils.formatCountLocaleUnit(statisticInfo.getDiamondNumber());
            diamondNumTv.setText(diamondNumber);
        }
        // Runs after the counts and identity are bound, and needs isSelf and isGuest from above.
        updateLoginState(loginData);
        liveGuideBanner.setData(loginData, communicateResp, requestPage);
    }

    /**
     * Stores the flag for later and passes it to the button when the button exists.
     */
    public void setFollowToast(boolean followToast) {
        this.followToast = followToast;
        if (followButton != null) {
            followButton.setFollowToast(followToast);
        }
    }

    /**
     * Switches to the visitor state: treated as the own card, login prompt shown, name hidden but
     * still taking up space, counts shown as dashes. isGuest, dataLogin and userId are left
     * unchanged.
     */
    public void setVisitorData(Activity activity) {
        isSelf = true;
        activityRef = new WeakReference<>(activity);
        clickLoginTv.setVisibility(VISIBLE);
        userNameTv.setVisibility(INVISIBLE);
        fansNumTv.setText("-");
        followsNumTv.setText("-");

    }

    private void showLevelDialog(int[] location, DataLevelCenter data) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog is reused, but the panel layout below is inflated fresh on each show and
        // replaces all the panel view fields.
        if (currentLevelDialog == null) {
            currentLevelDialog = new Dialog(activity, R.style.dim_dialog);
        }
        levelDialogView = LayoutInflater.from(activity).inflate(R.layout.person_dialog_current_level, null);
        levelContainer = levelDialogView.findViewById(R.id.level_container);
        currentLevelTv = levelDialogView.findViewById(R.id.current_level_tv);
        progressBar = levelDialogView.findViewById(R.id.progress_v);
        currentSectionTv = levelDialogView.findViewById(R.id.current_section_tv);
        nextSectionTv = levelDialogView.findViewById(R.id.next_section_tv);
        triangleView = levelDialogView.findViewById(R.id.tri_iv);
        // Tapping the panel opens this user's level center page and dismisses the dialog.
        levelDialogView.findViewById(R.id.level_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.openUrl(activity, DeepLinks.userLevelCenterUrl(userId));
                currentLevelDialog.dismiss();
            }
        });
        DataLevelInfo levelInfo = data.getLevelInfo();
        if (levelInfo != null) {
            currentLevelTv.setText(String.format(
                    currentLevelTv.getContext().getString(R.string.cur_level_count)
                    , levelInfo.getLevel()
                    , NumberFormatUtils.formatGroupedInt(levelInfo.getExp())));
            progressBar.setMax(100f);
            // Progress is the integer percent of exp toward nextExp, multiplied as a long before
            // dividing. For example, exp 250 and nextExp 1000 give 25000 / 1000 = 25.
            int progress = (int) (levelInfo.getExp() * 100L / levelInfo.getNextExp());
            progressBar.setProgress(progress);
            progressBar.setRadius(20f);
            progressBar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9e8e8));
            progressBar.setProgressColor(ContextCompat.getColor(context, LevelResolver.getInstance().getLevelColorHex(levelInfo.getLevel())));
            progressBar.invalidate();
            // Locale.CHINA keeps the %d digits the same whatever the device locale is.
            currentSectionTv.setText(String.format(Locale.CHINA, "Lv.%d (%s)", levelInfo.getLevel(), NumberFormatUtils.formatGroupedInt(levelInfo.getThisExp())));
            nextSectionTv.setText(String.format(Locale.CHINA, "Lv.%d (%s)", levelInfo.getLevel() + 1, NumberFormatUtils.formatGroupedInt(levelInfo.getNextExp())));
        }
        currentLevelDialog.setCancelable(true);
        currentLevelDialog.setCanceledOnTouchOutside(true);
        // Sizes the new panel and sets it as the dialog content before the window is positioned.
        updateLevelDialogLayout();
        Window window = currentLevelDialog.getWindow();
        if (window != null) {
            int attentionWidth = 600;
            // Pointer offset: when the screen is wider than 600 dp, half the extra width is
            // subtracted from the badge x. For example, a 2000 px screen at density 3 gives (2000
            // - 1800) / 2 = 100, so a badge at x 400 puts the pointer at 300.
            int recyclerViewLimit = (DensityUtils.getScreenWidth(context) - DpUtils.dp2px(attentionWidth)) / 2;
            // The window is anchored to the top at the badge's y minus this margin: 25 dp lower on
            // large screens, 5 dp higher otherwise.
            int marginLeft = DpUtils.dp2px(DeviceUtils.isLargeScreen(getActivity()) ? -25 : 5);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.TOP);
            layoutParams.y = location[1] - marginLeft;
            window.setAttributes(layoutParams);
            if (recyclerViewLimit > 0) {
                triangleView.setTranslationX(location[0] - recyclerViewLimit);
            } else {
                triangleView.setTranslationX(location[0]);
            }
        }
        currentLevelDialog.show();
    }

    /**
     * Implemented by the host to handle taps on the card background and guest avatar taps.
     */
    public interface OnInfoCardClickListener {
        void onCardClick();
    }
}
