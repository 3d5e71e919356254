package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * content/resource/background/music/list 的返回；没有调用方读取其 data。
 */
public final class ResponseMusicList extends BaseResponse<Object> {
}
