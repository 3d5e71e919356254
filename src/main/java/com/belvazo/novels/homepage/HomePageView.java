/*
 * View contract for showing the home page and an optional message.
 */
package com.belvazo.novels.homepage;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface HomePageView extends BaseView {
    void showHomePage();
    void showMessage(@Nullable String msg);
}
