/*
 * Shows the mall tab fragment for one suit id as a full screen. launch puts the id, and the
 * caller's channel when the caller is a RequestInfoProvider, into the intent. onCreate sets the
 * layout and then places the fragment into the rl container. The fragment's onFinish callback
 * closes the activity.
 */
package com.solrino.collect.suit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.AppResources
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.suit.mall.SuitMallTabFragment
import com.solrino.data.common.DataSuitMallRadioReportBean
import net.melsatia.RequestInfoProvider
import mallcallback.MallCallback

class SuitMallContainerActivity : BaseActivity() {

    companion object {
        const val SUIT_ID_EXTRA_KEY: String = "bundle_page_suit_id"

        fun launch(context: Context, suitId: Long) {
            val intent = Intent(context, SuitMallContainerActivity::class.java)
            intent.putExtra(SUIT_ID_EXTRA_KEY, suitId)
            // Pass on the page the user came from, when the caller can tell it
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutRes.suit_activity_mall_container)
        setEdgeRightEnabled(true)

        showMallTab()
    }

    private fun showMallTab() {
        val targetSuitId: Long = if (intent != null) {
            // A missing extra or a null intent gives 0, which is passed to newInstance unchanged.
            intent.getLongExtra(SUIT_ID_EXTRA_KEY, 0)
        } else 0L
        val mallFragment = SuitMallTabFragment.newInstance(targetSuitId, 0).setCallBack(object : MallCallback {
            override fun onStart() {

            }

            // Returning null means the fragment gets no radio report bean from this screen.
            override fun getRadioReportBean(): DataSuitMallRadioReportBean? {
                return null
            }

            override fun onFinish() {
                finish()
            }
        })
        // commitAllowingStateLoss lets the replace run even after state was saved, but the change
        // may not be restored.
        supportFragmentManager.beginTransaction()
            .replace(AppResources.IdRes.rl, mallFragment)
            .commitAllowingStateLoss()
    }

    override fun getChannel(): String {
        return "taozhuangsale_page"
    }
}
