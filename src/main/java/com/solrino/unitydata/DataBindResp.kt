/*
 * Mutable response holding a bind type code and optional payloads: one drama, one drama set, or
 * lists of goods and POIs, all starting at 0 or null.
 */
package com.solrino.unitydata

import com.solrino.base.network.BaseData
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet

class DataBindResp(
    var bindType: Int = 0,
    var bindDramaResp: DataRadioDrama? = null,
    var bindSetResp: DataRadioDramaSet? = null,
    var bindGoodsRespList: List<DataGoodsProductResp>? = null,
    var bindPoiRespList: List<DataPOISimpleResp>? = null,
) : BaseData
