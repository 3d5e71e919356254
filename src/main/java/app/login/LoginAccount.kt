package app.login

/**
 * A third-party account as the platform describes it; gender is 1 male, 2 female, 0 unknown.
 * It counts as logged in while it holds an access token.
 */
data class LoginAccount(
    var type: Int = 0,
    var name: String? = null,
    var avatar: String? = null,
    var gender: Int = 0,
    var location: String? = null,
    var socialToken: SocialToken? = null,
) {
    val isLoggedIn: Boolean
        get() = !socialToken?.accessToken.isNullOrEmpty()

    /** Whether the token names its user too, so the user's details can be fetched with it. */
    val isValid: Boolean
        get() = isLoggedIn && !socialToken?.uid.isNullOrEmpty()
}
