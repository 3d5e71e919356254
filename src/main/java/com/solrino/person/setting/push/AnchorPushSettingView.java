/*
 * View callbacks for anchor push settings: switch toggles per push type, load outcome and per-type
 * state updates.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

public interface AnchorPushSettingView extends BaseView {

    void onSwitchChanged(int pushType, boolean on);

    void onLoadSuccess();

    void onLoadFailed();

    void onSwitchStateUpdated(int pushType, int isOn);
}
