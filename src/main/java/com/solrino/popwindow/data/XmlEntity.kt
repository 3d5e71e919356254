/*
 * A mutable holder for a string value and an int value, both null by default.
 */
package com.solrino.popwindow.data

data class XmlEntity(
    var strValue: String? = null,
    var intValue: Int? = null,
)
