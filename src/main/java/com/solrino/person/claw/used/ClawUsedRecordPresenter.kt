package com.solrino.person.claw.used

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle

/**
 * The record screen requests nothing itself: each tab's ClawUsedPresenter loads its records.
 */
class ClawUsedRecordPresenter : BaseMvpLifecycle<ClawUsedRecordView>()
