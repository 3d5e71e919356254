/*
 * Response type whose payload is DataUploadInfo, through BaseResponse; toString returns the
 * superclass result.
 */
package upload.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.common.oss.data.DataUploadInfo;

/**
 * @内容说明：
 * 文件上传OSS信息返回
 */
public class UploadInfoResponse extends BaseResponse<DataUploadInfo> {

    @Override
    public String toString() {
        return super.toString();
    }
}
