/*
 * Groups a default index and price, two gift texts, an isShowSelf code, a nullable list of Long
 * quantityTiers, and DataRadioDrama and DataLogin records. Every member is a plain getter or
 * setter. References are nullable and start as null, and primitives start at 0.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RadioMultiBuyData implements BaseData {
    private int defaultIndex;
    /**
     * A long, so a value beyond int range fits; this class does not fix its unit.
     */
    private long defaultPrice;
    @Nullable
    private String giftLinkText;
    @Nullable
    private String giftNoticeText;
    /**
     * An int code, not a boolean: its getter isShowSelf() returns int and its setter is
     * setShowSelf, so compare the result with a number instead of using it as a condition.
     */
    private int isShowSelf;
    @Nullable
    private List<Long> quantityTiers;
    @Nullable
    private DataRadioDrama radioDramaResp;
    @Nullable
    private DataLogin userResp;

    public final int getDefaultIndex() {
        return this.defaultIndex;
    }

    public final long getDefaultPrice() {
        return this.defaultPrice;
    }

    @Nullable
    public final String getGiftLinkText() {
        return this.giftLinkText;
    }

    @Nullable
    public final String getGiftNoticeText() {
        return this.giftNoticeText;
    }

    @Nullable
    public final List<Long> getQuantityTiers() {
        // Returns the field's own list reference, so edits made through it change this object's
        // data as well.
        return this.quantityTiers;
    }

    @Nullable
    public final DataRadioDrama getRadioDramaResp() {
        return this.radioDramaResp;
    }

    @Nullable
    public final DataLogin getUserResp() {
        return this.userResp;
    }

    public final int isShowSelf() {
        return this.isShowSelf;
    }

    public final void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public final void setDefaultPrice(long defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public final void setGiftLinkText(@Nullable String giftLinkText) {
        this.giftLinkText = giftLinkText;
    }

    public final void setGiftNoticeText(@Nullable String giftNoticeText) {
        this.giftNoticeText = giftNoticeText;
    }

    public final void setQuantityTiers(@Nullable List<Long> quantityTiers) {
        this.quantityTiers = quantityTiers;
    }

    public final void setRadioDramaResp(@Nullable DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public final void setShowSelf(int isShowSelf) {
        this.isShowSelf = isShowSelf;
    }

    public final void setUserResp(@Nullable DataLogin userResp) {
        this.userResp = userResp;
    }
}
