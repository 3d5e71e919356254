package com.solrino.person.view;

import com.solrino.person.R;

/**
 * The icon shown beside a work tab's name, by the tab's business type.
 */
public class TabIconUtil {

    private static final int TYPE_ROOM = 1;
    private static final int TYPE_CAST = 5;
    private static final int TYPE_SONG = 7;

    /** Live rooms, radio dramas and songs have icons of their own; every other type shows "all". */
    public static int getIconRes(int businessType) {
        switch (businessType) {
            case TYPE_ROOM:
                return R.drawable.person_tab_icon_room;
            case TYPE_CAST:
                return R.drawable.person_tab_icon_cast;
            case TYPE_SONG:
                return R.drawable.person_tab_icon_song;
            default:
                return R.drawable.person_tab_icon_all;
        }
    }
}
