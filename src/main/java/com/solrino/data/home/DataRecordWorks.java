package com.solrino.data.home;

import com.solrino.base.network.BaseData;

/**
 * The albums among a user's works.
 */
public class DataRecordWorks implements BaseData {
}
