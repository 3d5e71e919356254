/*
 * View contract that DecorCenterPresenter drives: per-tab lists, load completion, wear, take-off
 * and failure updates by list index, purchase prompts, goods awards, and an active check that
 * gates request tags.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

public interface DecorCenterView extends BaseView {
    void onLoadFinished();

    /** The decor lists have no pull-to-refresh, so there is nothing to stop. */
    default void stopRefresh() {
    }

    void showDecorList(int tabId, List<DataDecorCenterData> list);

    void onTakeOffSuccess(int index);

    void onWearSuccess(int index);

    void onUseFailed(int index);

    void showPurchaseDialog(long price, long id, int tabId, String message);

    boolean isViewActive();

    void showGoodsAward(long id);
}
