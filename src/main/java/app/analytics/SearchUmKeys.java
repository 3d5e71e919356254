/*
 * Holds three parameter keys: the Um_Key_ group and label keys, and search_word, which matches
 * SearchTrackParams.searchWord.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchUmKeys {
    private SearchUmKeys() {}
    public static final @NotNull SearchUmKeys INSTANCE = new SearchUmKeys();
    public static final @NotNull String umKeyGroupId = "Um_Key_groupID";
    public static final @NotNull String umKeyLabelId = "Um_Key_labelID";
    public static final @NotNull String searchWord = "search_word";
}
