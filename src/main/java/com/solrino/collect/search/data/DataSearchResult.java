/*
 * Models one search-result entry. It takes the timeline item data and its item type from
 * TimelineItemResp, and adds payloads for lanes of groups, users and live rooms, a key-in card and
 * a product. The inherited item type drives the whole class: it becomes the pager adapter's view
 * type, the isItemType predicates compare it with the Type codes, and it decides whether getTitle
 * and getContent read the image-text or the video sub-response. Each field is a plain reference
 * that stays null until a setter or a deserializer fills it.
 */
package com.solrino.collect.search.data;

import adapter.EffectPagerAdapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.json.JSONObject;

public class DataSearchResult extends TimelineItemResp implements EffectPagerAdapter {

    /**
     * Lane of DataGroup entries with a total count and an isMore flag. The getter isMore() and the
     * setter setMore() form a bean property named "more", not "isMore", so a mapper that goes
     * through accessors sees a different name than one that reads fields.
     */
    public static class LaneTagResp implements BaseData {
        private long count;
        private boolean isMore;
        private List<DataGroup> tagRespList;

        public long getCount() {
            return count;
        }

        public List<DataGroup> getTagRespList() {
            return tagRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setTagRespList(List<DataGroup> tagRespList) {
            this.tagRespList = tagRespList;
        }

        public void setMore(boolean more) {
            isMore = more;
        }
    }

    /**
     * Same shape as LaneTagResp but holding DataLogin entries. Unlike the other lanes,
     * userRespList is package-private, so code in this package can reach it without the accessors.
     */
    public static class LaneUserResp implements BaseData {
        private long count;
        private boolean isMore;
        List<DataLogin> userRespList;

        public long getCount() {
            return count;
        }

        public List<DataLogin> getUserRespList() {
            return userRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setUserRespList(List<DataLogin> userRespList) {
            this.userRespList = userRespList;
        }

        public void setMore(boolean more) {
            isMore = more;
        }
    }

    /**
     * Same shape again, for DataLiveRoomInfo entries. count is a long set apart from the list, so
     * nothing here keeps it equal to roomRespList.size().
     */
    public static class LaneRoomResp implements BaseData {
        private long count;
        private boolean isMore;
        private List<DataLiveRoomInfo> roomRespList;

        public long getCount() {
            return count;
        }

        public List<DataLiveRoomInfo> getRoomRespList() {
            return roomRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setRoomRespList(List<DataLiveRoomInfo> roomRespList) {
            this.roomRespList = roomRespList;
        }

        public void setMore(boolean more) {
            isMore = more;
        }
    }

    /**
     * Pairs one DataLogin with a list of live rooms, and is the type held in signetCardResp.
     * Either part may be null on its own.
     */
    public static class KeyinResp implements BaseData {
        private List<DataLiveRoomInfo> roomRespList;
        private DataLogin userResp;

        public List<DataLiveRoomInfo> getRoomRespList() {
            return roomRespList;
        }

        public DataLogin getUserResp() {
            return userResp;
        }

        public void setRoomRespList(List<DataLiveRoomInfo> roomRespList) {
            this.roomRespList = roomRespList;
        }

        public void setUserResp(DataLogin userResp) {
            this.userResp = userResp;
        }
    }

    /**
     * Item-type codes for the lane and key-in entries, tested against the inherited getItemType()
     * by the four isItemType predicates below. The constants are package-private, so code outside
     * this package has to go through the predicates.
     */
    protected static class Type implements TimelineItemResp.ItemType {
        static final int KE_YIN_USER = 201;
        static final int LANE_USER = 202;
        static final int LANE_LIVE = 203;
        static final int LANE_GROUP = 204;
    }

    private KeyinResp signetCardResp;
    private LaneUserResp laneUserResp;
    private LaneRoomResp laneRoomResp;
    private LaneTagResp laneTagResp;
    private DataGoodsProductResp product;

    /**
     * Uses the item type itself as the adapter view type, so each distinct type code maps to its
     * own view type.
     */
    @Override
    public int getAdapterItemType() {
        return getItemType();
    }

    // Item types 42 and 38 carry image-text content, 12 carries video content
    public String getContent(){
        // A null sub-response, or any type other than these three, yields an empty string instead
        // of null. Whatever getIntroduce returns, including null, is passed through as is.
        if (getItemType() == 42||getItemType() == 38){
            return getImgTxtResp() == null ? "" : getImgTxtResp().getIntroduce();
        }else if(getItemType() == 12){
            return getVideoResp() == null ? "" : getVideoResp().getIntroduce();
        }
        return "";
    }

    @Override
    public JSONObject getExtraExpData() {
        return super.getExtraExpData();
    }

    public LaneRoomResp getLaneRoomResp() {
        return laneRoomResp;
    }

    public LaneTagResp getLaneTagResp() {
        return laneTagResp;
    }

    public LaneUserResp getLaneUserResp() {
        return laneUserResp;
    }

    public DataGoodsProductResp getProduct() {
        return product;
    }

    public KeyinResp getSignetCardResp() {
        return signetCardResp;
    }

    /**
     * Uses the same type split as getContent but reads getTitle() instead. For example, type 38
     * with a null image-text response returns "", and type 12 with a video response returns that
     * video's title. A type handled in only one of the two methods would return "" from the other.
     */
    public String getTitle(){
        if (getItemType() == 42||getItemType() == 38){
            return getImgTxtResp() == null ? "" : getImgTxtResp().getTitle();
        }else if(getItemType() == 12){
            return getVideoResp() == null ? "" : getVideoResp().getTitle();
        }
        return "";
    }

    /**
     * The four predicates compare only the item type and look at no payload field. A true result
     * therefore does not mean that the lane or card getters return non-null.
     */
    public boolean isItemTypeLaneGroup() {
        return getItemType() == Type.LANE_GROUP;
    }

    public boolean isItemTypeLaneKeyin() {
        return getItemType() == Type.KE_YIN_USER;
    }

    public boolean isItemTypeLaneLive() {
        return getItemType() == Type.LANE_LIVE;
    }

    public boolean isItemTypeLaneUser() {
        return getItemType() == Type.LANE_USER;
    }

    /**
     * Setters store the given reference without copying it, so later changes to a passed lane
     * object show through the getters. product has only a getter in this class.
     */
    public void setLaneRoomResp(DataSearchResult.LaneRoomResp laneRoomResp) {
        this.laneRoomResp = laneRoomResp;
    }

    public void setLaneTagResp(DataSearchResult.LaneTagResp laneTagResp) {
        this.laneTagResp = laneTagResp;
    }

    public void setLaneUserResp(DataSearchResult.LaneUserResp laneUserResp) {
        this.laneUserResp = laneUserResp;
    }


    public void setSignetCardResp(KeyinResp signetCardResp) {
        this.signetCardResp = signetCardResp;
    }
}
