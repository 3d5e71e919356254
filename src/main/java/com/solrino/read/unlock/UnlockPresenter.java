/*
 * An empty presenter typed to UnlockView that inherits all behaviour from BaseMvpLifecycle.
 */
package com.solrino.read.unlock;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

public final class UnlockPresenter extends BaseMvpLifecycle<UnlockView> {

}
