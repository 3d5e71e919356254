/*
 * Holds one emoji entry as a Serializable EmojiItem: its text, index, identity code and icon. When
 * Gson reads JSON, it takes emojiText from either an emojiText or a name key, and identityCode
 * from either identityCode or id. The fields emojiIndex and emojiIcon map by their field names.
 */
package com.solrino.im.emoji.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 表情实体类
 */
public class EmojiEntity extends EmojiItem implements Serializable {

    /**
     * 表情文本
     */
    @SerializedName(value = "emojiText", alternate = {"name"})
    private String emojiText;

    private int emojiIndex;

    @SerializedName(value = "identityCode", alternate = {"id"})
    private String identityCode;

    private String emojiIcon;

    /**
     * Leaves type as EmojiItem sets it. Only the two-argument constructor forces EmojiType.EMOJI.
     */
    public EmojiEntity() {
    }

    /**
     * Builds a text emoji from its position and text and marks it EmojiType.EMOJI; the identity
     * code and the icon stay null.
     */
    public EmojiEntity(int emojiIndex, String emojiText) {
        this.emojiIndex = emojiIndex;
        this.emojiText = emojiText;
        this.type = EmojiType.EMOJI;
    }


    /**
     * Reads and writes the type field inherited from EmojiItem.
     */
    @Override
    public EmojiType getType() {
        return type;
    }

    @Override
    public void setType(EmojiType type) {
        this.type = type;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getEmojiIndex() {
        return emojiIndex;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getEmojiIcon() {
        return emojiIcon;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setEmojiIndex(int emojiIndex) {
        this.emojiIndex = emojiIndex;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setEmojiIcon(String emojiIcon) {
        this.emojiIcon = emojiIcon;
    }
}
