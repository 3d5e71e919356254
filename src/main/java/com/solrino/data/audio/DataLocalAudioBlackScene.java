/*
 * Carries five values: audio id, associated id, scenario, tag and activity id. Only the nested
 * Builder can set them, because the outer class has getters alone. Builder writes into one private
 * instance, and build() hands that instance out.
 */
package com.solrino.data.audio;

import com.solrino.base.network.BaseData;

/**
 * Where an audio list was opened from, so the player can load the same list; built with Builder.
 */
public class DataLocalAudioBlackScene implements BaseData {
    private long audioId;
    private long blackAssociatedId;
    private int scenario;
    private long tag;
    private long activityId;

    public long getAudioId() {
        return audioId;
    }

    public long getBlackAssociatedId() {
        return blackAssociatedId;
    }

    public int getScenario() {
        return scenario;
    }

    public long getTag() {
        return tag;
    }

    public long getActivityId() {
        return activityId;
    }

    /**
     * Builds a scene one field at a time: DataLocalAudioBlackScene.Builder.with().setAudioId(..).build().
     */
    public static final class Builder {
        /**
         * The single scene this builder fills. Any setter left uncalled leaves its field at 0.
         */
        private final DataLocalAudioBlackScene scene = new DataLocalAudioBlackScene();

        /**
         * A new builder with a fresh, all-zero scene, so builders never share state.
         */
        public static Builder with() {
            return new Builder();
        }

        public Builder setAudioId(long audioId) {
            scene.audioId = audioId;
            return this;
        }

        public Builder setBlackAssociatedId(long blackAssociatedId) {
            scene.blackAssociatedId = blackAssociatedId;
            return this;
        }

        public Builder setScenario(int scenario) {
            scene.scenario = scenario;
            return this;
        }

        public Builder setTag(long tag) {
            scene.tag = tag;
            return this;
        }

        public Builder setActivityId(long activityId) {
            scene.activityId = activityId;
            return this;
        }

        /**
         * Returns the same instance each time, not a copy. A setter called after build() still
         * changes the scene already handed out, and two calls return the same object.
         */
        public DataLocalAudioBlackScene build() {
            return scene;
        }
    }
}
