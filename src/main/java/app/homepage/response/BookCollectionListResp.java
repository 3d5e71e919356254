package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataBookCollectionList;

/**
 * 书单列表
 * {@link BaseResponse<DataBookCollectionList>}
 */
public final class BookCollectionListResp extends BaseResponse<DataBookCollectionList> {
}
