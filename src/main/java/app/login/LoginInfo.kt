/*
 * Mutable holder for a login type and a request code, both defaulting to zero.
 */
package app.login

data class LoginInfo(var type: Int = 0, var requestCode: Int = 0)
