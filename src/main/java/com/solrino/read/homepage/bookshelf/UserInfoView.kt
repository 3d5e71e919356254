/*
 * Shows either a visitor entry or the signed-in user's avatar and nickname in the bookshelf
 * header, choosing by the login state from LoginInfoManager on each setUserInfo call. The layout
 * is inflated into this ConstraintLayout and bound during construction, because every view field
 * is lateinit. A single throttled click listener, keyed by view id, handles both the visitor
 * container and the recharge text.
 */
package com.solrino.read.homepage.bookshelf

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.ThrottledClickListener
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.read.view.CHAvatarImageView
import reader.R
import app.jump.JumpServiceHub

class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object{

        /**
         * Passed as the "intent_type" extra when opening the member recharge route.
         */
        const val LAYOUT_TWO = 2

        const val LAYOUT_ONE = 1
    }
    private lateinit var mClVisitorContainer: ConstraintLayout
    private lateinit var avatarImageView: CHAvatarImageView
    private lateinit var mTvUserName: AppCompatTextView
    private lateinit var mIvArrowUserInfo: AppCompatImageView
    private lateinit var tvCurrency: AppCompatTextView
    private lateinit var mTvRechargeCurrency: AppCompatTextView

    private val visitorClickListener: VisitorClickListener = VisitorClickListener(context)


    init {
        // Using this as the root attaches the layout's views directly into this ConstraintLayout,
        // so bindViews can find them through the returned view.
        val view = inflate(context, R.layout.view_user_book_shelf, this)
        bindViews(view)
    }

    private fun hideUserInfo(){
        avatarImageView.visibility = View.GONE
        mTvUserName.visibility = View.GONE
        mIvArrowUserInfo.visibility = View.GONE
    }

    private fun bindViews(view: View) {
        avatarImageView = view.findViewById(R.id.iv_header)
        mTvUserName = view.findViewById(R.id.tv_user_name)
        mIvArrowUserInfo = view.findViewById(R.id.iv_arrow_user_info)
        tvCurrency = view.findViewById(R.id.tv_currency)
        mTvRechargeCurrency = view.findViewById(R.id.recharge_currency)
        mClVisitorContainer = view.findViewById(R.id.visitor_container)
    }

    private fun showUserInfo() {
        avatarImageView.visibility = View.VISIBLE
        mTvUserName.visibility = View.VISIBLE
        mIvArrowUserInfo.visibility = View.VISIBLE
    }

    /**
     * The login state comes from LoginInfoManager, not from loginInfo. When signed out, loginInfo
     * is ignored, the visitor container shows and the user info is hidden. When signed in, the
     * avatar and nickname come from loginInfo and receive null if it is null.
     */
    fun setUserInfo(loginInfo: DataLogin?) {
        val isLogin = LoginInfoManager.getInstance().isLogin
        if (!isLogin) {
            mClVisitorContainer.visibility = View.VISIBLE
            hideUserInfo()
            // The same listener instance is attached on every signed-out call, so repeated calls
            // just set it again.
            mClVisitorContainer.setOnClickListener(visitorClickListener)
            return
        }
        mClVisitorContainer.visibility = View.GONE
        showUserInfo()
        avatarImageView.setData(loginInfo?.headPortraitUrl)
        mTvUserName.text = loginInfo?.nickname
        mTvRechargeCurrency.setOnClickListener(visitorClickListener)
    }

    class VisitorClickListener(private val context: Context) : ThrottledClickListener() {
        override fun onNotLoggedIn(view: View?) {
            // The visitor container opens the permission screen without finishing anything extra.
            // The recharge text opens the member recharge route with LAYOUT_TWO as its intent
            // type.
            when (view?.id) {
                R.id.visitor_container -> {
                    JumpServiceHub.getInstance().appJumpService.jumpToPermission(context as Activity, false)
                }
                R.id.recharge_currency -> {
                    ARouter.getInstance().build("/ch/memberRecharge")
                        .withInt("intent_type", LAYOUT_TWO)
                        .navigation()
                }
            }
        }
    }
}
