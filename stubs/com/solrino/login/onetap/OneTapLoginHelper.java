package com.solrino.login.onetap;

/**
 * Stand-in for the one-tap sign-in wrapper's helper (com.solrino.login.onetap); the styles only name its carriers.
 */
public class OneTapLoginHelper {

    /** The carrier whose gateway gives the number; loginType is the number the sign-in requests send for it. */
    public enum Operator {
        UNKNOWN(0), CMCC(1), CUCC(2), CTCC(3);

        private final int loginType;

        Operator(int loginType) {
            this.loginType = loginType;
        }

        public int getLoginType() {
            return loginType;
        }
    }
}
