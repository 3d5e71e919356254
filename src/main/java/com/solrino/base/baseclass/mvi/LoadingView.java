package com.solrino.base.baseclass.mvi;

/**
 * Minimal contract for views that can show/hide a loading indicator.
 */
public interface LoadingView {

    /**
     * This contract defines no counting, so each implementation decides how repeated show or hide
     * calls behave.
     */
    void showLoading();

    void hideLoading();
}
