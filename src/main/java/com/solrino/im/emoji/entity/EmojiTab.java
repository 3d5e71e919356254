package com.solrino.im.emoji.entity;

import java.util.List;

/**
 * One tab of the chat's emoji panel: its label (an icon or a title) and its items.
 */
public class EmojiTab {
    private int labelResId;
    private String title;
    private EmojiItem.EmojiType type;
    private List<? extends EmojiItem> items;

    public int getLabelResId() {
        return labelResId;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EmojiItem.EmojiType getType() {
        return type;
    }

    public void setType(EmojiItem.EmojiType type) {
        this.type = type;
    }

    public List<? extends EmojiItem> getItems() {
        return items;
    }

    public void setItems(List<? extends EmojiItem> items) {
        this.items = items;
    }
}
