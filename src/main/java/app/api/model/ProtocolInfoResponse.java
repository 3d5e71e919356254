/*
 * Fixes BaseResponse's type parameter to DataProtocolInfo in a final, memberless class.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataProtocolInfo;

public final class ProtocolInfoResponse extends BaseResponse<DataProtocolInfo> {
}
