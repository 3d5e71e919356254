/*
 * Lifecycle-bound presenter for a BaseView; its bindEmptyView method does nothing when called.
 */
package com.solrino.sharedbox.person.giftatlas;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class GiftAtlasPresenter extends BaseMvpLifecycle<BaseView> {
    public final void bindEmptyView() {
    }
}
