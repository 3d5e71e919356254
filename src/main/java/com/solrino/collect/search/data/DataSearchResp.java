package com.solrino.collect.search.data;

import com.solrino.unitydata.TimelineItemResp;

/**
 * One item of a search result block: a timeline item (book, user, room, post, ...) as the search
 * answers it.
 */
public class DataSearchResp extends TimelineItemResp {
}
