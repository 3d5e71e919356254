/*
 * Shows one live-room search hit: a cover, a status-decorated title with the search keyword
 * highlighted, badges, the audience count and the host's avatar and nickname. bindData fills these
 * from DataSearchResp.getRoomResp() and installs two click handlers. A click on the card opens the
 * room and then reports an analytics event built from the sourceId, moduleType and bizType saved
 * in the same bind call. A click on the avatar and nickname row opens the host's profile.
 * Background changes are also sent to a SkinBackgroundHelper, so that skin switching can reapply
 * them.
 */
package com.solrino.collect.search.item.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.live.LiveRoomViews;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import res.R;

import click.ViewClickListener;

import app.config2.DeepLinks;

import helper.SkinSupportable;

import net.melsatia.RequestInfoProvider;

import searchpage.SearchView;

import stats.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

import app.jump.JumpServiceHub;

import skin.support.widget.SkinBackgroundHelper;

/**
 * 搜索直播组件
 */
public class PersonSearchLiveView extends RelativeLayout implements SkinSupportable {

    //头像昵称部分
    private LinearLayout avatarNickLayout;
    private AvatarImageView avatarView;
    private TextView nicknameView;

    private ImageView coverView;
    private TextView titleView;
    private TextView watchNumView;
    private TextView isPayView;
    private ImageView statusView;
    private ImageView iconView;


    /**
     * Saved by bindData and read later in trackRoomClick as the event id for both analytics
     * reports.
     */
    private String sourceId;
    /**
     * 模块类型
     */
    private String moduleType = null;
    /**
     * timeline类型
     */
    private String bizType = null;
    /**
     * Assigned in each constructor after the superclass constructor returns, so it is null only
     * while that constructor runs, which is why every use checks for null.
     */
    private SkinBackgroundHelper skinHelper;


