/*
 * Renders one user row in search results and connects its avatar, follow button and row clicks to
 * navigation and analytics. An adapter calls bindData with a search response and page context.
 * bindData first caches the click event name, module type and biz type in fields. It then fills
 * the avatar, identity badges, highlighted nickname and introduction, a stats line and the follow
 * button. The click and follow callbacks later pass those cached fields to reportUserClick,
 * reportFollow and reportUnfollow, so a row must be bound before its clicks are reported.
 * setFollow refreshes only the follow button for partial rebinds, and the skin helper re-applies
 * the background when the skin changes.
 */
package com.solrino.collect.search.item.user;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.other.SearchConfig;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.view.HighlightUtils;

import app.core.ServiceLocator;

import app.config2.DeepLinks;

import listener.BaseClickListener;

import res.R;

import app.jump.JumpServiceHub;

import searchpage.SearchView;

import stats.AnalyticsHelper;

import helper.SkinSupportable;

import java.util.HashMap;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinBackgroundHelper;

/**
 * 人员搜索列表 item
 */

public class PersonSearchUserView extends LinearLayout implements SkinSupportable {

    /***头像 */
    private AvatarImageView avatarView;
    /***昵称 */
    private TextView nicknameView;
    /*** 个人简介*/
    private TextView introductionView;
    /*** 粉丝和作品*/
    private TextView fansAndWorkNumView;
    /*** 关注按钮*/
    private AttentionButton followButton;
    /*** 分割线*/
    private View dividerView;
    private UserIdentificationInfoLayout identificationInfoLayout;
    private View backgroundView;
    private ImageView roomStatusView;
    /**
     * Event name and module type are overwritten on every bindData call and read later by the
     * report methods when the user clicks.
     */
    private String clickEventName;
    private String moduleType = null;

    /**
     * 皮肤颜色采集器
     */
    private SkinBackgroundHelper skinHelper;
    /**
     * Taken from the last bound response and sent as biz_type in row-click reports.
     */
    private int bizType;

    public PersonSearchUserView(Context context) {
        super(context);
        // The one-argument constructor has no attributes, so nothing is loaded into the skin
        // helper before inflation.
        skinHelper = new SkinBackgroundHelper(this);
        initViews(context);
    }

