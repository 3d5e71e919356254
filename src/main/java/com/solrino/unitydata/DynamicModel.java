/*
 * Holds one feed post as private fields with plain getters and setters and no logic of its own:
 * the author as a DataLogin, title texts, an introduction, a date, tags, a group, a DataBindResp,
 * a group activity, three int reaction flags, two counts and two comment lists. CheckTipPopup
 * extends it with video content, and ShareTimelineTypeItemResp hands one back as the shared post.
 * Getters return the stored objects themselves, so a list fetched here and then changed is changed
 * in this model too.
 */
package com.solrino.unitydata;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/** A feed post: its author, text, tags, group, and how readers reacted. */
public class DynamicModel implements BaseData {

    /**
     * Primitive fields start at 0, and object fields, lists included, start at null until
     * something sets them, so readers should allow for null.
     */
    private long id;
    private DataLogin userResp;
    private String title;
    private String dynamicTitle;
    private String introduce;
    private long dynamicDate;
    private List<DataTag> tagList;
    private DataGroup groupResp;
    private DataBindResp dynamicBindResp;
    private DataPartyInfo groupActivityResp;
    /**
     * Kept as int; nothing here gives their values a meaning or limits them to two states.
     */
    private int isFollowed;
    private int isLike;
    private int isRecommend;
    /**
     * The counts are stored apart from the comment lists, and nothing here keeps commentCount
     * equal to either list's size.
     */
    private long likeCount;
    private long commentCount;
    private List<DataComment> commentRespList;
    private List<DataComment> godCommentRespList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public long getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(long dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }

    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }



    /**
     * This field has a getter but no setter in this class.
     */
    public DataBindResp getDynamicBindResp() {
        return dynamicBindResp;
    }

    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }
}
