/*
 * Renders one post-type search result, either a video (item type 12) or an image-text post (item
 * type 38), with author header, highlighted title and body, like and comment counts, a lottery
 * badge, topic row and optional divider. Views are inflated and wired once in the constructors;
 * setData then binds a result, stores it in itemData and passes it to the child views through
 * itemHelper. Every click listener reads the fields setData stored, so setData has to run before
 * clicks mean anything. Clicks open the matching page and report analytics events that share one
 * parameter set.
 */
package com.solrino.collect.search.item.post;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.card.AttentionHandler;
import com.solrino.collect.dynamic.card.DynamicCardActions;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.view.CanCopyTextView;
import com.solrino.unitydata.TimelineItemResp;

import click.ViewClickListener;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import helper.SkinSupportable;

import java.util.HashMap;
import java.util.Map;

import page.source.PageSource;

import skin.support.a_2;
import skin.support.widget.d_2;

import video.NoOpEventListener;

import com.solrino.sharedbox.dynamic.DynamicVideoClickHandler;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.SizeUtils;

/**
 * 搜索-搜索结果 动态搜索
 */
public class PersonSearchPostItemView extends ConstraintLayout implements SkinSupportable {
    private final int titleMaxLength = 36;
    private final int contentMaxLength = 50;
    /**
     * Only used as a marker: content holding a blank line is normalised by formatContent, other
     * content is shown as is.
     */
    private final String paragraphSeparator = "\n\n";

    private AvatarLayout avatarLayout;
    private FrameLayout postContainer;

    private CanCopyTextView titleView;
    private CanCopyTextView descView;

    private PersonSearchPostImageLaneView postImageLaneView;
    private PersonSearchPostItemVideoView videoView;

    private TextView likeCommentView;
    private ImageView lotteryIcon;
    private DynamicTopicView topicView;

    private View dividerView;

    /**
     * Handles taps on the author name and avatar for the bound item.
     */
    private AttentionHandler cardActionHandler = new DynamicCardActions();

    private SearchPostBindView bindDramaView;

    private String sourcePage;
    /**
     * Stays null unless setData supplies one; when null, the module_type key is left out of every
     * analytics event.
     */
    private String moduleType = null;

    /**
     * The result last passed to setData; click listeners and report methods all read from it.
     */
    private TimelineItemResp itemData;
    private d_2 skinHelper;

    private String searchWord;
    private String searchType;
    /**
     * Carries the bound item, search word, module type and search type to the image lane and video
     * views, which receive it in setData.
     */
    private EffectPagerAdapter itemHelper;
    private int extraType;

    public PersonSearchPostItemView(@NonNull Context context, String sourcePage) {
        super(context);
        // Assigned before initViews so the video click handler built there receives this page
        // source.
        this.sourcePage = sourcePage;
        skinHelper = new d_2(this);
        initViews(context);
    }

