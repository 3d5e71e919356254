package com.solrino.im.message;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * Releases its references once the lifecycle reaches onViewDestroy.
 */
class MessageFragmentPresenter extends BaseMvpLifecycle<MessagePageView> {

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        releaseRefs();
    }
}
