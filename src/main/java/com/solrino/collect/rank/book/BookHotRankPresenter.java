/*
 * Presenter for the book rank list fragment, adding nothing to its DramaBaseView-typed base.
 */
package com.solrino.collect.rank.book;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import drama.view.DramaBaseView;

public class BookHotRankPresenter extends BaseMvpLifecycle<DramaBaseView> {}
