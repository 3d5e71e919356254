/*
 * Property reference to PersonalInfoState.liveGuideData; get casts the receiver and returns its
 * LiveGuideData value, as the constructor's signature states, throwing ClassCastException for
 * other receivers.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object LiveGuideDataProperty : PropertyReference1Impl(
        PersonalInfoState::class.java,
        "liveGuideData",
        "getLiveGuideData()Lcom/solrino/person/personal/center/theme/viewmodel/LiveGuideData;",
        0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).liveGuideData
    }
}
