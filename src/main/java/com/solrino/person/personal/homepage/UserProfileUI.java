package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataStaffRecruitmentResp;

import java.util.List;

/**
 * View of the profile page (UserProfileActivity), driven by UserProfilePresenter.
 */
public interface UserProfileUI extends BaseView {

    /**
     * The user's top came in: background, info card and title bar show the presenter's login data.
     */
    void refreshView();

    void showSkeleton();

    void hideSkeleton();

    /**
     * The staff recruitment prompt of the user's top; null hides the bar.
     */
    void onStaffRecruitmentLoaded(DataStaffRecruitmentResp staffResp);

    /**
     * The page's tabs; toTabId is the tab id to open (-1 none), subTabId the sub tab of it.
     */
    void onTabListLoaded(List<DataPersonalTabList> tabList, int toTabId, int subTabId);

    void closePage();
}
