package app.network3.model;

import com.belvazo.novels.search.network.data.DataSearchResult;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the search: one page of results.
 */
public final class FeedResp extends BaseResponse<DataSearchResult> {
}
