/*
 * Base for a chain of navigation-bar loaders. Each strategy holds a type, a key, an optional
 * callback and an optional next link. A subclass's load either delivers a list through
 * invokeCallback or defers with runNext, which calls load on the next link. Links must be joined
 * with setNext before the first load, or deferral stops at this strategy.
 */
package com.solrino.person.my.nvgbar.strategy;

import com.solrino.person.network.data.DataNvgBarResp;

import app.floating.FloatingViewAction;

import java.util.List;

import kotlin.Unit;
import org.jetbrains.annotations.Nullable;

public abstract class NvgBarStrategy {
    @Nullable
    private final FloatingViewAction<List<DataNvgBarResp>, Unit> callback;
    private final int type;
    @Nullable
    private NvgBarStrategy next;
    @Nullable
    private final String key;

    public NvgBarStrategy(int type, @Nullable String key, @Nullable FloatingViewAction<? super List<DataNvgBarResp>, Unit> callback) {
        this.type = type;
        this.key = key;
        // The unchecked cast narrows the callback's generic type; delivery still holds, because
        // invokeCallback only ever passes a List<DataNvgBarResp>.
        this.callback = (FloatingViewAction<List<DataNvgBarResp>, Unit>) callback;
    }

    public abstract void load();

    public final void runNext() {
        NvgBarStrategy localNext = this.next;
        // At the end of the chain nothing happens, so a request that no strategy satisfies ends
        // without any callback.
        if (localNext != null) {
            localNext.load();
        }
    }

    @Nullable
    public final NvgBarStrategy getNext() {
        return next;
    }

    @Nullable
    public final String getKey() {
        return key;
    }

    public final int getType() {
        return type;
    }

    public final void setNext(@Nullable NvgBarStrategy next) {
        this.next = next;
    }

    public final void invokeCallback(@Nullable List<DataNvgBarResp> list) {
        FloatingViewAction<List<DataNvgBarResp>, Unit> localCallback = this.callback;
        // A missing callback makes delivery a no-op; a null list is passed on as null.
        if (localCallback != null) {
            localCallback.invoke(list);
        }
    }
}
