package com.solrino.collect.scanner

import android.content.Context

/**
 * The full-screen scanner page: a code of this app opens its page, any other code shows the
 * "not ours" tip (BaseScanActivity).
 */
class FullScreenScanActivity : BaseScanActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            BaseScanActivity.start(context)
        }
    }
}
