package com.belvazo.novels.setting.ui_module

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.darkmode.DarkModePaths
import com.solrino.collect.dev.LogAndApiOperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.time.Duration
import listener.ViewClickListener
import java.nio.file.Files

/**
 * The developer entry (/ch/ui_module). Nothing in this tree calls UiModuleActivity.launch or names its route,
 * so the test starts it directly: it registers its options, opens the developer page and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
class UiModuleActivityTest : BackendTest() {

    @Test
    fun opensTheDeveloperPageWithItsOptionsAndTheDarkModeRowAnswersWithoutASkin() {
        val entry = Robolectric.buildActivity(UiModuleActivity::class.java).setup().get()
        assertTrue(entry.isFinishing)
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(LogAndApiOperationActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(LogAndApiOperationActivity::class.java, next).setup().get()
        val rows = page.findViewById<LinearLayout>(com.belvazo.novels.R.id.ll_dynamic_features)
        // the theme switch reports itself disabled (a skin file that a test opened before adds its own row)
        assertTrue(ShellTestSupport.texts(rows).none { it == "切换主题" })
        val darkRow = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.tag is TextView }
        assertEquals("深色模式: 关闭", (darkRow.tag as TextView).text.toString())

        darkRow.performClick()
        assertEquals("深色模式资源不存在", ShadowToast.getTextOfLatestToast())
        assertEquals("深色模式: 关闭", (darkRow.tag as TextView).text.toString())
    }

    /**
     * A password-protected skin file opened with the page asks for its password in UnzipPasswordSkinDialog (the
     * only way to it): a wrong password keeps the dialog up with a tip, the right one unzips the skin and closes it.
     */
    @Test
    fun encryptedSkinFileAsksForItsPasswordAndUnzipsWithTheRightOne() {
        val dir = Files.createTempDirectory("skin").toFile()
        val colors = File(dir, "colors.xml").apply { writeText("<resources/>") }
        val zip = File(dir, "skin_res.zip")
        ZipFile(zip, "1234".toCharArray()).addFile(colors,
            ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
        val entry = Robolectric.buildActivity(UiModuleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(zip))).setup().get()
        val dialog = { entry.supportFragmentManager.findFragmentByTag(UnzipPasswordSkinDialog.TAG) as? UnzipPasswordSkinDialog }
        assertTrue(ShellTestSupport.await { dialog()?.view != null })
        val view = dialog()!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.group_unzip_pwd).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.group_error_pwd).visibility)

        view.findViewById<EditText>(R.id.edt_unzip_pwd).setText("0000")
        view.findViewById<View>(R.id.config_unzip_pwd).performClick()
        assertTrue(ShellTestSupport.await { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.dev_input_unzip_password_error) })
        assertTrue(dialog()!!.isAdded)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewClickListener.MIN_CLICK_INTERVAL))
        view.findViewById<EditText>(R.id.edt_unzip_pwd).setText("1234")
        view.findViewById<View>(R.id.config_unzip_pwd).performClick()
        assertTrue(ShellTestSupport.await { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.dev_copy_sd_resource_tips) })
        assertEquals("<resources/>", File(DarkModePaths.getDataDirPath(entry), "colors.xml").readText())
        assertNull(dialog())
    }

    /** The entry stays open while an encrypted skin file asks for its password (a finished one cannot show the dialog), and closes with it. */
    @Test
    fun encryptedSkinFileKeepsTheEntryOpenUntilItsPasswordDialogCloses() {
        val dir = Files.createTempDirectory("skin").toFile()
        val zip = File(dir, "skin_res.zip")
        ZipFile(zip, "1234".toCharArray()).addFile(File(dir, "colors.xml").apply { writeText("<resources/>") },
            ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
        val entry = Robolectric.buildActivity(UiModuleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(zip))).setup().get()
        val dialog = { entry.supportFragmentManager.findFragmentByTag(UnzipPasswordSkinDialog.TAG) as? UnzipPasswordSkinDialog }
        assertTrue(ShellTestSupport.await { dialog()?.view != null })
        assertFalse(entry.isFinishing)

        dialog()!!.requireView().findViewById<View>(R.id.btn_close).performClick()
        assertTrue(entry.isFinishing)
    }

    /** A skin file without a password unzips at once, with the tip, and asks for no password. */
    @Test
    fun plainSkinFileUnzipsWithoutAPassword() {
        val dir = Files.createTempDirectory("skin").toFile()
        val colors = File(dir, "plain.xml").apply { writeText("<resources/>") }
        val zip = File(dir, "skin_res.zip")
        ZipFile(zip).addFile(colors)
        val entry = Robolectric.buildActivity(UiModuleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(zip))).setup().get()
        assertTrue(ShellTestSupport.await { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.dev_copy_sd_resource_tips) })
        assertEquals("<resources/>", File(DarkModePaths.getDataDirPath(entry), "plain.xml").readText())
        assertNull(entry.supportFragmentManager.findFragmentByTag(UnzipPasswordSkinDialog.TAG))
    }
}
