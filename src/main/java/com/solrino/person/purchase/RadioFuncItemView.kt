/*
 * Renders one radio drama role row whose layout depends on whether the response carries a positive
 * role id. The constructor inflates the row and caches its child views once. setData then fills
 * them, wires the role jump listener and adjusts the name's margins, and it can be called again to
 * rebind the same view. Root clicks are forwarded to rootViewOnClickListener, which is read at
 * click time.
 */
package com.solrino.person.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.data.radio.DataDramaRoleResp
import com.solrino.person.R
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 广播剧角色item
 * 无角色时只展示名称
 */
class RadioFuncItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var bgView: View? = null
    private var roleImageView: ImageView? = null
    private var roleNameView: TextView? = null
    private var hotNumView: TextView? = null
    private var divideView: View? = null

    /**
     * Read on each click of the row itself, so it may be assigned before or after setData, but the
     * row's click handler is only installed by setData.
     */
    var rootViewOnClickListener: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_radio_func, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // Before the view is attached, rootView is this view itself, so these lookups search the
        // freshly inflated layout.
        bgView = rootView.findViewById(R.id.view_bg)
        roleImageView = rootView.findViewById(R.id.iv_role)
        roleNameView = rootView.findViewById(R.id.tv_role)
        hotNumView = rootView.findViewById(R.id.tv_hot_num)
        divideView = rootView.findViewById(R.id.v_divide)
    }

    fun setData(resp: DataDramaRoleResp?) {
        // A null response leaves whatever an earlier call bound still on screen.
        if (resp == null) {
            return
        }
        // One listener is shared by the avatar, the popularity count and, for real roles, the
        // name, so all three open the same role detail.
        val listener = RoleClickListener(context, resp.id)
        hotNumView?.setOnClickListener(listener)
        roleImageView?.setOnClickListener(listener)
        roleNameView?.text = resp.name
        setOnClickListener {
            rootViewOnClickListener?.invoke()
        }

        // The name's margins are rewritten on every call, so both branches set all three margins
        // rather than relying on earlier values.
        val layoutParams = roleNameView?.layoutParams as LayoutParams
        // Only a positive id counts as a role; 0 or a negative id shows the name alone.
        if (resp.id > 0) {
            // 有角色
            bgView?.visibility = View.VISIBLE
            roleImageView?.visibility = View.VISIBLE
            hotNumView?.visibility = View.VISIBLE
            roleNameView?.setOnClickListener(listener)
            hotNumView?.text = NumberFormatUtils.formatCountLocaleNoBigTier(resp.popularityValue)
            ImageLoader2.instance().load(
                roleImageView, resp.headUrl, ImageOptions.defaults()
                    .size(40, 40)
                    .placeholder(R.drawable.bg_placeholder_375_212)
            )

            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = DensityUtils.dpIntToPx(7)
        } else {
            // 无角色
            bgView?.visibility = View.GONE
            roleImageView?.visibility = View.GONE
            hotNumView?.visibility = View.GONE
            // Clearing the listener matters when a row that showed a role is rebound to one
            // without.
            roleNameView?.setOnClickListener(null)

            // Without the avatar, the name gets 12dp top and bottom and 10dp left, against 0, 0
            // and 7dp when a role is shown.
            layoutParams.topMargin = DensityUtils.dpIntToPx(12)
            layoutParams.bottomMargin = DensityUtils.dpIntToPx(12)
            layoutParams.leftMargin = DensityUtils.dpIntToPx(10)
        }
        // Reassigning the params makes the changed margins take effect in the next layout.
        roleNameView?.layoutParams = layoutParams
    }

    fun setDivideVisibility(visibility: Int) {
        divideView?.visibility = visibility
    }

    private class RoleClickListener(private val contextRef: Context?, private val roleId: Long?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // A null role id is sent as 0.
            JumpServiceHub.instance.radioJumpService.jumpToRadioDetail(contextRef, roleId ?: 0L)
        }
    }

}
