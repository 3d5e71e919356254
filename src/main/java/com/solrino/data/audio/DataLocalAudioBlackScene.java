package com.solrino.data.audio;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataLocalAudioBlackScene implements BaseData {
}
