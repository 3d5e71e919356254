package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataBookAutoUnlock;

/**
 * 自动解锁 response
 * {@link BaseResponse<DataBookAutoUnlock>}
 */
public final class BookAutoUnlockResp extends BaseResponse<DataBookAutoUnlock> {
}
