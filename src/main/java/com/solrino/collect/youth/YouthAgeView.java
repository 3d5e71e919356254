/*
 * Callback through which YouthAgePresenter delivers the fetched age, which may be null.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface YouthAgeView extends BaseView
{

    void onAgeLoaded(@Nullable Long age);

}
