package social

import app.login.ThirdLoginHandler

/** A third-party sign-in under the name these implementations use; see ThirdLoginHandler. */
interface SocialLoginProvider : ThirdLoginHandler
