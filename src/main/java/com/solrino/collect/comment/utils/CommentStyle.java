/*
 * Holds optional resource ids for the colors, icons and backgrounds of a comment view, with a
 * getter that falls back to a fixed default resource when a value is unset. Callers configure it
 * through chained setters, and the comment helpers read it while binding views. CommentUtils reads
 * the liked and unliked colors and icons when binding like views, and the name color when building
 * comment text. Every field starts at 0, and each getter treats 0 as "not set". About half of the
 * getters also treat any negative value as unset.
 */
package com.solrino.collect.comment.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;

import app.config.AppResources;

/**
 * The object is mutable and has no copy step, so a style shared between views sees every later
 * setter call.
 */
public class CommentStyle {

    /**
     * Paired with unlikedColor; the like-binding code picks one of the two from the comment's
     * liked flag.
     */
    @ColorRes
    private int likedColor;
    @ColorRes
    private int unlikedColor;
    @ColorRes
    private int tintColor;
    /**
     * Paired with unlikedIcon in the same way as the two like colors.
     */
    @DrawableRes
    private int likedIcon;
    @DrawableRes
    private int unlikedIcon;
    @DrawableRes
    private int pressedBackground;
    @ColorRes
    private int strokeColor;
    @DrawableRes
    private int replyBackground;
    @DrawableRes
    private int cardBackground;
    @ColorRes
    private int linkColor;
    @DrawableRes
    private int detailsIcon;
    @ColorRes
    private int metaColor;
    @ColorRes
    private int highlightColor;
    @ColorRes
    private int contentColor;
    @DrawableRes
    private int defaultBackground;
    @ColorRes
    private int nameColor;
    /**
     * Independent of strokeColor: each has its own setter, getter and default, so setting one does
     * not change the other.
     */
    @ColorRes
    private int strokeColorRes;
    @ColorRes
    private int hintColor;
    @ColorRes
    private int borderColor;
    @ColorRes
    private int textColor;
    @ColorRes
    private int secondaryColor;

    /**
     * Setters store the raw int without any check and return this so calls chain, e.g. new
     * CommentStyle().setLikedColor(a).setLikedIcon(b).
     */
    public CommentStyle setTintColor(int tint) {
        this.tintColor = tint;
        return this;
    }

    public CommentStyle setBorderColor(int border) {
        this.borderColor = border;
        return this;
    }

    public CommentStyle setHighlightColor(int highlight) {
        this.highlightColor = highlight;
        return this;
    }

    public CommentStyle setLikedColor(int liked) {
        this.likedColor = liked;
        return this;
    }

    public CommentStyle setLikedIcon(int icon) {
        this.likedIcon = icon;
        return this;
    }

    public CommentStyle setMetaColor(int color) {
        this.metaColor = color;
        return this;
    }

    public CommentStyle setUnlikedColor(int unliked) {
        this.unlikedColor = unliked;
        return this;
    }

    public CommentStyle setUnlikedIcon(int icon) {
        this.unlikedIcon = icon;
        return this;
    }

    public CommentStyle setHintColor(int hint) {
        this.hintColor = hint;
        return this;
    }

    public CommentStyle setPressedBackground(int pressed) {
        this.pressedBackground = pressed;
        return this;
    }

    public CommentStyle setNameColor(int nameColor) {
        this.nameColor = nameColor;
        return this;
    }

    public CommentStyle setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    public CommentStyle setReplyBackground(int bg) {
        this.replyBackground = bg;
        return this;
    }

    public CommentStyle setCardBackground(int cardBackground) {
        this.cardBackground = cardBackground;
        return this;
    }

    public CommentStyle setStrokeColorRes(int colorRes) {
        this.strokeColorRes = colorRes;
        return this;
    }

    public CommentStyle setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * Only exactly 0 falls back here, so any nonzero id is returned as given, even a negative one.
     */
    public int getDefaultBackground() {
        if (defaultBackground == 0) {
            return AppResources.DrawableRes.base_rect_skin_f2f2f3_c3;
        }
        return defaultBackground;
    }

    public int getSecondaryColor() {
        if (secondaryColor == 0) {
            return AppResources.Color2.color_skin_989A9B;
        }
        return secondaryColor;
    }

    /**
     * Any value at or below zero falls back to the shared text color, so a negative id behaves
     * like an unset one.
     */
    public int getContentColor() {
        if (contentColor <= 0) {
            return AppResources.Color2.color_text;
        }
        return contentColor;
    }

