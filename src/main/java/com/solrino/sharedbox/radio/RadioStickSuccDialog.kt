/*
 * Shows a confirmation dialog after a title is played or collected, reusing RadioDialog's layout
 * with rounded corners and a restyled right button. bizType picks between the after-play and
 * after-collect texts. The left button opens the collection list and reports an analytics event
 * with the radio and set ids. entryKey goes to the base class, so a checked box is saved under it
 * on dismiss.
 */
package com.solrino.sharedbox.radio

import android.content.Context
import android.os.Bundle
import android.view.View
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.ui.round.RCRelativeLayout
import java.util.HashMap
import listener.ViewClickListener
import app.config2.ResourceIds
import app.jump.JumpServiceHub
import app.core.ServiceLocator
import ui.util.applyBackgroundStyle

/**
 * 追剧弹窗.
 */
class RadioStickSuccDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = ResourceIds.style.customDialog,
    private val entryKey: String,
    private val bizType: Int,
    private val radioId: Long,
    private val radioSetId: Long,
    private val nowPageName: String,
) : RadioDialog(context, themeResId, entryKey) {
    companion object {
        const val PREF_NOT_SHOW_STICK_HINT = "NOT_SHOW_STICK_SUCC_HINT"
        const val DEFAULT_INDEX = 0
        /**
         * Passed as the page name when opening the collection list.
         */
        const val MAIN_COLLECTION_PAGE_NAME = "main_collection"
    }

    override fun onCreate(saveMeteInstanceState: Bundle?) {
        // super.onCreate must run first: it binds leftButton and rightButton, and without it both
        // stay null and the styling below is skipped.
        super.onCreate(saveMeteInstanceState)
        val cl = contentView
        // The 9dp corner radius applies only when the inflated root is an RCRelativeLayout.
        if (cl is RCRelativeLayout) {
            cl.setRadius(DensityUtils.dip2px(context, 9f))
        }
        leftButton?.setBackgroundResource(ResourceIds.drawable.selector_rect_pressed_gray_btn)
        rightButton?.let {
            it.setTextColor(ResourceUtils2.getColor(ResourceIds.color.voice_color_voice_detail_favorite_dialog_ok_text_color))
            // For a ScaledBackgroundTextView, the colour set just above is replaced by -1, the
            // Android int for opaque white, drawn on a 22dp-radius background.
            if (it is ScaledBackgroundTextView) {
                it.applyBackgroundStyle(radius = DensityUtils.dpToPx(22), backgroundTheme = ResourceIds.drawable.bg_medium_button_style)
                it.setTextColor(-1)
            }
        }
    }

    fun showStickDialog() {
        val context = getContext()
        // For example, bizType equal to BizType.RADIO_DRAMA.code picks the after-play title and
        // content, and any other value picks the after-collect texts.
        val isRadioType = bizType == BizType.RADIO_DRAMA_SET.code || bizType == BizType.RADIO_DRAMA.code
        val title = context.getString(if (isRadioType) ResourceIds.string.radio_stick_dialog_title_after_play_succeed else ResourceIds.string.radio_stick_dialog_title_collect_succeed)
        val content = context.getString(if (isRadioType) ResourceIds.string.radio_stick_dialog_content_after_play else ResourceIds.string.radio_stick_dialog_content_collect)
        // The builder is attached before show, so onCreate's setupViews sees it. No right listener
        // is given, so the right button only dismisses.
        withBuilder(
            RadioDialogBuilder()
                .withTitle(title)
                .withMessage(content)
                .withCheckBoxText(context.getString(ResourceIds.string.base_common_not_hint))
                .withLeftText(context.getString(ResourceIds.string.radio_stick_dialog_watch))
                .withRightText(context.getString(ResourceIds.string.radio_stick_dialog_ok))
                .withLeftListener(object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        openMainCollection()
                        // Only two entries, the radio id and the set id as strings, go into the
                        // extras of the "consume"/"jump_to_collectionlist" event, with event type
                        // "1" and the current page name.
                        val params = HashMap<String, String>(4)
                        params["radioId"] = radioId.toString()
                        params["radiosetId"] = radioSetId.toString()
                        Analytics.getInstance()
                            .newEvent("consume", "jump_to_collectionlist")
                            .setEventType("1")
                            .setCurrentPage(nowPageName)
                            .setExtras(params)
                            .report()
                    }
                })
        ).show()
    }

    /**
     * 跳转到收藏列表
     */
    private fun openMainCollection() {
        // Opens the collection screen under MAIN_COLLECTION_PAGE_NAME for this dialog's bizType.
        JumpServiceHub.getInstance().appJumpService.openCollection(getContext(), false, 0, MAIN_COLLECTION_PAGE_NAME, bizType)
    }

    /**
     * 跳转到当前登录用户的个人页
     */
    @Suppress("unused")
    private fun stickToAccount() {
        // Returns without navigating when the service locator or the account service is null or
        // has no account. Otherwise it opens that account's profile by uid.
        val account = ServiceLocator.getInstance()?.accountService?.getAccount() ?: return
        JumpServiceHub.getInstance().appJumpService.jumpToProfile(getContext(), account.uid, bizType)
    }
}
