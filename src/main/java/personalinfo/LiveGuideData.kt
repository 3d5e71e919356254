package personalinfo

import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin

/**
 * What the info card's live-guide banner shows: the user, the user's room and where it was opened
 * from.
 */
data class LiveGuideData(
    val primaryData: DataLogin? = null,
    val secondaryData: DataPersonalCommunicateResp? = null,
    val extraData: String? = null,
)
