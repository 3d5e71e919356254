/*
 * Callbacks for the push settings screen: a switch result, missing permission, and a switch error.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

public interface PushSettingView extends BaseView {

    void onSwitchChanged(int pushType, boolean on);

    void onPermissionDenied();

    void onSwitchError();
}
