/*
 * Property reference to PersonalInfoState.musicIdentity; get casts the receiver and returns the
 * String, and another receiver type throws ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object MusicIdentityProperty : PropertyReference1Impl(PersonalInfoState::class.java, "musicIdentity", "getMusicIdentity()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).musicIdentity
    }
}
