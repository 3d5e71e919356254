package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellInfo;

/**
 * Answer of the shell mall query: 贝壳余额.
 */
public final class DataShellInfoResp extends BaseResponse<DataShellInfo> {
}
