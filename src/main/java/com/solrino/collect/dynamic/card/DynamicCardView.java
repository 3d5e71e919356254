/*
 * Builds one feed card for a timeline post: an author header, title lines, a tag row, a
 * type-specific slot, highlighted comments, a share/like/comment bar, lottery and topic badges,
 * and an optional feed ad. Callers set the display flags first and then call setData, which caches
 * the item and pushes its fields into each child view. Click targets are wired only by
 * setCommonClickListener or setCardClickListener. Each tap reports to the analytics delegate and
 * then forwards to the action or card listener, reading the cached item at tap time. Ad loading is
 * posted to the ad container and reuses one lazily created loader.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.app.AppStringUtils;
import com.solrino.collect.dynamic.adapter.FlowTagAdapter;
import com.solrino.collect.dynamic.util.DynamicEventUtils;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.collect.dynamic.view.ShareLikeCommentView;
import com.solrino.collect.dynamic.view.WonderfulCommentView;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.AdCallback;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdParams;
import com.solrino.sharedbox.ad.core.AdPxSize;
import com.solrino.sharedbox.ad.core.AdSlotType;
import com.solrino.sharedbox.ad.core.AdView;
import com.solrino.sharedbox.ad.core.LoadMode;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagAdapter;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.unitydata.TitleColorDynamicModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.shared.AppContextHolder;
import callback.CardActionListener;
import spark.SparkEventListener;
import stats.StatsAgent;
import click.ViewClickListener;
import app.jump.JumpServiceHub;
import page.source.PageSource;
import resources.R;
import skin.support.widget.SkinCompatConstraintLayout;

/**
 * Extends a skin-aware ConstraintLayout so the card can be restyled by the skin library; the
 * constructor applies the current skin once after inflation.
 */
public class DynamicCardView extends SkinCompatConstraintLayout {

    /**
     * Fallback source position, kept until setData supplies one; it is forwarded unchanged to
     * openLiveOrProfile on avatar taps.
     */
    private static final long DEFAULT_POSITION = 19001L;

    private Context context;
    public AvatarLayout avatarLayout;
    TextView titleView;
    MatcherUrlTextView dynamicTitleView;
    FlowTagLayout tagLayout;
    private View itemDivider;
    private View differentTypeView;

    FrameLayout differentTypeContainer;

    WonderfulCommentView wonderfulCommentView;
    ShareLikeCommentView shareLikeCommentView;
    /**
     * Item from the last setData call whose dynamic model was non-null. Every click handler, the
     * follow callback and the ad analysis read it at event time, so it stays null until such a
     * bind.
     */
    private TimelineItemResp timelineItem;

    /**
     * Defaults to a DynamicCardActions instance, so follow-state updates from followButtonCallback
     * reach an action handler even if setCommonClickListener is never called.
     */
    private AttentionHandler commonClickListener = new DynamicCardActions();
    private CardActionListener cardClickListener;
    private CardClickListener buriedPointDelegate;
    private String requestPage;
    private boolean showTitle;
    /**
     * Defaults to true: group tags are collected and novel category labels are shown unless a
     * caller turns this off before setData.
     */
    private boolean showGroupTag = true;
    private boolean showTopText;
    private boolean showGroupFrom;
    private long sourcePosition = DEFAULT_POSITION;
    /**
     * Explicit anchor id from the latest setData; zero means setData derives the anchor from the
     * item instead.
     */
    private long bindAnchorId = 0;
    private boolean showDynamicTime = true;
    /**
     * Off by default; like the other display flags it is read only during setData, so it must be
     * set before binding.
     */
    private boolean showInteractionBg = false;
    private boolean lowRamPhone;
    private ImageView interactionBgView;
    /**
     * 关注回调
     */
    private AttentionButton.FollowCallback followButtonCallback = new AttentionButton.FollowCallback() {
        @Override
        public void onFollowCompleted(boolean followed, boolean followOperation) {
            // Runs after a follow or unfollow finishes. It mirrors the new state on the header,
            // lets the action handler update the item, hides the follow guide after a delay of
            // 1500 and logs a follow_click event. trackFollowClick dereferences timelineItem, so
            // this callback relies on setData having bound an item first.
            if (avatarLayout != null) {
                avatarLayout.setFollowedState(followed);
            }
            if (commonClickListener != null) {
                commonClickListener.updateFollowState(followed, followOperation, timelineItem);
            }
            if (shareLikeCommentView != null) {
                shareLikeCommentView.dismissFollowGuideAfter(1500);
            }
            trackFollowClick();
        }

        @Override
        public void onFollowError(boolean error) {
        }

        @Override
        public String getRequestPage() {
            // Supplies the page name saved by setData; it is null until the first successful bind.
            return requestPage;
        }
    };

