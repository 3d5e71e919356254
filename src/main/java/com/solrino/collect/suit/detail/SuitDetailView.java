/*
 * Callback contract the presenter drives: it shows detail, error and loading states and signals
 * resource and balance updates, and also supplies radio report data for purchase tracking.
 */
package com.solrino.collect.suit.detail;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataSuitDetailInfo;

public interface SuitDetailView extends BaseView {

    DataSuitMallRadioReportBean getRadioReportBean();

    void showSuitDetail(DataSuitDetailInfo info);

    void showLoadError(boolean isNetError);

    void setBuyLoading(boolean isLoading);

    void onResourcesLoaded();

    void openSuitPage(Context context, long suitId);

    void onBalanceUpdated();

}
