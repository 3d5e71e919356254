package event;

import com.solrino.data.gift.goods.DataGoods;

/**
 * Posted when a noble title was opened in a room: whether the room announces it, and the effect
 * it plays.
 */
public class NobleOpenedInfoEvent {

    private final boolean needBroadcast;
    private final long roomId;
    private final DataGoods coolEffectInfo;

    public NobleOpenedInfoEvent(boolean needBroadcast, long roomId, DataGoods coolEffectInfo) {
        this.needBroadcast = needBroadcast;
        this.roomId = roomId;
        this.coolEffectInfo = coolEffectInfo;
    }

    public boolean isNeedBroadcast() {
        return needBroadcast;
    }

    public long getRoomId() {
        return roomId;
    }

    public DataGoods getCoolEffectInfo() {
        return coolEffectInfo;
    }
}
