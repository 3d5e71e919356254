/*
 * Property reference to PersonalInfoState.writerInfo; get casts the receiver and returns the
 * String, and other receivers throw ClassCastException.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl
import personalinfo.PersonalInfoState

internal object WriterInfoProperty : PropertyReference1Impl(PersonalInfoState::class.java, "writerInfo", "getWriterInfo()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as PersonalInfoState).writerInfo
    }
}
