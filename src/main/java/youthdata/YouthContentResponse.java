package youthdata;

import com.belvazo.novels.youth.network.data.DataYouthContentList;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the youth-mode content list: one page of the books youth mode may show.
 */
public final class YouthContentResponse extends BaseResponse<DataYouthContentList> {
}
