/*
 * Draws a row of three mode tabs for choosing the exchange target (own account, follow user, typed
 * user) and moves an arrow under the chosen one. A tap runs selectType, which stores the type and
 * passes it to the function set through setCallbackFun. It then restyles all three tabs and
 * re-anchors the arrow. The type constants defined here are the ones the info view switches on.
 */
package com.solrino.person.shell.exchange

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.solrino.person.R
import listener.ViewClickListener
import kotlin.jvm.JvmOverloads

class ShellExchangeSelectUserTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var tvThisAccount: TextView? = null
    private var tvFollowUser: TextView? = null
    private var tvInputUser: TextView? = null
    private var ivArrow: ImageView? = null
    private var funUpdateTypeChange : ((Int) -> Unit)? = null

    /**
     * Starts as own account. Init selects it again before any callback can be registered, so that
     * first selection notifies nobody.
     */
    private var selectedType = TYPE_THIS_ACCOUNT;

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            v?.run {
                when (v.id) {
                    R.id.tv_this_account -> {
                        selectType(TYPE_THIS_ACCOUNT)

                    }

                    R.id.tv_follow_user -> {
                        selectType(TYPE_FOLLOW_USER)
                    }

                    R.id.tv_input_user -> {
                        selectType(TYPE_INPUT_USER)
                    }
                }
            }
        }
    }

    /**
     * Setting true makes the follow and input tabs visible. Setting false leaves their visibility
     * unchanged.
     */
    var canSend: Boolean = true
        set(value) {
            field = value;
            showFollowAndInputTexts()
        }


    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.shell_exchange_select_user_top, this, true)
        bindViews(view)
        bindClicks()

        selectType(TYPE_THIS_ACCOUNT)

    }

    private fun showFollowAndInputTexts() {
        if (canSend) {
            tvFollowUser?.visibility = VISIBLE
            tvInputUser?.visibility = VISIBLE
        }
    }


    private fun bindViews(view: View) {
        tvThisAccount = view.findViewById(R.id.tv_this_account)
        tvFollowUser = view.findViewById(R.id.tv_follow_user)
        tvInputUser = view.findViewById(R.id.tv_input_user)
        ivArrow = view.findViewById(R.id.iv_arrow)
    }

    private fun bindClicks() {
        tvThisAccount?.setOnClickListener(clickListener)
        tvFollowUser?.setOnClickListener(clickListener)
        tvInputUser?.setOnClickListener(clickListener)
    }


    /**
     * The callback runs before the tabs are restyled, and only when one is registered. The arrow
     * goes under the follow or input tab for those types, and under the own-account tab for any
     * other value.
     */
    private fun selectType(type: Int) {
        selectedType = type;
        funUpdateTypeChange?.invoke(type)

        styleText(tvThisAccount, type == TYPE_THIS_ACCOUNT)
        styleText(tvFollowUser, type == TYPE_FOLLOW_USER)
        styleText(tvInputUser, type == TYPE_INPUT_USER)

        when (type) {
            TYPE_FOLLOW_USER -> {
                alignArrowTo(tvFollowUser)

            }

            TYPE_INPUT_USER -> {
                alignArrowTo(tvInputUser)
            }

            else -> {
                alignArrowTo(tvThisAccount)
            }
        }
    }

    /**
     * The selected tab gets 15sp text in color_27292B, and the others get 13sp text in
     * color_989A9B.
     */
    private fun styleText(tv: TextView?, select: Boolean) {
        tv?.run {
            if (select) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(ResourcesCompat.getColor(resources, R.color.color_27292B, null))
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(ResourcesCompat.getColor(resources, R.color.color_989A9B, null))
            }
        }
    }

    /**
     * Pins the arrow's start and end to the tab's id, which centers the arrow under that tab in a
     * ConstraintLayout. Nothing happens if the tab is missing or the arrow's params are not
     * ConstraintLayout params. Assigning layoutParams back makes the change take effect.
     */
    private fun alignArrowTo(tv: TextView?) {
        val id = tv?.id ?: return
        ivArrow?.run {
            val layoutParams = layoutParams as? ConstraintLayout.LayoutParams ?: return
            layoutParams.startToStart = id
            layoutParams.endToEnd = id
            this.layoutParams = layoutParams
        }
    }

    private fun setFunUpdateTypeChange(funUpdateTypeChange: (Int) -> Unit) {
        this.funUpdateTypeChange = funUpdateTypeChange;
    }

    /**
     * Setting this only changes the stored type; the tabs, the arrow and the callback are left as
     * they were.
     */
    var mSelectType: Int
        get() =
            selectedType


        set(value) {
            selectedType = value
        }


    companion object {
        //本人账户
        const val TYPE_THIS_ACCOUNT = 1


        //关注用户
        const val TYPE_FOLLOW_USER = 2

        //输入用户
        const val TYPE_INPUT_USER = 3
    }

    /**
     * Replaces any earlier function, so only one listener is kept.
     */
    fun setCallbackFun(fun1: (Int) -> Unit) {
        setFunUpdateTypeChange(fun1);
    }
}
