package com.solrino.collect.skin.mini

import com.solrino.base.network.BaseData

/**
 * The mini player's own look, used when no skin is worn; it carries nothing of a skin.
 */
class DefMiniSkinData : BaseData
