package com.solrino.person.my.nvgbar.strategy;

import com.solrino.person.network.data.DataNvgBarResp;

import app.floating.l_2;

import java.util.List;

import kotlin.Unit;
import oj.e_2;

/**
 * One link in a chain of nav-bar loaders. load() either hands a list to the callback or calls
 * runNext() to pass the work on.
 */
public abstract class NvgBarStrategy {
    @e_2
    private final l_2<List<DataNvgBarResp>, Unit> callback;
    private final int type;
    @e_2
    private NvgBarStrategy next;
    @e_2
    private final String key;

    public NvgBarStrategy(int type, @e_2 String key, @e_2 l_2<? super List<DataNvgBarResp>, Unit> callback) {
        this.type = type;
        this.key = key;
        // Unchecked cast: a callback taking a supertype of the list is stored as taking
        // List<DataNvgBarResp>.
        this.callback = (l_2<List<DataNvgBarResp>, Unit>) callback;
    }

    public abstract void load();

    /**
     * On the last link, next is null and the chain simply ends with no callback.
     */
    public final void runNext() {
        NvgBarStrategy localNext = this.next;
        if (localNext != null) {
            localNext.load();
        }
    }

    @e_2
    public final NvgBarStrategy getNext() {
        return next;
    }

    @e_2
    public final String getKey() {
        return key;
    }

    public final int getType() {
        return type;
    }

    /**
     * Links are joined by hand, and nothing here checks for cycles.
     */
    public final void setNext(@e_2 NvgBarStrategy next) {
        this.next = next;
    }

    public final void invokeCallback(@e_2 List<DataNvgBarResp> list) {
        l_2<List<DataNvgBarResp>, Unit> localCallback = this.callback;
        if (localCallback != null) {
            localCallback.invoke(list);
        }
    }
}
