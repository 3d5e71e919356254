/*
 * Shows a membership promotion banner built from a DataOpenMemberText. It loads three images, sets
 * the title and description, and colours both texts with one colour sent by the server, using a
 * fixed colour if that value fails to parse. When reporting is enabled, each setData call that
 * receives data may send a "guide show" analytics event. setShouldReport must be called before
 * setData for that call's event to be considered. Taps on the view run the callback passed to
 * setOnClickListener(() -> Unit), which is a different overload from View.setOnClickListener.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import click.BaseClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2 as StringResources
import com.solrino.basemodule.utils.isPromotionTypeOne
import com.solrino.basemodule.utils.isPromotionTypeTwo
import com.solrino.common.analytics.Analytics as AnalyticsEvent
import com.solrino.data.person.DataOpenMemberText
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.mine.adapters.MemberReadContract
import app.core.ServiceLocator
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import databinding.PersonalMemberReadBinding
import log.LogUtils

class PersonalMemberViewRead @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), MemberReadContract {
    
    companion object {
        private val TAG = PersonalMemberViewRead::class.java.simpleName
    }
    
    private var unitCount = 0
    private var unitIndex = 0
    /**
     * Holds the data from the most recent non-null setData call. reportMemberGuideShow reads it
     * with !!, which relies on setData assigning it before the report runs.
     */
    private var memberText: DataOpenMemberText? = null
    private var onClickAction: (() -> Unit)? = null
    /**
     * Starts as false, so no show event is sent until setShouldReport(true) is called.
     */
    private var shouldReport = false
    private var binding: PersonalMemberReadBinding? = null
    
    init {
        binding = PersonalMemberReadBinding.inflate(LayoutInflater.from(context), this)
        initClickListener(mContext)
    }
    
    /**
     * The event name depends on the promotion type, and a type that matches neither check returns
     * without sending anything. member_type is added only when an account is logged in. The event
     * always carries type "2" in its params and "7" in withType.
     */
    private fun reportMemberGuideShow() {
        if (shouldReport) {
            val eventType = when {
                isPromotionTypeOne(memberText!!.getPromotionType()) -> "weekly_member_guide_show"
                isPromotionTypeTwo(memberText!!.getPromotionType()) -> "monthly_member_guide_show"
                else -> return
            }
            // A capacity of 2 matches the map's maximum of two entries.
            val eventMap = HashMap<String, String>(2)
            val login = getDataLogin()
            if (login != null) {
                eventMap["member_type"] = login.memberType.toString()
            }
            eventMap["type"] = "2"
            AnalyticsEvent.getInstance().event(context, "default", eventType).withType("7").withParams(eventMap).commit()
        }
    }
    
    private fun getDataLogin(): DataLogin? =
        ServiceLocator.getInstance().getAccountService().getAccount()
    
    /**
     * Passes every argument to the analytics builder unchanged, including nulls.
     */
    fun trackEvent(
        pageName: String?,
        eventType: String?,
        trackData: String?,
        eventMap: HashMap<String, String>?
    ) {
        AnalyticsEvent.getInstance().event(mContext, pageName, eventType).withType(trackData).withParams(eventMap).commit()
    }
    
    override fun setData(data: DataOpenMemberText?) {
        // Null data hides the view and returns early. The previous memberText and the images
        // already loaded stay as they were.
        if (data == null) {
            this.visibility = GONE
            return
        }
        this.visibility = View.VISIBLE
        memberText = data
        // Each image gets a transparent placeholder and a fixed width and height, so a slot shows
        // nothing until its picture loads.
        val bgImgOptions = ImageOptions.create().placeholder(R.drawable.transparent).widthAndHeight(327, 58)
        val headImgOptions = ImageOptions.create().placeholder(R.drawable.transparent).widthAndHeight(58, 58)
        val buttonImgOptions = ImageOptions.create().placeholder(R.drawable.transparent).widthAndHeight(88, 58)
        val imageLoader = ImageLoader.getInstance()
        imageLoader.display(binding?.bgImage, memberText?.getBackgroundPic(), bgImgOptions)
        imageLoader.display(binding?.buttonImage, memberText?.getButtonPic(), buttonImgOptions)
        imageLoader.display(binding?.headIcon, memberText?.getHeadIconPic(), headImgOptions)
        binding?.titleText?.text = memberText?.getTitle()
        val description = memberText?.getDescription()
        // A missing description hides the description view, so text from an earlier call is not
        // left on screen.
        if (description != null) {
            binding?.descText?.text = description
            binding?.descText.show()
        } else {
            binding?.descText.setGone()
        }
        try {
            // The title and the description both use the description colour. Color.parseColor
            // throws on a malformed or missing string, and the catch below handles that case.
            binding?.titleText?.setTextColor(Color.parseColor(memberText?.getDescriptionColor()))
            binding?.descText?.setTextColor(Color.parseColor(memberText?.getDescriptionColor()))
        } catch (e: Exception) {
            // Fall back to the default color when the server color cannot be parsed
            binding?.titleText?.setTextColor(StringResources.getColor(R.color.color_FF8383))
            binding?.descText?.setTextColor(StringResources.getColor(R.color.color_FF8383))
            LogUtils.log(TAG, "descriptionColor = " + memberText?.getDescriptionColor())
            e.printStackTrace()
        }
        // The report runs only after the content is filled in, and it runs again on every non-null
        // setData call while reporting is enabled.
        reportMemberGuideShow()
    }
    
    private fun initClickListener(context: Context?) {
        // This call uses View's own setOnClickListener with a listener object, not the lambda
        // overload below. The stored callback is looked up only when a tap happens.
        this.setOnClickListener(object : BaseClickListener() {
            override fun onClickView(v: View) {
                onClickAction?.invoke()
            }
        })
    }
    
    fun setShouldReport(shouldReport: Boolean) {
        this.shouldReport = shouldReport
    }
    
    override fun setOnClickListener(listener: () -> Unit) {
        this.onClickAction = listener
    }
}
