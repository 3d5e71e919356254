package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataGiftsCollectionTab;

/**
 * personal/gift/wall/collectible/list 的返回
 */
public final class ResponseGiftsCollectionTab extends BaseResponse<DataGiftsCollectionTab> {
}
