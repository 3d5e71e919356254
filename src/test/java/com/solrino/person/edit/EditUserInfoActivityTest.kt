package com.solrino.person.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.input.CommonInputActivity
import com.solrino.common.view.LiveDialog
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Picks an image for page's chooser as a person does: the gallery entry of the chooser dialog that
 * the page shows, a picked picture, and the crop page's square written back.
 */
internal fun pickImage(page: Activity) {
    ShellTestSupport.await { ShadowDialog.getLatestDialog() is LiveDialog && ShadowDialog.getLatestDialog().isShowing }
    ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(1).performClick()
    ShellTestSupport.settle()
    val shadow = shadowOf(page)
    val pick = shadow.nextStartedActivityForResult.intent
    val picked = File.createTempFile("picked", ".png")
    shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    val crop = shadow.nextStartedActivityForResult.intent
    val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    val square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    FileOutputStream(output.path!!).use { square.compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadow.receiveResult(crop, Activity.RESULT_OK, null)
}

/** The object that the stand-in's object storage (where upload/token sends the app) keeps under key, or null. */
internal fun storedObject(key: String, token: String): ByteArray? {
    val storage = ShellTestSupport.data(ShellTestSupport.get("upload/token?type=1", token))!!.get("ctep").asString
    val reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("$storage/$key")).build(), HttpResponse.BodyHandlers.ofByteArray())
    return if (reply.statusCode() == 200) reply.body() else null
}

/** The profile editor as the mine tab's "Edit profile" opens it, with the signed-in user from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest : BackendTest() {

    private fun nickname(token: String) = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!.get("nickname").asString

    @Test
    fun editProfileFromTheMineTabShowsTheSignedInUser() {
        val token = ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        val edit = main.findViewById<View>(R.id.personalInfoCardView).findViewById<View>(R.id.editor_tv)
        ShellTestSupport.await { edit.isShown }

        edit.performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(EditUserInfoActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EditUserInfoActivity::class.java, intent).setup().visible().get()
        val root = page.window.decorView
        ShellTestSupport.await { "Reads before bed." in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), nickname(token) in texts)
        assertTrue(texts.toString(), "Reads before bed." in texts)
    }

    /** The nickname row's input: a blank name is refused and the page stays; a name is kept by the stand-in. */
    @Test
    fun nicknameIsSavedAndABlankOneRefused() {
        val token = ShellTestSupport.signIn()
        val before = nickname(token)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        ShellTestSupport.settle()
        edit.findViewById<View>(R.id.nickname).performClick()
        val input = Robolectric.buildActivity(CommonInputActivity::class.java, ShellTestSupport.nextStarted()!!).setup().visible().get()
        val text = input.findViewById<EditText>(R.id.content_et)
        val save = input.findViewById<View>(R.id.tv_right)
        assertTrue(save.isShown)

        text.setText("  ")
        save.performClick()
        ShellTestSupport.settle()
        assertFalse(input.isFinishing)
        assertEquals(before, nickname(token))

        text.setText("Lin Yue Two")
        save.performClick()
        assertTrue(ShellTestSupport.await { nickname(token) == "Lin Yue Two" })
    }

    /** The signature row's input: a new signature is kept by the stand-in and shows on the editor's row on return. */
    @Test
    fun signatureIsSavedAndShownOnReturn() {
        val token = ShellTestSupport.signIn()
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        ShellTestSupport.settle()
        edit.findViewById<View>(R.id.user_sign).performClick()
        val input = Robolectric.buildActivity(CommonInputActivity::class.java, ShellTestSupport.nextStarted()!!).setup().visible().get()

        input.findViewById<EditText>(R.id.content_et).setText("Writes at dawn.")
        input.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(ShellTestSupport.await { input.isFinishing })
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        assertEquals("Writes at dawn.", me.get("introduction").asString)
        assertTrue(ShellTestSupport.await { "Writes at dawn." in ShellTestSupport.texts(edit.findViewById(R.id.user_sign)) })
    }

    /**
     * The avatar row: the picked square goes up to the object storage that upload/token names (by host
     * name, so the OSS client sends it) and the stored key becomes the user's avatar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowLiteralAddressUtils::class])
    fun avatarIsUploadedAndBecomesTheUsersAvatar() {
        val token = ShellTestSupport.signIn()
        val before = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!.get("headPortraitUrl").asString
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        ShellTestSupport.settle()
        edit.findViewById<View>(R.id.avatar).performClick()
        pickImage(edit)

        val avatar = { ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!.get("headPortraitUrl").asString }
        assertTrue(ShellTestSupport.await { avatar() != before })
        assertTrue(avatar(), avatar().endsWith(".png"))
        assertTrue(storedObject(avatar(), token)!!.isNotEmpty())
    }
}
