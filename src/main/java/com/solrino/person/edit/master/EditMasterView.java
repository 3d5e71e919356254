/*
 * Callbacks through which the presenter pushes the loaded staff list, the selection limit and the
 * save result into the screen.
 */
package com.solrino.person.edit.master;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.user.DataMasterStaff;

import java.util.List;

public interface EditMasterView extends PageStateView {

    void onSaveSuccess();

    void setMasterStaffList(List<DataMasterStaff> allStaffList, List<DataMasterStaff> selectedList);

    void setLimitInfo(String limit, int limitNum, int checked);
}
