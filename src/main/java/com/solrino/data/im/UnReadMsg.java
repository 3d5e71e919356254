package com.solrino.data.im;

import com.solrino.base.network.BaseData;

/**
 * The unread message counts.
 */
public class UnReadMsg implements BaseData {
}
