/*
 * Binds the BaseResponse wrapper to DataSearchResultList as the search result payload.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchResultList;

public class ResponseSearchResult extends BaseResponse<DataSearchResultList> {
}
