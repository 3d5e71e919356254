package com.solrino.person.claw.radio

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle

/**
 * The claw radio screen requests nothing itself: each tab's ClawRadioListPresenter loads its list.
 */
class ClawRadioPresenter : BaseMvpLifecycle<ClawRadioView3>()
