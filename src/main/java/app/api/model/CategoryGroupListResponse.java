/*
 * Fixes BaseResponse's type parameter to DataCategoryGroupList in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataCategoryGroupList;

public final class CategoryGroupListResponse extends BaseResponse<DataCategoryGroupList> {
}
