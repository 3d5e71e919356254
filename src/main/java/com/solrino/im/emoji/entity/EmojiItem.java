package com.solrino.im.emoji.entity;

import java.io.Serializable;

/**
 * An item of the chat's emoji panel: an emoji (EmojiEntity) or an emoticon, told apart by its type.
 */
public abstract class EmojiItem implements Serializable {

    public enum EmojiType {
        EMOJI, EMOTICONS
    }

    protected EmojiType type;

    public EmojiType getType() {
        return type;
    }

    public void setType(EmojiType type) {
        this.type = type;
    }
}
