package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataBookLabelConfig;

/**
 * 标签配置
 * {@link BaseResponse<DataBookLabelConfig>}
 */
public final class BookLabelConfigResp extends BaseResponse<DataBookLabelConfig> {
}
