package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * The tab bar look of a skin.
 */
public class SkinTabBarConfigData implements BaseData {
}
