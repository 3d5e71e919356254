package com.solrino.data.user;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The user's privacy switches, one per type.
 */
public class DataUserPrivacySetting implements BaseData {
    public static final int TYPE_DEFAULT_CLOAKING = 1;
    public static final int TYPE_RANK_CLOAKING = 2;

    private List<SwitchDataBean> data;

    public List<SwitchDataBean> getData() {
        return data;
    }

    /**
     * One switch: its type and whether it is on.
     */
    public static class SwitchDataBean implements BaseData {
        private int type;
        private boolean state;
        private boolean canSet;

        public int getType() {
            return type;
        }

        public boolean isState() {
            return state;
        }

        public boolean isCanSet() {
            return canSet;
        }
    }
}
