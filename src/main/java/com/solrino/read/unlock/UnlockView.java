/*
 * A view interface that adds nothing to BaseView and is the type UnlockPresenter is bound to.
 */
package com.solrino.read.unlock;

import com.solrino.base.baseclass.BaseView;

public interface UnlockView extends BaseView {

}
