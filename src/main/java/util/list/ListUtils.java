package util.list;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for the paged screens: copying a page and keeping only the rows not shown yet.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A new list holding the items of the given one; an empty list for null.
     */
    public static <T> ArrayList<T> copyList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * The items of the incoming page that the existing list does not hold yet, in their order.
     */
    public static <T> List<T> mergeLists(List<T> existing, List<T> incoming) {
        List<T> result = copyList(incoming);
        if (existing != null) {
            result.removeAll(existing);
        }
        return result;
    }
}
