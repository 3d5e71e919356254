package model

import com.solrino.data.person.DataShortcut

/** The mine page's shortcut row. */
class QuickLaneData(val shortcuts: List<DataShortcut>?)
