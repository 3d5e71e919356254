package com.solrino.login.onetap;

/**
 * Stand-in for the one-tap sign-in wrapper's token result (com.solrino.login.onetap): the carrier token, the kind
 * of sign-in it is for and the page that asked. The stand-in reaches no carrier, so it never makes one.
 */
public class OneTapLoginResult {

    private final String token;
    private final int loginType;
    private final String requestPage;

    public OneTapLoginResult(String token, int loginType, String requestPage) {
        this.token = token;
        this.loginType = loginType;
        this.requestPage = requestPage;
    }

    public String getToken() {
        return token;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getRequestPage() {
        return requestPage;
    }
}
