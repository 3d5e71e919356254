package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

/**
 * The novels among a user's works.
 */
public class DataNovelWorks implements BaseData {
}
