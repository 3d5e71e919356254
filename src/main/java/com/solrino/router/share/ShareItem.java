/*
 * Holds one share option's icon resource, title resource and int type, set once in the
 * constructor, with getters and no setters.
 */
package com.solrino.router.share;

public class ShareItem {

    private int iconRes;
    private int titleRes;

    private int type;

    public ShareItem(int iconRes, int titleRes, int type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
