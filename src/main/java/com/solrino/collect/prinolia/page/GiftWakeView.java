/*
 * Rendering callbacks used by GiftWakePresenter; loading display and the tracking page name come
 * from BaseView.
 */
package com.solrino.collect.prinolia.page;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

interface GiftWakeView extends BaseView {

    void showWakeCondition(boolean fromNetError,DataGiftWakeCondition data);

    void showEmptyState();

    void showLoadFailed();

    void showWakeData(DataGiftWake data);

    void showBigCard(DataPrinoLiaBigCard data);
}
