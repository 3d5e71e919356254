package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * The videos among a user's works.
 */
public class DataVideoWorks implements BaseData {
}
