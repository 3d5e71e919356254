/*
 * Presenter lifecycle typed to BaseView that adds no members of its own.
 */
package com.solrino.read.youth.page.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class CatalogPresenter extends BaseMvpLifecycle<BaseView> {
}
