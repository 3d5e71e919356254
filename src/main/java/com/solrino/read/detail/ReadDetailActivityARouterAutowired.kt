/*
 * Copies the "novelId" extra from the launching intent into ReadDetailActivity, keeping the
 * field's current value when the extra is absent.
 */
package com.solrino.read.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReadDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a ReadDetailActivity.
        val activity = target as ReadDetailActivity
        activity.novelId = activity.intent.getLongExtra("novelId", activity.novelId!!)
    }
}
