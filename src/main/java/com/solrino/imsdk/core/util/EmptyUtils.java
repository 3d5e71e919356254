/*
 * Answers null-or-empty questions for strings, maps, collections, lists and org.json values so
 * callers can guard input with one call. The generic isEmpty2 dispatches on the runtime type and
 * delegates to the typed helpers below, and isNotEmpty is its exact negation; each isNot method
 * likewise just inverts its partner. Null always counts as empty, but what else counts as empty
 * depends on which type check is reached.
 */
package com.solrino.imsdk.core.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmptyUtils {
    private EmptyUtils(){
        super();
    }

    /**
     * 返回是否为空，为null或是size为0则返回true，(注意，为Empty不一定为null)
     *
     * @param object
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean isEmpty2(T object) {
        // 空对象
        if (object == null) {
            return true;
        }
        // Type checks run in a fixed order and the first match decides; an object of any unlisted
        // type, such as an Integer 0, returns false.
        if ((object instanceof String)) {
            return TextUtils.isEmpty((String)object);
        }
        if ((object instanceof Map<?, ?>)) {
            return isEmptyMap((Map<Object, Object>) object);
        }
        if ((object instanceof Collection<?>)) {
            return ((Collection<?>) object).isEmpty();
        }
        // A JSONObject or JSONArray counts as empty only when the reference is null, so a parsed
        // {} or [] returns false here, unlike an empty Map or Collection.
        if ((object instanceof JSONObject)) {
            return isNullJsonObject((JSONObject) object);
        }
        if ((object instanceof JSONArray)) {
            return isNullJsonArray((JSONArray) object);
        }
        return false;
    }

    public static boolean isNullJsonArray(JSONArray array) {
        // JSONObject.NULL.equals is true for a null argument or for the NULL sentinel itself, so
        // for a JSONArray parameter this is true only when array is null.
        return array == null || JSONObject.NULL.equals(array);
    }

    public static boolean isNotNullJsonArray(JSONArray array) {
        return !isNullJsonArray(array);
    }

    public static boolean isNullJsonObject(JSONObject object) {
        return object == null || JSONObject.NULL.equals(object);
    }

    public static boolean isNotNullJsonObject(JSONObject object) {
        return !isNullJsonObject(object);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return !isEmptyList(list);
    }

    /**
     * 返回是否为空，为null或是size为0则返回true，(注意，为Empty不一定为null)
     *
     * @param map
     * @return
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 返回是否不为空，不为null且size不为0则返回true，(注意，不为Empty不一定不为null)
     *
     * @param object
     * @return
     */
    public static <T> boolean isNotEmpty(T object) {
        // Follows the same type rules, so an empty JSONObject gives true here while an empty
        // string gives false.
        return !isEmpty2(object);
    }
}
