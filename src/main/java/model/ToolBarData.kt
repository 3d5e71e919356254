package model

import com.solrino.live.network.entity.data.DataLogin

/** What the mine page's tool bar shows: the signed-in user's avatar and nickname. */
class ToolBarData(val user: DataLogin?)
