package com.solrino.sharedbox.dynamic;

import com.solrino.share.SharePlatform;

/**
 * Posted on the event bus when a share ends. type is the result (200 done, 100 failed, 101
 * cancelled, 3 the QR code chosen, 4 saved to the phone), shareType the platform, and the scene id
 * the hash of the page that started the share, so each page takes only its own results. The pages
 * read these under several names, and each name reaches its one value.
 */
public class ShareResultEvent {

    private final int type;
    private final int shareType;
    private int sceneId;
    private Exception exception;

    public ShareResultEvent(int type, int shareType, int sceneId) {
        this.type = type;
        this.shareType = shareType;
        this.sceneId = sceneId;
    }

    public ShareResultEvent(int type, int shareType, Exception exception) {
        this.type = type;
        this.shareType = shareType;
        this.exception = exception;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return type;
    }

    public int getEventType() {
        return type;
    }

    public int getErrorCode() {
        return type;
    }

    public int getTarget() {
        return sceneId;
    }

    public int getTargetHash() {
        return sceneId;
    }

    public int getTargetHashCode() {
        return sceneId;
    }

    public int getPageCode() {
        return sceneId;
    }

    /** The platform's name, e.g. "WECHAT". */
    public String getShareMedia() {
        return SharePlatform.toName(shareType);
    }

    public String getMessage() {
        return getShareMedia();
    }

    public String getSuccessMessage() {
        return getShareMedia();
    }

    /** The failure's message; null when none was given. */
    public String getErrorMessage() {
        return exception == null ? null : exception.getMessage();
    }

    public String getFailureMessage() {
        return getErrorMessage();
    }
}
