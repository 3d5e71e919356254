package com.solrino.person.claw.used

import com.solrino.base.baseclass.BaseView

/**
 * The claw record screen; its two tabs load their own lists.
 */
interface ClawUsedRecordView : BaseView
