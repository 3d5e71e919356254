/*
 * Tab bar with three choices of gift recipient: this account, a followed user and a typed-in user.
 * A click sets mSelectType and then calls the registered function with the new type. Only after
 * that does it restyle the three labels and move the arrow under the chosen one. The init block
 * selects this account before any function can be registered, so that first choice is never
 * reported.
 */
package com.solrino.collect.shell.exchange

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.config.AppResources

/**
 * 礼物兑换-用户选择view
 */
class ShellExchangeSelectUserTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Shared with ShellExchangeSelectUserInfoView, which uses the same values to pick its mode.
     */
    companion object {
        // 选择类型 常量
        const val TYPE_THIS_ACCOUNT = 1    // 本账号
        const val TYPE_FOLLOW_USER = 2     // 关注用户
        const val TYPE_INPUT_USER = 3      // 输入用户
    }

    private var thisAccountView: TextView? = null
    private var followUserView: TextView? = null
    private var inputUserView: TextView? = null
    private var arrowView: ImageView? = null

    private var typeChangeFun: ((type:Int)-> Unit)? = null

    /**
     * Setting true makes the follow and input tabs visible; setting false leaves their visibility
     * as it is.
     */
    var canSend : Boolean = true
    set(value) {
        field = value
        showFollowView()
    }

    /**
     * Public and writable; writing it directly changes no styling and calls no function.
     */
    var mSelectType = TYPE_THIS_ACCOUNT

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            v?.id?.let {
                when (it) {
                    AppResources.IdRes.tv_this_account -> {
                        updateTypeSelect(TYPE_THIS_ACCOUNT)
                    }

                    AppResources.IdRes.tv_follow_user -> {
                        updateTypeSelect(TYPE_FOLLOW_USER)
                    }

                    AppResources.IdRes.tv_input_user -> {
                        updateTypeSelect(TYPE_INPUT_USER)
                    }
                }
            }
        }
    }


    init {
        val view = LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.shell_exchange_select_user_top, this, true)
        initView(view)
        initListenr()
        updateTypeSelect(TYPE_THIS_ACCOUNT)
    }


    private fun initListenr() {
        // 为每个TextView设置点击监听器
        thisAccountView?.setOnClickListener(clickListener)
        followUserView?.setOnClickListener(clickListener)
        inputUserView?.setOnClickListener(clickListener)
    }

    private fun initView(view: View) {
        thisAccountView = view.findViewById(AppResources.IdRes.tv_this_account)
        followUserView = view.findViewById(AppResources.IdRes.tv_follow_user)
        inputUserView = view.findViewById(AppResources.IdRes.tv_input_user)
        arrowView = view.findViewById(AppResources.IdRes.iv_arrow)
    }

    /**
     * The function is called before styling, and also for a click on the tab that is already
     * selected; an unknown type puts the arrow under the first tab.
     */
    private fun updateTypeSelect(type: Int) {
        mSelectType = type
        typeChangeFun?.invoke(mSelectType)
        styleTextView(this.thisAccountView, type == TYPE_THIS_ACCOUNT)
        styleTextView(this.followUserView, type == TYPE_FOLLOW_USER)
        styleTextView(this.inputUserView, type == TYPE_INPUT_USER)

        when (type) {
            TYPE_THIS_ACCOUNT -> moveArrowUnderView(thisAccountView)
            TYPE_FOLLOW_USER -> moveArrowUnderView(followUserView)
            TYPE_INPUT_USER -> moveArrowUnderView(inputUserView)
            else -> moveArrowUnderView(thisAccountView)
        }
    }


    /**
     * 移动箭头到指定TextView下方
     */
    private fun moveArrowUnderView(targetView: TextView?) {
        // Pins both sides of the arrow to the target, which centres it horizontally under that
        // label; setting the params again makes the new constraints take effect.
        targetView?.let { target ->
            arrowView?.let { arrow ->
                val layoutParams = arrow.layoutParams
                if (layoutParams is LayoutParams) {
                    layoutParams.startToStart = target.id
                    layoutParams.endToEnd = target.id
                    arrow.layoutParams = layoutParams
                }
            }
        }
    }




    /**
     * The selected label is 15sp in the darker color and the others are 13sp in the lighter one.
     */
    private fun styleTextView(textView: TextView?, isSelected: Boolean) {
        textView?.let {
            if (isSelected) {
                // 选中状态：字体大小较大，颜色加深
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                it.setTextColor(ResourcesCompat.getColor(it.resources, AppResources.ColorRes.color_27292B, null))
            } else {
                // 未选中状态：字体大小较小，颜色稍浅
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                it.setTextColor(ResourcesCompat.getColor(it.resources, AppResources.ColorRes.color_989A9B, null))
            }
        }
    }


    private fun showFollowView() {
        if(canSend) {
            followUserView?.visibility = View.VISIBLE
            inputUserView?.visibility = View.VISIBLE
        }
    }

    private fun setFunUpdateTypeChange(fun1:(type:Int)->Unit){
        typeChangeFun = fun1
    }

    /**
     * Replaces any earlier function; from then on every tab click calls it with the chosen type.
     */
    fun setCallbackFun(fun1:(type:Int)->Unit){
        setFunUpdateTypeChange(fun1)
    }
}
