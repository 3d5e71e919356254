package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellMallList;

/**
 * Answer of the shell mall query: 贝壳商城一页商品.
 */
public final class DataShellMallResp extends BaseResponse<DataShellMallList> {
}
