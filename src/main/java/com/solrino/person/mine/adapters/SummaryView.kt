package com.solrino.person.mine.adapters

import android.view.View
import com.solrino.data.person.DataPersonalCommunicateResp

/** The summary row under the mine page's header. */
interface SummaryView {
    fun setData(headerInfo: DataPersonalCommunicateResp?)

    fun setOnClickListener(listener: View.OnClickListener?)
}
