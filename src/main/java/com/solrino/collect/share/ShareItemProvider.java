/*
 * Supplies fixed share-menu entries, each a ShareItemData built from a drawable resource, a string
 * resource and a number. The methods are static and create new objects on every call, so callers
 * get their own copies and may change them; the INSTANCE singleton holds no state.
 */
package com.solrino.collect.share;

import java.util.ArrayList;
import java.util.List;

import app.config.AppResources;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareItemProvider {

    @NotNull
    public static final ShareItemProvider INSTANCE = new ShareItemProvider();

    private ShareItemProvider() {
    }

    /**
     * Returns a new entry for the book-detail share, paired with the number 102; this body never
     * returns null.
     */
    @Nullable
    public static ShareItemData getBookDetailShareItem() {
        return new ShareItemData(
                AppResources.DrawableRes.icon_share_book_detail,
                AppResources.StringRes.share_book_detail,
                102);
    }

    /**
     * Builds a new list of five entries in fixed order, Weibo first and the QQ Zone entry last,
     * each tagged with its own negative number.
     */
    @NotNull
    public static List<ShareItemData> getTopShareItems() {
        List<ShareItemData> dataList = new ArrayList<>();
        dataList.add(
                new ShareItemData(
                        AppResources.DrawableRes.icon_share_weibo,
                        AppResources.StringRes.share_weibo,
                        -100000));
        dataList.add(
                new ShareItemData(
                        AppResources.DrawableRes.icon_share_wechat,
                        AppResources.StringRes.share_wechat,
                        -200000));
        dataList.add(
                new ShareItemData(
                        AppResources.DrawableRes.icon_share_wechat_circle,
                        AppResources.StringRes.share_wechat_circle,
                        -200001));
        dataList.add(
                new ShareItemData(
                        AppResources.DrawableRes.icon_share_qq,
                        AppResources.StringRes.share_qq,
                        -300000));
        dataList.add(
                new ShareItemData(
                        AppResources.DrawableRes.icon_share_qzone,
                        AppResources.StringRes.share_qq_qzone,
                        -300001));

        return dataList;
    }
}
