package model

import com.solrino.data.user.DataStaticUserInfo

/** The earnings card: the user's statistics, and whether the amount is replaced by a hyphen. */
class EarningsData(val info: DataStaticUserInfo?, val isReplace: Boolean)
