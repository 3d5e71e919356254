/*
 * Injects the int extra key_from into CompleteUserInfoActivity.fromType, keeping the field's
 * current value when the extra is absent; the activity runs it through ARouter's inject before
 * reading fromType.
 */
package com.belvazo.novels.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CompleteUserInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CompleteUserInfoActivity
        target.fromType = target.intent.getIntExtra("key_from", target.fromType!!)
    }
}
