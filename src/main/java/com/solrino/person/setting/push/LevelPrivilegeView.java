/*
 * Package-private view callback that reports which level the user picked.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

interface LevelPrivilegeView extends BaseView {
    void onLevelSelected(final int level);
}
