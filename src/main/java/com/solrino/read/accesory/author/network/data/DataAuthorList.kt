/*
 * Response data implementing BaseData that holds a replaceable ArrayList of DataAuthor.
 */
package com.solrino.read.accesory.author.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.DataAuthor
import java.util.ArrayList

data class DataAuthorList(
    var list: ArrayList<DataAuthor>
) : BaseData
