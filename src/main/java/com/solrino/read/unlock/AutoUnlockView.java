package com.solrino.read.unlock;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.read.homepage.network.data.DataBookAutoUnlockList;

import java.util.List;

import oj.d_2;
import oj.e_2;

public interface AutoUnlockView extends PageStateView {

    void showAutoUnlockList(@e_2 List<DataBookAutoUnlockList> autoUnlockList);

    void hideUnlockList();

    /**
     * Adds another batch after the list already shown instead of setting a new one.
     */
    void appendAutoUnlockList(@d_2 List<DataBookAutoUnlockList> autoUnlockList);

    void setAutoUnlock(int chapterId, boolean autoUnlock);
}
