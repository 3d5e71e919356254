package com.solrino.data.reward;

/**
 * The result of rewarding an audio's author, passed on as a video reward.
 */
public class DataCreateAudioReward extends DataCreateVideoReward {
}
