/*
 * Chat bubble for a shared item. setData picks a card by business type, inflates it into the
 * content frame, sizes the root to the card's width, wires the group label to the first tag and
 * binds the model. Tapping the bubble opens the shared item's schema URL, except that a post or
 * video marked deleted shows a toast instead. The current card is kept so its resources are
 * released when the view is detached.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.config2.DeepLinks;
import app.log.Logger2;
import app.resources.ResIds;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.unitydata.CheckTipPopup;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

/**
 * 聊天室分享
 */
public class MultiShareChatTypeView extends LinearLayout {

    private final String TAG = "MultiShareChatTypeView";

    private LinearLayout rootLayout;
    private TextView messageText;
    private FrameLayout shareContentLayout;
    /**
     * Taken from the card's layout on each setData, so it stays null until a card has been bound.
     */
    private TextView groupView;
    /**
     * First tag of the current model. The label's click handler reads this field at tap time, so
     * the tap follows the latest setData.
     */
    private DataTag dataTag;

    /**
     * The current card. It is replaced on each setData and released on detach.
     */
    private ShareCardHolder shareCard;

    public MultiShareChatTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiShareChatTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Parses the group's assist colour text. An empty, missing or unparseable value falls back to
     * #DEE6FF, and a parse exception is logged instead of thrown.
     */
    private int getSecondaryColor(DataGroup dataGroup) {
        String color = "";
        try {
            if (dataGroup != null
                    && dataGroup.getAssistColor() != null) {
                color = dataGroup.getAssistColor().getClassificationDesc();
                if (!TextUtils.isEmpty(color)) {
                    return Color.parseColor(color);
                }
            }
        } catch (Exception e) {
            Logger2.log(MultiShareChatTypeView.class.getSimpleName(), "MultiChatTypeView getSecondaryColor " + e.getMessage());
        }

        return Color.parseColor("#DEE6FF");

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResIds.layout.layout_multichat_type_view, this, true);
        // The inflated tree is attached to this view, so rootLayout and the other views come from
        // the same hierarchy.
        rootLayout = (LinearLayout) findViewById(ResIds.id.ll_root);
        messageText = (TextView) view.findViewById(ResIds.id.tv_message);
        shareContentLayout = (FrameLayout) view.findViewById(ResIds.id.fl_share_content);
    }

    /**
     * Runs on a tap of the bubble. Only image-text status -1 and video status 19 block navigation;
     * every other model jumps straight to the schema URL.
     */
    private void shareCardItem(ShareTimelineTypeItemResp shareResp, DynamicModel dynamicResp) {
        if (shareResp != null) {
            if (dynamicResp instanceof DataImgTxtResp) {
                DataImgTxtResp txtResp = (DataImgTxtResp) dynamicResp;
                // Status -1 marks a deleted post, so a toast replaces the jump.
                if (txtResp.getStatus() == -1) {
                    Toast.makeText(getContext(), ResIds.string.chat_msg_has_delete, Toast.LENGTH_LONG).show();
                    return;
                }
            } else if (dynamicResp instanceof CheckTipPopup) {
                // 19: video has been deleted
                if (((CheckTipPopup) dynamicResp).getVideoContent().getStatus() == 19) {
                    Toast.makeText(getContext(), ResIds.string.chat_msg_has_delete, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            JumpUtils.jumpToUrl(getContext(), shareResp.getSchemaUrl());
        } else {
            Logger2.log(TAG, "shareCardItem skip fail: shareResp is null");
        }
    }

    /**
     * 设置群
     */
    private void setGroupInfo(DataGroup dataGroup) {
        // A null group or an empty name hides the label. A named group brings the label above the
        // cover and fills its background with the assist colour.
        if (dataGroup != null) {
            String groupInfo = dataGroup.getName();
            if (!TextUtils.isEmpty(groupInfo)) {
                groupView.bringToFront();
                groupView.setText(groupInfo);
                int assistColor = getSecondaryColor(dataGroup);

                // The label's background must be a GradientDrawable, or this cast throws.
                GradientDrawable groupViewBackground = (GradientDrawable) groupView.getBackground();
                groupViewBackground.setColor(getSecondaryColor(dataGroup));

            } else {
                groupView.setVisibility(GONE);
            }

        } else {
            groupView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the card stop what it started, such as the live badge animation, when the bubble
        // leaves the window.
        if (shareCard != null) {
            shareCard.release();
        }
    }

    public void setData(DataChatMsgContent dataChatMsgContent) {
        // Missing content hides the whole bubble and returns early, leaving the card and click
        // handler from any earlier call in place.
        if (dataChatMsgContent == null || dataChatMsgContent.getDynamicContentResp() == null) {
            Logger2.log(TAG, "---setData is null---");
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        final ShareTimelineTypeItemResp shareResp = dataChatMsgContent.getDynamicContentResp();
        final DynamicModel dynamicResp = shareResp.getShareDynamicModel();

        messageText.setText(shareResp.getSessionCopywriting());

        // An unset item type (0) is filled from bizType and written back into the response, so
        // later calls read the copied value.
        if (shareResp.getItemType() == 0) {
            shareResp.setItemType(shareResp.getBizType());
        }
        int bizType = shareResp.getItemType();

        // 12: video, 1: live room, 38: image-text
        shareCard = null;
        // Clearing the frame keeps at most one card inside it. Nulling shareCard means an unknown
        // type leaves no card and nothing to release.
        shareContentLayout.removeAllViews();
        if (12 == bizType) {
            shareCard = new VideoShareCard();

        } else if (1 == bizType) {
            // status 1: live not started yet
            if (shareResp.getRoomResp().getStatus() == 1) {
                shareCard = new PreLiveShareCard();
            } else {
                shareCard = new LiveShareCard();
            }

            // The sharer's avatar becomes the fallback cover, used when the room has no background
            // picture.
            if (dataChatMsgContent.getUserInfo() != null) {
                shareCard.setCoverUrl(dataChatMsgContent.getUserInfo().getHeadPortraitUrl());
            }

        } else if (38 == bizType) {
            shareCard = new ImgTxtShareCard();
        }

        // The container was cleared above, so each bind inflates exactly one card layout into it.
        if (shareCard != null) {
            shareCard.bindContainer(shareContentLayout);

            // The width comes from the card (for example 247dp for a live room) and the height
            // wraps the content. LayoutParams resolves to LinearLayout's type here because this
            // class extends LinearLayout.
            LayoutParams layoutParam = new LayoutParams(shareCard.getContentWidth(), shareCard.getContentHeight());
            rootLayout.setLayoutParams(layoutParam);

            // Every card layout must contain tv_group, since the label is used without a null
            // check.
            groupView = (TextView) shareContentLayout.findViewById(ResIds.id.tv_group);
            groupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataTag != null) {
                        JumpUtils.jumpToUrl(getContext(), DeepLinks.tagIntegrateUrl(dataTag.getId()));
                    } else {
                        Logger2.log(TAG, "tag skip fail: dataTag is null");
                    }
                }
            });

            // The tag lookup runs before bindData, and setGroupInfo receives the tag as its group
            // argument.
            dataTag = shareCard.getFirstTag(dynamicResp);
            setGroupInfo(dataTag);
            shareCard.bindData(dynamicResp);
        }

        // Set even when no card matched, so an unknown type still opens the schema URL on tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardItem(shareResp, dynamicResp);
            }
        });
    }
}
