package loginapi

import app.login.ThirdLoginHandler

/** A sign-in whose result arrives through a platform callback activity (WeChat). */
interface AuthCompleteListener : ThirdLoginHandler, app.auth.AuthCompleteListener
