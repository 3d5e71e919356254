package com.solrino.im.emoji.entity;

import java.io.Serializable;

/**
 * An emoticon of the chat's emoji panel: a short text face that goes into the input as it is.
 */
public class EmoticonEntity extends EmojiItem implements Serializable {
    private String emojiText;

    public EmoticonEntity(String emojiText) {
        this.emojiText = emojiText;
        this.type = EmojiType.EMOTICONS;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
