/*
 * Contract for screens a presenter drives: toasts, loading dialog, skeleton hiding, tracking and
 * page parameters, plus the inherited view-state queries.
 */
package com.solrino.base.baseclass;

import java.util.HashMap;

public interface BaseView extends ViewStateProvider {

    void showToastWithCode(String message, int errorCode);

    void showDefaultLoading();

    void showToastRes(int resId);

    void showToastResWithCode(int resId, int errorCode);

    String getTrackingPageName();

    HashMap<String, String> getExtraParams();

    void dismissLoading();

    void hideSkeletonScreen();

    void showToast(String tips);

    String getToken();

    void showLoadingDialog(int resId);

    HashMap<String, String> getPageParams();

    String getStatisticsPage();
}
