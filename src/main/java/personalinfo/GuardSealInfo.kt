package personalinfo

import com.solrino.data.guard.DataGuardSealActivity

/**
 * Whether the info card shows the guard seal, and the activity whose picture it shows.
 */
data class GuardSealInfo(
    val isShow: Boolean = false,
    val guardSealActivity: DataGuardSealActivity? = null,
)
