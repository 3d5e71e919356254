/*
 * Callbacks the presenter uses to pass server password data back to the fragment.
 */
package com.solrino.person.authinfo;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataPassword;

public interface AuthInfoView extends BaseView {
    void onPasswordVerified(DataPassword password);

    void onPasswordStatusLoaded(DataPassword password);
}
