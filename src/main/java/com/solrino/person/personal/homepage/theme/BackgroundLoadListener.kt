/*
 * Logs a failed image load under the UserProfileThemeActivity tag, then returns the base
 * listener's onLoadFailed result unchanged.
 */
package com.solrino.person.personal.homepage.theme

import com.solrino.base.imageloader.ImageLoadListener
import logging.Logger2

private class BackgroundLoadListener : ImageLoadListener<Any>() {
    override fun onLoadFailed(e: Exception?): Boolean {
        Logger2.log("UserProfileThemeActivity", "prBgUrl onLoadFailed Exception\uff1a" + e?.message)
        return super.onLoadFailed(e)
    }
}
