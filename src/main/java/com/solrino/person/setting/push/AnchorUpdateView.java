/*
 * Callbacks that AnchorUpdatePresenter drives: loaded setting lists, the global push state, one
 * switch update by row position, failures and the loading indicator.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;

public interface AnchorUpdateView extends BaseView {

    void onPushSettingsLoaded(DataAnchorSwitchList data);

    void onPushStateLoaded(boolean isOn);

    void onAnchorSwitchesLoaded(DataAnchorSwitchList data);

    void onSwitchUpdated(int pos, int switcher);

    void onRequestFailed();

    void hideLoading();
}
