package com.solrino.unitydata;

/**
 * A timeline item shared into a chat: the item itself, the line the chat shows for it, the
 * shared post and the link that opens it.
 */
public class ShareTimelineTypeItemResp extends TimelineItemResp {
    private DynamicModel shareDynamicModel;
    private String sessionCopywriting;
    private String schemaUrl;

    /**
     * The shared post; when the message names none, the shared image-text or live room itself.
     */
    public DynamicModel getShareDynamicModel() {
        if (shareDynamicModel == null) {
            return getImgTxtResp() != null ? getImgTxtResp() : getRoomResp();
        }
        return shareDynamicModel;
    }

    public String getSessionCopywriting() {
        return sessionCopywriting;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
