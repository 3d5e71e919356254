/*
 * Builds fresh lists for the chat's emoji panel from two fixed string tables. Each call creates
 * new entities, so callers may change the returned lists without affecting the tables or later
 * calls.
 */
package emojidata;

import com.solrino.im.emoji.entity.EmojiEntity;
import com.solrino.im.emoji.entity.EmoticonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the chat's emoji panel: the emoji (Unicode, in panel order) and the emoticons.
 */
public final class EmojiProvider {
    /**
     * The order is the panel order; getEmojiList uses each string's index as its entity id, so
     * inserting or reordering entries shifts the ids of those after it.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83E\uDD14", "\uD83D\uDE34", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89",
            "\uD83D\uDCDA", "\u2B50"
    };
    /**
     * Plain-text emoticons, each wrapped as an entity in table order, with no id.
     */
    private static final String[] EMOTICONS = {
            "(^_^)", "(T_T)", "(>_<)", "(o_o)", "(^o^)/", "(-_-)zzz", "(*^_^*)", "(=^.^=)"
    };

    /**
     * No instances; everything is reached through the static methods.
     */
    private EmojiProvider() {
    }

    public static List<EmojiEntity> getEmojiList() {
        // Sized to the table so the list never needs to grow while it is filled.
        List<EmojiEntity> list = new ArrayList<>(EMOJI.length);
        for (int i = 0; i < EMOJI.length; i++) {
            list.add(new EmojiEntity(i, EMOJI[i]));
        }
        return list;
    }

    public static List<EmoticonEntity> getEmoticonList() {
        List<EmoticonEntity> list = new ArrayList<>(EMOTICONS.length);
        for (String text : EMOTICONS) {
            list.add(new EmoticonEntity(text));
        }
        return list;
    }
}
