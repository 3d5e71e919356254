/*
 * Holds one comment or reply together with its nested replies. childCommentRespList holds more
 * DataComment objects, so a thread is a tree of this one type. The fields that place a comment are
 * read-only. Content, time, like state, counts, user, pictures, replies and the local and
 * highlight flags have setters. Gson's SerializedName maps either commentCount or replyCount from
 * the JSON into one field.
 */
package com.solrino.data.comment;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A comment or a reply: its place (root, parent, first-level comment), writer, text, pictures and likes.
 */
public class DataComment implements BaseData {
    private long commentId;
    /**
     * rootId, rootType and rootSubId locate what is commented on; none of them has a setter.
     */
    private long rootId;
    private int rootType;
    private long rootSubId;
    /**
     * parentId and firstLevelCommentId place the comment inside its thread; a first-level comment
     * and a reply share this type.
     */
    private long parentId;
    private long firstLevelCommentId;
    private String content;
    /**
     * Has no setter, so setContent changes only content and leaves this value as it was.
     */
    private String originContent;
    private String chapterDesc;
    private long createTime;
    private int likeCount;
    /**
     * An int flag rather than a boolean, so callers compare its raw value; setIsLiked stores
     * whatever it is given, with no range check.
     */
    private int isLiked;
    /**
     * When both names appear in the same JSON object, Gson keeps the value it reads last.
     */
    @SerializedName(value = "commentCount", alternate = {"replyCount"})
    private int commentCount;
    private boolean isAuthor;
    private boolean isSetAuthor;
    private boolean isAuthorLike;
    private boolean isGodComment;
    /**
     * isLocalData and isShowHighLight have setters, and no other method in this class reads them.
     */
    private boolean isLocalData;
    private boolean isShowHighLight;
    private int incrExp;
    private DataLogin userInfo;
    private DataLogin parentUserInfo;
    private List<ImgInfo> picList;
    /**
     * Replies are of this same type, so a reply can itself hold replies. The getter returns the
     * list itself, so a caller's edits change this comment.
     */
    private List<DataComment> childCommentRespList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getRootId() {
        return rootId;
    }

    public int getRootType() {
        return rootType;
    }

    public long getRootSubId() {
        return rootSubId;
    }

    public long getParentId() {
        return parentId;
    }

    public long getFirstLevelCommentId() {
        return firstLevelCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOriginContent() {
        return originContent;
    }

    public String getChapterDesc() {
        return chapterDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Writes the one field behind both the commentCount and replyCount JSON names.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isSetAuthor() {
        return isSetAuthor;
    }

    public boolean isAuthorLike() {
        return isAuthorLike;
    }

    /**
     * Named setIsAuthorLike while the getter is isAuthorLike; both use the isAuthorLike field.
     */
    public void setIsAuthorLike(boolean isAuthorLike) {
        this.isAuthorLike = isAuthorLike;
    }

    public boolean isGodComment() {
        return isGodComment;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public void setLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
    }

    public boolean isShowHighLight() {
        return isShowHighLight;
    }

    public void setShowHighLight(boolean isShowHighLight) {
        this.isShowHighLight = isShowHighLight;
    }

    public int getIncrExp() {
        return incrExp;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public DataLogin getParentUserInfo() {
        return parentUserInfo;
    }

    public List<ImgInfo> getPicList() {
        return picList;
    }

    public void setPicList(List<ImgInfo> picList) {
        this.picList = picList;
    }

    public List<DataComment> getChildCommentRespList() {
        return childCommentRespList;
    }

    public void setChildCommentRespList(List<DataComment> childCommentRespList) {
        this.childCommentRespList = childCommentRespList;
    }
}
