/*
 * Finds URLs in message text and makes only the last match clickable, and only if its host belongs
 * to a set of internal domains read from shared preferences. highlightUrls scans with the regex
 * and hands the last match and its start to bindUrlHighlight. bindUrlHighlight attaches the span,
 * enables LinkMovementMethod and feeds touches to a GestureDetector. A shared BooleanRef lets a
 * long press cancel the click that would follow it. A click opens the URL through JumpUtils and,
 * when message content is given, reports an analytics event.
 */
package com.solrino.im.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.resources.ResIds
import app.shared.AppContextHolder
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.SpUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.chat.DataChatMsgContent
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class ChatUrlHighlightUtils {

    companion object {
        private const val WWW_PREFIX = "www"
        private const val HTTPS_PREFIX = "https://"

        // 正则表达式匹配URL
        private const val URL_PATTERN = "((http[s]{0,1})://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])|(www.[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])"
    }

    // 内部域库
    private var internalDomains: HashSet<String>? = null


    /**
     * Loads the domain set lazily whenever it is null or empty, so an empty stored set is re-read
     * on every call. A domain is normalised by trimming, lowercasing and stripping leading dots;
     * ".Example.com" becomes "example.com", which matches host "m.example.com" but not
     * "badexample.com".
     */
    private fun containsInternalDomain(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false

        if (internalDomains.isNullOrEmpty()) {
            val obj = SpUtils.getData(
                AppContextHolder.getInstance().getContext(),
                "SP_KEY_INTERNAL_DOMAIN",
                HashSet<String>(0)
            )
            // Only a stored HashSet is taken; any other value leaves the set null, so every URL is
            // treated as external.
            if (obj is HashSet<*>) {
                internalDomains = obj as HashSet<String>
            }
        }

        val host = hostOf(url) ?: return false

        internalDomains?.forEach {
            val domain = it.trim().lowercase().trimStart('.')
            if (domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))) {
                return true
            }
        }

        return false
    }

    private fun hostOf(url: String): String? {
        val fullUrl = if (url.startsWith(WWW_PREFIX, ignoreCase = true)) "$HTTPS_PREFIX$url" else url
        return Uri.parse(fullUrl).host?.lowercase()?.takeIf { it.isNotEmpty() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindUrlHighlight(
        context: Context,
        view: TextView,
        lastUrl: String?,
        startIndex: Int,
        spannableString: SpannableStringBuilder,
        content: DataChatMsgContent?
    ) {
        // A null URL or an external one gets no span, listener or movement method, and the text
        // stays plain.
        val finalUrl = if (lastUrl != null && containsInternalDomain(lastUrl)) {
            lastUrl
        } else {
            null
        }

        finalUrl?.let { url ->
            val canClick = Ref.BooleanRef()
            canClick.element = true
            // The range matches the matcher's, because url is the whole matched group starting at
            // startIndex.
            spannableString.setSpan(
                UrlClickableSpan(canClick, context, url, content),
                startIndex,
                startIndex + url.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
            view.movementMethod = LinkMovementMethod.getInstance()
            val gestureDetector = GestureDetector(
                context,
                UrlGestureListener(canClick)
            )
            // Replaces any earlier touch listener on this TextView.
            view.setOnTouchListener { v, event ->
                onTouchForward(gestureDetector, v, event)
            }
        }
    }

    private fun onTouchForward(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning false leaves the event to the TextView and LinkMovementMethod; the detector
        // only observes events to spot long presses.
        return false
    }

    // 高亮URL
    fun highlightUrls(
        context: Context,
        tvMsg: TextView,
        text: CharSequence,
        content: DataChatMsgContent?
    ): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(text)

        val pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannableBuilder)

        var lastUrl: String? = null
        var lastStartIndex = 0

        while (matcher.find()) {
            val s = matcher.group()
            lastUrl = s
            lastStartIndex = matcher.start()
        }

        // Called even with no match; a null lastUrl then adds nothing.
        bindUrlHighlight(context, tvMsg, lastUrl, lastStartIndex, spannableBuilder, content)
        return spannableBuilder
    }

    // A long press turns the link's click off until the next touch starts.
    inner class UrlGestureListener(
        private val canClick: Ref.BooleanRef
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Each new touch re-enables the click, so one long press blocks only its own release.
            canClick.element = true
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            // Makes the click that LinkMovementMethod sends on release a no-op.
            canClick.element = false
        }
    }

    // URL点击事件
    inner class UrlClickableSpan(
        private val canClick: Ref.BooleanRef,
        private val context: Context,
        private val url: String,
        private val content: DataChatMsgContent?
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            if (canClick.element) {
                openUrlFromClick(context, url)
                content?.let { chatContent ->
                    trackUrlClick(context, chatContent.userInfo?.uid, chatContent.msgType, url)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Sets only the colour and skips the default styling, so the link is drawn without an
            // underline.
            ds.color = ResourceUtils2.getColor(ResIds.color.im_color_1EA3E8)
        }
    }

    private fun trackUrlClick(context: Context, user: Long?, messageType: Int?, url: String?) {
        val params: MutableMap<String, String> = HashMap(4)
        // A null uid or type is sent as the string "null", because toString on a nullable value
        // gives that.
        params["user"] = user.toString()
        params["messageType"] = messageType.toString()
        params["imScheme"] = url ?: ""
        Analytics.getInstance().createEvent(context,"relation", "click_tuoke_message").setType("1").setParams(params).report()
    }

    /**
     * 打开URL
     * @param url 要打开的URL
     */
    private fun openUrlFromClick(context: Context, url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        var newUrl: String? = url
        newUrl?.let {
            if (it.startsWith(WWW_PREFIX, ignoreCase = true)) {
                newUrl = "$HTTPS_PREFIX$newUrl"
            }
        }

        JumpUtils.jump(context, newUrl)
    }
}
