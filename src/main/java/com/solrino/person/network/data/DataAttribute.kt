/*
 * Holds one user attribute switch as a numeric type code plus a string state, with helpers that
 * convert between a Boolean and the "1"/"0" state strings.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataAttribute(val userAttributeType: Int? = null, val userAttributeState: String = "0") : BaseData {

    fun isSwitchOpen(): Boolean {
        // Only exactly "1" counts as open, so any other state, including the default "0", reads as
        // off.
        return userAttributeState == SWITCH_OPEN
    }

    companion object {

        const val DIAMOND_SWITCH = 10

        const val GUILD_SWITCH = 11

        /**
         * Joins the two switch codes with a comma, giving "10,11".
         */
        const val ATTRIBUTE_TYPES = "$DIAMOND_SWITCH,$GUILD_SWITCH"

        private const val SWITCH_OPEN = "1"

        private const val SWITCH_OFF = "0"

        @JvmStatic
        fun getAttribute(switch: Boolean): String {
            return if (switch) SWITCH_OPEN else SWITCH_OFF
        }

    }
}
