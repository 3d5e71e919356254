package com.solrino.person.my.give

import com.solrino.collect.dedup.DedupProcessor
import com.solrino.unitydata.TimelineItemResp

/**
 * Gift records of the same radio drama count as duplicates; an entry without a drama is keyed by
 * its content id.
 */
class GiveDedupProcessor : DedupProcessor<TimelineItemResp> {

    override fun process(data: TimelineItemResp): Any {
        return data.radioDramaResp?.radioDramaId ?: data.contentId
    }
}
