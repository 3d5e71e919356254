/*
 * The splash and main activities run under Robolectric with native graphics, and each screen is
 * saved as a PNG. The test starts the chat server, captures the splash page and any dialog it
 * opens, then selects each bottom tab, waits for its list and captures the window. Files are
 * numbered in the order shown. Both servers are stopped in finally even if a step throws.
 */
package com.belvazo.novels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.lanuch.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer
import stubserver.ChatServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): runs the app as Android launches it, against the backend stand-in,
 * and saves a PNG of each screen it shows under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    /**
     * The novels.start.dir system property overrides the output directory; mkdirs runs when the
     * test instance is created.
     */
    private val dir = File(System.getProperty("novels.start.dir", "target/start")).apply { mkdirs() }

    private fun save(view: View, name: String) {
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        bitmap.density = view.resources.displayMetrics.densityDpi
        view.draw(Canvas(bitmap))
        val file = File(dir, "$name.png")
        // use closes the stream even if compress throws; the quality of 100 has no effect on
        // lossless PNG.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: $name -> ${file.absolutePath}")
    }

    @Test
    fun start() {
        ChatServer.start(RuntimeEnvironment.getApplication())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            save(splash.window.decorView, "0-splash")
            // getLatestDialog is null when the splash shows no dialog, and then that capture is
            // skipped.
            ShadowDialog.getLatestDialog()?.let { save(it.window!!.decorView, "1-splash-dialog") }

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            val navigation = main.findViewById<BottomNavigationView>(R.id.navi_bottom)
            val pager = main.findViewById<ViewPager>(R.id.vp_content)
            val names = listOf("recommend", "category", "bookshelf", "mine")
            // TABS and names are paired by index, so both must list the tabs in the same order.
            StartTest.TABS.forEachIndexed { index, id ->
                navigation.selectedItemId = id
                // Runs the work posted by the tab switch before the wait for list items.
                shadowOf(Looper.getMainLooper()).idle()
                // Waits for list items only when the pager has a child page.
                pager.getChildAt(0)?.let { StartTest.awaitListItems(pager) }
                shadowOf(Looper.getMainLooper()).idle()
                // Indexes start at 2, after the two splash captures, so files sort in order of
                // display, for example 2-tab-recommend.
                save(main.window.decorView, "${index + 2}-tab-${names[index]}")
            }
        } finally {
            ChatServer.stop()
            BackendServer.stop()
        }
    }
}
