/*
 * Lifecycle-bound presenter for a plain BaseView; it adds no members.
 */
package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class CatalogPresenter extends BaseMvpLifecycle<BaseView> {
}
