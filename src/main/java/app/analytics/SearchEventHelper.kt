/*
 * Builds and edits string maps of search analytics parameters, changing each map in place.
 * createParamMap sizes a new map for an expected entry count. putEventParam, removeSearchParams
 * and copySearchParam then add, remove or carry over keys depending on the event key or search
 * type.
 */
package app.analytics

import java.util.HashMap
import kotlin.math.ceil

object SearchEventHelper {
    fun createParamMap(expectedSize: Int): HashMap<String?, String?> {
        // Dividing by the default 0.75 load factor lets the expected entries fit without a resize;
        // for example, 2 gives ceil(2.67) = 3.
        return HashMap<String?, String?>(
            ceil((expectedSize / 0.75).toDouble()).toInt()
        )
    }

    /**
     * 构造事件参数，搜索结果内容点击事件使用“content_id”作为参数名，其余事件使用 objKey
     */
    fun putEventParam(obj: HashMap<String?, String?>, eventKey: String, objKey: String, id: String) {
        if ("search_result_content_click" == eventKey) {
            obj.put("content_id", id)
        } else {
            obj.put(objKey, id)
        }
    }

    /**
     * Returns null instead of the map when the type is null or empty or the map is null. Any other
     * type returns the same map unchanged.
     */
    fun removeSearchParams(searchType: String?, param: HashMap<String?, String?>?): HashMap<String?, String?>? {
        if ((searchType == null || searchType.isEmpty()) || param == null) {
            return null
        }
        if ("search_result" == searchType) {
            param.remove("focus_id")
            param.remove("input_word")
        } else if ("search" == searchType) {
            param.remove("search_id")
            param.remove("search_word")
            param.remove("search_query_type")
            param.remove("search_result_tab")
        }
        return param
    }

    /**
     * Returns the given map as it is, possibly null, unless there is a non-empty type and a source
     * map. For "search_result" it carries over search_id, and for "search" it carries over
     * focus_id.
     */
    fun copySearchParam(searchType: String?, param: HashMap<String?, String?>?,
                        copyParam: HashMap<String?, String?>?): HashMap<String?, String?>? {
        var param = param
        if ((searchType != null && !searchType.isEmpty()) && copyParam != null) {
            // Once the type and source map pass the check, the result is never null, even when no
            // key ends up being copied.
            if (null == param) {
                param = createParamMap(2)
            }
            if ("search_result" == searchType) {
                val searchId: String? = copyParam.get("search_id")
                // A missing or null source value is skipped, so no null entry is written.
                if (searchId != null) {
                    param.put("search_id", searchId)
                }
            } else if ("search" == searchType) {
                val focusId: String? = copyParam.get("focus_id")
                if (focusId != null) {
                    param.put("focus_id", focusId)
                }
            }
        }
        return param
    }
}
