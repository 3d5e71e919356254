package com.solrino.data.decor.seekbar;

import com.solrino.base.network.BaseData;

/**
 * The seek bar look of a skin.
 */
public class SeekBarConfigData implements BaseData {
}
