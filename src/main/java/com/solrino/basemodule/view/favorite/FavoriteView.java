/*
 * Callbacks and queries that a favorite control provides to FavoritePresenter.
 */
package com.solrino.basemodule.view.favorite;

public interface FavoriteView {

    void showToast(int toastId);

    void onFavoriteSuccess();

    void onFavoriteFailure();

    String getRequestPage();

    boolean isLoginRequired();
}
