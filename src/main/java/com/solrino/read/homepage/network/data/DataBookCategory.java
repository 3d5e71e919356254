/*
 * Holds one book category as a mutable bean: a nullable id, title and type, plus a selection flag,
 * each read and written through plain getters and setters with no checks.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

public final class DataBookCategory implements BaseData {
    @Nullable
    private Long category_id;
    @Nullable
    private String title;
    @Nullable
    private Integer type;
    /**
     * Primitive, so it starts false and never reads as null, unlike the other three fields.
     */
    private boolean isSelected;

    @Nullable
    public final Long getCategory_id() {
        return this.category_id;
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

    /**
     * Null is accepted and stored, so getCategory_id may later return null.
     */
    public final void setCategory_id(@Nullable Long category_id) {
        this.category_id = category_id;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}
