/*
 * Checks the settings list that SettingsMenuProvider builds for a visitor. setUp gives
 * AppContextHolder the application and clears the provider's cache before each test, so the list
 * is built afresh and not reused from an earlier test. itemTypes maps a group to its item types in
 * order, so whole groups can be compared as lists.
 */
package com.solrino.person;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.shared.AppContextHolder;

/**
 * A visitor's settings screen shows the built-in list: the protocol group, then cache cleaning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsMenuProviderTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        SettingsMenuProvider.clearCache();
    }

    @Test
    public void visitorListHoldsProtocolAndCacheItems() {
        List<DataSettingListInfo> groups = SettingsMenuProvider.getSimpleSettingList();

        // Exactly two groups; order inside each matters too, since list equality compares position
        // by position.
        assertEquals(2, groups.size());
        assertEquals(Arrays.asList("UserAgreement", "PrivacyPolicy", "PersonalDataAndPermission",
                        "InformationCollectionList", "ThirdPersonalInformation", "AboutContainer", "Net"),
                itemTypes(groups.get(0)));
        assertEquals(Arrays.asList("CacheClean"), itemTypes(groups.get(1)));
        // The cache item's title comes from the string resource, so the check follows that
        // resource under the test's locale.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.person_settings_cache_clean),
                groups.get(1).getItemResp().get(0).getTitle());
    }

    private static List<String> itemTypes(DataSettingListInfo group) {
        // Keeps the items' order, which the asList comparisons above depend on.
        List<String> types = new ArrayList<>();
        for (DataSettingInfo item : group.getItemResp()) {
            types.add(item.getItemType());
        }
        return types;
    }
}
