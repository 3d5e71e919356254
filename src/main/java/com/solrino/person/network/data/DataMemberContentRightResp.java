/*
 * Carries the three display strings of a member content benefit, each nullable and passed through
 * its accessor unchanged.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 会员内容权益
 */
public final class DataMemberContentRightResp implements BaseData {
    /**
     * 头上的文案
     * 文案
     * 图片连接
     */
    @Nullable
    private String topMessage;

    /**
     * message and imgUrl are the second and third items of the three-line comment above; all three
     * stay null until their setters run.
     */
    @Nullable
    private String message;

    @Nullable
    private String imgUrl;

    @Nullable
    public final String getImgUrl() {
        return imgUrl;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    @Nullable
    public final String getTopMessage() {
        return topMessage;
    }

    public final void setImgUrl(@Nullable String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setTopMessage(@Nullable String topMessage) {
        this.topMessage = topMessage;
    }
}
