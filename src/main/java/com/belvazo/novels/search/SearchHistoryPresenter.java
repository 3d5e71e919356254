/*
 * Keeps recent search queries, newest first, in memory as a DataSearchHistoryItemList and stores
 * them as JSON through SpUtils under the key search_history. loadHistory must run first: until it
 * sets historyList, addHistory does nothing and saves nothing, and clearHistory only clears the
 * stored value. addHistory moves a repeated query to the front instead of duplicating it, caps the
 * list and saves it at once.
 */
package com.belvazo.novels.search;

import com.belvazo.novels.search.network.data.DataSearchHistoryItemList;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.SpUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchHistoryPresenter extends BaseMvpLifecycle<SearchView> {

    /**
     * Cap enforced by addHistory, which drops at most one tail entry per call.
     */
    private final int MAX_HISTORY_SIZE = 10;
    @NotNull
    private final String HISTORY_KEY = "search_history";
    @Nullable
    private DataSearchHistoryItemList historyList;

    /**
     * 加载搜索历史记录
     */
    @Nullable
    public final DataSearchHistoryItemList loadHistory() {
        String json = (String) SpUtils.get(getAttachedContext(), HISTORY_KEY, "");
        // When JsonUtils returns null, an empty list object replaces it, so this method never
        // returns null.
        historyList = (DataSearchHistoryItemList) JsonUtils.fromJson(json, DataSearchHistoryItemList.class);
        if (historyList == null) {
            historyList = new DataSearchHistoryItemList();
        }
        return historyList;
    }

    /**
     * 添加搜索历史
     */
    public final void addHistory(@Nullable String query) {
        if (query == null) {
            return;
        }

        if (historyList != null) {
            ArrayList<String> historyItemList = historyList.getHistoryItemList();
            if (historyItemList != null) {
                // ArrayList.remove(Object) drops only the first entry equal by equals, so queries
                // that differ in case are kept as separate entries.
                historyItemList.remove(query);
            }
        }

        if (historyList != null) {
            ArrayList<String> historyItemList = historyList.getHistoryItemList();
            if (historyItemList != null) {
                // Example: [b, c] plus c becomes [c, b]; then a new d gives [d, c, b].
                historyItemList.add(0, query);
            }
        }

        if (historyList != null) {
            ArrayList<String> historyItemList = historyList.getHistoryItemList();
            if (historyItemList != null) {
                // With 10 stored, a new query makes 11 and the oldest, at index 10, is removed; a
                // repeated query leaves the size unchanged. Only one entry goes per call, so a
                // loaded list longer than 10 shrinks by one per add.
                if (historyItemList.size() > MAX_HISTORY_SIZE) {
                    historyItemList.remove(historyItemList.size() - 1);
                }
                // Saved only when the item list exists, and only after trimming.
                saveHistory();
            }
        }
    }

    /**
     * 保存搜索历史记录
     */
    private final void saveHistory() {
        // Serializes the whole current object, so after each add the stored value matches memory.
        String json = JsonUtils.toJson(historyList, DataSearchHistoryItemList.class);
        SpUtils.put(getAttachedContext(), HISTORY_KEY, json);
    }

    /**
     * 清空搜索历史记录
     */
    public final void clearHistory() {
        if (historyList != null) {
            ArrayList<String> historyItemList = historyList.getHistoryItemList();
            if (historyItemList != null) {
                historyItemList.clear();
            }
        }
        // Writes an empty string rather than an empty list, and does so even when historyList was
        // never loaded.
        SpUtils.put(getAttachedContext(), HISTORY_KEY, "");
    }

    /**
     * Getter for {@link #historyList}.
     *
     * @return Value of {@link #historyList}.
     */
    @Nullable
    public final DataSearchHistoryItemList getHistoryList() {
        return historyList;
    }

    /**
     * Getter for {@link #MAX_HISTORY_SIZE}.
     *
     * @return Value of {@link #MAX_HISTORY_SIZE}.
     */
    public final int getMaxHistorySize() {
        return MAX_HISTORY_SIZE;
    }

    /**
     * Getter for {@link #HISTORY_KEY}.
     *
     * @return Value of {@link #HISTORY_KEY}.
     */
    @NotNull
    public final String getHistoryKey() {
        return HISTORY_KEY;
    }

    /**
     * Returns the item list of {@link #historyList}.
     *
     * @return The history items, or null if there is no {@link #historyList}.
     */
    @Nullable
    public final ArrayList<String> getHistoryStrings() {
        return historyList != null ? historyList.getHistoryItemList() : null;
    }

    /**
     * 获取指定位置的历史记录
     *
     * @param index 要获取的位置
     * @return 返回对应位置的历史记录, 如果没有则返回空字符串
     */
    @Nullable
    public final String getHistoryItem(int index) {
        // Default for a missing list or an index out of range: with 3 items, index 3 or -1 returns
        // "", while an index in range returns the stored element.
        String item = "";
        if (historyList != null) {
            ArrayList<String> historyItemList = historyList.getHistoryItemList();
            if (historyItemList != null) {
                IntRange filterIntRange = CollectionsKt.getIndices(historyItemList);
                // getIndices is 0..size-1 and is empty for an empty list, so every index is out of
                // range then.
                boolean isInRange = filterIntRange != null && filterIntRange.contains(index);
                if (isInRange) {
                    item = null;
                    DataSearchHistoryItemList mHistoryList = historyList;
                    if (mHistoryList != null) {
                        ArrayList<String> historyItemList1 = mHistoryList.getHistoryItemList();
                        if (historyItemList1 != null) {
                            item = historyItemList1.get(index);
                        }
                    }
                }
            }
        }

        return item;
    }

    /**
     * Setter for {@link #historyList}.
     *
     * @param historyList The new value of {@link #historyList}.
     */
    public final void setHistoryList(@Nullable DataSearchHistoryItemList historyList) {
        // Replaces the list without saving it; the next addHistory persists it.
        this.historyList = historyList;
    }
}
