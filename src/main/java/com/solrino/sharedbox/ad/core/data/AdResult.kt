/*
 * Mutable holder for one loaded ad: request id, opaque flag, view, insert position and size.
 */
package com.solrino.sharedbox.ad.core.data

import android.view.View
import com.solrino.data.adv.IAdProvider

data class AdResult(
    var requestId: String? = null,
    var flag: Any? = null,
    var view: View? = null,
    var insertPosition: Int? = null,
    var adWidth: Float = 0f,
    var adHeight: Float = 0f,
) : IAdProvider
