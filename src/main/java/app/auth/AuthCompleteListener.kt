package app.auth

/** Gets the authorization response that a platform's callback activity receives. */
interface AuthCompleteListener {
    fun authComplete(intent: Any?)
}
