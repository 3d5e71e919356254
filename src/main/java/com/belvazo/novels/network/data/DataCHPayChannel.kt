/*
 * Payment channel record pairing a numeric channel code with its display name.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

data class DataCHPayChannel (
        public var payChannel: Int = 0,
        public var payChannelName: String = "") : BaseData
