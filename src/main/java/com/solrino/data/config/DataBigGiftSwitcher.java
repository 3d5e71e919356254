package com.solrino.data.config;

import com.solrino.base.network.BaseData;

/**
 * Whether big gift effects follow a memory policy, and the memory given to them.
 */
public class DataBigGiftSwitcher implements BaseData {
    private boolean isEnable;
    private int memory;

    public boolean isEnable() {
        return isEnable;
    }

    public int getMemory() {
        return memory;
    }
}
