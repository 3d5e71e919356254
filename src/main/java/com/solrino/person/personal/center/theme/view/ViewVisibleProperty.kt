/*
 * Property reference to PersonalInfoState.viewVisible; get casts the receiver and returns the
 * Boolean, and another receiver type throws ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object ViewVisibleProperty : PropertyReference1Impl(PersonalInfoState::class.java, "viewVisible", "getViewVisible()Ljava/lang/Boolean;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).viewVisible
    }
}
