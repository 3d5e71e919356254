/*
 * Models one timeline entry whose integer itemType says which of many nullable payload objects
 * holds its content; most members are plain accessors that store whatever a caller or deserializer
 * sets. The isItemType predicates turn type codes into kinds of content, and getRealId uses them
 * to choose the payload whose id stands for the entry, falling back to contentId.
 * getUserRespFromChild walks the payloads in a fixed order to find an author, and getAuthorUid
 * builds on it. The like, like-count and comment setters write through to dynamicModel and do
 * nothing while it is null.
 */
package com.solrino.unitydata;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.read.Book;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;

import org.json.JSONObject;

import java.util.List;

/**
 * One entry of a timeline (feed, history, favourites, search): itemType says which kind of content
 * it is, and the matching response field holds that content.
 */
public class TimelineItemResp implements BaseData {

    /** The item types that the timelines show; subclasses add their own codes. */
    public interface ItemType {
        /**
         * Codes are only compared for equality with itemType; several codes share one kind below,
         * e.g. SMALL_VIDEO, VIDEO and VIDEO_PLAY_LET all count as video.
         */
        int ROOM = 1;
        int SMALL_VIDEO = 4;
        int NOVEL = 8;
        int VIDEO = 12;
        int CH_NOVEL = 23;
        int AUDIO = 37;
        int IMGTXT_TOPIC = 38;
        int IMGTXT = 42;
        int VOICE = 62;
        int RADIO_DRAMA = 105;
        int RECORD = 106;
        int VIDEO_PLAY_LET = 107;
        int RADIO_DRAMA_SET = 108;
        int RECORD_SET = 109;
    }

    /**
     * Read by every isItemType predicate, by getRealId and by getAdapterItemType; setItemType
     * accepts any int, including codes that match no constant, for which every predicate returns
     * false.
     */
    private int itemType;
    private int bizType;
    /**
     * The id getRealId returns when the type has no dedicated branch or when that branch's payload
     * is null.
     */
    private long contentId;
    private long radioDramaId;
    private long videoResId;
    private int itemSource;
    private int chargeType;
    private boolean topDynamic;
    private boolean delete;
    private boolean unUsable;
    private String recommendSource;
    private String footerLimitDesc;
    private long commentCount;
    /**
     * Kept as int flags as received; no method here interprets their values.
     */
    private int isIdolPublish;
    private int isFollowed;
    /**
     * Payload fields: getRealId reads videoResp, imgTxtResp, roomResp and audioResp only when
     * itemType matches, while getUserRespFromChild reads dynamicModel, videoResp, imgTxtResp,
     * audioResp, roomResp, chatRoomResp and novelResp without looking at itemType.
     */
    private DataHomeVideoContent videoResp;
    private DynamicModel dynamicModel;
    private DataImgTxtResp imgTxtResp;
    private DataLiveRoomInfo roomResp;
    private DataNovelDetailWithUserInfo novelResp;
    private Book novelV2Resp;
    private DataRadioDrama radioDramaResp;
    private DataRadioDramaSet radioDramaSetResp;
    private DataAudioResp audioResp;
    private ChaptersBean chapterResp;
    private DataGroup tagResp;
    private DataChatRoomResp chatRoomResp;
    private DataColumnInfo categoryResp;
    private DataAdResp thirdAdvBeanAssembleResp;
    private DataAdv advInfoResp;
    /**
     * The last fallback of getUserRespFromChild, returned only when none of the payloads checked
     * there carries a user.
     */
    private DataLogin dataLogin;
    /**
     * Stored and returned as given; nothing in this class derives or checks these tip values.
     */
    private int videoTipLevel;
    private long videoTotalTipDiamond;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public long getVideoResId() {
        return videoResId;
    }

    public void setVideoResId(long videoResId) {
        this.videoResId = videoResId;
    }

    public int getItemSource() {
        return itemSource;
    }

