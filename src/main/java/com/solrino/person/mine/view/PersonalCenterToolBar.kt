/*
 * Shows a personal-centre toolbar with action icons and a user avatar and nickname block. One
 * shared click listener maps each icon's view id to a ToolBarContract.ToolBarItem and passes that
 * item's ordinal to the callback set through setClickListener. setData fills or hides the user
 * block. setToolBarAlpha fades that block, and setToolBarScanShow shows or hides the scan icon.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.mine.adapters.ToolBarContract
import constant.Constant
import databinding.ToolBarBinding
import listener.SingleClickListener

/**
 *
 * 个人中心工具栏
 */
class PersonalCenterToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    ToolBarContract {

    companion object {
        const val TAG = "PersonalCenterToolBar"
    }


    private var binding: ToolBarBinding?= null

    private val avatarOptions: ImageOptions
    private var clickListener: ((Int)->Unit)? = null

    /**
     * One instance is attached to all four icons; ids not listed in the when are ignored, and
     * nothing is sent until setClickListener has been called.
     */
    private val iconClickListener =  object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.iv_setting_personal_center -> {
                    // The callback receives the enum ordinal, so the number each action produces
                    // depends on the declaration order of ToolBarItem.
                    clickListener?.invoke(ToolBarContract.ToolBarItem.Setting.ordinal)
                }
                R.id.iv_service_personal_center -> {
                    clickListener?.invoke(ToolBarContract.ToolBarItem.MyCustomerService.ordinal)
                }
                R.id.iv_scan_personal_center -> {
                    clickListener?.invoke(ToolBarContract.ToolBarItem.ScanCode.ordinal)
                }
                R.id.iv_search_personal_center -> {
                    clickListener?.invoke(ToolBarContract.ToolBarItem.Search.ordinal)
                }
            }
        }
    }

    init {
        binding = ToolBarBinding.inflate(LayoutInflater.from(context),this)
        // Avatar requests use size 18 and show the default avatar as a placeholder.
        avatarOptions = ImageOptions.create().avatarSize(18).placeholder(Constant.DEFAULT_ME_AVATAR)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.ivSetting?.setOnClickListener(iconClickListener)
        binding?.ivService?.setOnClickListener(iconClickListener)
        binding?.ivScan?.setOnClickListener(iconClickListener)
        binding?.ivSearch?.setOnClickListener(iconClickListener)
    }

    override fun setData(login: DataLogin?) {
        if (login == null) {
            // A null login hides the avatar and nickname block without clearing what it last
            // showed.
            binding?.llUserInfo?.visibility = View.GONE
            return
        }
        binding?.llUserInfo?.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(binding?.ivAvatar, login.headPortraitUrl, avatarOptions)
        binding?.tvNickname?.text = login.nickname
    }

    override fun setClickListener(listener: (Int)->Unit) {
        clickListener = listener
    }

    fun setToolBarAlpha(alpha: Float) {
        // Only the user info block fades; the action icons keep full opacity.
        binding?.llUserInfo?.alpha = alpha
    }
    fun setToolBarScanShow(visible:Boolean){
        binding?.ivScan?.visibility = if (visible) View.VISIBLE else View.GONE

    }

}
