/*
 * A view interface that adds no methods to BaseView and is the type LockSettingPresenter is bound
 * to.
 */
package com.solrino.read.ui.menu.setting.lock;

import com.solrino.base.baseclass.BaseView;

public interface LockSettingView extends BaseView {

}
