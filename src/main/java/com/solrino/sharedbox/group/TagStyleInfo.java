package com.solrino.sharedbox.group;

/**
 * The look of one kind of group tag: its text colour, its background and its one icon, which the
 * add button shows on the left and a removable tag on the right.
 */
public class TagStyleInfo {
    private final int tagTextColorResId;
    private final int tagBackgroundResId;
    private final int tagDrawableResId;

    public TagStyleInfo(int tagTextColorResId, int tagBackgroundResId, int tagDrawableResId) {
        this.tagTextColorResId = tagTextColorResId;
        this.tagBackgroundResId = tagBackgroundResId;
        this.tagDrawableResId = tagDrawableResId;
    }

    public int getTagTextColorResId() {
        return tagTextColorResId;
    }

    public int getTagBackgroundResId() {
        return tagBackgroundResId;
    }

    public int getTagLeftDrawableResId() {
        return tagDrawableResId;
    }

    public int getTagRightDrawableResId() {
        return tagDrawableResId;
    }
}
