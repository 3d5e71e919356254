/*
 * Holds a card's visual settings as plain ints: a size type plus resource ids and colour values,
 * each with a matching setter and getter. Three apply helpers push a given resource onto a view.
 * Each helper does nothing when either the view or the resource is null, so callers can pass
 * optional widgets without checking them first.
 */
package com.solrino.collect.dynamic.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils2;

import org.jetbrains.annotations.Nullable;

public final class ItemStyle {
    /**
     * Every field starts at 0 until its setter runs. The apply helpers take boxed Integers, so a 0
     * read from a getter still counts as non-null and is passed on to the view rather than
     * skipped.
     */
    private int sizeType;
    private int shareRes;
    private int moreRes;
    private int commentRes;
    private int videoRes;
    private int liveRes;
    private int likeRes;
    private int iconRes;
    private int shadowRes;
    private int dotRes;
    private int contentColor;
    private int timeColor;
    private int tagRes;
    private int cardRes;
    private int avatarRes;
    private int nameColor;
    private int titleColor;

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setShareRes(int shareRes) {
        this.shareRes = shareRes;
    }

    public void setMoreRes(int moreRes) {
        this.moreRes = moreRes;
    }

    public void setCommentRes(int commentRes) {
        this.commentRes = commentRes;
    }

    public void setVideoRes(int videoRes) {
        this.videoRes = videoRes;
    }

    public void setLiveRes(int liveRes) {
        this.liveRes = liveRes;
    }

    public void setLikeRes(int likeRes) {
        this.likeRes = likeRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setShadowRes(int shadowRes) {
        this.shadowRes = shadowRes;
    }

    public void setDotRes(int dotRes) {
        this.dotRes = dotRes;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setTagRes(int tagRes) {
        this.tagRes = tagRes;
    }

    public void setCardRes(int cardRes) {
        this.cardRes = cardRes;
    }

    public void setAvatarRes(int avatarRes) {
        this.avatarRes = avatarRes;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Sets the view's background from a drawable resource id; a null view or a null id leaves the
     * view as it was.
     */
    public void applyBackground(@Nullable View view, @Nullable Integer res) {
        if (res != null && view != null) {
            view.setBackgroundResource(res);
        }
    }

    /**
     * Same null rule as applyBackground, but sets an ImageView's image from the resource id.
     */
    public void applyImage(@Nullable ImageView imageView, @Nullable Integer res) {
        if (res != null && imageView != null) {
            imageView.setImageResource(res);
        }
    }

    /**
     * Treats res as a colour resource id and resolves it through ResourceUtils2.getColor before
     * setting the text colour; a null view or id is a no-op.
     */
    public void applyTextColor(@Nullable TextView textView, @Nullable Integer res) {
        if (res != null && textView != null) {
            textView.setTextColor(ResourceUtils2.getColor(res));
        }
    }

    /**
     * Each getter returns the last value set, or 0 if its setter was never called.
     */
    public int getSizeType() {
        return sizeType;
    }

    public int getShareRes() {
        return shareRes;
    }

    public int getMoreRes() {
        return moreRes;
    }

    public int getCommentRes() {
        return commentRes;
    }

    public int getVideoRes() {
        return videoRes;
    }

    public int getLiveRes() {
        return liveRes;
    }

    public int getLikeRes() {
        return likeRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getShadowRes() {
        return shadowRes;
    }

    public int getDotRes() {
        return dotRes;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public int getTagRes() {
        return tagRes;
    }

    public int getCardRes() {
        return cardRes;
    }

    public int getAvatarRes() {
        return avatarRes;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
