/*
 * Builder writes straight into the private fields of one instance it creates up front. After
 * build, scene, dramaId, subType and videoId still have setters, while keyword, pageNo,
 * activityId, blackAssociatedId and tagId can be set only through Builder. Fields left unset keep
 * Java defaults: 0 for the numbers and null for keyword.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * Where a video list was opened from (scene, keyword, tag, drama, ...), so the player can load the same list; built with Builder.
 */
public class DataLocalBlackScene implements BaseData {
    private int scene;
    private String keyword;
    private int pageNo;
    private long dramaId;
    private int subType;
    private long videoId;
    private long activityId;
    private long blackAssociatedId;
    private long tagId;

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getBlackAssociatedId() {
        return blackAssociatedId;
    }

    public long getTagId() {
        return tagId;
    }

    /**
     * Builds a scene one field at a time: DataLocalBlackScene.Builder.with().setScene(..).build().
     */
    public static final class Builder {
        /**
         * The builder holds a single instance, created together with the builder, and each setter
         * writes into it. As a nested class, Builder can reach the private fields directly.
         */
        private final DataLocalBlackScene scene = new DataLocalBlackScene();

        public static Builder with() {
            return new Builder();
        }

        public Builder setScene(int scene) {
            // this.scene is needed here because the parameter named scene hides the field. The
            // other setters have no such clash.
            this.scene.scene = scene;
            return this;
        }

        public Builder setKeyword(String keyword) {
            scene.keyword = keyword;
            return this;
        }

        public Builder setPageNo(int pageNo) {
            scene.pageNo = pageNo;
            return this;
        }

        public Builder setDramaId(long dramaId) {
            scene.dramaId = dramaId;
            return this;
        }

        public Builder setSubType(int subType) {
            scene.subType = subType;
            return this;
        }

        public Builder setVideoId(long videoId) {
            scene.videoId = videoId;
            return this;
        }

        public Builder setActivityId(long activityId) {
            scene.activityId = activityId;
            return this;
        }

        public Builder setBlackAssociatedId(long blackAssociatedId) {
            scene.blackAssociatedId = blackAssociatedId;
            return this;
        }

        public Builder setTagId(long tagId) {
            scene.tagId = tagId;
            return this;
        }

        public DataLocalBlackScene build() {
            // Returns the same instance every time, not a copy. Calling a Builder setter after
            // build changes the object already handed out, so use one Builder per scene.
            return scene;
        }
    }
}
