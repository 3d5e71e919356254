/*
 * Page-state view that receives a list of teenager items with a page count, or shows an empty
 * state.
 */
package com.solrino.person.youth;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AldaTecListView extends PageStateView {

    void showTeenagers(@NotNull List<DataTeenagerMode> list, int pageCount);

    void showEmpty();
}
