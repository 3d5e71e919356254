package roomfilter;

import com.solrino.person.network.data.DataRoomAssemble;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Drops repeated rooms from a corridor list. DataRoomAssemble entries are equal by room id, so the
 * first entry of each room is kept, in the list's order.
 */
public final class RoomAssembleFilter {

    private RoomAssembleFilter() {
    }

    public static List<DataRoomAssemble> filter(List<DataRoomAssemble> list) {
        if (list == null) {
            return null;
        }
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
