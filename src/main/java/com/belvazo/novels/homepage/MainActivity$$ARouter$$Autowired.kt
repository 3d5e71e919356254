/*
 * Copies route extras from a MainActivity intent into its defaultPage, tagId and tagName fields.
 * It passes each field's current value as the default, so a missing extra leaves that field
 * unchanged.
 */
package com.belvazo.novels.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as MainActivity
        target.defaultPage = target.intent.getIntExtra("defaultPage", target.defaultPage)
        // tagId is force-unwrapped as the default, so a null tagId throws before the intent is
        // read.
        target.tagId = target.intent.getLongExtra("tagId", target.tagId!!)
        val extras = target.intent.extras
        target.tagName = if (extras == null) {
            target.tagName
        } else {
            target.intent.extras!!.getString("tagName", target.tagName)
        }
    }
}
