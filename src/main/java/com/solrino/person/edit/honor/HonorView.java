/*
 * Callbacks the presenter uses to drive the honor screen: replacing or appending list pages,
 * showing the summary, updating the displayed count, and closing.
 */
package com.solrino.person.edit.honor;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.network.data.DataHonorList;

import java.util.List;

public interface HonorView extends PageStateView {

    void setHonorList(List<UserHonorResp> honorList);

    void showHonorSummary(DataHonorList honorList);

    void close();

    void showHonors(List<UserHonorResp> honorList);

    void showMembershipDialog();

    void updateLimitText(int displayNum);
}
