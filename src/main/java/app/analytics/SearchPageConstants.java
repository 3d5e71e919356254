/*
 * Holds fixed codes and page names for search analytics: string type codes, int mode values,
 * string source codes, and the page names search and search_result.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchPageConstants {
    private SearchPageConstants() {}
    /**
     * This is the only instance. The constructor is private and every member is static, so callers
     * read the values through the class.
     */
    public static final @NotNull SearchPageConstants INSTANCE = new SearchPageConstants();
    public static final @NotNull String typeCode1 = "1";
    public static final int typeCode11 = 11;
    public static final @NotNull String typeCode2 = "2";
    public static final @NotNull String typeCode3 = "3";
    public static final @NotNull String typeCode4 = "4";
    public static final @NotNull String typeCode5 = "5";
    public static final @NotNull String typeCode6 = "6";
    public static final @NotNull String typeCode7 = "7";
    public static final @NotNull String typeCode8 = "8";
    /**
     * Holds the same "7" as typeCode7, so a check against either one matches the same input.
     * typeCode1Alt likewise repeats typeCode1.
     */
    public static final @NotNull String typeCode7Alt = "7";
    public static final int modeOne = 1;
    public static final int modeDefault = 0;
    public static final @NotNull String sourceOne = "1";
    public static final @NotNull String sourceTwo = "2";
    public static final @NotNull String sourceThree = "3";
    public static final @NotNull String typeCode1Alt = "1";
    public static final @NotNull String typeCode0 = "0";
    public static final @NotNull String pageSearch = "search";
    public static final @NotNull String pageSearchResult = "search_result";
}
