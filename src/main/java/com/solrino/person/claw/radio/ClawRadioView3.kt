package com.solrino.person.claw.radio

import com.solrino.base.baseclass.BaseView

/**
 * The claw radio screen; its two tabs load their own lists.
 */
interface ClawRadioView3 : BaseView
