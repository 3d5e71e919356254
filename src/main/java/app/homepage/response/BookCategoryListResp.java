package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataBookCategoryList;

/**
 * 分类列表
 * {@link BaseResponse<DataBookCategoryList>}
 */
public final class BookCategoryListResp extends BaseResponse<DataBookCategoryList> {
}
