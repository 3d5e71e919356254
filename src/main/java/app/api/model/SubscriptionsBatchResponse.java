/*
 * Fixes BaseResponse's type parameter to DataBatchSubscriptions in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataBatchSubscriptions;

public final class SubscriptionsBatchResponse extends BaseResponse<DataBatchSubscriptions> {
}
