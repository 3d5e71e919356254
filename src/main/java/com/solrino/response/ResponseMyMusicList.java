package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * dynamic/homepage/music/menu/list 的返回
 */
public final class ResponseMyMusicList extends BaseResponse<DataMyMusicList> {
}
