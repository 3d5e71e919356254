/*
 * Mutable holder for one skin entry: an id, a type code, two optional drawables and an expand
 * type, with one check derived from the type. No setter validates its input.
 */
package com.solrino.collect.skin.data;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.Nullable;

public final class NvgSkinData {
    private long id;
    /**
     * Defaults to 1, so a fresh instance is not light-typed until setType(2) is called.
     */
    private int type = 1;
    @Nullable
    private Drawable backgroundImage;
    @Nullable
    private Drawable bigBackgroundImage;
    private int expandType = 2;

    @Nullable
    public final Drawable getBackgroundImage() {
        return this.backgroundImage;
    }

    @Nullable
    public final Drawable getBigBackgroundImage() {
        return this.bigBackgroundImage;
    }

    public final int getExpandType() {
        return this.expandType;
    }

    public final long getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBackgroundImage(@Nullable Drawable drawable) {
        this.backgroundImage = drawable;
    }

    public final void setBigBackgroundImage(@Nullable Drawable drawable) {
        this.bigBackgroundImage = drawable;
    }

    public final void setExpandType(int expandType) {
        this.expandType = expandType;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * True only for type 2; the default 1 and any other value give false.
     */
    public final boolean skinThemeIsLightType() {
        return this.type == 2;
    }
}
