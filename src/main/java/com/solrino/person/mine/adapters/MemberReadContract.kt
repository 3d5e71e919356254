package com.solrino.person.mine.adapters

import com.solrino.data.person.DataOpenMemberText

/** The older mine page's membership guide. */
interface MemberReadContract {
    fun setData(data: DataOpenMemberText?)

    fun setOnClickListener(listener: () -> Unit)
}
