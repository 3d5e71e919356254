package com.solrino.data.common;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.reward.DataCreateAudioReward;

/**
 * The server's reply with its DataCreateAudioReward part.
 */
public class ResponseCreateAudioReward extends BaseResponse<DataCreateAudioReward> {
}
