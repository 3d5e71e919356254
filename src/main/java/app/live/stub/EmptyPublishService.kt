package app.live.stub

import android.app.Activity
import app.core.PublishService
import com.solrino.collect.publish.PublishState
import logging.Logger2

/**
 * Stand-in for the publish module, which this tree does not hold: clearing the group clears it
 * in PublishState; there is no media picker to open.
 */
class EmptyPublishService : PublishService {
    override fun clearGroup() {
        PublishState.getInstance().setGroupId(0L)
    }

    override fun selectMedia(activity: Activity, mediaType: Int) {
        Logger2.i("EmptyPublishService", "no media picker in this tree, type ", mediaType)
    }
}
