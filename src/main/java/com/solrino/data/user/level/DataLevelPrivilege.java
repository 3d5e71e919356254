package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;

/**
 * The privileges that come with levels.
 */
public class DataLevelPrivilege implements BaseData {
}
