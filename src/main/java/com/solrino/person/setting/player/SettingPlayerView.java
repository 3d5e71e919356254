/*
 * Callback through which the player presenter sets the switch's on or off look.
 */
package com.solrino.person.setting.player;

import com.solrino.base.baseclass.BaseView;

public interface SettingPlayerView extends BaseView{
    void setSwitchOn(boolean isOn);
}
