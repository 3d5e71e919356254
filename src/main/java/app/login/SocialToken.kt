package app.login

/**
 * A third-party access token: the platform's user id (QQ openid, Weibo uid), the token, its
 * refresh token and its expiry as the platform gives it.
 */
data class SocialToken(
    var uid: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiresTime: Long = 0,
)
