/*
 * Describes one block of a search result page. itemType says what kind of block it is. Content
 * sits either in the generic timelineItemResp list or in one of the specialised responses for
 * radio dramas, novels, users, short dramas, IP pages and the like. itemType serves as the adapter
 * view type and is also the value every isItemType predicate tests. The class keeps no link
 * between the type and which payload is filled: any payload not sent stays null. Next to the
 * payloads sit display and navigation data: a name, score, category ids, an isMore flag,
 * poiLastKeyId and schemaUrl.
 */
package com.solrino.collect.search.data;

import adapter.EffectPagerAdapter;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataSearchResultResp implements BaseData, EffectPagerAdapter {
    /**
     * Block type codes. As interface members they are implicitly public static final compile-time
     * constants, so they can serve as switch case labels. All the values are distinct.
     * COMBINE_RADIO, COMBINE_LIVE, COMBINE_USER, COMBINE_MUSIC, COMBINE_POSTS and COMBINE_PLAY_LET
     * have no isItemType predicate here, so code that tests for them compares getItemType()
     * directly.
     */
    public interface Type {
        //放出组合
        int COMBINE_RADIO = 0xD2;
        int COMBINE_LIVE = 0XD4;
        int COMBINE_USER = 0XD3;
        int COMBINE_MUSIC = 0XD5;
        int COMBINE_POSTS = 0XD6;
        int COMBINE_PRODUCT = 0XD7;
        int COMBINE_PLAY_LET = 0XD8;
        int COMBINE_SHOP = 0xda;
        int COMBINE_BOOK = 0xdf;
        int COMBINE_BOOK_BEST = 0xe0;
        int COMBINE_BOOK_CATEGORY = 0xe1;
        int COMBINE_IP = 0xde;

        // 虚拟男友
        int VIRTUAL_BOYFRIEND = 0xCD;

        // 模块电台
        int MODULE_RADIO = 0xCE;

        // 最佳电台
        int BEST_RADIO = 0xCF;

        // 最佳专辑
        int BEST_ALBUM = 0xD0;

        // 最佳用户
        int BEST_USER = 0XD1;

        // 最佳短剧
        int BEST_PLAY_LET = 0Xd9;
    }

    /**
     * itemType defaults to 0 when the response leaves it out. 0 matches none of the Type codes, so
     * every predicate then returns false.
     */
    private int itemType;
    private String itemName;
    /**
     * score, categoryId and categoryLevelOneId are primitives, so an absent value reads as 0
     * rather than null, and callers cannot tell a missing value from a real zero.
     */
    private double score;
    private int categoryId;
    private int categoryLevelOneId;
    /**
     * Exposed through isMore()/setMore() as the bean property "more", the same naming as in the
     * lane classes of DataSearchResult.
     */
    private boolean isMore;
    private String poiLastKeyId;
    private String schemaUrl;

    /**
     * Generic entry list, kept separate from the specialised payloads below. It stays null, not
     * empty, when not set.
     */
    private List<DataSearchResp> timelineItemResp;

    private DataSearchBestRadioDramaResp bestRadioDramaResp;
    private DataSearchRadioDramaResp radioDramaResp;
    private DataSearchResultIpState ipHomeDataResp;
    private DataNovelCategoryPageResp novelCategoryPageResp;
    private DataNovelBestResp bestNovelResp;
    private DataSearchBoyFriendResp boyFriendResp;
    private DataSearchBestUserResp bestUserResp;
    private DataSearchBestPlayLetBean bestShortDramaResp;

    /**
     * Returns itemType unchanged, so the pager adapter keys its views on the same code that the
     * predicates test.
     */
    @Override
    public int getAdapterItemType() {
        return getItemType();
    }

    public DataNovelBestResp getBestNovelResp() {
        return bestNovelResp;
    }

    public DataSearchBestRadioDramaResp getBestRadioDramaResp() {
        return bestRadioDramaResp;
    }

    public DataSearchBestPlayLetBean getBestShortDramaResp() {
        return bestShortDramaResp;
    }

    public DataSearchBestUserResp getBestUserResp() {
        return bestUserResp;
    }

    public DataSearchBoyFriendResp getBoyFriendResp() {
        return boyFriendResp;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryLevelOneId() {
        return categoryLevelOneId;
    }

    public DataSearchResultIpState getIpHomeDataResp() {
        return ipHomeDataResp;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public DataNovelCategoryPageResp getNovelCategoryPageResp() {
        return novelCategoryPageResp;
    }

    public String getPoiLastKeyId() {
        return poiLastKeyId;
    }

    public DataSearchRadioDramaResp getRadioDramaResp() {
        return radioDramaResp;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public double getScore() {
        return score;
    }

    public List<DataSearchResp> getTimelineItemResp() {
        return timelineItemResp;
    }

    /**
     * COMBINE_BOOK, COMBINE_BOOK_BEST and COMBINE_BOOK_CATEGORY are separate codes, so at most one
     * of isItemTypeBook, isItemTypeBestBook and isItemTypeSpecialBook is true for a given block.
     */
    public boolean isItemTypeBestBook() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_BOOK_BEST;
    }

    public boolean isItemTypeBestPlayLet() {
        return getItemType() == DataSearchResultResp.Type.BEST_PLAY_LET;
    }

    /**
     * The only predicate that accepts two codes. BEST_RADIO and BEST_ALBUM both return true, so
     * callers cannot tell those two apart through this method.
     */
    public boolean isItemTypeBestRadio() {
        return getItemType() == DataSearchResultResp.Type.BEST_RADIO || getItemType() == DataSearchResultResp.Type.BEST_ALBUM;
    }

    public boolean isItemTypeBestUser() {
        return getItemType() == DataSearchResultResp.Type.BEST_USER;
    }

    public boolean isItemTypeBook() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_BOOK;
    }

    public boolean isItemTypeBoyFriend(){
        return getItemType() == DataSearchResultResp.Type.VIRTUAL_BOYFRIEND;
    }

    public boolean isItemTypeIp() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_IP;
    }

    public boolean isItemTypeModuleRadio(){
        return getItemType() == DataSearchResultResp.Type.MODULE_RADIO;
    }

    public boolean isItemTypeProduct() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_PRODUCT;
    }

    public boolean isItemTypeShop() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_SHOP;
    }

    public boolean isItemTypeSpecialBook() {
        return getItemType() == DataSearchResultResp.Type.COMBINE_BOOK_CATEGORY;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setBestNovelResp(DataNovelBestResp bestNovelResp) {
        this.bestNovelResp = bestNovelResp;
    }

    public void setBestRadioDramaResp(DataSearchBestRadioDramaResp bestRadioDramaResp) {
        this.bestRadioDramaResp = bestRadioDramaResp;
    }

    public void setBestShortDramaResp(DataSearchBestPlayLetBean bestShortDramaResp) {
        this.bestShortDramaResp = bestShortDramaResp;
    }

    public void setBestUserResp(DataSearchBestUserResp bestUserResp) {
        this.bestUserResp = bestUserResp;
    }

    public void setBoyFriendResp(DataSearchBoyFriendResp boyFriendResp) {
        this.boyFriendResp = boyFriendResp;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryLevelOneId(int categoryLevelOneId) {
        this.categoryLevelOneId = categoryLevelOneId;
    }

    public void setIpHomeDataResp(DataSearchResultIpState ipHomeDataResp) {
        this.ipHomeDataResp = ipHomeDataResp;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Changing itemType changes the adapter view type and every predicate result at once. The
     * payload fields are left as they are, so a payload set for the old type stays readable.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setNovelCategoryPageResp(DataNovelCategoryPageResp novelCategoryPageResp) {
        this.novelCategoryPageResp = novelCategoryPageResp;
    }

    public void setPoiLastKeyId(String poiLastKeyId) {
        this.poiLastKeyId = poiLastKeyId;
    }

    public void setRadioDramaResp(DataSearchRadioDramaResp radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTimelineItemResp(List<DataSearchResp> timelineItemResp) {
        this.timelineItemResp = timelineItemResp;
    }
}
