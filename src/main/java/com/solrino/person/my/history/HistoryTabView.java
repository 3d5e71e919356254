/*
 * View contract for a history tab host: it receives nullable navigation bars, toggles edit mode,
 * and shows or hides tabs by an isPrivate flag.
 */
package com.solrino.person.my.history;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface HistoryTabView extends BaseView {
    void setTabVisible(boolean isPrivate);

    void setEditMode(boolean isEditMode);

    void showNavBars(@Nullable List<DataNvgBarResp> navBars);
}
