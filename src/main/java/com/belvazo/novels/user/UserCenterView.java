/*
 * Callbacks for the user center: login is required, or logout has succeeded.
 */
package com.belvazo.novels.user;

import com.solrino.base.baseclass.BaseView;

public interface UserCenterView extends BaseView {

    void onLoginRequired();

    void onLogoutSuccess();
}
