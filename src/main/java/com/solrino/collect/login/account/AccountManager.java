package com.solrino.collect.login.account;

import android.content.Context;

/**
 * The signed-in account's handler: what the app does once the account has ended on the server.
 */
public class AccountManager {

    public interface AccountHandler {
        void onAccountClosed(Context context);
    }

    private static final AccountManager INSTANCE = new AccountManager();

    /** A closed account is signed out here as well, and the app goes back to its main page (target 0). */
    private final AccountHandler accountHandler = context ->
            LoginFactory.getInstance().getLogoutUtil().cancelPrivacyLogout(null, 0);

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public AccountHandler getAccountHandler() {
        return accountHandler;
    }
}
