/*
 * Carries a login outcome: code, message, token, login type and payload; code defaults to 200,
 * which isCode200 checks.
 */
package app.login

data class LoginResult(var code: Int = 200,
                       var msg: String? = null,
                       var token: String? = null,
                       var loginType: Int = 0,
                       var obj: Any? = null) {

	fun isCode200() = code == 200
	fun isCode101() = code == 101
	fun isCode102() = code == 102
}
