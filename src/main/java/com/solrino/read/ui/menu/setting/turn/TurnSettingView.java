/*
 * An empty view contract, and the type TurnSettingPresenter is bound to.
 */
package com.solrino.read.ui.menu.setting.turn;

import com.solrino.base.baseclass.BaseView;

public interface TurnSettingView extends BaseView {

}
