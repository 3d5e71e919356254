package com.solrino.im.message;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * Releases its references once the lifecycle reaches onDestroy3.
 */
class MessageFragmentPresenter extends BaseMvpLifecycle<MessagePageView> {

    @Override
    public void onDestroy3() {
        super.onDestroy3();
        releaseRefs();
    }
}
