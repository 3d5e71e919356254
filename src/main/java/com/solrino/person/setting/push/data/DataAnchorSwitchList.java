/*
 * Response data holding the push setting of each anchor. Each entry keeps the anchor's id,
 * nickname and switcher flag. switcher is the only field with a setter, so an entry's push state
 * can be changed after loading.
 */
package com.solrino.person.setting.push.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The push switches of the anchors the user follows.
 */
public class DataAnchorSwitchList implements BaseData {
    private List<SettingsBean> settings;

    public List<SettingsBean> getSettings() {
        return settings;
    }

    /**
     * One anchor's push switch.
     */
    public static class SettingsBean implements BaseData {
        private long anchorId;
        private String nickname;
        private boolean switcher;

        public long getAnchorId() {
            return anchorId;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isSwitcher() {
            return switcher;
        }

        public void setSwitcher(boolean switcher) {
            this.switcher = switcher;
        }
    }
}
