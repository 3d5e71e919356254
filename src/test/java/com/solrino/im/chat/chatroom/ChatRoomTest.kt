package com.solrino.im.chat.chatroom

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import app.config.AppResources
import app.shared.AppConstants
import com.solrino.collect.input.CommonInputActivity
import com.solrino.collect.input.InputConfig
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.google.gson.JsonParser
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.common.activity.ContainerActivity
import com.solrino.data.chat.DataChatRoomInfo
import com.solrino.im.ChatTest
import com.solrino.im.chat.chatroom.delete.DeleteRoomMemberFragment
import com.solrino.im.chat.chatroom.groupchat.GroupChatRoomNameFragment
import com.solrino.im.chat.chatroom.member.AllMemberInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R

/**
 * The chat room pages: only the group chat's room info page (GroupChatRoomInfoActivity, which stays
 * out of the build) opens them, so each is started as that page starts it. The seed's room 30001 is
 * the signed-in reader's (Lin Yue), with Mo Han, Qing Shan and Zhou Ping in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest : ChatTest() {

    private fun open(): Activity = Robolectric.buildActivity(ContainerActivity::class.java,
        ShellTestSupport.nextStarted(ContainerActivity::class.java)).setup().get()

    private fun row(list: RecyclerView, name: String): View? {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { ShellTestSupport.texts(it).contains(name) }
    }

    private fun memberIds(token: String): List<Long> =
        ShellTestSupport.data(ShellTestSupport.get("im/chatroom/members?roomId=30001&page=1&pageSize=20", token))!!
            .getAsJsonArray("members").map { it.asJsonObject.get("uid").asLong }

    /** The owner ticks a member, confirms, and the member is out of the room; back reports the change. */
    @Test
    fun ownerRemovesTheChosenMember() {
        val token = ShellTestSupport.signIn()
        DeleteRoomMemberFragment.startFromContext(RuntimeEnvironment.getApplication(), 30001L)
        val activity = open()
        val list: RecyclerView = activity.findViewById(R.id.swipe_target)
        ShellTestSupport.await { row(list, "Zhou Ping") != null }
        assertTrue(row(list, "Mo Han") != null && row(list, "Qing Shan") != null)
        assertEquals("the owner is not listed", null, row(list, "Lin Yue"))

        row(list, "Mo Han")!!.findViewById<View>(R.id.tv_check_to_delete).performClick()
        val done = activity.findViewById<TextView>(R.id.tv_right)
        assertEquals(activity.getString(R.string.im_delete_room_member_finish_enable, 1), done.text.toString())
        done.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { !memberIds(token).contains(20001L) && row(list, "Mo Han") == null }

        assertEquals(listOf(10001L, 20002L, 10002L), memberIds(token))
        assertEquals(null, row(list, "Mo Han"))
        assertEquals(activity.getString(R.string.im_delete_room_member_finish_disable), done.text.toString())
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** All members in a grid under the member count; a member's cell opens that member's profile. */
    @Test
    fun allMembersShowAndOpenTheirProfiles() {
        ShellTestSupport.signIn()
        AllMemberInfoFragment.start(RuntimeEnvironment.getApplication(), DataChatRoomInfo().apply { id = 30001L })
        val activity = open()
        val title = activity.findViewById<TitleBar>(R.id.tb_title_bar)
        val expected = activity.getString(R.string.im_chat_room_all_member_title) + "(4)"
        ShellTestSupport.await { ShellTestSupport.texts(title).contains(expected) }
        assertTrue(ShellTestSupport.texts(title).toString(), ShellTestSupport.texts(title).contains(expected))

        val list: RecyclerView = activity.findViewById(R.id.rv_chat_room_all_member)
        for (name in listOf("Lin Yue", "Mo Han", "Qing Shan", "Zhou Ping")) {
            assertFalse(name, row(list, name) == null)
        }
        row(list, "Mo Han")!!.performClick()
        assertEquals(20001L, ShellTestSupport.nextStarted()?.getLongExtra("user_id", 0))
    }

    /** The rename page (the input page with the room's name presenter): the owner's new name is the room's. */
    @Test
    fun ownerRenamesTheRoom() {
        val token = ShellTestSupport.signIn()
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        val args = Bundle().apply { putLong(GroupChatRoomNameFragment.KEY_CHAT_ROOM_ID, 30001L) }
        CommonInputActivity.launchWithArguments(origin, InputConfig(GroupChatRoomNameFragment::class.java.name, 1,
            "Room name", "Night Readers", 15), args)
        val page = Robolectric.buildActivity(CommonInputActivity::class.java, shadowOf(origin).nextStartedActivity).setup().get()

        page.findViewById<EditText>(AppResources.id.content_et).setText("Moonlit Readers")
        page.findViewById<View>(AppConstants.Ids.tv_right).performClick()
        ShellTestSupport.await { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val room = ShellTestSupport.data(ShellTestSupport.post("im/chatroom/update", "roomId=30001", token))!!
        assertEquals("Moonlit Readers", room.get("name").asString)
    }
}
