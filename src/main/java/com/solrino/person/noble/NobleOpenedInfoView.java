/*
 * View contract for the opened-info screen. The presenter passes null to showOpenedInfo when
 * loading fails.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.noble.DataNobleOpenedInfo;

interface NobleOpenedInfoView extends BaseView {

    void showOpenedInfo(DataNobleOpenedInfo info);
}
