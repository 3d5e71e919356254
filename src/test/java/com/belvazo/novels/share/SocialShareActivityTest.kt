package com.belvazo.novels.share

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.share.ReportUtil
import com.solrino.read.detail.ReadDetailActivityTest
import com.solrino.router.share.ShareParams
import com.solrino.router.share.SocialShareInfo
import com.solrino.share.SharePlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shell's share sheet, route /ch/share. Nothing in the app opens that route (the app's share
 * sheet is collect.share's), so the test opens it by its route with the extras it reads.
 */
@RunWith(RobolectricTestRunner::class)
class SocialShareActivityTest : BackendTest() {

    private fun open(info: SocialShareInfo, options: ShareParams): SocialShareActivity {
        ARouter.getInstance().build("/ch/share")
            .withSerializable(SocialShareActivity.SHARE_DATA_EXTRA, info)
            .withSerializable(SocialShareActivity.OPTIONS_DATA_EXTRA, options)
            .navigation(RuntimeEnvironment.getApplication())
        val intent = ShellTestSupport.nextStarted()
        assertEquals(SocialShareActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(SocialShareActivity::class.java, intent).setup().visible().get()
    }

    private fun opensReport(intent: Intent?) =
        intent?.extras?.let { e -> e.keySet().any { (e.get(it) as? String)?.startsWith(ReportUtil.reportUrl) == true } } == true

    @Test
    fun showsThePlatformsAndReportAndSharesOnTheTappedOne() {
        fun info() = SocialShareInfo.SocialShareInfoBuilder.obtain(0, "-1", "shell", 7L)
            .setTitle("Moonlit Harbour").setRemark("https://reading-app.example/novel?novel_id=7")
            .setReportInfoWithContent(3L, 7L, 0L, "spam").build()

        // posterType 0 shows the report entry after the five platforms; its tap opens the report page
        val withReport = open(info(), ShareParams.ShareParamsBuilder.create().setDefaultValue(1).setPosterType(0).build())
        val list = withReport.findViewById<RecyclerView>(R.id.share_recycler_view)
        assertEquals(6, list.adapter!!.itemCount)
        ReadDetailActivityTest.item(list, 5).performClick()
        assertTrue(opensReport(ShellTestSupport.nextStarted()))
        assertTrue(withReport.isFinishing)

        // without it only the platforms show; the QQ tap shares the info on QQ and closes the sheet
        val shared = info()
        val sheet = open(shared, ShareParams.ShareParamsBuilder.create().setDefaultValue(1).setPosterType(1).build())
        val platforms = sheet.findViewById<RecyclerView>(R.id.share_recycler_view)
        assertEquals(5, platforms.adapter!!.itemCount)
        ReadDetailActivityTest.item(platforms, 3).performClick()
        val sent = sheet.intent.getSerializableExtra(SocialShareActivity.SHARE_DATA_EXTRA) as SocialShareInfo
        assertEquals(SharePlatform.QQ, sent.shareScene.type)
        assertTrue(sheet.isFinishing)
    }
}
