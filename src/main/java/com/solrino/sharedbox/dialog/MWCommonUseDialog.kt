/*
 * Configures a CommonUseDialog with its own horizontal and vertical layouts and with default
 * confirm and cancel backgrounds. When ClientStatusChecker reports is14(), the constructor hides
 * the close button, and both confirm-background setters are redirected to applyConfirmBtnStyle.
 * That method restyles the confirm button through TabStyles with a 22 dp radius and ignores the
 * resource passed in; otherwise the base class handles those setters. The companion factories
 * chain from create to createWithConfirm to createWithCancel to createFull, each filling the next
 * argument with null or View.GONE, and only createFull builds the dialog.
 */
package com.solrino.sharedbox.dialog

import android.content.Context
import android.view.View
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import app.config2.ResourceIds
import ui.util.TabStyles

class MWCommonUseDialog(
    context: Context,
    themeResId: Int = 0,
    customTheme: Int = ResourceIds.Style.customDialog
) : CommonUseDialog(context, themeResId, customTheme) {
    /**
     * Runs after the base constructor, so the overridden setConfirmBtnBg below already applies
     * here. For is14() clients it replaces the pink selector with the TabStyles background.
     */
    init {
        setConfirmBtnBg(ResourceIds.Drawable.lib_selector_btn_bg_pink_alpha_40_sixdp)
        setCancelBtnBg(ResourceIds.Drawable.selector_rect_pressed_gray_btn)
        hideCloseBtnIfVip()
    }

    /**
     * Computed on each read with no backing field. It is null when the confirm view is not a
     * ScaledBackgroundTextView, and then the style call does nothing.
     */
    private val scaledConfirmBtn: ScaledBackgroundTextView?
        get() = confirmBtn as? ScaledBackgroundTextView

    /**
     * Only ever hides the close button and never makes it visible again; it returns the dialog for
     * chaining.
     */
    fun hideCloseBtnIfVip(): MWCommonUseDialog {
        if (ClientStatusChecker.getInstance().is14()) {
            setCloseBtnVisibility(View.GONE)
        }
        return this
    }

    override fun getHorizontalLayoutRes(): Int = ResourceIds.Layout.layout_mw_dialog_horizontal

    override fun getVerticalLayoutRes(): Int = ResourceIds.Layout.layout_mw_dialog_vertical

    /**
     * Forwards all arguments to TabStyles.applyDefaultBackground for the confirm button, and
     * returns the dialog for chaining even when the button could not be styled.
     */
    fun applyConfirmBtnStyle(
        radius: Int = 0,
        strokeBackgroundRes: Int,
        resetPadding: Boolean = true,
        paddingDpHorizontal: Int = -1,
        strokeColor: Int = ResourceIds.Color.color_bg_000000,
        textColor: Int = ResourceIds.Color.color_text_27292B
    ): MWCommonUseDialog {
        scaledConfirmBtn?.let {
            TabStyles.applyDefaultBackground(
                view = it,
                radius = radius,
                strokeBackgroundRes = strokeBackgroundRes,
                resetPadding = resetPadding,
                paddingDpHorizontal = paddingDpHorizontal,
                strokeColor = strokeColor,
                textColor = textColor
            )
        }
        return this
    }

    override fun setConfirmBtnBg(i: Int): CommonUseDialog {
        // For is14() clients the argument i is ignored and the 22 dp rounded style is applied
        // instead; other clients fall through to the base implementation.
        return if (ClientStatusChecker.getInstance().is14()) {
            applyConfirmBtnStyle(
                radius = DensityUtils.dp2px(22),
                strokeBackgroundRes = ResourceIds.Drawable.bg_medium_button_style
            )
            this
        } else {
            super.setConfirmBtnBg(i)!!
        }
    }

    override fun setConfirmBtnBgDrawable(i: Int): CommonUseDialog {
        // Mirrors setConfirmBtnBg, so a drawable set through this entry point is also replaced by
        // the TabStyles style for is14() clients.
        return if (ClientStatusChecker.getInstance().is14()) {
            applyConfirmBtnStyle(
                radius = DensityUtils.dp2px(22),
                strokeBackgroundRes = ResourceIds.Drawable.bg_medium_button_style
            )
            this
        } else {
            super.setConfirmBtnBgDrawable(i)!!
        }
    }

    companion object {
        /**
         * 创建基础弹窗
         *
         * @param context 上下文
         * @param titleResId 标题资源ID
         * @param messageResId 消息资源ID
         * @param confirmTextResId 确认按钮文本资源ID
         * @param cancelTextResId 取消按钮文本资源ID
         * @return MWCommonUseDialog实例
         */
        fun create(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int
        ): MWCommonUseDialog {
            // Passes null, so createFull registers no confirm listener.
            return createWithConfirm(context, titleResId, messageResId, confirmTextResId, cancelTextResId, null)
        }

        /**
         * 创建带确认按钮监听的弹窗
         *
         * @param context 上下文
         * @param titleResId 标题资源ID
         * @param messageResId 消息资源ID
         * @param confirmTextResId 确认按钮文本资源ID
         * @param cancelTextResId 取消按钮文本资源ID
         * @param confirmClickListener 确认按钮点击监听器
         * @return MWCommonUseDialog实例
         */
        fun createWithConfirm(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            confirmClickListener: OnConfirmClickListener?
        ): MWCommonUseDialog {
            // Adds a null cancel listener and delegates.
            return createWithCancel(context, titleResId, messageResId, confirmTextResId, cancelTextResId, confirmClickListener, null)
        }

        /**
         * 创建带所有监听器的弹窗
         *
         * @param context 上下文
         * @param titleResId 标题资源ID
         * @param messageResId 消息资源ID
         * @param confirmTextResId 确认按钮文本资源ID
         * @param cancelTextResId 取消按钮文本资源ID
         * @param confirmClickListener 确认按钮点击监听器
         * @param cancelClickListener 取消按钮点击监听器
         * @return MWCommonUseDialog实例
         */
        fun createWithCancel(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            confirmClickListener: OnConfirmClickListener?,
            cancelClickListener: OnCancelClickListener?
        ): MWCommonUseDialog {
            // Fixes the close button to View.GONE for every dialog built through the shorter
            // factories.
            return createFull(
                context, titleResId, messageResId, confirmTextResId, cancelTextResId,
                View.GONE, confirmClickListener, cancelClickListener, null
            )
        }

        /**
         * 创建完整配置的弹窗
         *
         * @param context 上下文
         * @param titleResId 标题资源ID
         * @param messageResId 消息资源ID
         * @param confirmTextResId 确认按钮文本资源ID
         * @param cancelTextResId 取消按钮文本资源ID
         * @param closeBtnVisibility 关闭按钮可见性
         * @param confirmClickListener 确认按钮点击监听器
         * @param cancelClickListener 取消按钮点击监听器
         * @param closeBtnClickListener 关闭按钮点击监听器
         * @return MWCommonUseDialog实例
         */
        fun createFull(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            confirmTextResId: Int,
            cancelTextResId: Int,
            closeBtnVisibility: Int,
            confirmClickListener: OnConfirmClickListener?,
            cancelClickListener: OnCancelClickListener?,
            closeBtnClickListener: OnCloseBtnClickListener?
        ): MWCommonUseDialog {
            // Resource ids of 0 or below are skipped, so the base dialog's own title, message or
            // button text stays in place; for example, titleResId 0 leaves the title unset.
            return MWCommonUseDialog(context).apply {
                if (titleResId > 0) setTitleIntRes(titleResId)
                if (messageResId > 0) setMessge(messageResId)
                if (confirmTextResId > 0) setConfirmBtnText(confirmTextResId)
                if (cancelTextResId > 0) setCancelBtnText(cancelTextResId)

                // Null listeners are skipped rather than passed on, so no listener set by the base
                // class is replaced with null.
                confirmClickListener?.let { setConfirmClickListener(it) }
                cancelClickListener?.let { setCancelClickListener(it) }
                closeBtnClickListener?.let { setCloseBtnClickListener(it) }

                // Applied last, this replaces the visibility that init chose. On an is14() client,
                // a View.VISIBLE argument therefore shows the close button that hideCloseBtnIfVip
                // hid.
                setCloseBtnVisibility(closeBtnVisibility)
            }
        }
    }
}
