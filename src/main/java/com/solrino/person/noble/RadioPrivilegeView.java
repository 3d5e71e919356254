/*
 * Screen side of RadioPrivilegePresenter: shows the radio and privilege list, or hides the
 * section.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

public interface RadioPrivilegeView extends BaseView {

    void showRadioAndPrivilege(DataRadioAndPrivilegeList list);

    void hidePrivilege();
}
