/*
 * Mutable property reference to UserProfileState.userInfoState; reads and writes go straight to
 * that property after casting, so receivers other than UserProfileState, or non-UserInfoState
 * values, throw ClassCastException.
 */
package com.solrino.person.personal.homepage.theme

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserInfoStateProperty : MutablePropertyReference1Impl(
    UserProfileState::class.java, "userInfoState", "getUserInfoState()Lcom/solrino/person/personal/homepage/theme/UserProfileState\$UserInfoState;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserProfileState).userInfoState

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserProfileState).userInfoState = value as UserProfileState.UserInfoState
    }
}
