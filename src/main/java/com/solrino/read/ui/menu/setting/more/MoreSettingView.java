/*
 * A view contract with one callback that takes an option id and an enabled flag.
 */
package com.solrino.read.ui.menu.setting.more;

import com.solrino.base.baseclass.BaseView;

public interface MoreSettingView extends BaseView {

    void setMoreOption(int optionId, boolean enabled);
}
