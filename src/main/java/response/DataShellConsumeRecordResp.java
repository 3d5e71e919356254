package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.shell.network.data.DataShellConsumeRecordList;

/**
 * Answer of the shell mall query: 贝壳收支记录的一页.
 */
public final class DataShellConsumeRecordResp extends BaseResponse<DataShellConsumeRecordList> {
}
