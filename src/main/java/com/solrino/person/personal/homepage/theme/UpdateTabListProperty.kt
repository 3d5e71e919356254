/*
 * Mutable property reference for UserProfileState.updateTabList: get and set cast the receiver to
 * UserProfileState, so a receiver or value of another type throws ClassCastException.
 */
package com.solrino.person.personal.homepage.theme

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UpdateTabListProperty : MutablePropertyReference1Impl(
    UserProfileState::class.java, "updateTabList", "getUpdateTabList()Lcom/solrino/person/personal/homepage/theme/UserProfileState\$UpdateTabList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserProfileState).updateTabList

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserProfileState).updateTabList = value as UserProfileState.UpdateTabList
    }
}