    /**
     * Maps the status code to the lottery badge: 1 shows the waiting icon, 2 the completed icon,
     * and any other value, including 0, hides it.
     */
    private void setLotteryStatus(int lotteryStatus) {
        if (lotteryStatus == 1) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_wait_big);
        } else if (lotteryStatus == 2) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_complete_big);
        } else {
            lotteryIcon.setVisibility(GONE);
        }
    }

    /**
     * When true, setDynamicTitle asks the title view for full text. A false value makes no call,
     * so a view that already received showFullText keeps that state.
     */
    private boolean showFullTitle = false;

    public DynamicCardView(Context context) {
        this(context, null);
    }

    public DynamicCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     */
    public DynamicCardView(Context context, @Nullable AttributeSet attrs, int attrStyle) {
        super(context, attrs, attrStyle);
        this.context = context;
        // Default params fill the parent's width and wrap the height; a parent that adds the card
        // with its own params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates the card layout straight into this view with attach set to true, so findViews
        // can look the children up on this. findViews must run after this step, or every child
        // field stays null.
        LayoutInflater.from(context)
                .inflate(R.layout.item_dynamic_card, this, true);
        findViews();
        setBackgroundResource(R.drawable.rect_skin_ffffff_ct9);
        // Called last, after inflation and the background are in place, so the skin pass covers
        // the whole card.
        skin.support.SkinResourceHelper.applySkin(getContext(), this);


    }

    private ImageView lotteryIcon;
    //动态相关主题
    private DynamicTopicView topicView;
    //抽奖主题布局
    private View lotteryTopicLayout;
    /**
     * 广告容器
     */
    private FrameLayout adContainer;
    /**
     * Created lazily by the first posted ad load and reused for later binds of this card.
     */
    private AdView adLoader;

    /**
     * 设置埋点代理
     */
    public void setBuriedPointDelegate(CardClickListener listener) {
        // Binds the delegate to whatever item is cached at this moment. Before setData that item
        // is null, so the delegate should be set after binding data for it to receive the current
        // item.
        listener.bindItem(timelineItem);
        buriedPointDelegate = listener;
    }

    public void setCommonClickListener(AttentionHandler clickListener) {
        // Rewires every click target, not only the user ones. A callback set earlier with
        // setFollowClickCallback is replaced by the analytics-only follow callback.
        commonClickListener = clickListener;
        bindClickListeners();
    }

    public void setCardClickListener(CardActionListener clickListener) {
        // Also triggers a full rewire, so either setter alone is enough to make the card
        // clickable.
        cardClickListener = clickListener;
        bindClickListeners();
    }

    public void setData(TimelineItemResp data, String requestPage, PageSource pageSource,
                        String sortType, long sourcePosition) {
        // A zero anchor id tells the full overload to derive the anchor from the item.
        setData(data, requestPage, pageSource, sortType, sourcePosition, 0);
    }

    public void setDifferentTypeView(View customView, FrameLayout.LayoutParams params) {
        // A null view is ignored and the previous custom view stays. Otherwise the container is
        // emptied first, so it holds only the new view.
        if (customView != null) {
            this.differentTypeView = customView;
            differentTypeContainer.removeAllViews();
            differentTypeContainer.addView(customView, params);
        }
    }

    public void setFollowClickCallback(AttentionButton.ClickCallback actionListener) {
        // Replaces the follow button's click callback. bindClickListeners installs its own, so
        // this must be called after the listener setters for it to stay in place.
        avatarLayout.attentionButton.setClickCallback(actionListener);
    }

    public void setFollowData(DynamicModel data, PageSource pageSource) {
        // Passes followButtonCallback, so every follow result from the header runs the shared
        // completion logic: header state, action handler, guide dismissal and tracking.
        avatarLayout.setAutoPlayFollow(data, pageSource, followButtonCallback);
    }

    public void setIsShowDynamicTime(boolean isShowDynamicTime) {
        // Read only during setData, so it must be set before binding to affect the header.
        showDynamicTime = isShowDynamicTime;
    }

    public void setIsShowFullTitleText(boolean isShowFullTitleText) {
        showFullTitle = isShowFullTitleText;
    }


    public void setIsShowGroupFrom(boolean isShowGroupFrom) {
        showGroupFrom = isShowGroupFrom;
    }

    /**
     * 是否展示子tag条目
     */
    public void setIsShowGroupTag(boolean showGroupTag) {
        this.showGroupTag = showGroupTag;
    }

    public void setLowRAMPhoneFlag(boolean low) {
        lowRamPhone = low;
    }

    /**
     * 设置动态数据
     */
    public void setOperationData(DynamicModel data) {
        // Hands the model to the action bar; setData calls this on every bind.
        shareLikeCommentView.setData(data);
    }

    /**
     * 是否显示互动卡片背景
     */
    public void setShowInteractionBg(boolean showInteractionBg) {
        this.showInteractionBg = showInteractionBg;
    }

    /**
     * 是否显示标题
     */
    public void setShowTitle(boolean show) {
        showTitle = show;
    }

    /**
     * 是否显示头部文本
     */
    public void setShowTopText(boolean showTopText) {
        this.showTopText = showTopText;
    }

    public View getDifferentTypeView() {
        return differentTypeView;
    }

    public View getItemDivider() {
        return itemDivider;
    }

    public void hideOperationButtons() {
        // Hides only the like and comment controls; the share and more controls stay visible.
        shareLikeCommentView.likeButton.setVisibility(GONE);
        shareLikeCommentView.commentText.setVisibility(GONE);
        shareLikeCommentView.likeText.setVisibility(GONE);
        shareLikeCommentView.commentIcon.setVisibility(GONE);
    }

    public void hideCommentArea() {
        // Hides the divider, the action bar and the highlighted comments together.
        itemDivider.setVisibility(GONE);
        shareLikeCommentView.setVisibility(GONE);
        wonderfulCommentView.setVisibility(GONE);
    }

    public void hideAvatarExtras() {
        avatarLayout.comeFromText.setVisibility(GONE);
        avatarLayout.groupTagView.setVisibility(GONE);
    }

    public void hideTagLayout() {
        tagLayout.setVisibility(GONE);
    }

    public void updateAvatar(DynamicModel dynamicModel) {
        if (avatarLayout != null) {
            avatarLayout.setEditTarget(dynamicModel, null);
        }
    }

    public void refreshOperation() {
        // Rebinds the follow guide for the cached item and does nothing before setData. The like
        // handler also calls this.
        if (shareLikeCommentView != null && timelineItem != null) {
            shareLikeCommentView.bindFollowGuide(timelineItem.getDynamicModel(), followButtonCallback);
        }
    }

    public void setHideTopicView() {
    }

    /**
     * 设置动态组件，标题，标签，网址，精彩评论，互动
     *
     * @param data        媒体帖数据源
     * @param requestPage 统计所需
     */
    public void setData(TimelineItemResp data, String requestPage, PageSource pageSource,
                        String sortType, long sourcePosition, long bindAnchorId) {
        // Null data or a missing dynamic model leaves every child untouched, but sourcePosition
        // and bindAnchorId below are still overwritten.
        if (data != null && data.getDynamicModel() != null) {
            timelineItem = data;
            this.requestPage = requestPage;
            DynamicModel dynamicModel = data.getDynamicModel();
            DataLogin userBean = dynamicModel.getUserResp();
            // An explicit bindAnchorId wins. Otherwise idol-published items use the author uid and
            // all others get 0. Example: bindAnchorId 0 with isIdolPublish 1 and authorUid 42
            // gives 42; bindAnchorId 7 gives 7 whatever the item says.
            long anchorId = bindAnchorId != 0 ? bindAnchorId
                    : data.getIsIdolPublish() == 1 ? data.getAuthorUid() : 0;
            avatarLayout.setBindAnchorId(anchorId);
            avatarLayout.setIsShowGroupFrom(showGroupFrom);
            avatarLayout.setIsShowDynamicTime(showDynamicTime);
            avatarLayout.setLowRAMPhoneFlag(lowRamPhone);
            avatarLayout.setShowTopText(showTopText);
            avatarLayout.setData(userBean);
            avatarLayout.setDownText(data, sortType, requestPage);


            // Every child is rebound on each call. The branches that hide a view therefore clear
            // state left by the previous item when the card is reused.
            setDynamicTitle(dynamicModel);
            setTitle(dynamicModel);
            bindTags(data, requestPage, pageSource);
            setFollowData(dynamicModel, pageSource);
            setWonderfulComment(dynamicModel);
            setOperationData(dynamicModel);
            // The interaction background needs the flag, a user card with positive goods and pack
            // ids, and a non-empty picture. Every other case hides the view, so a reused card does
            // not keep an old picture.
            if (showInteractionBg && userBean != null && userBean.getCardResp() != null) {
                DataCardResp cardResp = userBean.getCardResp();
                if (cardResp.getGoodsId() > 0 && cardResp.getPackId() > 0
                        && !TextUtils.isEmpty(cardResp.getBgPic())) {
                    // Loads the picture with the shared placeholder and rounded corners of 60dp
                    // converted to pixels.
                    ImageOptions options = ImageOptions.builder()
                            .withRounded(DensityUtils.PLACEHOLDER_RES, DensityUtils.dpToPx(60));
                    ImageLoader2.getInstance().displayImage(interactionBgView, cardResp.getBgPic(), options);
                    interactionBgView.setVisibility(VISIBLE);
                } else {
                    interactionBgView.setVisibility(GONE);
                }
            } else {
                interactionBgView.setVisibility(GONE);
            }

            // Resets the badge first; the later calls override it only when a matching response
            // exists. For a video item the else branch below also runs, so a non-null img-txt
            // response replaces the video's status.
            setLotteryStatus(0);
            if (data.isItemTypeVideo()) {
                DataHomeVideoContent dataHomeVideoContent = data.getVideoResp();
                if (dataHomeVideoContent != null) {
                    setLotteryStatus(dataHomeVideoContent.getLotteryStatus());
                }
            }
            if (data.isItemTypeAudio()) {
                DataAudioResp dataAudioResp = data.getAudioResp();
                if (dataAudioResp != null) {
                    setLotteryStatus(dataAudioResp.getLotteryStatus());
                }
            } else {
                DataImgTxtResp dataImgTxtResp = data.getImgTxtResp();
                if (dataImgTxtResp != null) {
                    setLotteryStatus(dataImgTxtResp.getLotteryStatus());
                }
            }

            topicView.setData(data);
            // The shared row is hidden only when both the topic view and the lottery icon are
            // gone. topicView.setData must run first because its visibility is read here.
            if (topicView.getVisibility() == GONE && lotteryIcon.getVisibility() == GONE) {
                lotteryTopicLayout.setVisibility(GONE);
            } else {
                lotteryTopicLayout.setVisibility(VISIBLE);
            }

            // A present ad response loads the ad chosen by checkSwitchFindAdCode, and loadFeedAd
            // returns early if that is null. With no response the container is emptied, so a
            // reused card shows no earlier ad.
            DataAdResp adResp = data.getThirdAdvBeanAssembleResp();
            if (adResp != null) {
                loadFeedAd(adResp.checkSwitchFindAdCode());
            } else if (adContainer != null) {
                adContainer.removeAllViews();
            }
        }

        // Stored even when the data was rejected above; the avatar click handler reads both values
        // at tap time.
        this.sourcePosition = sourcePosition;
        this.bindAnchorId = bindAnchorId;
    }

    /**
     * 声明此标签需要识别URL
     */
    public void enableUrlMatching() {
        // Only switches URL matching on; nothing in this view switches it off again.
        if (dynamicTitleView != null) {
            dynamicTitleView.setMatchUrl(true);
        }
    }

    /**
     * 尝试找到子视图
     */
    protected void findViews() {
        // Ids come from item_dynamic_card. The casts assume each id maps to the named view type; a
        // mismatch fails construction with a ClassCastException.
        avatarLayout = (AvatarLayout) findViewById(R.id.avatar_view);
        titleView = (TextView) findViewById(R.id.tv_dynamic_title);
        dynamicTitleView = (MatcherUrlTextView) findViewById(R.id.tv_title);
        tagLayout = (FlowTagLayout) findViewById(R.id.ftl_tags);
        itemDivider = findViewById(R.id.item_divider);
        differentTypeContainer = (FrameLayout) findViewById(R.id.different_type_container);
        wonderfulCommentView = (WonderfulCommentView) findViewById(R.id.wonderful_comment);
        shareLikeCommentView = (ShareLikeCommentView) findViewById(R.id.operation_cv);
        interactionBgView = (ImageView) findViewById(R.id.iv_bg_interaction_card);
        lotteryIcon = findViewById(R.id.iv_lottery);
        topicView = findViewById(R.id.tv_topic);
        lotteryTopicLayout = findViewById(R.id.layout_lottery_topic);
        adContainer = findViewById(R.id.fl_ad);
    }


    /**
     * 设置标签显示
     */
    private void bindTags(TimelineItemResp timelineItem, String requestPage, PageSource pageSource) {
        // Novel items show category labels from the novel, falling back to the chapter's novel
        // when the item carries none. Every other type goes through collectTags.
        if (timelineItem.isItemTypeNovel()) {
            // With group tags off, novels show no tags at all, while other types may still show a
            // drama, pia-show or music tag.
            if (!showGroupTag) {
                tagLayout.setVisibility(GONE);
                return;
            }
            DataNovelDetailWithUserInfo dataNovelDetail = timelineItem.getNovelResp();
            if (dataNovelDetail == null) {
                ChaptersBean chaptersBean = timelineItem.getChapterResp();
                if (chaptersBean != null) {
                    dataNovelDetail = chaptersBean.getNovelResp();
                }
            }

            List<DataCategoryLabel> dataCategoryLabelList = null;
            if (dataNovelDetail != null) {
                dataCategoryLabelList = dataNovelDetail.getAllLabelRespList();
            }
            // A missing or empty label list hides the row.
            if (dataCategoryLabelList != null && dataCategoryLabelList.size() > 0) {
                CategoryTagAdapter.populateTagLayout(requestPage, tagLayout, dataCategoryLabelList);
            } else {
                tagLayout.setVisibility(GONE);
            }

        } else {
            // A fresh FlowTagAdapter is built on every bind, so it carries the requestPage of the
            // current bind.
            List<DataTag> tagList = collectTags(timelineItem, pageSource);
            if (tagList != null && tagList.size() > 0) {
                tagLayout.setVisibility(VISIBLE);
                TagAdapter<DataTag> adapter = new FlowTagAdapter(requestPage);
                tagLayout.setTagAdapter(adapter);
                adapter.setData(tagList);
            } else {
                tagLayout.setVisibility(GONE);
            }
        }

    }

    /**
     * 组装帖子的标签列表
     *
     * @return 组装好的tag数组
     */
    public List<DataTag> collectTags(TimelineItemResp timelineItem, PageSource pageSource) {
        // Returns null only for a null item or model; otherwise it returns a new list, which may
        // be empty.
        if (timelineItem == null) {
            return null;
        }
        DynamicModel dynamicModel = timelineItem.getDynamicModel();
        if (dynamicModel == null) {
            return null;
        }
        // Order: group tags first, then a pia-show or music tag inserted at index 0, then a bound
        // drama tag appended. Example: group tags [A, B], biz type 4 with theme title T and a
        // bound drama D on a DYNAMIC page gives [T, A, B, D].
        List<DataTag> tagList = new ArrayList<>();
        if (showGroupTag && dynamicModel.getTagList() != null) {
            tagList.addAll(dynamicModel.getTagList());
        }

        // Drama tags are added only on these four page sources.
        boolean canShowDrama = pageSource == PageSource.DYNAMIC
                || pageSource == PageSource.MINE
                || pageSource == PageSource.GROUP_DETAILS_DYNAMIC_NEW
                || pageSource == PageSource.GROUP_DETAILS_DYNAMIC_HOT;
        if (timelineItem.isItemTypeVideo() && timelineItem.getVideoResp() != null) {
            DataHomeVideoContent dataHomeVideoContent = timelineItem.getVideoResp();
            DataVideoTopicContent dataVideoTopicContent = dataHomeVideoContent.getThemeResp();
            // Biz type 4 with a titled theme adds a pia-show tag of type -2. Biz type 12 with a
            // titled material can add a music tag of type -3. At most one of the two is added.
            if (dataHomeVideoContent.getBizType() == 4
                    && dataVideoTopicContent != null
                    && !AppStringUtils.isEmpty(dataVideoTopicContent.getTitle())) {
                DataPiaShowTag piaShowTag = new DataPiaShowTag();
                piaShowTag.setType(-2);
                piaShowTag.setName(dataVideoTopicContent.getTitle());
                piaShowTag.setPiaShowId(dataVideoTopicContent.getId());
                tagList.add(0, piaShowTag);
            } else if (dataHomeVideoContent.getBizType() == 12
                    && dataHomeVideoContent.getMaterialResp() != null
                    && !AppStringUtils.isEmpty(dataHomeVideoContent.getMaterialResp().getTitle())) {
                MaterialResp respBean = dataHomeVideoContent.getMaterialResp();
                DataVideoMusicTag musicTag = new DataVideoMusicTag();
                musicTag.setType(-3);
                // The material's plain title gates this branch, but the tag uses the
                // title-with-nickname text and is left out when that text is empty.
                if (!AppStringUtils.isEmpty(respBean.getTitleWithNickname())) {
                    musicTag.setName(respBean.getTitleWithNickname());
                    musicTag.setMaterialId(respBean.getId());
                    tagList.add(0, musicTag);
                }
            }

            if (canShowDrama) {
                DataRadioDrama dataRadioDrama = dataHomeVideoContent.getBindDramaResp();
                if (dataRadioDrama != null) {
                    // Drama tags carry type -6 plus the drama's biz type, id, cover and title.
                    DataBindDramaTag dataBindDramaTag = new DataBindDramaTag();
                    dataBindDramaTag.setBizType(dataRadioDrama.getBizType());
                    dataBindDramaTag.setType(-6);
                    dataBindDramaTag.setRadioDramaId(dataRadioDrama.getRadioDramaId());
                    dataBindDramaTag.setRadioDramaCover(dataRadioDrama.getCoverPic());
                    dataBindDramaTag.setRadioDramaTitle(dataRadioDrama.getTitle());
                    tagList.add(dataBindDramaTag);
                }
            }
        } else if (timelineItem.isItemTypeImgtxt() && timelineItem.getImgTxtResp() != null && canShowDrama) {
            DataImgTxtResp imgTextResp = timelineItem.getImgTxtResp();
            DataRadioDrama dataRadioDrama = imgTextResp.getBindDramaResp();
            if (dataRadioDrama != null) {
                DataBindDramaTag dataBindDramaTag = new DataBindDramaTag();
                dataBindDramaTag.setBizType(dataRadioDrama.getBizType());
                dataBindDramaTag.setType(-6);
                dataBindDramaTag.setRadioDramaId(dataRadioDrama.getRadioDramaId());
                dataBindDramaTag.setRadioDramaCover(dataRadioDrama.getCoverPic());
                dataBindDramaTag.setRadioDramaTitle(dataRadioDrama.getTitle());
                tagList.add(dataBindDramaTag);
            }
        }

        return tagList;
    }

    /**
     * 设置动态标题
     */
    private void setDynamicTitle(DynamicModel dynamicModel) {
        if (showFullTitle) {
            dynamicTitleView.showFullText();
        }
        //普通标题有前置标签的需求
        if (!TextUtils.isEmpty(dynamicModel.getDynamicTitle())) {
            CharSequence titleText = dynamicModel.getDynamicTitle();
            // Resets the coloring before each bind, so a reused view does not keep it from an
            // earlier TitleColorDynamicModel. Only that subtype can turn it on.
            dynamicTitleView.setContentAheadColored(false);
            if(dynamicModel instanceof TitleColorDynamicModel){
                boolean flag = ((TitleColorDynamicModel)dynamicModel).isContentAheadColored();
                dynamicTitleView.setContentAheadColored(flag);
                // The color is read from the application context's resources, not from this view's
                // context.
                int aheadColoredNormal = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.color_FF8383);
                dynamicTitleView.setColorValueContentAhead(aheadColoredNormal);
            }
            dynamicTitleView.setVisibility(VISIBLE);
            dynamicTitleView.setText(titleText);
        } else {
            dynamicTitleView.setVisibility(GONE);
        }
    }

    /**
     * 设置标题
     */
    private void setTitle(DynamicModel dynamicModel) {
        String audioTitle = dynamicModel.getTitle();
        // Shown only when showTitle is set and the title is non-empty. The value 18 uses the
        // scaled-pixel unit that setTextSize(float) applies by default.
        if (!TextUtils.isEmpty(audioTitle) && showTitle) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(audioTitle);
            titleView.setTextSize(18);
            //标题不需要文本被选中的功能
            titleView.setTextIsSelectable(false);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 设置精彩评论
     */
    private void setWonderfulComment(DynamicModel dynamicModel) {
        wonderfulCommentView.setData(dynamicModel.getGodCommentRespList());
    }

    /**
     * 完成所有点击响应
     */
    private void bindClickListeners() {

        // Every handler reads timelineItem and the listeners from fields at tap time, so binding
        // new data later needs no rewiring. The pattern repeats throughout: report to the
        // analytics delegate if present, then forward to the action or card listener if present.
        avatarLayout.userNameView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportUserClick(timelineItem, true);
                }
                if (commonClickListener != null) {
                    commonClickListener.openUserHome(v, timelineItem);
                }
            }
        });

        // Avatar taps pass sourcePosition and bindAnchorId as stored by the latest setData. The
        // name tap reports true to reportUserClick and the avatar tap reports false.
        avatarLayout.avatarImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportUserClick(timelineItem, false);
                }
                if (commonClickListener != null) {
                    commonClickListener.openLiveOrProfile(v, timelineItem, sourcePosition, bindAnchorId);
                }
            }
        });
        //关注事件
        avatarLayout.attentionButton.setClickCallback(new AttentionButton.ClickCallback() {
            // Only reports whether the button was in the followed state. It replaces any callback
            // set earlier through setFollowClickCallback.
            @Override
            public void onFollowClick(AttentionButton view, boolean isFollowed) {
                if (buriedPointDelegate != null) {
                    if (isFollowed) {
                        buriedPointDelegate.reportFollowedClick();
                    } else {
                        buriedPointDelegate.reportNotFollowedClick();
                    }
                }

            }
        });
        /*底部工具栏事件*/
        ViewClickListener shareListener = new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportShareClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onShareClick(v, timelineItem);
                }
            }
        };
        // Icon and label share one listener, so both report and forward the same share event.
        shareLikeCommentView.shareIcon.setOnClickListener(shareListener);
        shareLikeCommentView.shareText.setOnClickListener(shareListener);

        shareLikeCommentView.moreIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportMoreClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onMoreClick(view, timelineItem);
                }
            }
        });

        // The spark listener ignores the animation start and end callbacks and does all its work
        // in onEvent.
        SparkEventListener likeUnlikeListener = new SparkEventListener() {
            @Override
            public void onEventAnimationStart(ImageView imageView, boolean isLike) {
            }

            @Override
            public void onEvent(ImageView imageView, boolean isLike) {

                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportLikeClick();
                }

                // The like_click stats event is sent on every tap, before and regardless of the
                // item check below.
                StatsAgent.onEvent(getContext(), "like_click");

                if (timelineItem != null) {
                    // handleLike receives the button and the label so it can update them in place.
                    // The Kotlin lambda must return Unit.
                    DynamicEventUtils.handleLike(requestPage, timelineItem.getItemType(),
                            timelineItem.getDynamicModel(), shareLikeCommentView.likeButton,
                            shareLikeCommentView.likeText, liked -> {
                                // Only a successful toggle rebinds the follow guide (handleLike
                                // calls back on success only).
                                refreshOperation();
                                return kotlin.Unit.INSTANCE;
                            });
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView imageView, boolean isLike) {
            }
        };
        shareLikeCommentView.likeButton.setEventListener(likeUnlikeListener);
        // Tapping the label forwards a click to the like button. The throttled listener limits how
        // fast repeated label taps get through.
        shareLikeCommentView.likeText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                shareLikeCommentView.likeButton.performClick();
            }
        });

        ViewClickListener commentListener = new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportCommentClick();
                }

                if (cardClickListener != null) {
                    cardClickListener.onCommentClick(view, timelineItem);
                }
            }
        };
        // Text and icon share one listener, so both report and forward the same comment event.
        shareLikeCommentView.commentText.setOnClickListener(commentListener);
        shareLikeCommentView.commentIcon.setOnClickListener(commentListener);
        //卡片详情页
        this.setOnClickListener(new ViewClickListener() {
            // Card body taps report a card click and then open through onCardClick with the cached
            // item.
            @Override
            public void onSingleClick(View v) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportCardClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCardClick(v, timelineItem);
                }
            }
        });
        // A highlighted comment tap forwards as a comment click, with the comment view as its
        // source. onMoreClick only reports analytics.
        wonderfulCommentView.setOnCommentViewClick(new WonderfulCommentView.OnCommentViewClickListener() {
            @Override
            public void onCommentClick() {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportWonderfulCommentClick();
                }
                if (cardClickListener != null) {
                    cardClickListener.onCommentClick(wonderfulCommentView, timelineItem);
                }
            }

            @Override
            public void onMoreClick() {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportWonderfulMoreClick();
                }

            }
        });

        // This local shadows the cardClickListener field, so the field is reached through
        // DynamicCardView.this. Both title views behave like a tap on the card body.
        ViewClickListener cardClickListener = new ViewClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (buriedPointDelegate != null) {
                    buriedPointDelegate.reportCardClick();
                }
                if (DynamicCardView.this.cardClickListener != null) {
                    DynamicCardView.this.cardClickListener.onCardClick(view, timelineItem);
                }
            }
        };

        dynamicTitleView.setOnClickListener(cardClickListener);
        titleView.setOnClickListener(cardClickListener);

        lotteryIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Audio and any other non-video type read the img-txt response. A missing response
                // leaves the id at 0, which is still passed to jumpToLottery.
                if (timelineItem == null) {
                    return;
                }
                long lotteryId = 0;
                if (timelineItem.isItemTypeVideo()) {
                    if (timelineItem.getVideoResp() != null) {
                        lotteryId = timelineItem.getVideoResp().getLotteryId();
                    }
                } else {
                    if (timelineItem.getImgTxtResp() != null) {
                        lotteryId = timelineItem.getImgTxtResp().getLotteryId();
                    }
                }
                JumpServiceHub.getInstance().getVideoJumpService().jumpToLottery(
                        getContext(),
                        lotteryId
                );
            }
        });

    }

    private void trackFollowClick() {
        // Builds the follow_click payload: the content id as dynamic, the biz type, and the
        // author's user id when present. It is sent under the relation category with value 1 and
        // the page and source ids resolved from the context.
        HashMap<String, String> dataMap = new HashMap<>(8);
        dataMap.put("dynamic",
                String.valueOf(timelineItem.getContentId()));
        dataMap.put("biz_type",
                String.valueOf(timelineItem.getBizType()));
        DynamicModel dynamicModel = timelineItem.getDynamicModel();
        if (dynamicModel != null && dynamicModel.getUserResp() != null) {
            dataMap.put("user",
                    String.valueOf(dynamicModel.getUserResp().getId()));
        }
        AnalyticsHelper.trackEvent(context, "relation",
                "follow_click", "1", dataMap,
                AnalyticsHelper.getPageId(context),
                AnalyticsHelper.getSourceId(context));
    }

    /**
     * 加载信息流广告
     */
    private void loadFeedAd(DataAdBean dataAdBean) {
        // Stops when no ad bean is given, when the container is absent, or when the context is not
        // an AppCompatActivity, which AdManager.createAd receives.
        if (null == dataAdBean) {
            return;
        }
        if (null == adContainer || !(getContext() instanceof AppCompatActivity)) {
            return;
        }
        // Posting defers the work to a later message, so adContainer.getWidth() below is read
        // after the container has had a chance to be laid out.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                // The loader is created once per card and reused on later binds. If creation
                // yields null, the load is skipped.
                if (null == adLoader) {
                    adLoader = AdManager.INSTANCE.createAd((AppCompatActivity) getContext(),
                            getContext(), AdSlotType.FEED_AD_SINGLE);
                }
                if (null == adLoader) {
                    return;
                }
                // The analysis info takes the item's author uid, content id and biz type as its ad
                // id, timestamp and position. All three stay null when no item is cached.
                Long adId = null;
                if (null != timelineItem) {
                    adId = timelineItem.getAuthorUid();
                }
                Long timeStamp = null;
                if (null != timelineItem) {
                    timeStamp = timelineItem.getContentId();
                }
                Integer position = null;
                if (null != timelineItem) {
                    position = timelineItem.getBizType();
                }
                AdAnalysisInfo analysisInfo = new AdAnalysisInfo.Builder()
                        .withAdId(adId)
                        .withTimestamp(timeStamp)
                        .withPosition(position)
                        .build();
                // Requests one ad. A null code becomes an empty string, and the size passes the
                // container width with a height of 0.
                AdParams adParams = new AdParams.AdParamsBuilder()
                        .setAdCount(1)
                        .setAdCodeId(dataAdBean.getCode() == null ? "" : dataAdBean.getCode())
                        .setPxSize(new AdPxSize(adContainer.getWidth(), 0.0F))
                        .setLoadType(LoadMode.LOAD)
                        .build();
                adLoader.load(adParams, new AdCallback(getContext(), dataAdBean, analysisInfo) {
                    @Override
                    public void onAdLoadSuccess(@Nullable List<AdResult> adList) {
                        super.onAdLoadSuccess(adList);
                    }

                    @Override
                    public void onAdError(@Nullable AdResult ad, @Nullable String errorMsg) {
                        super.onAdError(ad, errorMsg);
                        // On error the ad's view is removed and the ad is closed. A null ad or
                        // view leaves the container as it is.
                        if (null != ad) {
                            if (null != ad.getView() && null != adContainer) {
                                adContainer.removeView(ad.getView());
                                onAdClosed(ad, null);
                            }
                        }
                    }

                    @Override
                    public void onAdRenderFail(@Nullable AdResult ad, int type,
                                               @Nullable String msg) {
                        super.onAdRenderFail(ad, type, msg);
                        // A render failure clears the whole container.
                        if (null != adContainer) {
                            adContainer.removeAllViews();
                        }
                    }
                });
                // attachToContainer runs right after the load starts and uses a centered slot that
                // is full width with wrapped height.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                adLoader.attachToContainer(adContainer, lp);
            }
        });
    }

}
