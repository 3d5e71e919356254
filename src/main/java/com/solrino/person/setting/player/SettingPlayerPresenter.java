/*
 * Reads and writes the coexist-play flag in AudioFocusPrefs and reports the state to the view,
 * saving before the view is refreshed.
 */
package com.solrino.person.setting.player;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.sharedbox.audiofocus.AudioFocusPrefs;

public class SettingPlayerPresenter extends BaseMvpLifecycle<SettingPlayerView> {

    public void applyPlayerSetting(boolean play) {
        AudioFocusPrefs.setCoexistPlaySwitchOn(play);
        getViewModel().setSwitchOn(play);
    }

    public void loadPlayerSetting() {
        getViewModel().setSwitchOn(AudioFocusPrefs.isCoexistPlaySwitchOn());
    }
}
