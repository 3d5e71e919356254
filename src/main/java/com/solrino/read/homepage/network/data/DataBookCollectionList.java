/*
 * Response payload for a page of books. It carries the book list plus two paging markers, lastId
 * and offset, and every field starts as null until set.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DataBookCollectionList implements BaseData {
    /**
     * 拉取数据的最后一条id
     */
    @Nullable
    private String lastId;
    /**
     * Boxed Long, so an absent offset stays null instead of reading as zero.
     */
    @Nullable
    private Long offset;

    @Nullable
    private List<Book> list;

    @Nullable
    public final String getLastId() {
        return lastId;
    }

    @Nullable
    public final List<Book> getList() {
        return list;
    }

    @Nullable
    public final Long getOffset() {
        return offset;
    }

    public final void setLastId(@Nullable String lastId) {
        this.lastId = lastId;
    }

    public final void setList(@Nullable List<Book> list) {
        this.list = list;
    }

    public final void setOffset(@Nullable Long offset) {
        this.offset = offset;
    }
}
