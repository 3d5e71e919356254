package com.solrino.person.homepage.works.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired".
class `PersonalReaderWorksActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: PersonalReaderWorksActivity = target as PersonalReaderWorksActivity
        val intent = substitute.getIntent()
        // The key must match the name in the Autowired annotation. When the extra is absent, the field keeps its
        // current value, 0 by default.
        substitute.requestUid = intent.getLongExtra("request_uid", substitute.requestUid)
    }
}
