package app.login

/** Writes the sign-in and sharing modules' log lines. */
interface LoginLogger {
    fun log(msg: String?)
}
