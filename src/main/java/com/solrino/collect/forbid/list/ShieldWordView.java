/*
 * Callbacks that ShieldWordPresenter makes on the shield word page after its requests succeed.
 */
package com.solrino.collect.forbid.list;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;

public interface ShieldWordView extends BaseView {

    void showEmpty(boolean shouldShow);

    /**
     * list may be null.
     */
    void onWordListLoaded(DataForbidWordList list);

    void onWordAdded(DataForbidWord word);

    void onWordDeleted(DataForbidWord word);
}
