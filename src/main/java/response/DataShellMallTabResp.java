package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellMallTabList;

/**
 * Answer of the shell mall query: 贝壳商城分类列表.
 */
public final class DataShellMallTabResp extends BaseResponse<DataShellMallTabList> {
}
