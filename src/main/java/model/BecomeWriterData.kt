package model

import com.solrino.data.home.tab.DataTabList

/** The become-a-writer entry: its tab, and whether it shows. */
class BecomeWriterData(val tab: DataTabList?, val visible: Boolean)
