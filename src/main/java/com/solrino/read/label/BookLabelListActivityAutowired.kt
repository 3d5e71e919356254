/*
 * Copies the routed extras into the activity's labelName and labelId fields when the router
 * injects it; each field keeps its current value when its extra is absent.
 */
package com.solrino.read.label

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookLabelListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val targetBoyLabelListActivity = target as BookLabelListActivity
        val bundle = targetBoyLabelListActivity.intent.extras
        // With no extras bundle at all, the name is left unchanged; labelId falls back to its
        // field value through getIntExtra.
        targetBoyLabelListActivity.labelName =
            if (null == bundle) targetBoyLabelListActivity.labelName
            else bundle.getString(BookLabelListActivity.LABEL_NAME_KEY, targetBoyLabelListActivity.labelName)
        targetBoyLabelListActivity.labelId = targetBoyLabelListActivity.intent.getIntExtra(
            BookLabelListActivity.LABEL_ID_KEY, targetBoyLabelListActivity.labelId
        )
    }
}
