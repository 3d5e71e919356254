/*
 * Adds isFunnyman, which is true only when the inherited type equals 1.
 */
package com.solrino.data.user

class DataEntertainmentMarkLevel : DataBaseMarkLevel() {

    val isFunnyman: Boolean
        get() = type == TYPE_FUNNYMAN

    companion object {
        const val TYPE_FUNNYMAN = 1
    }
}
