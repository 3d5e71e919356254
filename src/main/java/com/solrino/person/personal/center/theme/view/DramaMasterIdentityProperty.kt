/*
 * Property reference to PersonalInfoState.dramaMasterIdentity; get casts the receiver and returns
 * that String, throwing ClassCastException for any other receiver type.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object DramaMasterIdentityProperty : PropertyReference1Impl(PersonalInfoState::class.java, "dramaMasterIdentity", "getDramaMasterIdentity()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).dramaMasterIdentity
    }
}
