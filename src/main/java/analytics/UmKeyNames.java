/*
 * Key strings with the Um_Key_ prefix, kept as public compile-time constants beside a lone
 * INSTANCE.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class UmKeyNames {

    /**
     * ID is upper case in radioID and roomID; matching is case-sensitive.
     */
    @NotNull
    public static final String UM_KEY_RADIO_ID = "Um_Key_radioID";

    @NotNull
    public static final String UM_KEY_LIST_TYPE = "Um_Key_list_type";

    @NotNull
    public static final String UM_KEY_LIST_2ND_TYPE = "Um_Key_list_2nd_type";

    @NotNull
    public static final String UM_KEY_ROOM_ID = "Um_Key_roomID";

    @NotNull
    public static final String UM_KEY_RADIOPLAY_LIST_TYPE = "Um_Key_radioplay_list_type";

    @NotNull
    public static final UmKeyNames INSTANCE = new UmKeyNames();

    private UmKeyNames() {
    }
}
