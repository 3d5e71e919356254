package radio

import com.solrino.base.utils.JsonUtils
import com.solrino.data.radio.DataRadioDramaSet

/**
 * Radio drama data in the forms the download code keeps it.
 */
class RadioDramaHelper private constructor() {

    val converter = Converter()

    class Converter {
        /**
         * The set that data holds: the set itself, or its JSON; null for anything else.
         */
        fun toDramaSet(data: Any?): DataRadioDramaSet? = when (data) {
            is DataRadioDramaSet -> data
            is String -> JsonUtils.parseJson(data, DataRadioDramaSet::class.java)
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RadioDramaHelper = RadioDramaHelper()
    }
}
