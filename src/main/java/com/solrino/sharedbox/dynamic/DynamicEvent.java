package com.solrino.sharedbox.dynamic;

import com.solrino.data.comment.DataComment;

import java.util.List;

/**
 * Posted on the event bus when content shown in a list changes elsewhere: a follow, a like, a
 * comment or a play. contentType says which change it is; the other fields carry the new state.
 * The pages that post and read it name the same values in several ways (the content's id as uid,
 * userID, targetId, dynamicId or typeId; its biz type as bizType or sourceType; the follow state
 * as follow or content), so each of those names reaches the one field.
 */
public class DynamicEvent {

    public enum ContentType {
        ContentTypeFollow,
        ContentTypeLike,
        ContentTypeComment,
        ContentTypeCommentAndLike,
        ContentTypeCommentAndLikeAndPlayCount,
        /** The IP card's subscription changed (a row payload of the combined search result). */
        ContentSubscribeIp
    }

    private ContentType contentType;
    /** Biz type of the content. */
    private int type;
    /** Id of the content; for a follow, the user's id. */
    private long contentId;
    private boolean follow;
    private boolean liked;
    private long likeCount;
    private int commentCount;
    private long commentId;
    private int commentType;
    private int playCount;
    private int tipLevel;
    private long tipDiamond;
    private int sourceHash;
    private List<DataComment> commentList;

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentType getSyncContentType() {
        return contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBizType(int type) {
        this.type = type;
    }

    public void setSourceType(int type) {
        this.type = type;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setUid(long uid) {
        contentId = uid;
    }

    public long getUserID() {
        return contentId;
    }

    public void setUserID(long uid) {
        contentId = uid;
    }

    public long getTargetId() {
        return contentId;
    }

    public long getDynamicId() {
        return contentId;
    }

    public long getTypeId() {
        return contentId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollowed() {
        return follow;
    }

    public boolean getFollowStatus() {
        return follow;
    }

    public boolean getContent() {
        return follow;
    }

    public void setContent(boolean follow) {
        this.follow = follow;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLike() {
        return liked;
    }

    public boolean getLikeStatus() {
        return liked;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCount() {
        return commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getTipLevel() {
        return tipLevel;
    }

    public long getTipDiamond() {
        return tipDiamond;
    }

    public int getSourceHash() {
        return sourceHash;
    }

    public void setSourceHash(int sourceHash) {
        this.sourceHash = sourceHash;
    }

    public List<DataComment> getCommentList() {
        return commentList;
    }

    public void setTopComments(List<DataComment> comments) {
        commentList = comments;
    }
}
