package app.shared

/**
 * 隐私政策的同意状态，交给第三方 SDK 的隐私开关
 */
object PrivacyStatus {
    const val AGREED = true
}
