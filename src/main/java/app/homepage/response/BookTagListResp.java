package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataBookTagList;

/**
 * 标签列表
 * {@link BaseResponse<DataBookTagList>}
 */
public final class BookTagListResp extends BaseResponse<DataBookTagList> {
}
