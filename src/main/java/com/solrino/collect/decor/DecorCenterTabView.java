/*
 * Package-private view contract for showing the decor center's tab list and reporting whether the
 * view is active.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;

interface DecorCenterTabView extends BaseView {
    void showTabList(DataDecorCenterTabList response);

    boolean isViewActive();
}
