package com.solrino.collect.login;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.response.ResponseLogin;

/**
 * Hears the answer of a sign-in request: the signed-in account, or the failure.
 */
public abstract class LoginCallback extends BaseResponseObserver<ResponseLogin> {
}
