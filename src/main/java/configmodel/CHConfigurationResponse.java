package configmodel;

import com.belvazo.novels.network.data.DataCHConfiguration;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the app's configuration query.
 */
public final class CHConfigurationResponse extends BaseResponse<DataCHConfiguration> {
}
