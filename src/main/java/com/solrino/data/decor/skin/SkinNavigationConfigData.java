package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * The navigation bar look of a skin.
 */
public class SkinNavigationConfigData implements BaseData {
}
