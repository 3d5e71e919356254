/*
 * Empty view contract that SearchHistoryPresenter is bound to; it adds nothing to PageStateView.
 */
package com.belvazo.novels.search;

import com.solrino.base.baseclass.PageStateView;

public interface SearchView extends PageStateView {

}
