/*
 * A header row for feed items: it shows a user's avatar, name and one line of sub-text, with
 * optional follow button, edit button, live badge, interaction card and group or label tag.
 * Callers first set display flags (keyword, anchor id, low-RAM, group/time visibility, top-text
 * mode), then call setData to bind the user. After that they call setDownText or setBottomData to
 * overwrite the sub-text with a date or topping mark, and setFollow or setAutoPlayFollow for the
 * follow button. setEditTarget compares the current account against the uid stored by the last
 * setData, so it only works after setData. The sub-text view is shared by setData, setDownText,
 * setBottomData and bindDateAndTopping, so whichever of them runs last decides what it shows.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppConstants;
import collect.R;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.flow.ItemStyle;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.HighlightUtils;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import helper.HelperHolder;
import helper.HelperInterface;

import listener.ViewClickListener;

import java.util.HashMap;
import java.util.List;

import page.source.PageSource;
import util.time.TimeUtils;

/**
 * 带有头像,名字,副标题的View
 */
public class AvatarLayout extends ConstraintLayout {

    public AvatarImageView avatarImage;

    public UserNameView userNameView;

    public TextView downText;

    public View stickyLineView;

    public TextView stickyText;

    public AttentionButton attentionButton;

    public View groupLineView;

    public TextView comeFromText;

    public SingleTagView groupTagView;

    /**
     * Live-room indicator inside coverView; setData gives it a static frame or a running
     * animation.
     */
    private ImageView roomStatusImage;

    private View coverView;

    /**
     * When true, setData uses a static live badge instead of the animation and passes the same
     * flag to the avatar; read only at setData time.
     */
    private boolean lowRamPhone;

    // 关注状态是否显示
    private boolean followedVisible;

    private ImageView editImage;

    /**
     * Edit target used by the edit button click; setEditTarget keeps it only for the signed-in
     * user's own content, otherwise nulls it.
     */
    private DynamicModel dynamicModel;

    private DataHomeVideoContent homeVideoContent;

    private InteractionCardView interactionCardView;

    /**
     * Uid of the user last bound by setData; it stays 0 until then, so setEditTarget hides the
     * edit button before the first bind unless the account uid is also 0.
     */
    private long loginUid;

    /**
     * Search keyword passed to the name view and used to highlight the first tag name in
     * setBottomData; must be set before those calls to take effect.
     */
    private String keyWord;

    // 是否展示关联话题标签
    private boolean showGroupFrom;

    /**
     * Switches bindDateAndTopping to sticky mode: sticky marker plus date, instead of the
     * recommend icon.
     */
    private boolean showTopText;

    // 底文字是否显示
    private boolean showDynamicTime = true;

    // 高亮的主播Id
    private long bindAnchorId;

    /**
     * Single-arg constructor.
     */
    public AvatarLayout(Context context) {
        this(context, null);
    }

    /**
     * Double-arg constructor.
     */
    public AvatarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Triple-arg constructor.
     */
    public AvatarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout's views become direct children of this
        // view and can be looked up with findViewById right below.
        LayoutInflater.from(context).inflate(R.layout.custom_avatar_view, this, true);
        avatarImage = (AvatarImageView) findViewById(R.id.iv_avatar);
        userNameView = (UserNameView) findViewById(R.id.name_view);
        downText = (TextView) findViewById(R.id.down_tv);
        stickyLineView = findViewById(R.id.view_sticky_line);
        stickyText = (TextView) findViewById(R.id.tv_sticky);
        attentionButton = (AttentionButton) findViewById(R.id.attention_tv);
        groupLineView = findViewById(R.id.view_group_line);
        comeFromText = (TextView) findViewById(R.id.tv_come_from_content);
        groupTagView = (SingleTagView) findViewById(R.id.tv_group_name);
        roomStatusImage = (ImageView) findViewById(R.id.iv_room_status);
        coverView = findViewById(R.id.fl_cover);
        editImage = (ImageView) findViewById(R.id.iv_edit);
        interactionCardView = (InteractionCardView) findViewById(R.id.interaction_card_view);

        editImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The dynamic target wins over the video one; when setEditTarget has nulled both,
                // the click does nothing.
                if (dynamicModel != null) {
                    sendEditingEvent(dynamicModel.getId());
                    JumpServiceHub.getInstance().getVideoJumpService().jumpToContentExtra(getContext(), dynamicModel);
                } else if (homeVideoContent != null) {
                    sendEditingEvent(homeVideoContent.getId());
                    JumpServiceHub.getInstance().getVideoJumpService().jumpToContentVideo(getContext(), homeVideoContent);
                }
            }
        });

        HelperInterface manager = HelperHolder.getHelper();
        // Theme comes from the global helper; if it is null, neither style is applied and the
        // views keep their XML look.
        if (manager != null) {
            if (manager.isDarkMode()) {
                setDrakStyle();
            } else {
                setLightStyle();
            }
        }
    }

    private void sendEditingEvent(long dynamicId) {
        // Logs a click_editing_dynamics event whose map holds only the content id under "dynamic".
        HashMap<String, String> map = new HashMap<>(2);
        map.put("dynamic", String.valueOf(dynamicId));
        Analytics.getInstance().createWithContext(getContext(), "default", "click_editing_dynamics")
                .setDataMap(map).setEventType("1").commit();
    }

    private void bindGroupTag(DynamicModel dynamicModel, final String from) {
        final List<DataTag> tagList = dynamicModel.getTagList();

        // Null or empty tag list hides both tag views.
        if (tagList == null || tagList.size() <= 0) {
            comeFromText.setVisibility(View.GONE);
            groupTagView.setVisibility(View.GONE);
        } else {
            DataTag groupTag = tagList.get(0);
            // A customer-type first tag is skipped for the second one when there is one: tags
            // [customA, groupB] show groupB, while [customA] alone still shows customA.
            if (null != groupTag && groupTag.isCustomerType() && 1 < tagList.size()) {
                groupTag = tagList.get(1);
            }
            if (null != groupTag) {
                if (!TextUtils.isEmpty(groupTag.getName())) {
                    groupTagView.setVisibility(VISIBLE);
                    groupTagView.setGroupInfo(groupTag);
                    final DataTag groupTag1 = groupTag;
                    // The listener is re-set on every bind, so a recycled row opens the group of
                    // the tag it currently shows; the click also logs click_dynamic_grouptag with
                    // the group id and the caller's source.
                    groupTagView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 进群
                            JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(getContext(), groupTag1.getId());
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put("group", String.valueOf(groupTag1.getId()));
                            Analytics.getInstance().create("default", "click_dynamic_grouptag")
                                    .setEventType("1")
                                    .setDataMap(map)
                                    .setSource(from)
                                    .commit();
                        }
                    });
                } else {
                    // A tag with an empty name hides the tag views just like an empty list.
                    comeFromText.setVisibility(View.GONE);
                    groupTagView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindDateAndTopping(DynamicModel dynamicModel, boolean isSticky) {
        if (showTopText) {
            // In top-text mode only sticky items show the marker and divider; the date is always
            // shown and the recommend icon is not touched.
            stickyLineView.setVisibility(isSticky ? VISIBLE : GONE);
            stickyText.setVisibility(isSticky ? VISIBLE : GONE);
            setDynamicDate(TimeUtils.formatMillis(dynamicModel.getDynamicDate(), "yyyy-MM-dd"));
            return;
        }
        // 对应推荐置顶标识
        if (1 == dynamicModel.getIsRecommend()) {
            // Recommended items swap the date for a topping icon; the padding of 5 is raw pixels
            // because this setter takes px.
            Drawable drawable = downText.getResources().getDrawable(R.drawable.icon_topping);
            downText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            downText.setCompoundDrawablePadding(5);
            setDynamicDate("");
        } else {
            // Clears any topping icon left from a previous bind of a recycled row before showing
            // the date.
            downText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setDynamicDate(TimeUtils.formatMillis(dynamicModel.getDynamicDate(), "yyyy-MM-dd"));
        }
    }

    private void setDynamicDate(String dynamicDate) {
        // Null and empty both end up as an empty string, so the view never shows "null".
        if (!TextUtils.isEmpty(dynamicDate)) {
            downText.setText(dynamicDate);
        } else {
            downText.setText("");
        }
    }

    private void setLabelTag(TimelineItemResp timelineItemResp) {
        DataNovelDetailWithUserInfo mNovel = timelineItemResp.getNovelResp();
        // Novel details are preferred; the chapter data is used only when there is no novel.
        if (mNovel != null) {
            groupTagView.setLabelInfo(mNovel);
        } else {
            groupTagView.setLabelInfo(timelineItemResp.getChapterResp());
        }
    }

    public void hideGroupViews() {
        // Null checks let this run safely even if the inflated layout lacks these ids.
        if (null != comeFromText) {
            comeFromText.setVisibility(GONE);
        }
        if (null != groupTagView) {
            groupTagView.setVisibility(GONE);
        }
    }

    public long getBindAnchorId() {
        return bindAnchorId;
    }

    public boolean isFollowedVisible() {
        return followedVisible;
    }

    public void setEditTarget(DynamicModel dynamicModel, DataHomeVideoContent videoContent) {
        // Editing is offered only when the user bound by the last setData is the signed-in
        // account; in every other case both targets are cleared so stale targets from a recycled
        // row can't be opened.
        if (loginUid == ServiceLocator.getInstance().getAccountService().getUid()) {
            this.dynamicModel = dynamicModel;
            this.homeVideoContent = videoContent;
            editImage.setVisibility(VISIBLE);
        } else {
            this.dynamicModel = null;
            this.homeVideoContent = null;
            editImage.setVisibility(GONE);
        }
    }

    public void setFollowedState(boolean follow) {
        attentionButton.setFollowed(follow);
    }

    public void setAutoPlayFollow(DynamicModel commonDynamicModel, PageSource pageSource,
                                  AttentionButton.FollowCallback followCallback) {
        // A global app flag hides the follow button for every item.
        if (AppConstants.FLAG_FALSE_ALIAS) {
            attentionButton.setVisibility(GONE);
            return;
        }
        long mLocalUserId = ServiceLocator.getInstance().getAccountService().getUid();
        DataLogin userInfo = commonDynamicModel.getUserResp();
        if (userInfo == null) {
            // Without a user, it returns before changing the button, so it keeps whatever
            // visibility it had before.
            return;
        }
        // The author's own items and the listed page sources never show the button.
        if (mLocalUserId == userInfo.getUid()
                || pageSource == PageSource.DYNAMIC
                || pageSource == PageSource.MINE
                || pageSource == PageSource.USER_INFO
                || pageSource == PageSource.GROUP_DETAILS_DYNAMIC_NEW
                || pageSource == PageSource.GROUP_DETAILS_DYNAMIC_HOT) {
            attentionButton.setVisibility(GONE);
            return;
        }

        boolean isFollowed = commonDynamicModel.getIsFollowed() == 1;
        // Already-followed users show the button only when followedVisible is set; users not
        // followed always show it.
        if (isFollowed) {
            if (isFollowedVisible()) {
                attentionButton.setVisibility(VISIBLE);
            } else {
                attentionButton.setVisibility(GONE);
            }
        } else {
            attentionButton.setVisibility(VISIBLE);
        }
        // State and target uid are bound even when the button is hidden, so a later visibility
        // change shows current data.
        attentionButton.setFollowed(isFollowed);
        attentionButton.bindFollow(userInfo.getUid(), followCallback);
    }

    public void setBindAnchorId(long bindAnchorId) {
        this.bindAnchorId = bindAnchorId;
    }

    public void setBottomData(TimelineItemResp timelineItemResp) {
        DynamicModel commonDynamicModel = timelineItemResp.getDynamicModel();
        if (commonDynamicModel == null) {
            return;
        }
        // The date is written here and again by bindDateAndTopping, which may replace it with an
        // empty string for recommended items.
        setDynamicDate(TimeUtils.formatMillis(commonDynamicModel.getDynamicDate(), "yyyy-MM-dd"));
        bindDateAndTopping(commonDynamicModel, timelineItemResp.isTopDynamic());
        if (showGroupFrom) {
            // Unlike bindGroupTag, this always shows the first tag's name, with no customer-type
            // skip.
            List<DataTag> getTagList = commonDynamicModel.getTagList();
            if (getTagList != null && !getTagList.isEmpty()) {
                Drawable drawable = ResourceUtils2
                        .getDrawable(R.drawable.dynamic_icon_group_mark);
                comeFromText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Unlike the raw 5 px in bindDateAndTopping, this padding is 5 dp converted to
                // pixels.
                int margin = DensityUtils.dip2px(getContext(), 5.0F);
                comeFromText.setCompoundDrawablePadding(margin);
                if (!TextUtils.isEmpty(keyWord)) {
                    comeFromText.setText(HighlightUtils.highlightRed(getTagList.get(0).getName(), keyWord));
                } else {
                    comeFromText.setText(getTagList.get(0).getName());
                }
                comeFromText.setVisibility(VISIBLE);
                // The divider before the tag only makes sense if the time text is shown before it.
                if (showDynamicTime) {
                    groupLineView.setVisibility(VISIBLE);
                } else {
                    groupLineView.setVisibility(GONE);
                }
            } else {
                groupLineView.setVisibility(GONE);
                comeFromText.setVisibility(GONE);
            }
        }
    }

    public void setColorConfig(ItemStyle itemStyle) {
        // A null style leaves the name colour unchanged.
        if (null != itemStyle) {
            itemStyle.applyTextColor(userNameView.getNameView(), itemStyle.getTitleColor());
        }
    }

    public void setData(DataLogin userResp) {
        if (null == userResp) {
            // A null user hides the whole layout and leaves every other field, including loginUid,
            // as it was.
            setVisibility(GONE);
            return;
        }
        loginUid = userResp.getUid();
        userNameView.setData(userResp, bindAnchorId, keyWord);
        avatarImage.setLowRAMPhoneFlag(lowRamPhone);
        avatarImage.setData(userResp);

        if (!showGroupFrom) {
            groupLineView.setVisibility(GONE);
            comeFromText.setVisibility(GONE);
            groupTagView.setVisibility(GONE);
        }

        String introduction = userResp.getIntroduction();
        String vipInfo = userResp.getVipInfo();
        // Sub-text priority: VIP info, then introduction, then the placeholder string for no
        // introduction.
        if (showDynamicTime) {
            downText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(vipInfo)) {
                downText.setText(vipInfo);
            } else {
                downText.setText(
                        TextUtils.isEmpty(introduction) ? getContext().getString(R.string.video_no_introduction)
                                : introduction);
            }
        } else {
            downText.setVisibility(GONE);
            groupLineView.setVisibility(GONE);
        }

        DataLiveRoomInfo roomResp = userResp.getRoomResp();
        // Live status 4 shows the live cover; any other status or a missing room hides it.
        if (roomResp != null && roomResp.getStatus() == 4) {
            coverView.setVisibility(VISIBLE);
            if (lowRamPhone) {
                roomStatusImage.setBackgroundResource(R.drawable.living_status_01);
            } else {
                roomStatusImage.setBackgroundResource(R.drawable.living_status_anim);
                // The cast holds because living_status_anim is assigned as the background on the
                // line above and is expected to be an AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) roomStatusImage.getBackground();
                animationDrawable.start();
            }
        } else {
            coverView.setVisibility(GONE);
        }

        // The interaction card appears only when the user has card data.
        if (userResp.getCardResp() == null) {
            interactionCardView.setVisibility(GONE);
        } else {
            interactionCardView.setVisibility(VISIBLE);
            interactionCardView.setData(userResp);
        }
    }

    public void setData(DataLogin getUserResp, boolean showIdentify) {
        // Unlike the one-argument form, a null user here changes nothing, not even visibility.
        if (null != getUserResp) {
            setData(getUserResp);
            if (showIdentify) {
                userNameView.setIdentificationData(getUserResp);
            }
        }
    }

    public void setDownText(CharSequence charSequence) {
        // Null or empty text hides the view instead of showing a blank line.
        if (!TextUtils.isEmpty(charSequence)) {
            downText.setVisibility(VISIBLE);
            downText.setText(charSequence);
        } else {
            downText.setVisibility(GONE);
        }
    }

    public void setDownText(TimelineItemResp timelineItemResp, final String from, final String businessType) {
        DynamicModel commonDynamicModel = timelineItemResp.getDynamicModel();
        if (commonDynamicModel == null) {
            return;
        }
        bindDateAndTopping(commonDynamicModel, timelineItemResp.isTopDynamic());
        // The date and topping are still applied before the tag views are hidden.
        if (!showGroupFrom) {
            comeFromText.setVisibility(GONE);
            groupTagView.setVisibility(GONE);
            return;
        }
        // Novel items get a label built from the novel or chapter; other items get the group tag.
        if (timelineItemResp.isItemTypeNovel()) {
            setLabelTag(timelineItemResp);
        } else {
            bindGroupTag(commonDynamicModel, from);
        }
    }

    public void setDrakStyle() {
        userNameView.setDarkStyle();
        // Only the dark style recolours the sub-text; setLightStyle does not reset it.
        downText.setTextColor(getContext().getResources().getColor(R.color.black_989A9B));
    }

    public void setFollow(TimelineItemResp timelineItemResp, AttentionButton.FollowCallback followCallback) {
        if (AppConstants.FLAG_FALSE_ALIAS) {
            attentionButton.setVisibility(GONE);
            return;
        }
        long mLocalUserId = ServiceLocator.getInstance().getAccountService().getUid();
        // Unlike setAutoPlayFollow, this has no page-source filter, shows the button whether or
        // not the user is followed, and reads the follow flag from the timeline item.
        DataLogin userInfo = timelineItemResp.getUserRespFromChild();
        if (userInfo != null) {
            if (mLocalUserId == userInfo.getUid()) {
                attentionButton.setVisibility(GONE);
            } else {
                attentionButton.setVisibility(VISIBLE);
                attentionButton.setFollowed(timelineItemResp.getIsFollowed() == 1);
                attentionButton.bindFollow(userInfo.getUid(), followCallback);
            }
        }
    }

    public void setFollowedVisiblity(boolean isVisiblity) {
        this.followedVisible = isVisiblity;
    }

    /**
     * 设置是否显示底部时间。
     */
    public void setIsShowDynamicTime(boolean isShowDynamicTime) {
        this.showDynamicTime = isShowDynamicTime;
    }

    public void setIsShowGroupFrom(boolean isShowGroupFrom) {
        this.showGroupFrom = isShowGroupFrom;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLightStyle() {
        userNameView.setLightStyle();
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        this.lowRamPhone = flag;
    }

    public void setShowTopText(boolean showTopText) {
        this.showTopText = showTopText;
    }
}