    public int getTextColor() {
        if (textColor <= 0) {
            return AppResources.Color2.color_text;
        }
        return textColor;
    }

    /**
     * Falls back to the small comment-details icon when no icon was set.
     */
    public int getDetailsIcon() {
        if (detailsIcon == 0) {
            return AppResources.DrawableRes.icon_comment_small_comment_details;
        }
        return detailsIcon;
    }

    public int getTintColor() {
        if (tintColor <= 0) {
            return AppResources.Color2.color_skin_989A9B;
        }
        return tintColor;
    }

    public int getBorderColor() {
        if (borderColor <= 0) {
            return AppResources.Color2.color_skin_e9e8e8;
        }
        return borderColor;
    }

    public int getHighlightColor() {
        if (highlightColor == 0) {
            return AppResources.Color2.color_skin_989A9B;
        }
        return highlightColor;
    }

    /**
     * Used when a comment's liked flag is 1; values at or below zero give the default liked color.
     */
    public int getLikedColor() {
        if (likedColor <= 0) {
            return AppResources.Color2.color_FF8383;
        }
        return likedColor;
    }

    /**
     * Icon for the liked state; only exactly 0 falls back to the default "like_s" drawable.
     */
    public int getLikedIcon() {
        if (likedIcon == 0) {
            return AppResources.DrawableRes.comment_icon_reply_like_s;
        }
        return likedIcon;
    }

    public int getMetaColor() {
        if (metaColor <= 0) {
            return AppResources.Color2.color_skin_989A9B;
        }
        return metaColor;
    }

    public int getUnlikedColor() {
        if (unlikedColor <= 0) {
            return AppResources.Color2.color_skin_989A9B;
        }
        return unlikedColor;
    }

    /**
     * Icon for the unliked state; only 0 gives the default "like_n" drawable.
     */
    public int getUnlikedIcon() {
        if (unlikedIcon == 0) {
            return AppResources.DrawableRes.comment_icon_reply_like_n;
        }
        return unlikedIcon;
    }

    public int getHintColor() {
        if (hintColor <= 0) {
            return AppResources.Color2.color_9B9898;
        }
        return hintColor;
    }

    public int getPressedBackground() {
        if (pressedBackground == 0) {
            return AppResources.DrawableRes.base_rect_skin_ededed_c6;
        }
        return pressedBackground;
    }

    /**
     * Read by the comment text builders, which resolve this id to a color through either the
     * context or the skin helper.
     */
    public int getNameColor() {
        if (nameColor <= 0) {
            return AppResources.Color2.color_skin_4D4848;
        }
        return nameColor;
    }

    public int getLinkColor() {
        if (linkColor <= 0) {
            return AppResources.Color2.color_skin_7FA6FA;
        }
        return linkColor;
    }

    public int getReplyBackground() {
        if (replyBackground == 0) {
            return AppResources.DrawableRes.bg_skin_f5f5f5_corner4;
        }
        return replyBackground;
    }

    public int getCardBackground() {
        if (cardBackground == 0) {
            return AppResources.DrawableRes.bg_skin_white_corner3;
        }
        return cardBackground;
    }

    /**
     * Unlike getStrokeColor, this falls back to its own separate default resource.
     */
    public int getStrokeColorRes() {
        if (strokeColorRes == 0) {
            return AppResources.Color2.color_6627292B;
        }
        return strokeColorRes;
    }

    /**
     * Unset stroke color falls back to the general text color, the same default used by
     * getContentColor and getTextColor.
     */
    public int getStrokeColor() {
        if (strokeColor == 0) {
            return AppResources.Color2.color_text;
        }
        return strokeColor;
    }

    /**
     * Passing 0 clears a value set earlier, so getDefaultBackground returns its default again.
     */
    public CommentStyle setDefaultBackground(int background) {
        this.defaultBackground = background;
        return this;
    }

    public CommentStyle setSecondaryColor(int secondary) {
        this.secondaryColor = secondary;
        return this;
    }

    public CommentStyle setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    /**
     * Passing 0 or a negative id resets the text color to its default, because getTextColor treats
     * both as unset.
     */
    public CommentStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public CommentStyle setDetailsIcon(int icon) {
        this.detailsIcon = icon;
        return this;
    }
}
