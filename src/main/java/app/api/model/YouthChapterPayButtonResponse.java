/*
 * Fixes BaseResponse's type parameter to DataYouthChapterPayButton in a final class without
 * members.
 */
package app.api.model;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.network.data.DataYouthChapterPayButton;

public final class YouthChapterPayButtonResponse extends BaseResponse<DataYouthChapterPayButton> {
}
