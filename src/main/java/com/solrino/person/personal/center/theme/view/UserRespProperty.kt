/*
 * Property reference to PersonalInfoState.userResp; get casts the receiver and returns its
 * TempDataUser value, and other receiver types throw ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object UserRespProperty : PropertyReference1Impl(PersonalInfoState::class.java, "userResp", "getUserResp()Lcom/solrino/person/personal/center/theme/viewmodel/TempDataUser;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).userResp
    }
}
