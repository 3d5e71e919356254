/*
 * Account lookups through the service locator that fall back to 0 or false when no account is
 * reachable, plus promotion-type checks and their code strings. Also content decryption that falls
 * back to its input, a network check that can show a toast, and text helpers for line breaks and
 * marquee scrolling. The functions share no state.
 */
@file:JvmName("CommonUtils")

package com.solrino.basemodule.utils

import android.text.TextUtils
import android.widget.TextView
import app.config.AppResources
import app.core.ServiceLocator
import app.shared.AppContextHolder
import com.solrino.base.utils.encrypt.CryptoUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataVoucherMessage
import logging.Logger2
import network.NetworkUtils

fun getAccountExpireTime(): Long {
    // Returns 0 when there is no account service.
    return ServiceLocator.getInstance().accountService?.expireTime ?: 0L
}

/**
 * Null or empty content gives "". If decryption throws or yields an empty result, the original
 * content comes back unchanged.
 */
fun decryptContent(key: String?, content: String?): String? {
    if (TextUtils.isEmpty(content)) {
        return ""
    }

    val result: String? = try {
        CryptoUtils.decrypt(content, key)
    } catch (e: Exception) {
        Logger2.error("getAesDecryptContent error content:$content,exception:${e.message}")
        content
    }

    return if (TextUtils.isEmpty(result)) {
        content
    } else result
}

/**
 * 获取会员类型
 */
fun getMemberType(): Int {
    // Returns 0 when there is no account service or no account.
    ServiceLocator.getInstance().accountService
        ?.getAccount()
        ?.let {
            return it.getMemberType()
        }
    return 0
}

/**
 * Type 1 maps to "135", type 2 to "138", and null or any other value to "12".
 */
fun getPromotionTypeCode(promotionType: Int?): String {
    if (isPromotionTypeOne(promotionType)) {
        return "135"
    }
    if (isPromotionTypeTwo(promotionType)) {
        return "138"
    }
    return "12"
}

/**
 * A null drama or a missing voucher message counts as not type 1. isDramaPromotionTwo below
 * follows the same pattern for type 2.
 */
fun isDramaPromotionOne(drama: DataRadioDrama?): Boolean {
    val messageBean: DataVoucherMessage? = drama?.getVoucherMessage()
    val promotionType =
        if (drama == null || messageBean == null) null else messageBean.getPromotionType()
    return isPromotionTypeOne(promotionType)
}

fun isPromotionTypeOne(promotionType: Int?): Boolean {
    if (promotionType != null && promotionType == 1) {
        return true
    }
    return false
}

fun isDramaPromotionTwo(drama: DataRadioDrama?): Boolean {
    val messageBean: DataVoucherMessage? = drama?.getVoucherMessage()
    val promotionType =
        if (drama == null || messageBean == null) null else messageBean.getPromotionType()
    return isPromotionTypeTwo(promotionType)
}

fun isPromotionTypeTwo(promotionType: Int?): Boolean {
    if (promotionType != null && promotionType == 2) {
        return true
    }
    return false
}

/**
 * 检查网络是否可用，如果不可用弹出提示。
 *
 * @return 返回网络检测结果
 */
fun checkNetworkAvailable(
    tipOnUnAvailable: Boolean = true,
    toastContent: String? = null,
): Boolean {
    // Returns true when the device is not connected and false when it is. The toast shows only
    // when disconnected and tipOnUnAvailable is set, using toastContent if non-empty and the
    // default no-network text otherwise.
    val connected = NetworkUtils.isConnected(AppContextHolder.getInstance().context)
    val disConnected = !connected
    if (!connected && tipOnUnAvailable) {
        if (toastContent.isNullOrEmpty()) {
            ToastUtils.showRes(AppResources.StringRes.base_no_net_work_tips)
        } else {
            ToastUtils.showText(toastContent)
        }
    }
    return disConnected
}

fun isOrdinaryUser(): Boolean {
    // Returns false when there is no account; an ordinary user is one without a membership.
    ServiceLocator.getInstance()?.accountService?.getAccount()?.isVipUser()?.let {
        return !it
    }
    return false
}

fun removeLineBreaks(input: String?): String? {
    if (input.isNullOrEmpty()) {
        return input
    }
    // CRLF pairs are removed before lone LFs; a lone "\r" stays. For example, "a\r\nb\nc" becomes
    // "abc".
    val step1: String? =
        input?.replace("\r\n", "")

    val step2: String? = step1?.replace("\n", "")
    return step2
}

/**
 * 设置textView的滚动
 */
fun enableMarquee(view: TextView?) {
    view?.setSelected(true); //设置选中，获得焦点
    view?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
    view?.setSingleLine(true)
    // -1 makes the marquee repeat without limit.
    view?.setMarqueeRepeatLimit(-1)

    view?.setFocusableInTouchMode(true) //可以获得焦点，不然无法滚动
    view?.setHorizontallyScrolling(true)
    view?.setFocusable(true)
    view?.requestFocus()
}

fun truncateAtNewline(str: String?): String? {
    if(str.isNullOrEmpty()){
        return str
    }
    // Both indices search for the same "\n", so end is always its first position. "ab\ncd" gives
    // "ab", and "ab\r\ncd" gives "ab\r".
    var index = str.indexOf("\n")
    var index2 = str.indexOf("\n")

    if(index == -1 && index2 == -1){
        return str
    }
    var end = if(index != -1 && index2 != -1) {
        Math.min(index,index2)
    }else{
        Math.max(index,index2)
    }

    return str.substring(0, end)

}
