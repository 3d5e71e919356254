package app.prinolia

import com.solrino.data.gift.DataGiftCardResp
import com.solrino.person.R
import model.ItemRecord

/**
 * Every field has a default, so PrinoLiaState() needs no arguments.
 */
data class PrinoLiaState(
    val accountId: Long = 0L,
    val prinoLia: DataGiftCardResp? = null,
    val showSwitcher: Boolean = false,
    val progressItems: List<ItemRecord>? = null,
    val backgroundResource: Int = R.drawable.person_bg_gift_wall_entry
)
