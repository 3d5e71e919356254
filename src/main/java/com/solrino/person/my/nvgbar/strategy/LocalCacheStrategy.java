/*
 * Loads navigation-bar data from local preferences as one link in an NvgBarStrategy chain. It
 * reads a JSON string stored under a key built from the strategy type and parses it into a list. A
 * non-empty result goes to the callback; any other outcome hands control to the next strategy
 * through runNext.
 */
package com.solrino.person.my.nvgbar.strategy;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.JsonUtils;
import com.solrino.person.network.data.DataNvgBarResp;
import com.solrino.person.utils.PersonalPrefs;

import app.floating.FloatingViewAction;
import app.shared.AppContextHolder;

import java.util.List;

import kotlin.Unit;
import org.jetbrains.annotations.Nullable;

public final class LocalCacheStrategy extends NvgBarStrategy {
    public LocalCacheStrategy(int type, @Nullable String key, @Nullable FloatingViewAction<? super List<DataNvgBarResp>, Unit> callback) {
        super(type, key, callback);
    }

    @Override
    public void load() {
        // The key is the fixed prefix plus the type number, so type 2 reads my_tab_bar_data2.
        String cacheKey = "my_tab_bar_data" + this.getType();
        Object value = PersonalPrefs.get(
                AppContextHolder.Companion.getInstance().getContext(),
                cacheKey,
                ""
        );
        // A stored value that is not a String cannot be parsed, so the chain moves on without
        // delivering anything.
        if (!(value instanceof String)) {
            this.runNext();
            return;
        }
        List<DataNvgBarResp> list = null;
        // Any parse failure is caught and treated like a missing cache, so a bad stored string
        // never breaks the load.
        try {
            list = (List<DataNvgBarResp>) JsonUtils.fromJson((String) value, new TypeToken<List<DataNvgBarResp>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
        }
        // Null and empty lists both count as a miss; the callback fires only when at least one bar
        // was parsed.
        if (list == null || list.isEmpty()) {
            this.runNext();
        } else {
            this.invokeCallback(list);
        }
    }
}
