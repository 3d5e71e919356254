package com.solrino.person.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

/**
 * View callbacks for the profile edit screen: profile fields, tag lists, configuration and the
 * loading state.
 */
public interface EditUserInfoView extends BaseView {

    void showBirthday(String birth);

    void showGender(String gender);

    void showNickname(String name);

    void showSignature(String s);

    void showFavoriteTags(List<DataTag> list);

    void showTags(List<DataTag> list);

    void updateTags(List<DataTag> choiceTags, List<DataTag> favoriteTags);

    void swapTags(DataTag data, DataTag item);

    void showConfiguration(DataConfiguration config);

    void showLoading();

    void dismissDialog();

    void setUserId(long uid);

    void refreshTags();

    /**
     * Shows a picker over options, with selectedIndex preselected.
     */
    void showSelectOptions(List<String> options, int selectedIndex);

    /**
     * The server allows the profile to be edited now.
     */
    void onEditAllowed();

}