    public void setItemSource(int itemSource) {
        this.itemSource = itemSource;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public boolean isTopDynamic() {
        return topDynamic;
    }

    public void setTopDynamic(boolean topDynamic) {
        this.topDynamic = topDynamic;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isUnUsable() {
        return unUsable;
    }

    public void setUnUsable(boolean unUsable) {
        this.unUsable = unUsable;
    }

    public String getRecommendSource() {
        return recommendSource;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public String getFooterLimitDesc() {
        return footerLimitDesc;
    }

    public void setFooterLimitDesc(String footerLimitDesc) {
        this.footerLimitDesc = footerLimitDesc;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsIdolPublish() {
        return isIdolPublish;
    }

    public void setIsIdolPublish(int isIdolPublish) {
        this.isIdolPublish = isIdolPublish;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public DataHomeVideoContent getVideoResp() {
        return videoResp;
    }

    public void setVideoResp(DataHomeVideoContent videoResp) {
        this.videoResp = videoResp;
    }

    public DynamicModel getDynamicModel() {
        return dynamicModel;
    }

    public void setDynamicModel(DynamicModel dynamicModel) {
        this.dynamicModel = dynamicModel;
    }

    public DataImgTxtResp getImgTxtResp() {
        return imgTxtResp;
    }

    public void setImgTxtResp(DataImgTxtResp imgTxtResp) {
        this.imgTxtResp = imgTxtResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }

    public void setNovelResp(DataNovelDetailWithUserInfo novelResp) {
        this.novelResp = novelResp;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public void setNovelV2Resp(Book novelV2Resp) {
        this.novelV2Resp = novelV2Resp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public DataRadioDramaSet getRadioDramaSetResp() {
        return radioDramaSetResp;
    }

    public void setRadioDramaSetResp(DataRadioDramaSet radioDramaSetResp) {
        this.radioDramaSetResp = radioDramaSetResp;
    }

    public DataAudioResp getAudioResp() {
        return audioResp;
    }

    public void setAudioResp(DataAudioResp audioResp) {
        this.audioResp = audioResp;
    }

    public ChaptersBean getChapterResp() {
        return chapterResp;
    }

    public void setChapterResp(ChaptersBean chapterResp) {
        this.chapterResp = chapterResp;
    }

    public DataGroup getTagResp() {
        return tagResp;
    }

    public void setTagResp(DataGroup tagResp) {
        this.tagResp = tagResp;
    }

    public DataChatRoomResp getChatRoomResp() {
        return chatRoomResp;
    }

    public void setChatRoomResp(DataChatRoomResp chatRoomResp) {
        this.chatRoomResp = chatRoomResp;
    }

    public DataColumnInfo getCategoryResp() {
        return categoryResp;
    }

    public void setCategoryResp(DataColumnInfo categoryResp) {
        this.categoryResp = categoryResp;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public void setThirdAdvBeanAssembleResp(DataAdResp thirdAdvBeanAssembleResp) {
        this.thirdAdvBeanAssembleResp = thirdAdvBeanAssembleResp;
    }

    public DataAdv getAdvInfoResp() {
        return advInfoResp;
    }

    public void setAdvInfoResp(DataAdv advInfoResp) {
        this.advInfoResp = advInfoResp;
    }

    public DataLogin getDataLogin() {
        return dataLogin;
    }

    public void setDataLogin(DataLogin dataLogin) {
        this.dataLogin = dataLogin;
    }

    /** The item type that picks this entry's view holder. */
    public int getAdapterItemType() {
        // Returns the same value as getItemType; because the method is public and not final, a
        // subclass can map entries to view holders differently from the type it reports.
        return itemType;
    }

    /** Extra data that exposure reports carry for this entry; none by default. */
    public JSONObject getExtraExpData() {
        // Callers must treat null as meaning no extra data; subclasses override this to supply a
        // JSONObject.
        return null;
    }

    public boolean isItemTypeRoom() {
        return itemType == ItemType.ROOM;
    }

    public boolean isItemTypeVideo() {
        // Three codes count as video: for itemType 107 (VIDEO_PLAY_LET) this is true, so getRealId
        // returns videoResp's id for that entry when videoResp is set.
        return itemType == ItemType.SMALL_VIDEO || itemType == ItemType.VIDEO || itemType == ItemType.VIDEO_PLAY_LET;
    }

    public boolean isItemTypeImgtxt() {
        // Topic posts (38) and plain image-text (42) are treated alike, both by this check and by
        // getRealId.
        return itemType == ItemType.IMGTXT || itemType == ItemType.IMGTXT_TOPIC;
    }

    public boolean isItemTypeNovel() {
        // Both novel codes (8 and 23) match, but getRealId has no novel branch, so novel entries
        // always report contentId.
        return itemType == ItemType.NOVEL || itemType == ItemType.CH_NOVEL;
    }

    public boolean isItemTypeAudio() {
        return itemType == ItemType.AUDIO;
    }

    public boolean isItemTypeVoice() {
        return itemType == ItemType.VOICE;
    }

    public boolean isItemTypeRadio() {
        return itemType == ItemType.RADIO_DRAMA;
    }

    public boolean isItemTypeRadioSet() {
        return itemType == ItemType.RADIO_DRAMA_SET;
    }

    public boolean isItemTypeAlbum() {
        return itemType == ItemType.RECORD;
    }

    public boolean isItemTypeAlbumSet() {
        return itemType == ItemType.RECORD_SET;
    }

    /** A single track of an album. */
    public boolean isItemTypeSingle() {
        return itemType == ItemType.RECORD_SET;
    }

    /** The author of the content this entry holds, or the entry's own user. */
    public DataLogin getUserRespFromChild() {
        // Payloads are checked in the order dynamicModel, video, image-text, audio, room, chat
        // room, novel, and the first non-null user wins; when several payloads carry a user, this
        // order decides which is returned, not itemType.
        if (dynamicModel != null && dynamicModel.getUserResp() != null) {
            return dynamicModel.getUserResp();
        }
        if (videoResp != null && videoResp.getUserResp() != null) {
            return videoResp.getUserResp();
        }
        if (imgTxtResp != null && imgTxtResp.getUserResp() != null) {
            return imgTxtResp.getUserResp();
        }
        if (audioResp != null && audioResp.getUserResp() != null) {
            return audioResp.getUserResp();
        }
        if (roomResp != null && roomResp.getUserResp() != null) {
            return roomResp.getUserResp();
        }
        if (chatRoomResp != null && chatRoomResp.getUserResp() != null) {
            return chatRoomResp.getUserResp();
        }
        if (novelResp != null && novelResp.getUserResp() != null) {
            return novelResp.getUserResp();
        }
        // May be null, which getAuthorUid turns into 0.
        return dataLogin;
    }

    /** The author's uid, 0 when there is none. */
    public long getAuthorUid() {
        DataLogin author = getUserRespFromChild();
        // Example: with no payload user and dataLogin null this returns 0, the same value callers
        // see for an entry without an author.
        return author == null ? 0 : author.getUid();
    }

    /** The id of the content this entry holds, by its type; contentId for other types. */
    public long getRealId() {
        // Each branch needs both the type match and a non-null payload; e.g. an AUDIO entry (37)
        // whose audioResp is null falls through to contentId.
        if (isItemTypeVideo() && videoResp != null) {
            return videoResp.getId();
        }
        if (isItemTypeImgtxt() && imgTxtResp != null) {
            return imgTxtResp.getId();
        }
        if (isItemTypeRoom() && roomResp != null) {
            return roomResp.getId();
        }
        if (isItemTypeAudio() && audioResp != null) {
            return audioResp.getId();
        }
        // Novel, voice, radio drama and record types have no branch above and always land here.
        return contentId;
    }

    /** The like state, kept on the dynamic model that the cards read. */
    public void setIsLiked(boolean isLiked) {
        // The flag is stored on the model as 1 or 0; with dynamicModel null the call is silently
        // dropped and no like state is kept anywhere.
        if (dynamicModel != null) {
            dynamicModel.setIsLike(isLiked ? 1 : 0);
        }
    }

    /** The like count, kept on the dynamic model that the cards read. */
    public void setLikeCount(int likeCount) {
        // Same null guard as setIsLiked: the count is lost when dynamicModel is null.
        if (dynamicModel != null) {
            dynamicModel.setLikeCount(likeCount);
        }
    }

    /** The shown comments, kept on the dynamic model that the cards read. */
    public void setCommentRespList(List<DataComment> commentRespList) {
        // The list is passed on as given, null included; it is dropped when dynamicModel is null.
        if (dynamicModel != null) {
            dynamicModel.setCommentRespList(commentRespList);
        }
    }

    public int getVideoTipLevel() {
        return videoTipLevel;
    }

    public void setVideoTipLevel(int videoTipLevel) {
        this.videoTipLevel = videoTipLevel;
    }

    public long getVideoTotalTipDiamond() {
        return videoTotalTipDiamond;
    }

    public void setVideoTotalTipDiamond(long videoTotalTipDiamond) {
        this.videoTotalTipDiamond = videoTotalTipDiamond;
    }

}
