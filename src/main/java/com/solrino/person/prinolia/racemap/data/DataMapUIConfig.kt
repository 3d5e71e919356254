package com.solrino.person.prinolia.racemap.data

import com.solrino.base.network.BaseData

/**
 * Layout of the race map or of one section on it, as the server's ui config json gives it: the
 * reference size, the section's position and drawing order, and where its race label sits.
 */
data class DataMapUIConfig(
    val width: Int = 0,
    val height: Int = 0,
    val x: Int = 0,
    val y: Int = 0,
    val z: Int = 0,
    val raceLabelX: Int = 0,
    val raceLabelY: Int = 0,
) : BaseData