    public PersonSearchPostItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new d_2(this);
        skinHelper.o(attrs, 0);
        initViews(context);
    }

    public PersonSearchPostItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new d_2(this);
        skinHelper.o(attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 清理换行处理动态内容
     */
    private String formatContent(String content) {
        // Null and empty both give "", since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(content)) {
            // Example: "a\n\n\r\nb" contains the separator, becomes "a\n\n\nb" once \r is removed,
            // splits into ["a","","","b"], rebuilds as "a\nb\n" and trims to "a\nb". Text without
            // a blank line is returned untouched, \r included.
            if (content.contains(paragraphSeparator)) {
                String text = content.replace("\r", "");
                String[] array = text.split("\n");
                StringBuilder realContent = new StringBuilder();
                for (String s : array) {
                    if (!TextUtils.equals(s, "")) {
                        realContent.append(s).append("\n");
                    }
                }
                return realContent.toString().trim();
            } else {
                return content;
            }
        }
        return "";
    }

    private void initViews(final Context context) {
        // Attaches the layout to this view, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.person_search_post_item, this, true);
        setPadding(DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f));
        itemHelper = new EffectPagerAdapter(context);
        avatarLayout = findViewById(AppResources.IdRes.group_item_user_layout);
        postContainer = findViewById(AppResources.IdRes.post_container);

        titleView = findViewById(AppResources.IdRes.tv_square_title);
        // The shared clickListener field is already set here, because field initializers run
        // before the constructor body calls initViews.
        titleView.setOnClickListener(clickListener);

        descView = findViewById(AppResources.IdRes.tv_square_desc);
        descView.setOnClickListener(clickListener);

        likeCommentView = findViewById(AppResources.IdRes.post_comment_like);
        lotteryIcon = findViewById(AppResources.IdRes.iv_lottery);
        topicView = findViewById(AppResources.IdRes.tv_topic);

        lotteryIcon.setOnClickListener(clickListener);
        postImageLaneView = new PersonSearchPostImageLaneView(context);
        // The image lane and the video view both live in postContainer; setData shows one and
        // hides the other according to item type.
        postContainer.addView(postImageLaneView);

        videoView = new PersonSearchPostItemVideoView(context);
        postContainer.addView(videoView);
        videoView.setOnVideoTypeClickListener(new DynamicVideoClickHandler(PageSource.COMMUNITY_SQUARE, 0, 0, sourcePage));

        this.setOnClickListener(clickListener);

        bindDramaView = findViewById(AppResources.IdRes.bind_drama_view);
        dividerView = findViewById(AppResources.IdRes.item_divider);

        avatarLayout.userNameView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                cardActionHandler.onNameClick(v, itemData);
                reportSearchResultClick();
            }
        });
        avatarLayout.avatarImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                cardActionHandler.onAvatarClick(v, itemData, 17012L, 0L);
                reportSearchResultClick();
            }
        });
        // Opens the group of the first tag only; without a model or with no tags the tap does
        // nothing and nothing is reported.
        avatarLayout.comeFromText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemData.getDynamicModel() == null || itemData.getDynamicModel().getTagList() == null
                        || itemData.getDynamicModel().getTagList().isEmpty()) {
                    return;
                }
                JumpServiceHub.getInstance().getGroupJumpService().openGroup(context, itemData.getDynamicModel().getTagList().get(0).getId());
                reportDynamicGroupClick();
            }
        });

        if (!ClientStatusChecker.getInstance().is14()) {
            // The same background colour call is repeated in updateSkin.
            a_2.d(this, AppResources.Color2.color_background);
            a_2.a(context, this);
        }
    }

    public View getContainer() {
        return postContainer;
    }

    public PersonSearchPostItemVideoView getVideoView() {
        return videoView;
    }

    public void setData(DataSearchResp resp, String searchWord, NoOpEventListener listener, int position, String searchType, String moduleType, boolean showDivider, int extraType) {
        // A null result leaves the previous binding and itemData unchanged.
        if (resp == null) {
            return;
        }
        itemData = resp;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        this.extraType = extraType;
        setLikeComment(resp);
        titleView.setSourceText(resp.getTitle(), searchWord);
        descView.setSourceText(formatContent(resp.getContent()), searchWord);
        bindDramaView.setData(resp, searchWord, searchType, moduleType, SizeUtils.dpToPx(12), false, extraType);
        itemHelper.setItemData(itemData);
        itemHelper.setSearchWord(searchWord);
        itemHelper.setModuleType(moduleType);
        itemHelper.setSearchType(searchType);
        // Other item types change neither child view's visibility, so whichever was shown for the
        // last bound item stays shown.
        switch (resp.getItemType()) {
            //帖子类型
            case 12: // 视频
                postImageLaneView.setVisibility(GONE);
                videoView.setVisibility(VISIBLE);
                videoView.setData(resp, listener, position, itemHelper);
                DataHomeVideoContent vResp = resp.getVideoResp();
                // Without a video sub-response the lottery badge and author header keep the values
                // from the previous binding.
                if (vResp != null) {
                    updateLotteryIcon(vResp.getLotteryStatus());
                    setAvatarLayoutData(vResp.getUserResp());
                }
                break;
            case 38: // 图文
                videoView.setVisibility(GONE);
                postImageLaneView.setVisibility(VISIBLE);
                // Without an image-text sub-response the image lane, lottery badge and author
                // header keep their previous content.
                if (resp.getImgTxtResp() != null) {
                    postImageLaneView.setData(resp.getImgTxtResp().getImgList(), resp.getUserResp(), itemHelper);
                    DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
                    if (imgTxtResp != null) {
                        updateLotteryIcon(imgTxtResp.getLotteryStatus());
                        setAvatarLayoutData(imgTxtResp.getUserResp());
                    }
                }
                break;
            default:
                break;
        }
        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }

        topicView.setData(resp);
    }

    /**
     * 抽奖状态：1 等待开奖，2 已开奖，其余隐藏
     */
    private void updateLotteryIcon(int type) {
        // Any status other than 1 or 2, including 0, hides the icon.
        if (type == 1) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(AppResources.DrawableRes.base_icon_lottery_wait_big);
        } else if (type == 2) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(AppResources.DrawableRes.base_icon_lottery_complete_big);
        } else {
            lotteryIcon.setVisibility(GONE);
        }
    }

    private void setAvatarLayoutData(@Nullable DataLogin resp) {
        if (avatarLayout != null) {
            avatarLayout.setKeyWord(searchWord);
            avatarLayout.setData(resp);
            // The group source line is shown here, and its tap is handled by the comeFromText
            // listener in initViews.
            avatarLayout.setIsShowGroupFrom(true);
            avatarLayout.setShowTopText(false);
            avatarLayout.setBottomData(itemData);
        }
    }

    public void setLikeComment(DataSearchResp resp) {
        if (resp == null) {
            return;
        }
        // Comment count is passed before like count, so the string resource's placeholders must
        // take them in that order.
        likeCommentView.setText(String.format(getContext().getString(AppResources.StringRes.person_search_post_like_comment), resp.getCommentCount(), resp.getLikeCount()));
    }


    /**
     * 上报搜索结果点击
     */
    private void reportSearchResultClick() {
        // Sent for taps on the card, title, body, author name and avatar. radioId is added only
        // when the bound video or image-text post has a bound drama, and module_type only when it
        // is non-null.
        Map<String, String> params = new HashMap<>(6);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("user", String.valueOf(itemData.getAuthorUid()));
        params.put("biz_type", String.valueOf(itemData.getBizType()));
        params.put("dynamic_type", "1");
        params.put("content_id", String.valueOf(itemData.getContentId()));
        params.put("group", String.valueOf(itemData.getTagResp().getId()));
        DataRadioDrama dataRadioDrama = null;
        switch (itemData.getItemType()) {
            case 12:
                if (itemData.getVideoResp() != null) {
                    dataRadioDrama = itemData.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if(itemData.getImgTxtResp() != null) {
                    dataRadioDrama = itemData.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            params.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        Analytics.getInstance().createEvent(getContext(),
                "consume",
                "search_result_content_click")
                .setType("1")
                .setParams(params)
                .report();
    }

    /**
     * 上报搜索结果播放点击
     */
    private void reportRadioPlayClick() {
        // Builds the same parameters as the result-click report but without content_id, under the
        // event click_radioplay_card.
        Map<String, String> params = new HashMap<>(6);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("user", String.valueOf(itemData.getAuthorUid()));
        params.put("biz_type", String.valueOf(itemData.getBizType()));
        params.put("dynamic_type", "1");
        params.put("group", String.valueOf(itemData.getTagResp().getId()));
        DataRadioDrama dataRadioDrama = null;
        switch (itemData.getItemType()) {
            case 12:
                if (itemData.getVideoResp() != null) {
                    dataRadioDrama = itemData.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if(itemData.getImgTxtResp() != null) {
                    dataRadioDrama = itemData.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            params.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        Analytics.getInstance().createEvent(getContext(),
                "consume",
                "click_radioplay_card")
                .setType("1")
                .setParams(params)
                .report();
    }

    /**
     * 上报搜索结果动态所属圈子点击
     */
    private void reportDynamicGroupClick() {
        Map<String, String> params = new HashMap<>(6);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("user", String.valueOf(itemData.getAuthorUid()));
        params.put("biz_type", String.valueOf(itemData.getBizType()));
        params.put("dynamic_type", "1");
        // The content id goes under the key dynamic here, where the result-click report uses
        // content_id.
        params.put("dynamic", String.valueOf(itemData.getContentId()));
        params.put("group", String.valueOf(itemData.getTagResp().getId()));
        DataRadioDrama dataRadioDrama = null;
        switch (itemData.getItemType()) {
            case 12:
                if (itemData.getVideoResp() != null) {
                    dataRadioDrama = itemData.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if(itemData.getImgTxtResp() != null) {
                    dataRadioDrama = itemData.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            params.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        Analytics.getInstance().createEvent(getContext(),
                "consume",
                "dynamic_group_click")
                .setType("1")
                .setParams(params)
                .report();
    }


    /**
     * 设置文本或者隐藏TextView
     *
     * @param view              目标控件
     * @param text              内容
     */
    private void setTextOrHide(TextView view, SpannableStringBuilder text) {
        // A null or empty text hides the view rather than showing an empty line.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Shared by the card itself, title, body and lottery icon. The card is matched by identity,
     * not id, and nothing happens before setData binds an item.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();

            if (itemData == null) {
                return;
            }
            if (v == PersonSearchPostItemView.this || id == AppResources.IdRes.tv_square_title || id == AppResources.IdRes.tv_square_desc) {
                // Casts the context to Activity, so this view must be created with an Activity
                // context.
                JumpServiceHub.getInstance().getGroupJumpService().openDynamicDetail((Activity) getContext(), itemData, 18001L, PageSource.DYNAMIC, 0, 0, 140, false);
                reportSearchResultClick();
            }else if (id == AppResources.IdRes.iv_lottery) {
                // Stays 0 when the matching sub-response is missing, and 0 is still passed to
                // openLottery.
                long lotteryId = 0L;
                if (itemData.isItemTypeVideo()) {
                    if (itemData.getVideoResp() != null) {
                        lotteryId = itemData.getVideoResp().getLotteryId();
                    }
                } else {
                    if (itemData.getImgTxtResp() != null) {
                        lotteryId = itemData.getImgTxtResp().getLotteryId();
                    }
                }
                JumpServiceHub.getInstance().getVideoJumpService().openLottery(getContext(), lotteryId);
            }
        }
    };

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);

        // skinHelper is assigned only after super returns in each constructor, so a call made
        // before that finds it null and is skipped.
        if (skinHelper != null) {
            skinHelper.p(resid);
        }
    }

    @Override
    public void updateSkin() {
        if (skinHelper != null) {
            // Refreshes through the helper, then applies the background colour again.
            skinHelper.n();
        }
        a_2.d(this, AppResources.Color2.color_background);
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            // Only passes the id to the skin helper; this method does not set a colour on the view
            // itself.
            skinHelper.r(colorId);
        }
    }

    public void bindDrama(DataRadioDrama dramaResp) {

    }

}
