/*
 * Lifecycle-bound presenter typed to CatalogView; it declares no members of its own.
 */
package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class ChapterCatalogPresenter extends BaseMvpLifecycle<CatalogView> {
}
