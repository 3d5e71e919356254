/*
 * Property reference to PersonalInfoState.showDramaMasterIdentity; get casts the receiver and
 * returns the Boolean, and other receiver types throw ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object ShowDramaMasterIdentityProperty : PropertyReference1Impl(PersonalInfoState::class.java, "showDramaMasterIdentity", "getShowDramaMasterIdentity()Ljava/lang/Boolean;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).showDramaMasterIdentity
    }
}
