/*
 * Timeline item with a style code defaulting to 1 and an optional list of ad entries.
 */
package com.solrino.unitydata

import com.solrino.data.adv.DataAdv

class DynamicTimelineResp(
    var dataStyle: Int = 1,
    var advInfoRespList: List<DataAdv>? = null
) : TimelineItemResp()
