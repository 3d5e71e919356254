/*
 * Reads and writes two audio-focus flags in shared preferences through SharedPrefsProvider, using
 * the application context. Booleans are stored as the strings "1" and "0". A read compares against
 * "1", so any other stored value counts as false.
 */
package com.solrino.sharedbox.audiofocus;

import app.shared.AppContextHolder;

import prefs.provider.SharedPrefsProvider;

public class AudioFocusPrefs {


    //是否显示焦点丢失弹窗
    public static final String SP_KEY_CAN_SHOW_LOSS_DIALOG = "sp_key_can_show_audio_focus_loss_dialog";
    //存储当前的并存状态（开关状态）（true-并存播放 | false-单独播放）
    public static final String SP_KEY_COEXIST_SWITCH = "sp_key_audio_focus_coexist_play_switch_status";

    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";

    public static boolean isCoexistPlaySwitchOn() {
        // The default is "0", so the coexist switch is off until it is set.
        return VALUE_TRUE.equals(SharedPrefsProvider.getValue(AppContextHolder.getInstance().getContext(), SP_KEY_COEXIST_SWITCH, VALUE_FALSE));
    }

    public static boolean canShowFocusLossDialog() {
        // The default is "1", so the dialog is allowed until the user opts out.
        return VALUE_TRUE.equals(SharedPrefsProvider.getValue(AppContextHolder.getInstance().getContext() , SP_KEY_CAN_SHOW_LOSS_DIALOG , VALUE_TRUE));
    }

    public static void setCanShowFocusLossDialog(boolean canShow) {
        SharedPrefsProvider.putValue(AppContextHolder.getInstance().getContext(),SP_KEY_CAN_SHOW_LOSS_DIALOG,canShow ? VALUE_TRUE : VALUE_FALSE);
    }

    public static void setCoexistPlaySwitchOn(boolean isOn) {
        SharedPrefsProvider.putValue(AppContextHolder.getInstance().getContext() , SP_KEY_COEXIST_SWITCH , isOn ? VALUE_TRUE : VALUE_FALSE);
    }
}
