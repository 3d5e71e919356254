/*
 * Property reference to PersonalInfoState.sexBorderVisible; get casts the receiver and returns the
 * Boolean, throwing ClassCastException for any other receiver type.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object SexBorderVisibleProperty : PropertyReference1Impl(PersonalInfoState::class.java, "sexBorderVisible", "getSexBorderVisible()Ljava/lang/Boolean;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).sexBorderVisible
    }
}
