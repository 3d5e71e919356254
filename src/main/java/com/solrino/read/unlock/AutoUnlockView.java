/*
 * Extends PageStateView with calls to show, hide or append a list, and to set one chapter's
 * auto-unlock flag.
 */
package com.solrino.read.unlock;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.read.homepage.network.data.DataBookAutoUnlockList;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AutoUnlockView extends PageStateView {

    void showAutoUnlockList(@Nullable List<DataBookAutoUnlockList> autoUnlockList);

    void hideUnlockList();

    /**
     * Unlike showAutoUnlockList, the appended list is marked non-null.
     */
    void appendAutoUnlockList(@NotNull List<DataBookAutoUnlockList> autoUnlockList);

    void setAutoUnlock(int chapterId, boolean autoUnlock);
}
