/*
 * Two follow events, a result and a click, with a cached Kotlin entries list.
 */
package personalinfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FollowAction {
    FollowResult,
    FollowClick;

    /**
     * Built once from values() at class load, so getEntries returns the same list each call
     * without copying the array.
     */
    private static final EnumEntries<FollowAction> entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<FollowAction> getEntries() {
        return entries;
    }
}
