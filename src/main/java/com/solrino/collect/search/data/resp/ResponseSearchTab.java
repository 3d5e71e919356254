/*
 * Binds the BaseResponse wrapper to DataSearchTab as the search tab payload.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchTab;

public class ResponseSearchTab extends BaseResponse<DataSearchTab> {
}
