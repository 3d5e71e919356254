/*
 * Describes one domain's entry: allowed public key fingerprints, a passKeys list, and an integer
 * mode compared against the constants below.
 */
package com.solrino.collect.certpin.network.data

data class DataPublicKey(
        // 域名
        var domain: String,
        // 校验公钥指纹列表
        var fingerprints: MutableList<String>,
        // 证书黑名单列表
        var passKeys: MutableList<String>,
        // 证书校验模式
        var mode: Int
) {
        /**
         * Mode is a plain Int, so values outside 0 to 2 are not rejected here.
         */
        companion object {

                // 不进行证书校验
                const val MODE_NOT_CHECK = 0

                // 部分进行证书校验
                const val MODE_PART_CHECK = 1

                // 全部进行证书校验
                const val MODE_ALL_CHECK = 2
        }
}
