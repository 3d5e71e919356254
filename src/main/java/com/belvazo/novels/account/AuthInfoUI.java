package com.belvazo.novels.account;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataPassword;
import com.solrino.person.authinfo.data.DataAuthInfo;

public interface AuthInfoUI extends BaseView {

    /** Whether the signed-in account has a password. */
    void updatePwdSetStatus(DataPassword statusInfo);

    /** The account's bound phone and third-party sign-in. */
    void updateAuthInfo(DataAuthInfo info);
}
