package com.solrino.person.setting;

import com.solrino.base.baseclass.BaseView;

/**
 * The settings screen as its presenter sees it.
 */
public interface SettingView extends BaseView {
}
