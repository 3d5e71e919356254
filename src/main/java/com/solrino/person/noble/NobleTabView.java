/*
 * View contract for the tab screen. On a successful load, NobleTabPresenter calls
 * hideSkeletonScreen before passing the data to showNobleTabs.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNobleTabs;

public interface NobleTabView extends BaseView {

    void showNobleTabs(DataNobleTabs data);

    @Override
    void hideSkeletonScreen();
}
