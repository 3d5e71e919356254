/*
 * A ConstraintLayout card that shows a membership promotion described by a DataOpenMemberText.
 * Construction inflates the binding, applies the theme variant, fixes image sizes by variant and
 * installs a click listener that forwards to the lambda stored by setOnClickListener. setData then
 * either hides the card on null or loads three images, the title, an optional description and text
 * colours. It ends by reporting a guide-show analytics event when setGuideEnabled(true) was called
 * beforehand.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.utils.isPromotionTypeOne
import com.solrino.basemodule.utils.isPromotionTypeTwo
import com.solrino.common.analytics.Analytics
import com.solrino.data.person.DataOpenMemberText
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker

import person.binding.MemberViewThemeBinding
import personal.layout.PersonalLayoutHelper

import app.core.ServiceLocator
import listener.ViewClickListener
import logging.Logger2

import java.util.HashMap

public class PersonalMemberViewTheme @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    /**
     * Set once during construction; every read goes through safe calls and as? casts, so a view of
     * an unexpected type is simply skipped.
     */
    private var binding: MemberViewThemeBinding? = null

    private var memberText: DataOpenMemberText? = null
    /**
     * Pixel sizes handed to the image loader in setData; init sets them from the theme variant and
     * nothing changes them afterwards.
     */
    private var backgroundWidth: Int = 0
    private var backgroundHeight: Int = 0
    private var buttonWidth: Int = 0
    private var buttonHeight: Int = 0
    private val hostContext: Context = mContext
    private var guideEnabled = false

    /**
     * Inflation must come before init, because init passes the bound views to layoutCoverViews.
     */
    init {
        binding = MemberViewThemeBinding.inflate(LayoutInflater.from(mContext), this)
        binding?.run {
            setTheme(ThemeVariantHelper.getThemeVariant())
        }
        init(mContext)
    }

    private fun init(mContext: Context) {
        // clickAction is read at tap time, so a lambda stored later through setOnClickListener
        // still takes effect; with none stored, a tap does nothing.
        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                clickAction?.invoke()
            }
        })

        if (ThemeVariantHelper.getThemeVariant() == "normal") {
            // Width is the screen width less dip2px(20f); for example, 1080 and a dip2px result of
            // 60 give 1020, and the height follows from the helper's aspect ratio.
            backgroundWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 20f)
            backgroundHeight =
                DensityUtils.calcHeightByRatio(
                    PersonalLayoutHelper
                        .instance.aspectRatio,
                    backgroundWidth
                )
                    .toInt()

            buttonWidth = PersonalLayoutHelper.instance.cardWidth
            buttonHeight = PersonalLayoutHelper.instance.cardHeight
        } else {
            // Any variant other than "normal" uses these fixed sizes, which do not depend on the
            // screen width.
            backgroundWidth = 327
            backgroundHeight = 58

            buttonWidth = 88
            buttonHeight = 58
        }

        // The shared helper lays out the cover views only when the status checker's is14() holds.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.instance.layoutCoverViews(
                binding?.imageView,
                binding?.avatarView,
                binding?.titleText
            )
        }
    }

    private var clickAction: (() -> Unit)? = null

    /**
     * Returns the account held by the located account service, or null when it holds none.
     */
    private fun getDataLogin(): DataLogin? {
        val accountService = ServiceLocator.getInstance().getAccountService()
        return if (accountService.account != null) accountService.account else null
    }

    /**
     * Reports an event under the given page category and action with the given id and parameters,
     * using the context passed to the constructor.
     */
    fun trackEvent(
        category: String?,
        action: String?,
        eventId: String?,
        params: HashMap<String, String>?
    ) {
        Analytics.getInstance().page(
            hostContext, category, action
        ).eventId(eventId).params(params).report()
    }

    /**
     * Read only inside trackGuideShow, so it must be set before setData for the show event to be
     * reported.
     */
    fun setGuideEnabled(enabled: Boolean) {
        this.guideEnabled = enabled
    }

    /**
     * A null argument hides the whole card and skips loading and tracking. Any other value shows
     * the card and is kept in memberText for trackGuideShow.
     */
    fun setData(dataOpenMemberText: DataOpenMemberText?) {
        if (dataOpenMemberText == null) {
            setVisibility(View.GONE)
            return
        }

        setVisibility(View.VISIBLE)

        memberText = dataOpenMemberText

        // A transparent placeholder stands in for each of the three images until it loads.
        var setImagePlaceholder: Int = R.drawable.transparent

        var backgroundOptions =
            ImageOptions.create().placeholder(setImagePlaceholder)
                .widthAndHeight(backgroundWidth, backgroundHeight)

        var readImageOptions =
            ImageOptions.create().placeholder(setImagePlaceholder)
                .widthAndHeight(58, 58)

        var buttonOptions =
            ImageOptions.create().placeholder(setImagePlaceholder)
                .widthAndHeight(buttonWidth, buttonHeight)

        // The background picture goes into avatarView and the button picture into imageView, each
        // at its precomputed size; the head icon goes into readImage at a fixed 58 by 58.
        ImageLoader2.getInstance().display(binding?.avatarView as? ImageView, memberText?.backgroundPic, backgroundOptions)

        ImageLoader2.getInstance().display(binding?.imageView as? ImageView, memberText?.buttonPic, buttonOptions)

        ImageLoader2.getInstance().display(binding?.readImage as? ImageView, memberText?.headIconPic, readImageOptions)

        (binding?.titleText as? TextView)?.let {
            it.setText(memberText?.title)
        }

        val description = dataOpenMemberText.description

        // The description view is shown for any non-null description, an empty string included.
        if (description != null) {
            (binding?.titleDescribeText as? TextView)?.let {
                it.setText(description)
            }

            binding?.titleDescribeText.show()

        } else {
            binding?.titleDescribeText.setGone()
        }

        // Both texts take descriptionColor. Color.parseColor throws on a null or unparseable
        // value, and the catch then gives both texts R.color.color_FF8383 and logs the raw value.
        try {
            (binding?.titleText as? TextView)?.let {
                it.setTextColor(Color.parseColor(memberText?.descriptionColor))
            }
            (binding?.titleDescribeText as? TextView)?.let {
                it.setTextColor(Color.parseColor(memberText?.descriptionColor))
            }
        } catch (e: Exception) {

            (binding?.titleText as? TextView)?.let {
                it.setTextColor(ResourceUtils2.getColor(R.color.color_FF8383))
            }
            (binding?.titleDescribeText as? TextView)?.let {
                it.setTextColor(ResourceUtils2.getColor(R.color.color_FF8383))
            }

            Logger2.log(TAG, "descriptionColor = ${memberText?.descriptionColor}")
            e.printStackTrace()
        }

        // Runs last, so memberText is already assigned when trackGuideShow dereferences it.
        trackGuideShow()
    }

    /**
     * Reports nothing unless guideEnabled is true and the promotion type passes one of the two
     * checks. The weekly check runs first, so a type passing both reports the weekly event.
     */
    private fun trackGuideShow() {
        if (guideEnabled) {
            val eventName: String
            if (isPromotionTypeOne(memberText!!.promotionType)) {
                eventName = "weekly_member_guide_show"
            } else if (isPromotionTypeTwo(memberText!!.promotionType)) {
                eventName = "monthly_member_guide_show"
            } else {
                return
            }

            // member_type is added only when an account exists, while type is set to "2" on every
            // report.
            val param = HashMap<String, String>(2)
            getDataLogin()?.let {
                param["member_type"] = "${it.memberType}"
            }
            param["type"] = "2"
            Analytics.getInstance().page(context, "default", eventName).eventId("7").params(
                param
            ).report()
        }
    }

    /**
     * Kotlin-lambda overload that only stores the action. Passing a View.OnClickListener to View's
     * own setOnClickListener would replace the listener installed in init and bypass clickAction.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickAction = listener
    }

    public companion object {
        private val TAG = PersonalMemberViewTheme::class.java.simpleName
    }

}