    public PersonSearchUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so the layout becomes a child of this vertical
        // LinearLayout and every findViewById below searches that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.item_search_user_layout, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Full width and content height, so the row spans the list regardless of what the parent
        // would otherwise assign.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        avatarView = (AvatarImageView) findViewById(R.id.aiv_search_user_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_search_user_nickname);
        introductionView = (TextView) findViewById(R.id.tv_search_user_introduction);
        fansAndWorkNumView = (TextView) findViewById(R.id.tv_search_user_fans_and_work_num);
        followButton = (AttentionButton) findViewById(R.id.tv_search_user_follow);
        dividerView = findViewById(R.id.div_search_line);
        identificationInfoLayout = (UserIdentificationInfoLayout) findViewById(
                R.id.user_identification_info_layout);
        backgroundView = findViewById(R.id.fl_search_bg);
        roomStatusView = (ImageView) findViewById(R.id.iv_search_room_status);
        // Runs after all child views are looked up, so the current skin also reaches the inflated
        // children.
        SkinResourceHelper.applySkin(context, this);
    }

    /**
     * Only size, position and showDivider shape the layout; the string arguments are captured by
     * the click and follow callbacks for navigation and reporting.
     */
    public void bindData(DataSearchResp searchResp, final String REQUEST_PAGE, int size,
                         int position, final String pageName, final String fromPage,
                         final String searchWord, final String searchType,
                         final String clickEventName, String moduleType,
                         boolean showDivider) {

        // Stored before the null checks, so a null response or user still updates the values that
        // later reports use.
        this.clickEventName = clickEventName;
        this.moduleType = moduleType;

        if (null == searchResp) {
            return;
        }
        // A response without user data returns below with bizType already updated.
        bizType = searchResp.getBizType();
        final DataLogin userResp = searchResp.getUserResp();
        if (null == userResp) {
            return;
        }
        // Hiding the sex border is a one-way switch here; nothing in this method turns it back on
        // for a reused view.
        if (SearchConfig.INSTANCE.shouldHideSexBorder()) {
            avatarView.setSexBorderVisible(false);
        }
        avatarView.setData(userResp);

        // The avatar listener is cleared on every bind so a reused row does not keep a previous
        // user's live-room jump; only the live branch below sets a new one.
        avatarView.setOnClickListener(null);
        avatarView.setClickable(false);
        final DataLiveRoomInfo roomInfo = userResp.getRoomResp();
        if (null == roomInfo) {
            backgroundView.setVisibility(GONE);
        } else {
            // Only status 4 shows the background and starts the frame animation; any other status,
            // or no room, hides the background, and the avatar stays unclickable.
            if (roomInfo.getStatus() == 4) {
                backgroundView.setVisibility(VISIBLE);
                // The cast assumes the status image's background is an AnimationDrawable; any
                // other drawable type would throw a ClassCastException here.
                AnimationDrawable animationDrawable =
                        (AnimationDrawable) roomStatusView.getBackground();
                animationDrawable.start();

                // An avatar tap opens the live room and reports goto_living 1 through
                // onLiveRoomClick. A tap elsewhere on the row opens the profile and reports
                // goto_living 0.
                avatarView.setOnClickListener(new BaseClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getContext(),
                                REQUEST_PAGE, roomInfo.getRoomId(), 17012L);
                        onLiveRoomClick(roomInfo, userResp);
                    }
                });

            } else {
                backgroundView.setVisibility(GONE);

            }
        }

        // The two settings are exclusive: when the end margin is reserved, the stats line gets 70
        // dp of end margin and sex display is not requested even if it is configured.
        if (SearchConfig.INSTANCE.shouldReserveEndMargin()) {
            if (fansAndWorkNumView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) fansAndWorkNumView.getLayoutParams())
                        .setMarginEnd(DensityUtils.dp2px(70));
            }
        } else if (SearchConfig.INSTANCE.shouldShowSex()) {
            identificationInfoLayout.setShowSex(true);
        }
        // Bound after the sex flag so the identity layout already knows whether to show sex.
        identificationInfoLayout.bindUser(userResp);

        String nickname = userResp.getNickname();
        // Matches of the search word in the nickname are highlighted using the theme chosen by
        // is14; an empty nickname clears the text so a reused row shows no old name.
        if (!TextUtils.isEmpty(nickname)) {
            CharSequence cs =
                    HighlightUtils
                            .highlightWithTheme(nickname, searchWord,
                                    ClientStatusChecker.getInstance().is14());
            nicknameView.setText(cs);
        } else {
            nicknameView.setText("");
        }
        nicknameView.setSingleLine(true);

        String introduction = userResp.getIntroduction();
        if (!TextUtils.isEmpty(introduction)) {
            // Newlines become spaces so a multi-line introduction reads as a single line before
            // highlighting.
            introduction = introduction.replaceAll("\n", " ");
            CharSequence cs =
                    HighlightUtils
                            .highlightWithTheme(introduction, searchWord,
                                    ClientStatusChecker.getInstance().is14());
            introductionView.setText(cs);
        } else {
            introductionView.setText(getContext().getString(R.string.no_introduction));
        }

        DataStaticUserInfo staticUserInfo = userResp.getStatisticInfo();

        if (null != staticUserInfo) {
            // Built as the fans part, then works, then data number, each extra part prefixed by
            // five spaces. With zero works and no bind number, only the fans part remains.
            String fansAndWorks =
                    getContext().getString(R.string.search_fans) + ": " + NumberFormatUtils
                            .formatCountFallback(staticUserInfo.getFollowerNumber());

            // 如果作品数量大于零
            String workStr = "";
            // The works part is added only for a count above zero, so zero or negative counts add
            // nothing.
            if (staticUserInfo.getWorksCount() > 0) {
                workStr = "     " + getContext().getString(R.string.search_works) + ": " +
                        NumberFormatUtils.formatCountFallback(staticUserInfo.getWorksCount());
            }
            // 如果绑定有数据号
            String dataNumber = "";
            // The data number needs both the number info object and a non-empty bind number; it
            // fills the search_data_number format string.
            if (null != userResp.getNumberInfo() && !TextUtils
                    .isEmpty(userResp.getNumberInfo().getBindNumber())) {
                dataNumber = "     " + String
                        .format(getContext().getString(R.string.search_data_number),
                                userResp.getNumberInfo().getBindNumber());

            }
            fansAndWorks = fansAndWorks + workStr + dataNumber;
            fansAndWorkNumView.setText(fansAndWorks);
            fansAndWorkNumView.setVisibility(View.VISIBLE);
        } else {
            fansAndWorkNumView.setVisibility(View.GONE);
        }

        // The signed-in account compares its uid with the user's id. On a match the button becomes
        // INVISIBLE, not GONE, so it keeps its space in the row.
        if (ServiceLocator.getInstance().getAccountService().getCurrentUid() == userResp.getId()) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setFollowed(userResp.isFollowed());
        }
        // bindFollow is called even when the button is hidden, so each bind attaches a callback
        // for the current user and request page.
        followButton.bindFollow(userResp.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isFollow) {
                ToastUtils.show(getContext().getString(R.string.search_follow_error));
            }

            @Override
            public void onFollowCompleted(boolean isFollow, boolean success) {

                // Only a successful change updates the cached followed flag, so a later setFollow
                // or rebind shows the new state; failures change nothing.
                if (success) {
                    userResp.setFollowed(isFollow);

                    // A follow sends an extra AnalyticsHelper event before the follow report; an
                    // unfollow sends only its report.
                    if (isFollow) {
                        AnalyticsHelper.onEvent(getContext(), "click_search_result_follow");
                        reportFollow(getContext(), userResp.getUid(), pageName,
                                fromPage, searchWord, searchType);
                    } else {
                        reportUnfollow(getContext(), userResp.getUid(), pageName,
                                fromPage, searchWord, searchType);
                    }
                }
            }

            @Override
            public String getRequestPage() {
                return REQUEST_PAGE;
            }
        });

        // Hides the divider under the last row. For example, with size 10, position 9 gets GONE
        // and positions 0 to 8 get VISIBLE.
        if (showDivider) {
            dividerView.setVisibility(
                    ((position == (size - 1)) ? GONE : VISIBLE));
        } else {
            dividerView.setVisibility(GONE);
        }

        // Set on every bind, so a reused row always opens the profile of the user it currently
        // shows.
        setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                JumpUtils.jump(
                        getContext(), DeepLinks.userInfoNotSlidableUrl(
                                userResp.getUid()));
                // Passed to reportUserClick as event params, separate from the extras that carry
                // the search fields.
                HashMap<String, String> map = new HashMap<>(2);
                map.put("goto_living", "0");
                reportUserClick(getContext(), map, userResp.getUid());

                AnalyticsHelper.onClickEvent(getContext(), "click_usertab_user");

            }
        });
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.onSetBackgroundColorId(colorId);
        }
    }

    /**
     * Forwards the resource to the skin helper so a later applySkin re-applies it for the current
     * skin.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Sends follow_click with the search word, type, user uid and, when set, the module type; the
     * page arguments become the event's current and source pages.
     */
    private void reportFollow(Context context, long uid, String requestPage, final String from,
                              final String searchWord, final String searchType) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(uid));
        if (moduleType != null) map.put("module_type", moduleType);
        Analytics.getInstance().createEvent(context, "consume", "follow_click")
                .setCurrentPage(requestPage)
                .setEventType("1")
                .setExtras(map)
                .setSourcePage(from)
                .commit();
    }

    /**
     * Same payload as reportFollow, but sends unfollow_click.
     */
    private void reportUnfollow(Context context, long uid, String requestPage, final String from,
                                final String searchWord, final String searchType) {

        HashMap<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(uid));
        if (moduleType != null) map.put("module_type", moduleType);
        Analytics.getInstance().createEvent(context, "consume", "unfollow_click")
                .setCurrentPage(requestPage)
                .setEventType("1")
                .setExtras(map)
                .setSourcePage(from)
                .commit();

    }

    /**
     * Marks the click as a live-room entry with the room id, then shares the row-click report and
     * click event with the profile path.
     */
    private void onLiveRoomClick(DataLiveRoomInfo dataLiveRoomInfo, DataLogin loginResp) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("goto_living", "1");
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getId()));
        reportUserClick(getContext(), map, loginResp.getUid());
        AnalyticsHelper.onClickEvent(getContext(), "click_usertab_user");

    }

    /**
     * Extras come from the hosting screen rather than from bindData's arguments, and the event
     * name is the cached clickEventName.
     */
    private void reportUserClick(Context context, HashMap<String, String> params, long id) {
        HashMap<String, String> map = new HashMap<>(6);
        // Search word, type, content id and biz type are added only when the context is a
        // SearchView; in any other context the extras hold at most the module type.
        if (context instanceof SearchView) {
            SearchView searchView = (SearchView) context;
            map.put("search_word", searchView.getSearchWord());
            map.put("search_type", searchView.getSearchType());
            map.put("content_id", String.valueOf(id));
            // 设置业务类型
            map.put("biz_type", String.valueOf(bizType));
        }
        if (moduleType != null) map.put("module_type", moduleType);
        // A null clickEventName is passed through unchanged when no bind has happened yet.
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().createEvent(context, "default", clickEventName);
        if (null != params) {
            builder.setParams(params);
        }
        builder.setEventType("1")
                .setExtras(map)
                .commit();
    }

    /**
     * Repeats bindData's follow-button visibility rule without touching any other view, so a
     * payload refresh is cheaper than a full bind; a null button, response or user leaves the row
     * unchanged.
     */
    public void setFollow(DataSearchResp data){
        if (followButton==null || data==null) return;
        DataLogin userResp = data.getUserResp();
        if (userResp==null)return;

        if (ServiceLocator.getInstance().getAccountService().getCurrentUid() == userResp.getId()) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setFollowed(userResp.isFollowed());
        }

    }

}
