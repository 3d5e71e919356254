package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.certpin.network.data.DataCertificateInfo;

/**
 * Answer of the pinning key query: the encrypted key, the encrypted pins and their signature.
 */
public final class ResponseCertificateInfo extends BaseResponse<DataCertificateInfo> {
}
