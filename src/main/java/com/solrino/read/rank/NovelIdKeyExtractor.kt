package com.solrino.read.rank

import com.solrino.collect.dedup.DedupProcessor
import com.solrino.data.read.Book

class NovelIdKeyExtractor : DedupProcessor<Book> {

    /**
     * Books that share a novel_id count as duplicates.
     */
    override fun process(item: Book): Any {
        return item.novel_id
    }
}
