package app.login

/** Receives each sign-in outcome that LoginManager reports. */
interface LoginReporter {
    fun report(success: Boolean, code: String, msg: String?, obj: Any?)
}
