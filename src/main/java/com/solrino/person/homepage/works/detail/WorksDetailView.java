/*
 * View contract for a works detail page: inherited page-state handling, plus showing a nullable
 * book list that comes with an isHis flag.
 */
package com.solrino.person.homepage.works.detail;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.DataBookList;

import org.jetbrains.annotations.Nullable;

public interface WorksDetailView extends PageStateView {
    void showBookList(@Nullable DataBookList dataBookList, boolean isHis);
}
