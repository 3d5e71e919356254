/*
 * Models a drama as fields read by Gson, plus a few derived checks. Constants give the values for
 * endStatus and chargeType. Boolean helpers compare bizType, endStatus and chargeType against
 * those constants or against BizType codes. Two string builders join the category label ids and
 * the voice actor nicknames. Setters exist only for the favorite status, last watched set id, pay
 * type, set list, gift data and the collected-update flag, so these are the values client code can
 * change after loading.
 */
package com.solrino.data.radio;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A radio drama (or album) with its sets, owner, prices and the viewer's progress on it.
 */
public class DataRadioDrama implements BaseData {
    /**
     * Values of endStatus. isEndStatus tests only for END_STATUS_FINISHED, so 0 and any unknown
     * code both read as not finished.
     */
    public static final int END_STATUS_SERIAL = 0;
    public static final int END_STATUS_FINISHED = 1;
    /**
     * Values of chargeType. isPayRadioDrama and isSetPayType each test one value, so a free drama
     * (0) or an unknown code makes both return false.
     */
    public static final int CHARGE_TYPE_FREE = 0;
    public static final int CHARGE_TYPE_PAY = 1;
    public static final int CHARGE_TYPE_SET_PAY = 2;

    private long radioDramaId;
    private int bizType;
    private String title;
    private String coverPic;
    private String markUrl;
    private String desc;
    private String endDesc;
    private int endStatus;
    private String lastSetTitle;
    private long lastPublishSetTime;
    private int watchCount;
    private int price;
    private int chargeType;
    private int buySetCount;
    private long buyTime;
    private int refundableStatus;
    private boolean isVipFree;
    private boolean isBuyOrExchange;
    private boolean isCanFeedAndRoleFeed;
    private boolean isPublicType;
    private boolean isShowGiftButton;
    private DataRadioDramaGiftResp radioDramaGiftResp;
    private boolean isCollectedUpdate;
    /**
     * Gson fills this int from the JSON key isFavorite. isFavorite() is true only when the value
     * is 1, so 0, 2 or a missing key all read as not favorite.
     */
    @SerializedName("isFavorite")
    private int favoriteStatus;
    private String singerName;
    private String collectionFormatText;
    private long lastWatchSetId;
    private int payType;
    private DataRadioDramaSet lastWatchSetResp;
    private DataWatchProgressInfoResp watchProgressInfoResp;
    private String showBuyText;
    private String updateProgressStr;
    private DataRadioDramaMemorialNoResp radioDramaMemorialNoResp;
    private DataVoucherMessage voucherMessage;
    private DataLogin ownerResp;
    private List<DataCVInfo> cvRespList;
    private List<DataCategoryLabel> categoryLabels;
    private List<DataDramaRoleResp> performRoleList;
    private List<DataRadioDramaSet> setRespList;

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public String getLastSetTitle() {
        return lastSetTitle;
    }

