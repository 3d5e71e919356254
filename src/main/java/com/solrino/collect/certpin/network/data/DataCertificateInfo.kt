/*
 * Holds an algorithm name, encrypted data and a signature as strings, each empty until set.
 */
package com.solrino.collect.certpin.network.data

import com.solrino.base.network.BaseData

class DataCertificateInfo : BaseData {

    // 加密算法
    var ea = ""

    // 加密数据
    var ed:String = ""

    // 签名值
    var s:String = ""
}