    public PersonSearchLiveView(Context context) {
        super(context);
        // The helper is created before initViews, so it exists by the time the skin is applied at
        // the end of inflation.
        skinHelper = new SkinBackgroundHelper(this);
        initViews(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // The layout is inflated with attachToRoot true, so its children become direct children of
        // this view and the findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.item_search_room_layout, this, true);
        // Padding is 12dp on the left and right, 0 on top and 16dp at the bottom, which spaces
        // consecutive rows apart.
        setPadding(DensityUtils.dip2px(context, 12.0f), 0,
                DensityUtils.dip2px(context, 12.0f),
                DensityUtils.dip2px(context, 16.0f));

        coverView = (ImageView) findViewById(R.id.iv_search_room_cover);
        titleView = (TextView) findViewById(R.id.tv_search_room_title);
        watchNumView = (TextView) findViewById(R.id.tv_search_room_watch_num);
        isPayView = (TextView) findViewById(R.id.tv_search_room_is_pay);
        statusView = (ImageView) findViewById(R.id.iv_search_room_status);
        iconView = (ImageView) findViewById(R.id.iv_search_room_icon);

        avatarView = (AvatarImageView) findViewById(R.id.avatar_iv);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        avatarNickLayout = findViewById(R.id.ll_avatar_nick_layout);
        skin.support.SkinResourceHelper.applySkin(context, this);
    }

    /**
     * Only the room data drives the view. The three tracking strings are stored even when data or
     * its room is null, and in that case none of the child views or listeners change.
     */
    public void bindData(DataSearchResp data, String source, String keyword, String sourceId, String moduleType, String bizType) {
        this.sourceId = sourceId;
        this.moduleType = moduleType;
        this.bizType = bizType;

        if (data != null) {
            DataLiveRoomInfo roomResp = data.getRoomResp();
            if (roomResp != null) {
                // This cast requires the view's context to be an Activity, or it throws
                // ClassCastException. The cover is requested at 158x90dp.
                LiveRoomViews.loadCoverImage((Activity) getContext(), roomResp, coverView, DensityUtils.dip2px(getContext(), 158), DensityUtils.dip2px(getContext(), 90));
                String title = LiveRoomViews.buildStatusTitle(roomResp);
                // The keyword is highlighted inside the built status title, not the raw room name.
                // A null keyword is passed straight through.
                titleView.setText(HighlightUtils.highlightWithTheme(title, keyword, ClientStatusChecker.getInstance().is14()));
                LiveRoomViews.showStatusIcon(roomResp, iconView);
                LiveRoomViews.bindStatusCover(getContext(), roomResp, statusView);
                LiveRoomViews.showGoldPrice(getContext(), roomResp, isPayView);
                bindUser(getContext(), roomResp.getUserResp());
                LiveRoomViews.showAudienceStats(getContext(), roomResp, watchNumView);
                // Each bind replaces the previous click listener, and the listener captures this
                // roomResp and source, so a recycled row opens the room it currently shows.
                setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getContext(), source,
                                roomResp.getRoomId(), 17012L);
                        // Tracking runs after the jump is requested and reads the fields as they
                        // were set by the most recent bindData.
                        trackRoomClick(roomResp);
                    }
                });
            }

        }
    }


    /**
     * A null login leaves the avatar, the nickname and the row's previous click listener
     * untouched.
     */
    protected void bindUser(Context context, DataLogin login) {
        if (login != null) {
            avatarView.setData(login);
            if (!TextUtils.isEmpty(login.getNickname())) {
                nicknameView.setText(login.getNickname());
            } else {
                // An empty string is set explicitly so that a recycled row clears the nickname of
                // its earlier host.
                nicknameView.setText("");
            }
            nicknameView.setSingleLine(true);
            avatarNickLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    JumpUtils.jump(context, DeepLinks.userInfoUrl(login.getUid()));
                }
            });

        }
    }

    /**
     * Sends the same parameters to two sinks: the first gets the event map as is, and the second
     * gets a copy that may also carry the page channel.
     */
    private void trackRoomClick(DataLiveRoomInfo data) {
        String preUmKeyNowPage;
        // The channel is read only when the hosting context implements RequestInfoProvider,
        // otherwise it stays empty and is left out of the second report.
        if (getContext() instanceof RequestInfoProvider) {
            preUmKeyNowPage = ((RequestInfoProvider) getContext()).getChannel();
        } else {
            preUmKeyNowPage = "";
        }
        Map<String, String> eventMap = new HashMap<>(6);
        // The search word, search type, room id and user id are added only when the context is a
        // SearchView, so other hosts report only biz_type, live_type and module_type.
        if (getContext() instanceof SearchView) {
            eventMap.put("search_word", ((SearchView) getContext()).getSearchWord());
            eventMap.put("search_type", ((SearchView) getContext()).getSearchType());
            eventMap.put("content_id", String.valueOf(data.getRoomId()));
            eventMap.put("user", String.valueOf(data.getUid()));
        }
        // Always put, even when null, because HashMap accepts null values. module_type, by
        // contrast, is skipped when null.
        eventMap.put("biz_type", bizType);
        eventMap.put("live_type", String.valueOf(data.getStatus()));
        if (moduleType != null) {
            eventMap.put("module_type", moduleType);
        }
        Analytics.getInstance().buildEvent(getContext(), "consume", sourceId).setLevel("1").setParams(eventMap).report();
        // A copy is made so that adding Um_Key_NowPage does not change the map already given to
        // the first report.
        Map<String, String> targetRequestInfo = new HashMap<>(eventMap);
        if (!TextUtils.isEmpty(preUmKeyNowPage)) {
            targetRequestInfo.put("Um_Key_NowPage", preUmKeyNowPage);
        }
        AnalyticsHelper.onEvent(getContext(), sourceId, targetRequestInfo);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Records the color id with the skin helper only and does not set a background itself.
     */
    public void setBackgroundColorId(int backgroundColorId) {
        if (skinHelper != null) {
            skinHelper.onSetBackgroundColorId(backgroundColorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The background is set first, and then the helper records the id so it can reload it
        // under another skin.
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }
}