    public long getLastPublishSetTime() {
        return lastPublishSetTime;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getPrice() {
        return price;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getBuySetCount() {
        return buySetCount;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public int getRefundableStatus() {
        return refundableStatus;
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public boolean isBuyOrExchange() {
        return isBuyOrExchange;
    }

    public boolean isCanFeedAndRoleFeed() {
        return isCanFeedAndRoleFeed;
    }

    public boolean isPublicType() {
        return isPublicType;
    }

    public boolean isShowGiftButton() {
        return isShowGiftButton;
    }

    public boolean isCollectedUpdate() {
        return isCollectedUpdate;
    }

    public void setCollectedUpdate(boolean isCollectedUpdate) {
        this.isCollectedUpdate = isCollectedUpdate;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getCollectionFormatText() {
        return collectionFormatText;
    }

    public long getLastWatchSetId() {
        return lastWatchSetId;
    }

    /**
     * Changes only this id; lastWatchSetResp and watchProgressInfoResp keep their own values, so
     * after a call they may no longer match it.
     */
    public void setLastWatchSetId(long lastWatchSetId) {
        this.lastWatchSetId = lastWatchSetId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public DataRadioDramaSet getLastWatchSetResp() {
        return lastWatchSetResp;
    }

    public DataWatchProgressInfoResp getWatchProgressInfoResp() {
        return watchProgressInfoResp;
    }

    public DataVoucherMessage getVoucherMessage() {
        return voucherMessage;
    }

    public DataLogin getOwnerResp() {
        return ownerResp;
    }

    public List<DataCVInfo> getCvRespList() {
        return cvRespList;
    }

    public List<DataCategoryLabel> getCategoryLabels() {
        return categoryLabels;
    }

    public List<DataDramaRoleResp> getPerformRoleList() {
        return performRoleList;
    }

    public List<DataRadioDramaSet> getSetRespList() {
        return setRespList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setSetRespList(List<DataRadioDramaSet> setRespList) {
        this.setRespList = setRespList;
    }

    public boolean isFavorite() {
        return favoriteStatus == 1;
    }

    /**
     * Stores the raw int. Passing 1 makes isFavorite() return true; any other value makes it
     * return false.
     */
    public void setIsFavorite(int isFavorite) {
        this.favoriteStatus = isFavorite;
    }

    public boolean isRadio() {
        // Compares bizType with the code of BizType.RADIO_DRAMA, while isRecord uses
        // BizType.RECORD. A bizType matching neither code gives false from both methods.
        return bizType == BizType.RADIO_DRAMA.getCode();
    }

    public boolean isRecord() {
        return bizType == BizType.RECORD.getCode();
    }

    public boolean isEndStatus() {
        return endStatus == END_STATUS_FINISHED;
    }

    /**
     * Bought as a whole drama.
     */
    public boolean isPayRadioDrama() {
        return chargeType == CHARGE_TYPE_PAY;
    }

    /**
     * Sold set by set.
     */
    public boolean isSetPayType() {
        return chargeType == CHARGE_TYPE_SET_PAY;
    }

    /**
     * The ids of the category labels, joined by commas; empty when there are none.
     */
    public String getCategoryLabelIds() {
        // Returns an empty string rather than null when the list is null, empty or holds only null
        // labels.
        StringBuilder ids = new StringBuilder();
        if (categoryLabels != null) {
            for (DataCategoryLabel label : categoryLabels) {
                // A null label is skipped before any separator is written, so the result never has
                // a leading or doubled comma.
                if (label == null) {
                    continue;
                }
                // The comma goes only between ids. For labels with ids 3, 7 and 9 the result is
                // 3,7,9.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(label.getId());
            }
        }
        return ids.toString();
    }

    /**
     * The nicknames of the first two voice actors, joined by spaces.
     */
    public String getCvNameStr() {
        // Caps the result at 2 names. Given nicknames A, empty, B and C, the empty one is skipped
        // without counting, so the result is A B.
        return joinCvNames(2);
    }

    /**
     * The nicknames of every voice actor, joined by spaces.
     */
    public String getAllCvNameStr() {
        // A cap of Integer.MAX_VALUE means the count check never stops the loop for any list that
        // fits in memory.
        return joinCvNames(Integer.MAX_VALUE);
    }

    /**
     * Walks cvRespList in order, skipping null entries and entries with no nickname, and stops
     * once max names have been added. A null list gives an empty string.
     */
    private String joinCvNames(int max) {
        StringBuilder names = new StringBuilder();
        if (cvRespList != null) {
            int count = 0;
            for (DataCVInfo cv : cvRespList) {
                // TextUtils.isEmpty is true for both null and zero-length nicknames, so both are
                // skipped, and skipped entries do not count toward max.
                if (cv == null || TextUtils.isEmpty(cv.getCvNickname())) {
                    continue;
                }
                // Checked only after the skip test, so a full max valid names are kept when enough
                // exist; a max of 0 would give an empty result.
                if (count == max) {
                    break;
                }
                // A space goes only between names, never before the first one.
                if (names.length() > 0) {
                    names.append(' ');
                }
                names.append(cv.getCvNickname());
                // Incremented only after a name is appended, so count always equals the number of
                // names in the builder.
                count++;
            }
        }
        return names.toString();
    }

    public String getShowBuyText() {
        return showBuyText;
    }

    public String getUpdateProgressStr() {
        return updateProgressStr;
    }

    public DataRadioDramaMemorialNoResp getRadioDramaMemorialNoResp() {
        return radioDramaMemorialNoResp;
    }

    public DataRadioDramaGiftResp getRadioDramaGiftResp() {
        return radioDramaGiftResp;
    }

    public void setRadioDramaGiftResp(DataRadioDramaGiftResp radioDramaGiftResp) {
        this.radioDramaGiftResp = radioDramaGiftResp;
    }
}
