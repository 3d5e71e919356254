package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.read.DataBookList;

/**
 * recommend/firstPage/desc/list, novel_library/getAuthorNovelList, collect/list 的返回
 */
public final class ResponseBookList extends BaseResponse<DataBookList> {
}
