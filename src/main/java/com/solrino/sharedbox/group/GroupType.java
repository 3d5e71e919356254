/*
 * Content type filter values, each pairing a display label with a numeric code; fromCode turns a
 * code back into its value.
 */
package com.solrino.sharedbox.group;

public enum GroupType {
    ALL("全部", 0),
    LIVE("直播", 1),
    VIDEO("视频", 2),
    NOVEL("小说", 3),
    LIVING_PLAY_BACK("直播间回放",  4),
    LIVING_AND_PREVIEW("直播间直播中+预告",  5),
    GROUP("群组", 6),
    ;

    public String displayName;
    public int code;
    GroupType(String displayName, int code) {
        this.displayName = displayName;
        this.code = code;
    }

    public static GroupType fromCode(int code) {
        // Codes 1 to 6 map to their values; 0 and any unknown code give ALL.
        switch (code) {
            case 1: return LIVE;
            case 2: return VIDEO;
            case 3: return NOVEL;
            case 4: return LIVING_PLAY_BACK;
            case 5: return LIVING_AND_PREVIEW;
            case 6: return GROUP;
            default: return ALL;
        }
    }
}
