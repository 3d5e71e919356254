package com.solrino.data.common;

/**
 * Kinds of content as the server numbers them (105 a radio drama, 106 an album, 1 a live room,
 * 23 a novel, 7 a category, ...).
 */
public enum BizType {
    ROOM(1),
    USER(2),
    GROUP(3),
    SMALL_VIDEO(4),
    CATEGORY(7),
    YOU_DU(8),
    ANIME(12),
    CH_NOVEL(23),
    CH_NOVEL_CHAPTER(24),
    COMMENT(25),
    VOICE(62),
    AUDIO(63),
    RADIO_DRAMA(105),
    RECORD(106),
    RADIO_DRAMA_SET(108),
    RECORD_SET(109),
    LISTEN_LIST(110),
    IP(111);

    private final int code;

    BizType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
