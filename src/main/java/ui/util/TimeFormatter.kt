package ui.util

import app.config2.ResourceIds
import app.shared.AppContextHolder
import util.time.TimeUtils
import app.time.TimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * 格式化上传时间
 * - 同一年：使用 formatMonthDay
 * - 跨年：使用 detail_upload_time 字符串资源中的格式
 *
 * @param ts 时间戳（毫秒），允许为 null
 * @return 格式化后的时间文案，ts 为 null 返回空字符串
 */
fun formatUploadTime(ts: Long?): String {
    // Null yields an empty string rather than failing.
    if (ts == null) {
        return ""
    }

    // 获取当前年份
    val now = Calendar.getInstance()
    // Years are compared in the device's default time zone, so a timestamp from last December uses
    // the resource format.
    val currentYear = now[Calendar.YEAR]

    // 设置目标时间
    val target = Calendar.getInstance()
    target.time = Date(ts)

    // 判断是否同一年
    if (target[Calendar.YEAR] == currentYear) {
        // 同一年：使用 formatMonthDay
        return TimeFormatter.formatMonthDay(ts)!!
    } else {
        // 跨年：使用资源中的格式
        val format = AppContextHolder.getInstance().getString(ResourceIds.StringRes.detail_upload_time)
        return TimeUtils.formatMillis(ts, format)!!
    }
}
