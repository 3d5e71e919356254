package app.network3.model;

import com.belvazo.novels.search.network.data.DataSearchPage;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the search page query: the hint keywords and the recommended books.
 */
public final class DetailResp extends BaseResponse<DataSearchPage> {
}
