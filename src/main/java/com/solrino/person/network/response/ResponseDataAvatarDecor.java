package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.avatarframe.DataAvatarFrame;
import java.util.List;

/**
 * avatar/frame/list 的返回
 */
public final class ResponseDataAvatarDecor extends BaseResponse<List<DataAvatarFrame>> {
}
