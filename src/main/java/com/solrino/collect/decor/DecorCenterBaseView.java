/*
 * Package-private view contract for a decor center screen: it receives a tab's decor list, wear
 * and take-off results by position, purchase prompts and load completion, and reports whether it
 * is active.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

interface DecorCenterBaseView extends BaseView {
    void onLoadFinished();

    void showDecorList(int tabId, List<DataDecorCenterData> list);

    void onTakeOffSuccess(int position);

    void onWearSuccess(int position);

    void showPurchaseDialog(long price, long id, int tabId, String message);

    boolean isViewActive();
}
