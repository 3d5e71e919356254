package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataHomeUser;

/**
 * The profile's data tab: shows the user's home data.
 */
public interface PersonalDataView extends BaseView {
    void showUser(DataHomeUser dataHomeUser);
}
