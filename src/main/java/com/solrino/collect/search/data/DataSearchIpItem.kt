/*
 * Goods item in IP results; its unannotated snake_case property names act directly as Gson JSON
 * keys.
 */
package com.solrino.collect.search.data

data class DataSearchIpItem(
    var id: Long = 0,
    var head_pic: String = "",
    var price: String = "",
    var brand_name: String? = "",
    var name: String = "",
    var scheme: String = "",
    var app_scheme_url: String = ""
)
