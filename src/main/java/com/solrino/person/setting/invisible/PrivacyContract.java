/*
 * Lets the presenter set the two cloaking toggles, together or one at a time; true means selected.
 */
package com.solrino.person.setting.invisible;

import com.solrino.base.baseclass.BaseView;

/**
 * 描   述： 隐身设置
 */
public interface PrivacyContract extends BaseView {

    void showPrivacySettings(boolean defaultCloaked, boolean rankCloaked);

    void setEnterRoomCloaked(boolean isCloaked);

    void setRankCloaked(boolean isCloaked);
}
