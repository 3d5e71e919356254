package loginapi

import app.login.ThirdLoginHandler

/**
 * A sign-in whose result arrives through a platform callback activity (WeChat): either the SDK's
 * response object or its raw fields.
 */
interface AuthCompleteListener : ThirdLoginHandler, app.auth.AuthCompleteListener {
    fun authComplete(errCode: Int, code: String, msg: String)
}
