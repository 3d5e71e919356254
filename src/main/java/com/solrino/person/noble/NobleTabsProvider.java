/*
 * Supplies the noble tab data and the noble room model to whatever holds this provider.
 */
package com.solrino.person.noble;

import com.solrino.person.network.data.DataNobleTabs;

public interface NobleTabsProvider {
    DataNobleTabs getNobleTabs();

    NobleRoomInfo getNobleModel();

}
