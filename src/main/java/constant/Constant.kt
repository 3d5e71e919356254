package constant

import com.solrino.person.R

/** App-wide constants the person pages share. */
object Constant {
    /** The avatar shown for the signed-in user until theirs loads. */
    @JvmField
    val DEFAULT_ME_AVATAR: Int = R.drawable.icon_me_default_head
}
