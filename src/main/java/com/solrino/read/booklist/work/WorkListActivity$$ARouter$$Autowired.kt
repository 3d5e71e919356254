/*
 * Copies the serializable intent extra "author_data" into WorkListActivity.author. The target must
 * be a WorkListActivity or the cast throws ClassCastException. A missing extra leaves author null.
 */
package com.solrino.read.booklist.work

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.data.read.DataAuthor

public class `WorkListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WorkListActivity
        substitute.author = substitute.intent.getSerializableExtra("author_data") as DataAuthor?
    }
}
