/*
 * Callbacks WorkPlayPresenter uses to show a drama's set list or the empty state.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataWorkPlay;

interface WorkPlayView extends BaseView {

    void setEmptyVisible(boolean flag);

    void showPlayData(DataWorkPlay data);
}
