/*
 * Callbacks that a profile-editing presenter calls to update its screen. They cover dialogs, tag
 * lists, height and sound values, server configuration, background choice and an option picker.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface EditUserInfoView extends BaseView {

    void showLevelDialog(String title);

    void showSoundRay(String sound);

    void showHeight(String height);

    void showCoolNameDialog(String title);

    void showFavoriteTags(List<DataTag> list);

    void showTags(List<DataTag> list);

    /**
     * Takes the chosen tags and the favorite tags in one call, so both lists are updated together.
     */
    void updateTags(List<DataTag> choiceTags, List<DataTag> favoriteTags);

    void showTitles(DataTag tag1, DataTag tag2);

    void showConfiguration(DataConfiguration config);

    void showVipNoticeDialog();

    void dismissLoading();

    void showDecorConfirmDialog(long decorId);

    void chooseBackground();

    void showSelectOptions(List<String> options, int selectedIndex);

    /**
     * The server allows the profile to be edited now.
     */
    void showNicknameInput();

}
