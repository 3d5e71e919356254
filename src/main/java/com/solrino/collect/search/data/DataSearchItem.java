/*
 * Carries one row of the combined search list as a mutable bean with a setter for each getter.
 * itemType decides which view SuitMallDetailPresenter builds for the row, and that presenter then
 * reads the payload that view needs: itemResp, resultIpState, novelV2Resp, bestNovelResp or
 * bestShortDramaResp. The presenter's update methods change radio drama favourite and user follow
 * state on the objects held here in place, then redraw the row.
 */
package com.solrino.collect.search.data;

import adapter.EffectPagerAdapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * One row of the combined search result list, built by CombineResultPresenter from the answer's
 * blocks: a group title (type 1000), a "more" row (1001), the IP header (-10000) or one item of a
 * block under the block's type. getAdapterItemType() returns itemType, as DataSearchResultResp does.
 */
public class DataSearchItem implements BaseData, EffectPagerAdapter {

    /**
     * The module type of the row. The presenter maps some values to smaller view types (222
     * becomes 18, 206 becomes 6) and uses any other value, such as 1000, as the view type
     * unchanged; its decimal string is also passed to the views as the module type.
     */
    private int itemType;
    private String itemName;
    private int jumpItemType;
    private String schemaUrl;
    private int categoryId;
    private int categoryLevelOneId;
    private boolean setTitleColor;
    private int titleTopMargin;
    /**
     * Passed to SearchIpItemView with each IP goods row; those rows take half the grid width, two
     * to a line.
     */
    private boolean leftProduct;
    /**
     * Passed to PersonSearchUserView when a user row is bound.
     */
    private boolean showSeparator;
    /**
     * The result item behind user, IP goods, book and post rows, and what the presenter's
     * getItem(Integer) returns, so a row without it yields null there.
     */
    private DataSearchResp itemResp;
    /**
     * Read by the IP header and by each IP goods row, which takes its IP info from here.
     */
    private DataSearchResultIpState resultIpState;
    private DataLogin virtualBoyFriendResp;
    /**
     * The presenter's favourite update sets this drama's flag in place and redraws the row when
     * the drama id matches.
     */
    private DataRadioDrama radioDramaResp;
    /**
     * Book rows with no itemResp fall back to this, wrapped in a new DataSearchResp at each bind.
     */
    private Book novelV2Resp;
    private DataSearchBestRadioDramaResp bestRadioDramaResp;
    private DataSearchBestUserResp bestUserResp;
    private DataSearchBestPlayLetBean bestShortDramaResp;
    /**
     * When set, a book view shows the best-novel card from it instead of an ordinary book item,
     * even if itemResp is also set.
     */
    private DataNovelBestResp bestNovelResp;

    /**
     * Gives the raw module type, not the presenter's remapped view type, so 222 stays 222 here.
     */
    @Override
    public int getAdapterItemType() {
        return itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getJumpItemType() {
        return jumpItemType;
    }

    public void setJumpItemType(int jumpItemType) {
        this.jumpItemType = jumpItemType;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryLevelOneId() {
        return categoryLevelOneId;
    }

    public void setCategoryLevelOneId(int categoryLevelOneId) {
        this.categoryLevelOneId = categoryLevelOneId;
    }

    public boolean isSetTitleColor() {
        return setTitleColor;
    }

    public void setSetTitleColor(boolean setTitleColor) {
        this.setTitleColor = setTitleColor;
    }

    public int getTitleTopMargin() {
        return titleTopMargin;
    }

    public void setTitleTopMargin(int titleTopMargin) {
        this.titleTopMargin = titleTopMargin;
    }

    public boolean isLeftProduct() {
        return leftProduct;
    }

    public void setLeftProduct(boolean leftProduct) {
        this.leftProduct = leftProduct;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    public DataSearchResp getItemResp() {
        return itemResp;
    }

    public void setItemResp(DataSearchResp itemResp) {
        this.itemResp = itemResp;
    }

    public DataSearchResultIpState getResultIpState() {
        return resultIpState;
    }

    public void setResultIpState(DataSearchResultIpState resultIpState) {
        this.resultIpState = resultIpState;
    }

    public DataLogin getVirtualBoyFriendResp() {
        return virtualBoyFriendResp;
    }

    public void setVirtualBoyFriendResp(DataLogin virtualBoyFriendResp) {
        this.virtualBoyFriendResp = virtualBoyFriendResp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public void setNovelV2Resp(Book novelV2Resp) {
        this.novelV2Resp = novelV2Resp;
    }

    public DataSearchBestRadioDramaResp getBestRadioDramaResp() {
        return bestRadioDramaResp;
    }

    public void setBestRadioDramaResp(DataSearchBestRadioDramaResp bestRadioDramaResp) {
        this.bestRadioDramaResp = bestRadioDramaResp;
    }

    public DataSearchBestUserResp getBestUserResp() {
        return bestUserResp;
    }

    public void setBestUserResp(DataSearchBestUserResp bestUserResp) {
        this.bestUserResp = bestUserResp;
    }

    public DataSearchBestPlayLetBean getBestShortDramaResp() {
        return bestShortDramaResp;
    }

    public void setBestShortDramaResp(DataSearchBestPlayLetBean bestShortDramaResp) {
        this.bestShortDramaResp = bestShortDramaResp;
    }

    public DataNovelBestResp getBestNovelResp() {
        return bestNovelResp;
    }

    public void setBestNovelResp(DataNovelBestResp bestNovelResp) {
        this.bestNovelResp = bestNovelResp;
    }
}
