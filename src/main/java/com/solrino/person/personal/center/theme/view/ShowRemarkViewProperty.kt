/*
 * Property reference to PersonalInfoState.showRemarkView; get casts the receiver and returns the
 * Boolean, and another receiver type throws ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object ShowRemarkViewProperty : PropertyReference1Impl(PersonalInfoState::class.java, "showRemarkView", "getShowRemarkView()Ljava/lang/Boolean;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).showRemarkView
    }
}
