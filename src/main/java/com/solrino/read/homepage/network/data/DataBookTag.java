/*
 * Holds one book tag as a mutable bean with a nullable id, title and type and a selection flag; it
 * mirrors the category class field for field, except that the id is named tag_id.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

public final class DataBookTag implements BaseData {
    @Nullable
    private Long tag_id;
    @Nullable
    private String title;
    @Nullable
    private Integer type;
    /**
     * A primitive that defaults to false, so an unset tag reads as unselected.
     */
    private boolean isSelected;

    @Nullable
    public final Long getTag_id() {
        return this.tag_id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTag_id(@Nullable Long tag_id) {
        this.tag_id = tag_id;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
