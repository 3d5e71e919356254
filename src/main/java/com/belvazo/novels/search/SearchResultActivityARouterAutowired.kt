/*
 * Copies the "keyword" intent extra into SearchResultActivity.keyword during ARouter injection. If
 * there are no extras, or no non-null value under that key, the field keeps its current value.
 */
package com.belvazo.novels.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter under this exact class name
class `SearchResultActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?){
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any target other than SearchResultActivity makes this cast throw.
        val targetParent = target as SearchResultActivity

        targetParent.keyword = if (targetParent.intent.extras == null) targetParent.keyword else targetParent.intent.extras!!.getString("keyword", targetParent.keyword)
    }
}
